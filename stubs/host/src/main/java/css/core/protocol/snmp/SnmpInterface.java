/*
 * CSS host stand-in (not the CSS application's code): the host's SNMP layer, written from its callers.
 * SNMP v2c (SNMP4J, community "public") to css.device.ip:css.snmp.port. Protocol keys: 1004 get
 * scalars, 1005 set scalar, 1006 walk table columns (one array per name, rows aligned by instance),
 * 1007/1008 register/deregister a real-time data pipe (traps), 1009 add OID rows {name, oid, Byte
 * type}, 1010/1011 set/get one instance ("X.instanceId" = ".N"), 1014 walk columns, last name a
 * scalar. Names resolve through one registry (HostOidTable at class init, then every 1009 table).
 * Errors: the SNMP error status, NO_CONNECTION on timeout, NO_SUCH_NAME for an unknown name.
 */
package css.core.protocol.snmp;

import css.core.service.DataObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpInterface
{
    public static final int NO_SUCH_NAME = PDU.noSuchName;
    public static final int BAD_VALUE = PDU.badValue;
    public static final int GEN_ERR = PDU.genErr;
    /** No answer from the device (timeout); the multiplexer makes it -196708. */
    public static final int NO_CONNECTION = 100;

    private static final String INSTANCE = ".instanceId";
    /** name -> {String oid, Byte type}, in registration (table) order. */
    private static final Map<String, Object[]> c_oids = new LinkedHashMap<>();
    private static Snmp c_snmp;

    static
    {
        addOids(HostOidTable.HOST_OID_TABLE);
    }

    public SnmpInterface()
    {
    }

    public DataObject doOperation(DataObject g_request)
    {
        int l_error;
        try
        {
            switch (g_request.getProtocolKey())
            {
                case 1004:
                case 1011:
                    l_error = get(g_request, g_request.getProtocolKey() == 1011);
                    break;
                case 1005:
                case 1010:
                    l_error = set(g_request, g_request.getProtocolKey() == 1010);
                    break;
                case 1006:
                    l_error = walk(g_request, g_request.getTotalNumOfParameters());
                    break;
                case 1014:
                    l_error = walk(g_request, g_request.getTotalNumOfParameters() - 1);
                    break;
                case 1007:
                    l_error = RealTimeData.register(g_request.getSessionName(), g_request.getParameterValue("realTimeDataPipe"));
                    break;
                case 1008:
                    l_error = RealTimeData.deregister(g_request.getSessionName());
                    break;
                case 1009:
                    addOids((Object[][]) g_request.getParameterValue("deviceOidParName"));
                    l_error = 0;
                    break;
                default:
                    l_error = GEN_ERR;
            }
        }
        catch (IOException e)
        {
            l_error = NO_CONNECTION;
        }
        catch (RuntimeException e)
        {
            l_error = BAD_VALUE;
        }
        g_request.setError(l_error);
        return g_request;
    }

    /** Adds rows {name, oid, Byte type} to the name registry (a later row of a name replaces its OID). */
    public static synchronized void addOids(Object[][] g_table)
    {
        for (int i = 0; g_table != null && i < g_table.length; i++)
        {
            c_oids.put((String) g_table[i][0], new Object[] { g_table[i][1], g_table[i][2] });
        }
    }

    /** {oid without leading dot, Byte type} of a registered name, or null. */
    static synchronized Object[] lookup(String g_name)
    {
        Object[] l_row = c_oids.get(g_name);
        if (l_row == null)
        {
            return null;
        }
        String l_oid = (String) l_row[0];
        return new Object[] { l_oid.startsWith(".") ? l_oid.substring(1) : l_oid, l_row[1] };
    }

    /** The registered names in registration (table) order. */
    static synchronized String[] names()
    {
        return c_oids.keySet().toArray(new String[0]);
    }

    private int get(DataObject g_request, boolean g_instance) throws IOException
    {
        String[] l_names = g_request.getParameterNamesArray();
        PDU l_pdu = new PDU();
        List<Integer> l_index = new ArrayList<>();
        for (int i = 0; i < l_names.length; i++)
        {
            if (!l_names[i].endsWith(INSTANCE))
            {
                Object[] l_row = lookup(l_names[i]);
                if (l_row == null)
                {
                    return NO_SUCH_NAME;
                }
                String l_suffix = g_instance ? instance(g_request, l_names[i]) : "";
                l_pdu.add(new VariableBinding(new OID(l_row[0] + l_suffix)));
                l_index.add(Integer.valueOf(i));
            }
        }
        PDU l_response = send(l_pdu, PDU.GET);
        if (l_response.getErrorStatus() != PDU.noError)
        {
            return l_response.getErrorStatus();
        }
        for (int i = 0; i < l_index.size(); i++)
        {
            VariableBinding l_vb = l_response.get(i);
            if (l_vb.isException())
            {
                return NO_SUCH_NAME;
            }
            int l_param = l_index.get(i).intValue();
            g_request.setParameterValue(l_param, convert(l_vb.getVariable(), g_request.getParameterTypesArray()[l_param]));
        }
        return 0;
    }

    private int set(DataObject g_request, boolean g_instance) throws IOException
    {
        String[] l_names = g_request.getParameterNamesArray();
        PDU l_pdu = new PDU();
        for (int i = 0; i < l_names.length; i++)
        {
            if (!l_names[i].endsWith(INSTANCE))
            {
                Object[] l_row = lookup(l_names[i]);
                if (l_row == null)
                {
                    return NO_SUCH_NAME;
                }
                String l_suffix = g_instance ? instance(g_request, l_names[i]) : "";
                Object l_value = g_request.getParameterValue(i);
                Variable l_var = ((Byte) l_row[1]).byteValue() == 2
                    ? new Integer32(l_value instanceof Number ? ((Number) l_value).intValue()
                                                           : Integer.parseInt(l_value.toString().trim()))
                    : new OctetString(String.valueOf(l_value));
                l_pdu.add(new VariableBinding(new OID(l_row[0] + l_suffix), l_var));
            }
        }
        return send(l_pdu, PDU.SET).getErrorStatus();
    }

    /** Walks the first g_columns names as table columns; a name after them is a scalar. */
    private int walk(DataObject g_request, int g_columns) throws IOException
    {
        String[] l_names = g_request.getParameterNamesArray();
        String[] l_types = g_request.getParameterTypesArray();
        List<TreeMap<OID, Variable>> l_columns = new ArrayList<>();
        TreeMap<OID, Boolean> l_rows = new TreeMap<>();
        for (int i = 0; i < g_columns; i++)
        {
            Object[] l_row = lookup(l_names[i]);
            if (l_row == null)
            {
                return NO_SUCH_NAME;
            }
            OID l_column = new OID((String) l_row[0]);
            TreeMap<OID, Variable> l_values = new TreeMap<>();
            OID l_last = l_column;
            boolean l_more = true;
            while (l_more)
            {
                PDU l_pdu = new PDU();
                l_pdu.add(new VariableBinding(l_last));
                l_pdu.setMaxRepetitions(20);
                PDU l_response = send(l_pdu, PDU.GETBULK);
                if (l_response.getErrorStatus() != PDU.noError)
                {
                    return l_response.getErrorStatus();
                }
                l_more = l_response.size() > 0;
                for (VariableBinding l_vb : l_response.getVariableBindings())
                {
                    if (l_vb.isException() || !l_vb.getOid().startsWith(l_column) || l_vb.getOid().size() == l_column.size())
                    {
                        l_more = false;
                        break;
                    }
                    l_last = l_vb.getOid();
                    OID l_suffix = l_last.getSuffix(l_column);
                    l_values.put(l_suffix, l_vb.getVariable());
                    l_rows.put(l_suffix, Boolean.TRUE);
                }
            }
            l_columns.add(l_values);
        }
        for (int i = 0; i < g_columns; i++)
        {
            boolean l_integer = l_types[i].startsWith("Integer") || l_types[i].startsWith("int");
            Object[] l_array = l_integer ? new Integer[l_rows.size()] : new String[l_rows.size()];
            int r = 0;
            for (OID l_suffix : l_rows.keySet())
            {
                Variable l_var = l_columns.get(i).get(l_suffix);
                l_array[r++] = l_var == null ? null : convert(l_var, l_integer ? "Integer" : "String");
            }
            g_request.setParameterValue(i, l_array);
        }
        if (g_columns < l_names.length)
        {
            DataObject l_scalars = new DataObject(g_request.getCmdKey(), 1004, g_request.getSessionName());
            for (int i = g_columns; i < l_names.length; i++)
            {
                l_scalars.addParameter(l_names[i], l_types[i], null);
            }
            int l_error = get(l_scalars, false);
            if (l_error != 0)
            {
                return l_error;
            }
            for (int i = g_columns; i < l_names.length; i++)
            {
                g_request.setParameterValue(i, l_scalars.getParameterValue(i - g_columns));
            }
        }
        return 0;
    }

    /** The ".N" value of the request's "X.instanceId" parameter. */
    private static String instance(DataObject g_request, String g_name)
    {
        Object l_value = g_request.getParameterValue(g_name + INSTANCE);
        String l_suffix = l_value == null ? "" : l_value.toString().trim();
        return l_suffix.length() == 0 || l_suffix.startsWith(".") ? l_suffix : "." + l_suffix;
    }

    /** An SNMP value as the rule's type: "Integer"/"int" -> Integer, else a String (numbers in decimal). */
    static Object convert(Variable g_var, String g_type)
    {
        boolean l_integer = g_type != null && (g_type.startsWith("Integer") || g_type.startsWith("int"));
        if (g_var instanceof OctetString)
        {
            String l_text = g_var.toString();
            return l_integer ? Integer.valueOf(l_text.trim()) : l_text;
        }
        return l_integer ? Integer.valueOf(g_var.toInt()) : g_var.toString();
    }

    private static PDU send(PDU g_pdu, int g_type) throws IOException
    {
        g_pdu.setType(g_type);
        CommunityTarget<UdpAddress> l_target = new CommunityTarget<>(
            new UdpAddress(System.getProperty("css.device.ip", "127.0.0.1") + "/"
                           + Integer.getInteger("css.snmp.port", 16161).intValue()), new OctetString("public"));
        l_target.setVersion(SnmpConstants.version2c);
        l_target.setTimeout(1500);
        l_target.setRetries(1);
        ResponseEvent<UdpAddress> l_event = session().send(g_pdu, l_target);
        if (l_event == null || l_event.getResponse() == null)
        {
            throw new IOException("no answer from " + l_target.getAddress());
        }
        return l_event.getResponse();
    }

    private static synchronized Snmp session() throws IOException
    {
        if (c_snmp == null)
        {
            c_snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/0")));
            c_snmp.listen();
        }
        return c_snmp;
    }
}
