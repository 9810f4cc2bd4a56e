/*
 * Site controller stand-in (simulated device, not a real site controller's code): the ISC
 * configuration objects the PNM configuration engine reads and sets (the OIDs of 003_metadata's
 * isc_configuration.txt, under .1.3.6.1.4.1.161.3.9): hardware platform and site architecture, site
 * timers and addresses, control channel bits, 28 channels (10 configured), 16 band plan elements
 * (3 valid), radio and talkgroup subbands, switch ports, expansion devices and xhubs; plus the actual
 * hardware platform (column 5 of the box table) = 2 (PSC 9600). Every object is readable and settable.
 */
package sim;

public final class IscConfig
{
    private static final String C = "1.3.6.1.4.1.161.3.9.";
    private static final String HW_PLAT_ACT = "1.3.6.1.4.1.161.3.6.23.2.4.4.1.5.1";

    private IscConfig()
    {
    }

    private static void put(String g_oid, int g_value)
    {
        Mib.put(C + g_oid, Integer.valueOf(g_value));
    }

    public static void start()
    {
        Mib.put(HW_PLAT_ACT, Integer.valueOf(2));
        put("1.1.0", 2);
        put("1.2.0", 2);
        // site: id, BSI call sign, trunk recovery timer, actual holdoff, RSSI threshold, addresses
        put("2.1.0", 101);
        Mib.put(C + "2.2.0", "KD9SITE");
        put("2.3.0", 30);
        put("2.4.0", 60);
        put("2.5.0", -110);
        Mib.put(C + "2.6.0", "10.1.1.10");
        Mib.put(C + "2.7.0", "10.1.1.20");
        Mib.put(C + "2.8.0", "10.2.1.1");
        for (int r = 1; r <= 4; r++)
        {
            put("2.10.1.1." + r, r);
            put("2.10.1.2." + r, (r - 1) / 2);
            put("2.10.1.3." + r, (r - 1) % 2);
        }
        for (int r = 1; r <= 28; r++)
        {
            int l_tx = 851012500 + (r - 1) * 25000;
            int[] l_row = { r, r <= 10 ? 2 : 3, 2, r == 5 ? 1 : 2, 1, r <= 4 ? 1 : 2, r <= 4 ? r : 1, 2, 1,
                            l_tx, l_tx - 45000000, 2, 1, 1, 1, (r - 1) * 2, (r - 1) * 2 };
            for (int c = 0; c < l_row.length; c++)
            {
                put("3.1." + (c + 1) + "." + r, l_row[c]);
            }
            Mib.put(C + "3.1.18." + r, r == 5 ? "KD9ABC" : "");
        }
        for (int r = 1; r <= 16; r++)
        {
            int[] l_row = r == 1 || r == 2 ? new int[] { r, 851012500, 12500, -45000000, 25000, 1 }
                        : r == 3 ? new int[] { r, 450000000, 12500, 5000000, 25000, 1 }
                        : new int[] { r, 0, 12500, 0, 25000, 2 };
            for (int c = 0; c < l_row.length; c++)
            {
                put("4.1." + (c + 1) + "." + r, l_row[c]);
            }
        }
        for (int r = 1; r <= 32; r++)
        {
            put("5.1.1.1." + r, r);
            put("5.1.1.2." + r, r == 2 ? 0x100000 : 0);
            put("5.1.1.3." + r, r == 1 ? 0x0fffff : r == 2 ? 0xffffff : 0);
            put("5.1.1.4." + r, 2);
            put("5.2.1.1." + r, r);
            put("5.2.1.2." + r, r == 2 ? 0x8000 : 0);
            put("5.2.1.3." + r, r == 1 ? 0x7fff : r == 2 ? 0xffff : 0);
            put("5.2.1.4." + r, 2);
        }
        for (int r = 1; r <= 24; r++)
        {
            put("6.1.1.1." + r, r);
            put("6.1.1.2." + r, 3);
        }
        for (int r = 1; r <= 4; r++)
        {
            put("6.2.1.1." + r, r);
            put("6.2.1.2." + r, r == 1 ? 2 : 1);
            put("6.3." + r + ".1.0", 20 + r);
            put("6.3." + r + ".2.0", 100 + r);
        }
    }
}
