/*
 * CSS host stand-in (not the CSS application's code): checks IPv4 addresses typed in configuration
 * fields. 0 = valid, -44 = not a dotted address of four numbers 0-255 (for a zone controller also
 * not a unicast address, first number 1-223).
 */
package css.core.util;

public class IpAddressValidater
{
    public static final int INVALID = -44;

    public static int validate(String g_address)
    {
        return octets(g_address) == null ? INVALID : 0;
    }

    public static int validateZoneIP(String g_address)
    {
        int[] l_octets = octets(g_address);
        return l_octets == null || l_octets[0] < 1 || l_octets[0] > 223 ? INVALID : 0;
    }

    /** The four numbers of a dotted address, or null. */
    static int[] octets(String g_address)
    {
        if (g_address == null || !g_address.trim().matches("\\d{1,3}(\\.\\d{1,3}){3}"))
        {
            return null;
        }
        String[] l_parts = g_address.trim().split("\\.");
        int[] l_octets = new int[4];
        for (int i = 0; i < 4; i++)
        {
            l_octets[i] = Integer.parseInt(l_parts[i]);
            if (l_octets[i] > 255)
            {
                return null;
            }
        }
        return l_octets;
    }
}
