/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine's device access.
 * Reads and sets the configuration objects over the host's SNMP layer (core protocol multiplexer):
 * 1009 registers {name, OID, type}, 1004 gets scalars, 1006 walks columns, 1005 / 1010 set a scalar
 * / one instance ("X.instanceId" = ".N").
 */
package pnm.config.engine;

import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;

public class DeviceAccess
{
    private static final String SESSION = "pnmConfiguration";

    /** Registers rows {name, OID, Byte type}; throws when the SNMP layer refuses them. */
    public void register(Object[][] g_rows) throws DeviceException
    {
        DataObject l_request = new DataObject(0, 1009, SESSION);
        l_request.addParameter("deviceOidParName", "Object[][]", g_rows);
        check(ProtocolMultiplexer.getCoreProtocolMultiplexer().process(l_request), "register");
    }

    /** One value per name (Integer or String by type). */
    public Object[] get(String[] g_names, String[] g_types) throws DeviceException
    {
        DataObject l_request = new DataObject(0, 1004, SESSION);
        for (int i = 0; i < g_names.length; i++)
        {
            l_request.addParameter(g_names[i], g_types[i], null);
        }
        DataObject l_reply = check(ProtocolMultiplexer.getCoreProtocolMultiplexer().process(l_request), "get");
        l_reply.convertAllTypeToDefault();
        Object[] l_values = new Object[g_names.length];
        for (int i = 0; i < g_names.length; i++)
        {
            l_values[i] = l_reply.getParameterValue(g_names[i]);
        }
        return l_values;
    }

    /** One array per column name, row-aligned; types "Integer[]" or "String[]". */
    public Object[][] walk(String[] g_names, String[] g_types) throws DeviceException
    {
        DataObject l_request = new DataObject(0, 1006, SESSION);
        for (int i = 0; i < g_names.length; i++)
        {
            l_request.addParameter(g_names[i], g_types[i], null);
        }
        DataObject l_reply = check(ProtocolMultiplexer.getCoreProtocolMultiplexer().process(l_request), "walk");
        Object[][] l_columns = new Object[g_names.length][];
        for (int i = 0; i < g_names.length; i++)
        {
            l_columns[i] = (Object[]) l_reply.getParameterValue(g_names[i]);
        }
        return l_columns;
    }

    /** Sets a scalar (g_instance null) or one instance ".N" of a column. */
    public void set(String g_name, String g_instance, String g_type, Object g_value) throws DeviceException
    {
        DataObject l_request = new DataObject(0, g_instance == null ? 1005 : 1010, SESSION);
        if (g_instance != null)
        {
            l_request.addParameter(g_name + ".instanceId", "String", g_instance);
        }
        l_request.addParameter(g_name, g_type, g_value);
        check(ProtocolMultiplexer.getCoreProtocolMultiplexer().process(l_request), "set " + g_name);
    }

    private static DataObject check(DataObject g_reply, String g_what) throws DeviceException
    {
        if (g_reply == null || g_reply.getError() != 0)
        {
            throw new DeviceException(g_what + " failed: error " + (g_reply == null ? "none" : "" + g_reply.getError()));
        }
        return g_reply;
    }

    public static class DeviceException extends Exception
    {
        public DeviceException(String g_message)
        {
            super(g_message);
        }
    }
}
