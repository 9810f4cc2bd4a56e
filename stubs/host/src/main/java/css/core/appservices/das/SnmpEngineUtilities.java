/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * One SNMP v2c GET (community "public") to the device's agent at css.snmp.port, with SNMP4J.
 */
package css.core.appservices.das;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpEngineUtilities
{
    /**
     * The text of the value of g_oid on the device at g_ip, or null (timeout, error, no such object);
     * an octet string that is not text comes as its bytes in hex, space-separated ("00 01").
     */
    public static String getSnmpValue(String g_ip, String g_oid)
    {
        try (Snmp l_snmp = new Snmp(new DefaultUdpTransportMapping()))
        {
            l_snmp.listen();
            CommunityTarget l_target = new CommunityTarget(
                    new UdpAddress(g_ip + "/" + Integer.getInteger("css.snmp.port", 16161)), new OctetString("public"));
            l_target.setVersion(SnmpConstants.version2c);
            l_target.setTimeout(1500);
            l_target.setRetries(0);
            PDU l_pdu = new PDU();
            l_pdu.setType(PDU.GET);
            l_pdu.add(new VariableBinding(new OID(g_oid)));
            ResponseEvent l_event = l_snmp.send(l_pdu, l_target);
            PDU l_response = l_event.getResponse();
            if (l_response == null || l_response.getErrorStatus() != PDU.noError || l_response.size() == 0)
            {
                return null;
            }
            Variable l_value = l_response.get(0).getVariable();
            if (l_value instanceof OctetString && !((OctetString) l_value).isPrintable())
            {
                return ((OctetString) l_value).toHexString(' ');
            }
            return l_value.isException() ? null : l_value.toString();
        }
        catch (Exception e)
        {
            return null;
        }
    }
    /** The device's values of configuration metadata names (PNM engine), one a name; null on failure. */
    public static String[] getDeviceFieldValues(String g_ip, String[] g_names)
    {
        try
        {
            return pnm.config.engine.ConfigEngine.getEngine().getDeviceFieldValues(g_names);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** The device's rows of configuration table columns (PNM engine): [row][name]; null on failure. */
    public static String[][] getDeviceTableFields(String g_ip, String[] g_names)
    {
        try
        {
            return pnm.config.engine.ConfigEngine.getEngine().getDeviceTableFields(g_names);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
