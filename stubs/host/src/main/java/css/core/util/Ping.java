/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Reachability of the device. The device is on loopback, which always answers ICMP, so this asks
 * the device itself: each try sends a command-manager "get protocol version" datagram (opcode 5,
 * the probe CmdManager uses after a restart) to UDP port 1054 and waits one second for an answer.
 */
package css.core.util;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class Ping
{
    private static final byte[] c_probe = {1, 0, 20, 0, 1, 7, 0, 1, 0, 13, 0, 0, 0, 0, 8, 5, 0, 0, 0, 5};

    public Ping()
    {
    }

    /** True as soon as the device answers one of g_count tries. */
    public boolean ping(String g_host, int g_count)
    {
        try (DatagramSocket l_socket = new DatagramSocket())
        {
            l_socket.setSoTimeout(1000);
            InetAddress l_address = InetAddress.getByName(g_host);
            for (int i = 0; i < g_count; i++)
            {
                l_socket.send(new DatagramPacket(c_probe, c_probe.length, l_address, 1054));
                try
                {
                    l_socket.receive(new DatagramPacket(new byte[2048], 2048));
                    return true;
                }
                catch (java.net.SocketTimeoutException e)
                {
                    // no answer yet: try again
                }
            }
        }
        catch (Exception e)
        {
            pnm.util.Audit.error("Ping", "ping " + g_host + ": " + e);
        }
        return false;
    }
}
