/*
 * Site controller stand-in (simulated device, not a real site controller's code): the device's
 * SNMP v2c agent (community "public") on 127.0.0.1:css.snmp.port over the object tree sim.Mib:
 * GET, GETNEXT, GETBULK and SET (through Mib.set, whose status is the SNMP error status; no such
 * object: noCreation), and v2c traps to 127.0.0.1:css.snmp.trapport.
 */
package sim;

import css.core.protocol.snmp.HostOidTable;
import java.io.IOException;
import java.util.List;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Answers requests through snmp4j's CommandResponder: processPdu reads or sets each binding in Mib
 * and returns a response PDU. hostOid resolves names through HostOidTable for LogAgent and
 * StatusTables, and sendTrap reuses the listening session to send traps, so traps go out only
 * while the agent is started. nmaDateTime is refreshed from the clock before each trap and before
 * any request with the right community is answered.
 */
public final class SnmpAgent implements CommandResponder
{
    private static final long START = System.currentTimeMillis();
    private static Snmp c_snmp;

    private SnmpAgent()
    {
    }

    public static synchronized void start() throws IOException
    {
        stop();
        UdpAddress l_address = new UdpAddress(DeviceSim.HOST + "/" + DeviceSim.port("css.snmp.port", 16161));
        c_snmp = new Snmp(new DefaultUdpTransportMapping(l_address));
        c_snmp.addCommandResponder(new SnmpAgent());
        c_snmp.listen();
    }

    public static synchronized void stop()
    {
        if (c_snmp != null)
        {
            try
            {
                c_snmp.close();
            }
            catch (IOException e)
            {
                // closing anyway
            }
            c_snmp = null;
        }
    }

    /** The OID of a host object (HostOidTable) by name. */
    public static String hostOid(String name)
    {
        for (Object[] l_row : HostOidTable.HOST_OID_TABLE)
        {
            if (l_row[0].equals(name))
            {
                return (String) l_row[1];
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Sends a v2c trap with the current values of those objects and nmaDateTime. */
    public static void sendTrap(String... oids) throws IOException
    {
        refreshDateTime();
        PDU l_pdu = new PDU();
        l_pdu.setType(PDU.TRAP);
        l_pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks((System.currentTimeMillis() - START) / 10)));
        l_pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID("1.3.6.1.4.1.161.3.0.1")));
        for (String l_oid : oids)
        {
            l_pdu.add(new VariableBinding(new OID(trim(l_oid)), toVariable(Mib.get(l_oid))));
        }
        String l_dateTime = hostOid("nmaDateTime");
        l_pdu.add(new VariableBinding(new OID(trim(l_dateTime)), toVariable(Mib.get(l_dateTime))));
        CommunityTarget<UdpAddress> l_target = new CommunityTarget<>(
            new UdpAddress(DeviceSim.HOST + "/" + DeviceSim.port("css.snmp.trapport", 16162)), new OctetString("public"));
        l_target.setVersion(SnmpConstants.version2c);
        Snmp l_snmp;
        synchronized (SnmpAgent.class)
        {
            l_snmp = c_snmp;
        }
        if (l_snmp != null)
        {
            l_snmp.send(l_pdu, l_target);
        }
    }

    public <A extends Address> void processPdu(CommandResponderEvent<A> event)
    {
        PDU l_request = event.getPDU();
        if (l_request == null || !"public".equals(new String(event.getSecurityName())))
        {
            return;
        }
        refreshDateTime();
        PDU l_response = new PDU();
        l_response.setType(PDU.RESPONSE);
        l_response.setRequestID(l_request.getRequestID());
        List<? extends VariableBinding> l_vbs = l_request.getVariableBindings();
        switch (l_request.getType())
        {
            case PDU.GET:
                for (VariableBinding l_vb : l_vbs)
                {
                    Object l_value = Mib.get(l_vb.getOid().toDottedString());
                    l_response.add(new VariableBinding(l_vb.getOid(),
                                                       l_value == null ? Null.noSuchObject : toVariable(l_value)));
                }
                break;
            case PDU.GETNEXT:
                for (VariableBinding l_vb : l_vbs)
                {
                    l_response.add(next(l_vb.getOid()));
                }
                break;
            case PDU.GETBULK:
                int l_nonRepeaters = Math.max(0, Math.min(l_request.getNonRepeaters(), l_vbs.size()));
                int l_repetitions = Math.max(0, l_request.getMaxRepetitions());
                for (int i = 0; i < l_nonRepeaters; i++)
                {
                    l_response.add(next(l_vbs.get(i).getOid()));
                }
                OID[] l_last = new OID[l_vbs.size() - l_nonRepeaters];
                for (int i = 0; i < l_last.length; i++)
                {
                    l_last[i] = l_vbs.get(l_nonRepeaters + i).getOid();
                }
                // The 200-binding cap limits a GETBULK response by count, whereas SNMP itself
                // bounds a response by message size.
                for (int r = 0; r < l_repetitions && l_last.length > 0 && l_response.size() < 200; r++)
                {
                    boolean l_more = false;
                    for (int i = 0; i < l_last.length; i++)
                    {
                        VariableBinding l_next = next(l_last[i]);
                        l_response.add(l_next);
                        l_more |= !l_next.isException();
                        l_last[i] = l_next.getOid();
                    }
                    if (!l_more)
                    {
                        break;
                    }
                }
                break;
            // Each binding is set on its own and stays set even when another binding fails, unlike
            // an SNMP SET, which applies all of its bindings or none; the response echoes the
            // request's bindings.
            case PDU.SET:
                for (int i = 0; i < l_vbs.size(); i++)
                {
                    VariableBinding l_vb = l_vbs.get(i);
                    l_response.add(l_vb);
                    Variable l_var = l_vb.getVariable();
                    Object l_value = l_var instanceof OctetString ? l_var.toString()
                                                                  : Integer.valueOf(l_var.toInt());
                    int l_status = Mib.set(l_vb.getOid().toDottedString(), l_value);
                    if (l_status != Mib.OK && l_response.getErrorStatus() == PDU.noError)
                    {
                        // v2c has no noSuchName: an object that is not there cannot be created
                        l_response.setErrorStatus(l_status == Mib.NO_SUCH_NAME ? PDU.noCreation : l_status);
                        l_response.setErrorIndex(i + 1);
                    }
                }
                break;
            default:
                return;
        }
        try
        {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
                event.getSecurityName(), event.getSecurityLevel(), l_response, event.getMaxSizeResponsePDU(),
                event.getStateReference(), new StatusInformation());
            event.setProcessed(true);
        }
        catch (Exception e)
        {
            System.err.println("SNMP agent: " + e);
        }
    }

    private static VariableBinding next(OID g_oid)
    {
        String l_next = Mib.next(g_oid.toDottedString());
        if (l_next == null)
        {
            return new VariableBinding(g_oid, Null.endOfMibView);
        }
        return new VariableBinding(new OID(l_next), toVariable(Mib.get(l_next)));
    }

    private static Variable toVariable(Object g_value)
    {
        if (g_value instanceof Integer)
        {
            return new Integer32(((Integer) g_value).intValue());
        }
        return g_value == null ? Null.noSuchObject : new OctetString(g_value.toString());
    }

    private static void refreshDateTime()
    {
        Mib.put(hostOid("nmaDateTime"), Integer.valueOf((int) (System.currentTimeMillis() / 1000)));
    }

    private static String trim(String g_oid)
    {
        return g_oid.startsWith(".") ? g_oid.substring(1) : g_oid;
    }
}
