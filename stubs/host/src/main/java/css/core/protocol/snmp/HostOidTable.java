/*
 * CSS host stand-in (not the CSS application's code): the host's own SNMP objects, which the
 * project's rule tables name but define in no table of theirs. Row: {name, OID, Byte type}
 * (2 INTEGER, 4 OCTET STRING, 50 read as a String). The device stand-in serves the same table.
 */
package css.core.protocol.snmp;

public interface HostOidTable
{
    public static final Object[][] HOST_OID_TABLE =
    {
        { "nmaDeviceAndHwType", ".1.3.6.1.4.1.161.3.1.1.0", new Byte((byte) 4) },
    };
}
