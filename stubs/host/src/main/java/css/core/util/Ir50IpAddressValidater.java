/*
 * CSS host stand-in (not the CSS application's code): checks an IR50 (site link) IPv4 address.
 * 0 = valid, -44 = not a dotted address, -45 = reserved (0.x, 127.x, multicast and above),
 * -152 = out of range (host part .0 or .255).
 */
package css.core.util;

public class Ir50IpAddressValidater
{
    public static int validate(String g_address)
    {
        int[] l_octets = IpAddressValidater.octets(g_address);
        if (l_octets == null)
        {
            return IpAddressValidater.INVALID;
        }
        if (l_octets[0] == 0 || l_octets[0] == 127 || l_octets[0] >= 224)
        {
            return -45;
        }
        if (l_octets[3] == 0 || l_octets[3] == 255)
        {
            return -152;
        }
        return 0;
    }
}
