/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 */
package css.core.deviceifcfactory;

import css.core.appservices.cs.ConnectionInfoObject;

public class DeviceInterfaceFactory
{
    /** The connected device's name, e.g. "PSC 9600". */
    public static String getCurrentDeviceName()
    {
        return ConnectionInfoObject.getDeviceType();
    }
}
