/*
 * CSS host stand-in (not the CSS application's code): the host's SNMP layer, written from its callers.
 */
package css.core.protocol.snmp;

import css.core.service.DataObject;

public class SnmpInterface
{
    public SnmpInterface()
    {
    }

    public DataObject doOperation(DataObject g_request)
    {
        throw new UnsupportedOperationException("SNMP layer not yet in the stand-in");
    }
}
