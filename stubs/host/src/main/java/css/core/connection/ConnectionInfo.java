/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The connected device's address and type.
 */
package css.core.connection;

import css.core.appservices.cs.ConnectionInfoObject;

public class ConnectionInfo
{
    public static String getDeviceIpAddress()
    {
        return ConnectionInfoObject.getIpAddress();
    }

    public static String getDeviceType()
    {
        return ConnectionInfoObject.getDeviceType();
    }
}
