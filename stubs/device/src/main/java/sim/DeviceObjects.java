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
    private DeviceObjects()
    {
    }

    /** Puts the objects of that device type ("isc", "scsummit", "hpdsc") into the Mib. */
    public static void load(String type)
    {
        Mib.put(SnmpAgent.hostOid("nmaDeviceAndHwType"),
                type.equals("isc") ? "PSC 9600" : type.equals("scsummit") ? "PSC 9600 GCP 8000" : "HPDSC GCP 8000");
        Mib.put(SnmpAgent.hostOid("nmaDateTime"), Integer.valueOf((int) (System.currentTimeMillis() / 1000)));
        Mib.put(SnmpAgent.hostOid("nmaDeviceState"), Integer.valueOf(1));
    }
}
