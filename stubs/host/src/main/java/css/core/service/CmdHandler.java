/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The rule engine's command handler: builds a request DataObject from the command rule of a key and
 * the request values (by position; missing ones are null), hands it to the multiplexer and passes the
 * response to the GuiUpdater. A "realTimeDataPipe" parameter the request does not give gets a
 * PipedInputStream; a daemon thread reads RealTimeDataObjects from it (ObjectInputStream) and hands
 * them to the GuiUpdater until the writer closes the pipe, a deregistration (key 1008) is sent or
 * the screen's frame is closed.
 */
package css.core.service;

import css.core.util.CssConstants;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PipedInputStream;
import java.util.HashMap;
import pnm.util.Audit;

public class CmdHandler
{
    private static final String FILE = "CmdHandler";
    private static final String PIPE = "realTimeDataPipe";

    private final CmdHandlerRules m_rules;
    private final String m_sessionName;
    private final ProtocolMultiplexer m_mux;
    private volatile GuiUpdater m_guiUpdater;
    private final HashMap m_pipes = new HashMap();

    public CmdHandler(CmdHandlerRules g_rules, String g_sessionName, ProtocolMultiplexer g_mux)
    {
        m_rules = g_rules;
        m_sessionName = g_sessionName;
        m_mux = g_mux;
    }

    public void setGuiUpdater(GuiUpdater g_updater)
    {
        m_guiUpdater = g_updater;
    }

    /** Sends the request of that key and returns the response; no GUI update. */
    public DataObject processSyncRequest(int g_cmdKey)
    {
        return processSyncRequest(g_cmdKey, null);
    }

    public DataObject processSyncRequest(int g_cmdKey, Object[] g_values)
    {
        return send(g_cmdKey, g_values);
    }

    /** Sends the request of that key and hands the response to the GuiUpdater (returns when it is done). */
    public DataObject processRequest(int g_cmdKey, Object[] g_values)
    {
        DataObject l_response = send(g_cmdKey, g_values);
        GuiUpdater l_updater = m_guiUpdater;
        if (l_updater != null)
        {
            l_updater.update(l_response);
        }
        return l_response;
    }

    /** True if a command rule has that key. */
    public boolean hasCommand(int g_cmdKey)
    {
        return m_rules != null && m_rules.getRow(g_cmdKey) != null;
    }

    private DataObject send(int g_cmdKey, Object[] g_values)
    {
        Object[] l_row = m_rules == null ? null : m_rules.getRow(g_cmdKey);
        int l_protocol = l_row == null ? -1 : ((Integer) l_row[3]).intValue();
        String[] l_names = l_row == null || l_row[1] == null ? new String[0] : (String[]) l_row[1];
        String[] l_types = l_row == null || l_row[2] == null ? new String[l_names.length] : (String[]) l_row[2];
        DataObject l_request = new DataObject(g_cmdKey, l_protocol, m_sessionName);
        PipedInputStream l_pipe = null;
        for (int i = 0; i < l_names.length; i++)
        {
            Object l_value = g_values != null && i < g_values.length ? g_values[i] : null;
            if (l_value == null && PIPE.equals(l_names[i]))
            {
                l_pipe = new PipedInputStream(65536);
                l_value = l_pipe;
            }
            else if (l_value != null && ("String".equals(l_types[i]) || "Integer".equals(l_types[i])))
            {
                try
                {
                    l_value = DataObject.convert(l_value, l_types[i]);
                }
                catch (RuntimeException e)
                {
                    // left as given: the protocol layer answers with its error
                }
            }
            l_request.addParameter(l_names[i], l_types[i], l_value);
        }
        DataObject l_response = null;
        if (l_row == null || m_mux == null)
        {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                        (l_row == null ? "no command rule " : "no multiplexer for ") + g_cmdKey);
        }
        else
        {
            try
            {
                l_response = m_mux.process(l_request);
            }
            catch (RuntimeException e)
            {
                Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "request " + g_cmdKey + ": " + e);
                e.printStackTrace();
            }
        }
        if (l_response == null)
        {
            l_response = l_request;
            l_response.setError(-1);
        }
        if (l_pipe != null)
        {
            if (l_response.getError() == 0)
            {
                startReader(l_pipe);
            }
            else
            {
                close(l_pipe);
            }
        }
        if (l_protocol == 1008)
        {
            endRealTimeData();
        }
        return l_response;
    }

    /** Ends the readers of this handler's real-time data pipes. */
    public void endRealTimeData()
    {
        Object[] l_pipes;
        Object[] l_readers;
        synchronized (m_pipes)
        {
            l_pipes = m_pipes.keySet().toArray();
            l_readers = m_pipes.values().toArray();
            m_pipes.clear();
        }
        for (int i = 0; i < l_pipes.length; i++)
        {
            close((PipedInputStream) l_pipes[i]);
            ((Thread) l_readers[i]).interrupt();
        }
    }

    private static void close(PipedInputStream g_pipe)
    {
        try
        {
            g_pipe.close();
        }
        catch (IOException e)
        {
            // already closed
        }
    }

    private boolean isOpen(PipedInputStream g_pipe)
    {
        synchronized (m_pipes)
        {
            return m_pipes.containsKey(g_pipe);
        }
    }

    private void startReader(final PipedInputStream g_pipe)
    {
        Thread l_reader = new Thread(new Runnable()
        {
            public void run()
            {
                read(g_pipe);
            }
        }, "RealTimeData " + m_sessionName);
        l_reader.setDaemon(true);
        synchronized (m_pipes)
        {
            m_pipes.put(g_pipe, l_reader);
        }
        l_reader.start();
    }

    private void read(PipedInputStream g_pipe)
    {
        ObjectInputStream l_in = null;
        while (isOpen(g_pipe))
        {
            try
            {
                if (l_in == null)
                {
                    l_in = new ObjectInputStream(g_pipe);
                }
                Object l_data = l_in.readObject();
                GuiUpdater l_updater = m_guiUpdater;
                if (l_data instanceof RealTimeDataObject && l_updater != null)
                {
                    l_updater.realTimeUpdate(l_data);
                }
            }
            catch (EOFException e)
            {
                break;
            }
            catch (IOException e)
            {
                // not connected yet, or the writing thread is gone until it writes again
                try
                {
                    Thread.sleep(200);
                }
                catch (InterruptedException e2)
                {
                    // ended: the loop tests it
                }
            }
            catch (ClassNotFoundException e)
            {
                Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "real-time data: " + e);
            }
        }
        synchronized (m_pipes)
        {
            m_pipes.remove(g_pipe);
        }
        close(g_pipe);
    }
}
