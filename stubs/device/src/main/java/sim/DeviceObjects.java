/*
 * Site controller stand-in (simulated device, not a real site controller's code): the objects every
 * simulated device type serves besides the status tables: the host's own objects (HostOidTable:
 * device-and-hardware type, date/time, device state, feature bitmap, version table), the VLAN and
 * agent-state objects, and for scsummit/hpdsc the GPS information and satellite table. OIDs are
 * copied as literals from the project's OID tables (the device cannot depend on them).
 */
package sim;

public final class DeviceObjects
{
    private static final String VLAN_NEW = "1.3.6.1.4.1.161.3.5.10.";
    private static final String VLAN_OLD = "1.3.6.1.4.1.161.3.5.6.";
    private static final String AGENT_STATE = "1.3.6.1.4.1.161.3.5.6.7.1.4.";
    private static final String GPS_INFO = "1.3.6.1.4.1.161.3.6.23.2.9.4.1.";
    private static final String GPS_CHANNEL = "1.3.6.1.4.1.161.3.6.23.2.9.6.1.";
    private static final int VLAN_COUNT = 4;
    private static final int INVALID_INDEX = 0x7fffffff;
    /** 2025-03-04 09:30:00 UTC and 2025-11-18 14:05:00 UTC. */
    private static final int OLD_DATE = 1741080600;
    private static final int NEW_DATE = 1763474700;

    private DeviceObjects()
    {
    }

    /** Puts the objects of that device type ("isc", "scsummit", "hpdsc") into the Mib. */
    public static void load(String type)
    {
        boolean l_isc = type.equals("isc");
        Mib.put(host("nmaDeviceAndHwType"),
                l_isc ? "PSC 9600" : type.equals("scsummit") ? "PSC 9600 GCP 8000" : "HPDSC GCP 8000");
        Mib.put(host("nmaDateTime"), Integer.valueOf((int) (System.currentTimeMillis() / 1000)));
        Mib.put(host("nmaDeviceState"), Integer.valueOf(1));
        // bit 0 of the NMA feature bitmap (its last byte): the new VLAN MIB (nmaVLan*); the ISC has the old one (vlan*)
        Mib.put(host("nmaFeatureBitmap"), l_isc ? "\u0000\u0000" : "\u0000\u0001");
        versions(l_isc ? "PSC9600" : type.equals("scsummit") ? "GCP8000" : "HPDSC");
        vlan(VLAN_NEW, "1.0", "2.0", "3.0");
        vlan(VLAN_OLD, "2.0", "3.0", "4.0");
        int[] l_agentStates = { 1, 1, 6 };
        for (int i = 0; i < l_agentStates.length; i++)
        {
            Mib.put(AGENT_STATE + (i + 1), Integer.valueOf(l_agentStates[i]));
        }
        if (!l_isc)
        {
            gps();
        }
    }

    private static String host(String name)
    {
        return SnmpAgent.hostOid(name);
    }

