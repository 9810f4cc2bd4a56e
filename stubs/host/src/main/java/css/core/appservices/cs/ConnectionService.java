/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Connects the host to the device: over ethernet, the device answers SNMP at css.device.ip; over
 * serial, the screens talk to it through the serial-ASCII layer.
 */
package css.core.appservices.cs;

import java.net.InetAddress;
import javax.swing.JOptionPane;
import pnm.ui.UIMainWindow;
import pnm.util.EngineUtilities;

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

    /** Lets the user change the connection (Tools > Connection_Configuration): Ethernet or Serial. */
    public static void changeConnection()
    {
        final String[] l_types = { "Ethernet", "Serial", "Cancel" };
        final int[] l_choice = new int[1];
        UIMainWindow.runOnSwing(new Runnable()
        {
            public void run()
            {
                l_choice[0] = JOptionPane.showOptionDialog(EngineUtilities.getMainApplicationWindow(),
                    "Connect to the device over:", "Connection Configuration", JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, l_types,
                    ConnectionInfoObject.getConnectionType().equalsIgnoreCase("serial") ? l_types[1] : l_types[0]);
            }
        });
        if (l_choice[0] == 0)
        {
            connect(getIPAddress());
        }
        else if (l_choice[0] == 1)
        {
            // the serial line itself is opened by the screens (serial ASCII open port)
            ConnectionInfoObject.setConnection("serial", getIPAddress(), 1);
        }
    }
}
