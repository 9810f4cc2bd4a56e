/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Connects the host to the device: over ethernet, the device answers SNMP at css.device.ip.
 */
package css.core.appservices.cs;

import java.net.InetAddress;

public class ConnectionService
{
    /** Ethernet connection to g_ip; true (state 1) when the address resolves. */
    public static boolean connect(String g_ip)
    {
        try
        {
            InetAddress.getByName(g_ip);
            ConnectionInfoObject.setConnection("ethernet", g_ip, 1);
            return true;
        }
        catch (Exception e)
        {
            ConnectionInfoObject.setConnection("ethernet", g_ip, 0);
            return false;
        }
    }

    public static String getIPAddress()
    {
        return ConnectionInfoObject.getIpAddress();
    }

    /** Lets the user change the connection (Tools > Connection_Configuration). */
    public static void changeConnection()
    {
        throw new UnsupportedOperationException("changeConnection not yet in the stand-in");
    }
}
