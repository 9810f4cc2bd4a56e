/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The state of the host's connection to the device: state (1 = connected), type ("ethernet" or
 * "serial"), device address, and the device type (css.core.deviceandhwtype without " GCP 8000").
 */
package css.core.appservices.cs;

import css.core.appservices.mas.MetadataAcquisitionService;

public class ConnectionInfoObject
{
    private static int c_state = 0;
    private static String c_type = "ethernet";
    private static String c_ipAddress = System.getProperty("css.device.ip", "127.0.0.1");

    public static synchronized void setConnection(String g_type, String g_ipAddress, int g_state)
    {
        c_type = g_type;
        c_ipAddress = g_ipAddress;
        c_state = g_state;
    }

    public static synchronized int getConnectionState() { return c_state; }
    public static synchronized String getConnectionType() { return c_type; }
    public static synchronized String getIpAddress() { return c_ipAddress; }

    /** "PSC 9600", "HPDSC", ... : the device part of css.core.deviceandhwtype. */
    public static String getDeviceType()
    {
        String l_type = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
        int l_hw = l_type.indexOf(MetadataAcquisitionService.GCP_8000);
        return (l_hw >= 0 ? l_type.substring(0, l_hw) : l_type).trim();
    }
}
