/*
 * CSS host stand-in (not the CSS application's code): the host's real-time data. A trap listener
 * (SNMP4J) on 127.0.0.1:css.snmp.trapport turns each trap into a RealTimeDataObject, one entry per
 * registered name of each varbind's OID in table order (a table column's name gets the instance:
 * "ChlState.3"), values as decimal Strings, plus nmaDateTime in seconds, and writes it with an
 * ObjectOutputStream to every pipe registered by key 1007 (deregistered by 1008, per session).
 * One long-lived thread does all pipe writing (a PipedInputStream fails once its writer thread dies).
 */
package css.core.protocol.snmp;

import css.core.service.RealTimeDataObject;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

final class RealTimeData implements CommandResponder
{
    /** Registered pipes: {String session, ObjectOutputStream}; touched by the writer thread only. */
    private static final List<Object[]> c_pipes = new ArrayList<>();
    private static final ExecutorService c_writer = Executors.newSingleThreadExecutor(r -> {
        Thread l_thread = new Thread(r, "SNMP real-time data writer");
        l_thread.setDaemon(true);
        return l_thread;
    });
    private static Snmp c_listener;
    private static int c_port;

    private RealTimeData()
    {
    }

    /** Key 1007: connects to the reader's pipe and starts the trap listener. */
    static int register(String g_session, Object g_pipe) throws IOException
    {
        if (!(g_pipe instanceof PipedInputStream))
        {
            return SnmpInterface.BAD_VALUE;
        }
        listen();
        try
        {
            c_writer.submit(() -> {
                ObjectOutputStream l_out = new ObjectOutputStream(new PipedOutputStream((PipedInputStream) g_pipe));
                l_out.flush();
                c_pipes.add(new Object[] { g_session, l_out });
                return null;
            }).get();
        }
        catch (Exception e)
        {
            return SnmpInterface.GEN_ERR;
        }
        return 0;
    }

    /** Key 1008: closes the pipes the session registered. */
    static int deregister(String g_session)
    {
        c_writer.execute(() -> {
            for (Iterator<Object[]> l_it = c_pipes.iterator(); l_it.hasNext();)
            {
                Object[] l_pipe = l_it.next();
                if (String.valueOf(l_pipe[0]).equals(String.valueOf(g_session)))
                {
                    l_it.remove();
                    close((ObjectOutputStream) l_pipe[1]);
                }
            }
        });
        return 0;
    }

    private static synchronized void listen() throws IOException
    {
        int l_port = Integer.getInteger("css.snmp.trapport", 16162).intValue();
        if (c_listener != null && c_port == l_port)
        {
            return;
        }
        if (c_listener != null)
        {
            c_listener.close();
        }
        c_listener = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + l_port)));
        c_listener.addCommandResponder(new RealTimeData());
        c_listener.listen();
        c_port = l_port;
    }

    public <A extends Address> void processPdu(CommandResponderEvent<A> event)
    {
        PDU l_pdu = event.getPDU();
        if (l_pdu == null || (l_pdu.getType() != PDU.TRAP && l_pdu.getType() != PDU.NOTIFICATION))
        {
            return;
        }
        event.setProcessed(true);
        RealTimeDataObject l_data = new RealTimeDataObject();
        boolean l_dateTime = false;
        String[] l_names = SnmpInterface.names();
        for (VariableBinding l_vb : l_pdu.getVariableBindings())
        {
            OID l_oid = l_vb.getOid();
            if (l_oid.equals(SnmpConstants.sysUpTime) || l_oid.equals(SnmpConstants.snmpTrapOID))
            {
                continue;
            }
            String l_value = l_vb.getVariable() instanceof OctetString ? l_vb.getVariable().toString()
                                                                      : String.valueOf(l_vb.getVariable().toLong());
            for (String l_name : l_names)
            {
                Object[] l_row = SnmpInterface.lookup(l_name);
                OID l_named = new OID((String) l_row[0]);
                if (l_oid.equals(l_named))
                {
                    l_data.insertValue(l_name, "String", l_value);
                    l_dateTime |= l_name.equals("nmaDateTime");
                }
                else if (l_oid.startsWith(l_named))
                {
                    l_data.insertValue(l_name + l_oid.toDottedString().substring(l_named.toDottedString().length()),
                                       "String", l_value);
                }
            }
        }
        if (!l_dateTime)
        {
            l_data.insertValue("nmaDateTime", "String", String.valueOf(System.currentTimeMillis() / 1000));
        }
        c_writer.execute(() -> {
            for (Iterator<Object[]> l_it = c_pipes.iterator(); l_it.hasNext();)
            {
                ObjectOutputStream l_out = (ObjectOutputStream) l_it.next()[1];
                try
                {
                    l_out.writeObject(l_data);
                    l_out.flush();
                    l_out.reset();
                }
                catch (IOException e)
                {
                    l_it.remove();
                    close(l_out);
                }
            }
        });
    }

    private static void close(ObjectOutputStream g_out)
    {
        try
        {
            g_out.close();
        }
        catch (IOException e)
        {
            // the reader has gone already
        }
    }
}