    /** Version table: hardware modules (type 4), and filesets (type 6) with their files (type 5). */
    private static void versions(String product)
    {
        String l_objId = ".1.3.6.1.4.1.161.3.6.23.1.";
        Object[][] l_rows =
        {
            // index, name, version, location, type, fileset, opStatus, state, cur, next, fallback, date, objId
            { 1, product + " Site Controller Board", "CLN1713C", 1, 4, 0, 2, 1, 0, 0, 0, OLD_DATE, l_objId + "4.1" },
            { 2, product + " Power Supply", "CLN1778A", 1, 4, 0, 2, 1, 0, 0, 0, OLD_DATE, l_objId + "4.2" },
            { 3, product + " Fan Assembly", "CLN6961A", 1, 4, 0, 2, 1, 0, 0, 0, OLD_DATE, l_objId + "4.3" },
            { 10, product + "_SC", "R12.01.03", 2, 6, 1, 3, 1, 10, 20, INVALID_INDEX, OLD_DATE, l_objId + "6.1" },
            { 11, "sc_kernel.bin", "12.01.03", 2, 5, 1, 3, 1, 0, 0, 0, OLD_DATE, l_objId + "5.11" },
            { 12, "sc_app.bin", "12.01.03", 2, 5, 1, 3, 1, 0, 0, 0, OLD_DATE, l_objId + "5.12" },
            { 20, product + "_SC", "R12.02.00", 3, 6, 2, 4, 1, 0, 0, 0, NEW_DATE, l_objId + "6.2" },
            { 21, "sc_kernel.bin", "12.02.00", 3, 5, 2, 4, 1, 0, 0, 0, NEW_DATE, l_objId + "5.21" },
            { 22, "sc_app.bin", "12.02.00", 3, 5, 2, 1, 3, 0, 0, 0, NEW_DATE, l_objId + "5.22" },
            { 30, product + "_BOOT", "R01.05.00", 1, 6, 3, 2, 1, 0, 0, 0, OLD_DATE, l_objId + "6.3" },
        };
        String l_table = host("nmaVerIndex");
        l_table = l_table.substring(1, l_table.lastIndexOf('.') + 1);
        for (Object[] l_row : l_rows)
        {
            String l_instance = "." + l_row[0];
            for (int c = 0; c < 11; c++)
            {
                Mib.put(l_table + (c + 1) + l_instance, l_row[c]);
            }
            // sys upgrade, box upgrade and activation dates
            for (int c = 12; c <= 14; c++)
            {
                Mib.put(l_table + c + l_instance, l_row[11]);
            }
            Mib.put(l_table + 15 + l_instance, l_row[12]);
        }
    }

    /** VLAN count, requested and actual; a requested number in 1..count becomes the actual one. */
    private static void vlan(String prefix, String count, String requested, String actual)
    {
        Mib.put(prefix + count, Integer.valueOf(VLAN_COUNT));
        Mib.put(prefix + requested, Integer.valueOf(1));
        Mib.put(prefix + actual, Integer.valueOf(1));
        Mib.hook(prefix + requested, (oid, value) -> {
            if (!(value instanceof Integer) || (Integer) value < 1 || (Integer) value > VLAN_COUNT)
            {
                return Mib.BAD_VALUE;
            }
            Mib.put(prefix + requested, value);
            Mib.put(prefix + actual, value);
            return Mib.OK;
        });
    }

    /** GPS receiver (instance 1) near 42d03'N 88d03'W, 3D fix, and its tracked satellites. */
    private static void gps()
    {
        // config index, latitude/longitude (milli-arcseconds + 324000000/648000000), altitude ((m * 100) + 1000),
        // time (s), DOP (* 10), tracked satellites, receiver status (3 = 3D fix)
        int[][] l_info = { { 100, 1 }, { 3, 324000000 + 151389000 }, { 4, 648000000 - 317000000 }, { 5, 24050 + 1000 },
                           { 6, (int) (System.currentTimeMillis() / 1000) }, { 7, 12 }, { 8, 6 }, { 9, 3 } };
        for (int[] l_column : l_info)
        {
            Mib.put(GPS_INFO + l_column[0] + ".1", Integer.valueOf(l_column[1]));
        }
        // instance, SVID, mode (9 available for position, 8 ephemeris acquire), signal strength (dB-Hz)
        int[][] l_channels = { { 1, 4, 9, 47 }, { 2, 9, 9, 45 }, { 3, 12, 9, 44 }, { 4, 17, 9, 41 },
                               { 5, 23, 8, 38 }, { 6, 28, 7, 35 } };
        for (int[] l_channel : l_channels)
        {
            String l_instance = "." + l_channel[0];
            Mib.put(GPS_CHANNEL + 4 + l_instance, Integer.valueOf(l_channel[0]));
            Mib.put(GPS_CHANNEL + 1 + l_instance, Integer.valueOf(l_channel[1]));
            Mib.put(GPS_CHANNEL + 2 + l_instance, Integer.valueOf(l_channel[2]));
            Mib.put(GPS_CHANNEL + 3 + l_instance, Integer.valueOf(l_channel[3]));
        }
    }
}
