/*
 * Site controller stand-in (simulated device, not a real site controller's code): the status
 * tables the Status Panel Screens read: site, site controller (box), fan, switch and power supply
 * (scsummit/hpdsc), GPS (hpdsc) and channels, with the site controller status (nmaDeviceState
 * follows it). Setting a requested state (site, site controller, channel) changes that object's
 * state and cause and sends a trap with them; a standby site controller refuses site and channel
 * changes (genErr). OIDs copied as literals from IscOidTable / SCSummitOidTable.
 */
package sim;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class StatusTables
{
    private static final String P = "1.3.6.1.4.1.161.3.6.23.2.";
    private static final String SITE = P + "1.2.1.";
    private static final String SITE_INFO = P + "1.4.1.";
    private static final String CHANNEL = P + "2.2.1.";
    private static final String BOX = P + "4.2.1.";
    private static final String BOX_INFO = P + "4.4.1.";
    private static final String SC_STATUS = "1.3.6.1.4.1.161.3.5.5.2.0";
    private static final String ASC = "1.3.6.1.4.1.161.3.5.5.4.0";
    /** Columns of a state table row: 2 state, 3 requested state, 4 cause. */
    private static final int STATE = 2;
    private static final int REQ_STATE = 3;
    private static final int CAUSE = 4;
    private static final int GEN_ERR = 5;
    private static final int CHANNELS = 5;

    private StatusTables()
    {
    }

    /** Puts the status tables of that device type into the Mib and hooks the requested states. */
    public static void load(String type)
    {
        boolean l_isc = type.equals("isc");
        // site 1: Site Trunking (51), no reason (1); ASL 1, CCC 3, ASC 1
        row(SITE, 1, 51, 51, 1);
        Mib.put(SITE_INFO + "5.1", l_isc ? "ISC Site 1" : "Summit Site 1");
        Mib.put(SITE_INFO + "6.1", Integer.valueOf(1));
        Mib.put(SITE_INFO + "15.1", Integer.valueOf(1));
        Mib.put(SITE_INFO + "16.1", Integer.valueOf(3));
        Mib.put(ASC, Integer.valueOf(1));
        // site controller 1: Enabled (2), Site Controller Power Up (3), Active (1)
        row(BOX, 1, 2, 2, 3);
        Mib.put(BOX + "1.1", "SC1");
        Mib.put(BOX_INFO + "2.1", l_isc ? "ISC SC 1" : "Summit SC 1");
        Mib.put(BOX_INFO + "3.1", Integer.valueOf(1));
        status(1);
        // fan (ISC: Operational), then switch, power supply and GPS: Enabled, no reason
        row(P + "5.2.1.", 1, l_isc ? 3 : 2, 2, 1);
        Mib.put(P + "5.2.1.1.1", "Fan");
        if (!l_isc)
        {
            List<String> l_boxes = type.equals("hpdsc") ? Arrays.asList("10", "11", "9") : Arrays.asList("10", "11");
            for (String l_box : l_boxes)
            {
                row(P + l_box + ".2.1.", 1, 2, 2, 1);
                Mib.put(P + l_box + ".2.1.1.1", l_box.equals("10") ? "Switch" : l_box.equals("11") ? "Power Supply" : "GPS");
            }
        }
        // channels 1..5 Enabled, channel 5 User Disabled
        for (int i = 1; i <= CHANNELS; i++)
        {
            int l_state = i == CHANNELS ? 3 : 2;
            row(CHANNEL, i, l_state, l_state, i == CHANNELS ? 2 : 1);
            Mib.put(CHANNEL + "6." + i, Integer.valueOf(0));
        }

        List<Integer> l_siteStates = l_isc ? Arrays.asList(21, 31, 51, 71) : Arrays.asList(21, 51, 71);
        Mib.hook(SITE + REQ_STATE, (oid, value) -> request(SITE, oid, value, l_siteStates, 7, true));
        Mib.hook(CHANNEL + REQ_STATE, (oid, value) -> request(CHANNEL, oid, value, Arrays.asList(2, 3), 2, true));
        Mib.hook(BOX + REQ_STATE, (oid, value) -> {
            int l_error = request(BOX, oid, value, Arrays.asList(2, 3, 4), 2, false);
            // an enabled site controller is the active one; disabled or restarting it stands by
            Integer l_status = Integer.valueOf(Integer.valueOf(2).equals(value) ? 1 : 2);
            if (l_error == Mib.OK && !l_status.equals(Mib.get(SC_STATUS)))
            {
                status(l_status.intValue());
                trap(SnmpAgent.hostOid("nmaDeviceState"));
            }
            return l_error;
        });
    }

    private static void row(String table, int instance, int state, int reqState, int cause)
    {
        Mib.put(table + "1000." + instance, Integer.valueOf(instance));
        Mib.put(table + STATE + "." + instance, Integer.valueOf(state));
        Mib.put(table + REQ_STATE + "." + instance, Integer.valueOf(reqState));
        Mib.put(table + CAUSE + "." + instance, Integer.valueOf(cause));
    }

    private static void status(int status)
    {
        Mib.put(SC_STATUS, Integer.valueOf(status));
        Mib.put(SnmpAgent.hostOid("nmaDeviceState"), Integer.valueOf(status));
    }

    /** A requested state of one row: the state follows it with that cause, and a trap tells the host. */
    private static int request(String table, String oid, Object value, List<Integer> allowed, int cause,
                               boolean needsActive)
    {
        String l_instance = oid.substring(oid.lastIndexOf('.'));
        if (Mib.get(oid) == null || !oid.equals(table + REQ_STATE + l_instance))
        {
            return Mib.NO_SUCH_NAME;
        }
        if (!(value instanceof Integer) || !allowed.contains(value))
        {
            return Mib.BAD_VALUE;
        }
        if (needsActive && !Integer.valueOf(1).equals(Mib.get(SC_STATUS)))
        {
            return GEN_ERR;
        }
        Mib.put(oid, value);
        LogAgent.record(LogAgent.REQUESTED_STATE_CHANGED);
        Mib.put(table + STATE + l_instance, value);
        Mib.put(table + CAUSE + l_instance, Integer.valueOf(cause));
        trap(table + STATE + l_instance, table + CAUSE + l_instance);
        return Mib.OK;
    }

    private static void trap(String... oids)
    {
        try
        {
            SnmpAgent.sendTrap(oids);
        }
        catch (IOException e)
        {
            System.err.println("status tables: trap not sent: " + e);
        }
    }
}
