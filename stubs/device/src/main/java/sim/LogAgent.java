/*
 * Site controller stand-in (simulated device, not a real site controller's code): the device's log
 * agent. It keeps the device's event history (start-up, log cleared, and whatever other parts record)
 * and serves the log-file objects of HostOidTable: one FTP pull transfer type, and two logs, an event
 * log in XML (parse type 2, with its DOCTYPE and a DTD whose entities translate the event texts) and a
 * plain-text debug log (parse type 1). Each log has an agent driven by nmaLogFileDownLoadFileCommand.N:
 *   1 build:    2 building -> 3 build complete (8 failure when the files can't be written)
 *   2 transfer: 4 transferring -> 5 transfer complete once FtpServer has sent the log
 *   3 clear:    6 clearing -> 7 cleared (history emptied, "log cleared" recorded)
 *   4 idle:     1 idle
 * A command the current state does not allow puts the agent in 8 failure. Files live in a temp folder.
 */
package sim;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class LogAgent
{
    public static final int STARTED = 1001;
    public static final int REQUESTED_STATE_CHANGED = 1002;
    public static final int LOG_CLEARED = 1003;

    private static final String[] EVENT_TEXTS = { "Site_Controller_Started", "Requested_State_Changed",
                                                  "Event_Log_Cleared" };
    private static final String[] TYPE_NAMES = { "Event Log", "Debug Log" };

    private static final List<long[]> c_history = new ArrayList<>();
    private static Path c_folder;

    private LogAgent()
    {
    }

    public static synchronized void start(String type) throws IOException
    {
        c_folder = Files.createTempDirectory("css-device-logs");
        c_history.clear();
        record(STARTED);
        Mib.put(oid("nmaLogFileXferTypeProtocol", 1), Integer.valueOf(1));
        Mib.put(oid("nmaLogFileXferTypeDirection", 1), Integer.valueOf(1));
        for (int n = 1; n <= TYPE_NAMES.length; n++)
        {
            Mib.put(oid("nmaLogFileDownLoadNmae", n), type + (n == 1 ? "_event.xml" : "_debug.log"));
            Mib.put(oid("nmaLogFileDownLoadParseType", n), Integer.valueOf(n == 1 ? 2 : 1));
            Mib.put(oid("nmaLogFileDownLoadTranslationFile", n), Integer.valueOf(0));
            Mib.put(oid("nmaLogFileDownLoadCompression", n), Integer.valueOf(1));
            Mib.put(oid("nmaLogFileDownLoadXferIndex", n), Integer.valueOf(1));
            Mib.put(oid("nmaLogFileDownLoadAgentState", n), Integer.valueOf(1));
            Mib.put(oid("nmaLogFileDownLoadFileCommand", n), Integer.valueOf(4));
            Mib.put(oid("nmaLogFileDownloadFileTypeName", n), TYPE_NAMES[n - 1]);
        }
        Mib.put(SnmpAgent.hostOid("nmaLogFileDownloadNumOfEntries"), Integer.valueOf(TYPE_NAMES.length));
        Mib.hook(SnmpAgent.hostOid("nmaLogFileDownLoadFileCommand"), LogAgent::command);
    }

    public static synchronized void stop()
    {
        if (c_folder != null)
        {
            for (java.io.File l_file : c_folder.toFile().listFiles())
            {
                l_file.delete();
            }
            c_folder.toFile().delete();
            c_folder = null;
        }
    }

    /** The folder the logs are built in (FtpServer's root). */
    public static synchronized Path folder()
    {
        return c_folder;
    }

    /** Adds an event (STARTED, REQUESTED_STATE_CHANGED, LOG_CLEARED) to the device's history. */
    public static synchronized void record(int code)
    {
        c_history.add(new long[] { System.currentTimeMillis() / 1000, code });
    }

    /** FtpServer sent that file: a log being transferred is now transfer complete. */
    public static void sent(String name)
    {
        for (int n = 1; n <= TYPE_NAMES.length; n++)
        {
            if (name.equals(Mib.get(oid("nmaLogFileDownLoadNmae", n))) && state(n) == 4)
            {
                setState(n, 5);
            }
        }
    }

    private static int command(String commandOid, Object value)
    {
        int n = Integer.parseInt(commandOid.substring(commandOid.lastIndexOf('.') + 1));
        int l_command;
        try
        {
            l_command = Integer.parseInt(value.toString().trim());
        }
        catch (NumberFormatException e)
        {
            return Mib.BAD_VALUE;
        }
        if (n < 1 || n > TYPE_NAMES.length)
        {
            return Mib.NO_SUCH_NAME;
        }
        if (l_command < 1 || l_command > 4)
        {
            return Mib.BAD_VALUE;
        }
        Mib.put(commandOid, Integer.valueOf(l_command));
        int l_state = state(n);
        boolean l_ready = l_state == 1 || l_state == 3 || l_state == 5 || l_state == 7 || l_state == 8;
        if (l_command == 4)
        {
            setState(n, 1);
        }
        else if (l_command == 2)
        {
            setState(n, l_state == 3 ? 4 : 8);
        }
        else if (!l_ready)
        {
            setState(n, 8);
        }
        else
        {
            setState(n, l_command == 1 ? 2 : 6);
            new Thread(() -> work(n, l_command), "log agent " + n).start();
        }
        return Mib.OK;
    }

    /** Builds (command 1) or clears (command 3) the logs, a little later, as a device would. */
    private static void work(int n, int command)
    {
        try
        {
            Thread.sleep(300);
            synchronized (LogAgent.class)
            {
                if (command == 1)
                {
                    build((String) Mib.get(oid("nmaLogFileDownLoadNmae", n)), n == 1);
                }
                else
                {
                    c_history.clear();
                    record(LOG_CLEARED);
                }
            }
            setState(n, command == 1 ? 3 : 7);
        }
        catch (IOException | InterruptedException | RuntimeException e)
        {
            setState(n, 8);
        }
    }

    private static void build(String name, boolean xml) throws IOException
    {
        StringBuilder l_log = new StringBuilder();
        StringBuilder l_dtd = new StringBuilder();
        String l_dtdName = name.replace(".xml", ".dtd");
        boolean[] l_declared = new boolean[EVENT_TEXTS.length];
        if (xml)
        {
            l_log.append("<?xml version=\"1.0\"?>\n<!DOCTYPE Log SYSTEM \"" + l_dtdName + "\">\n<Log delim=\"|\">\n"
                         + "<Head>" + DeviceSim.type().toUpperCase() + " event log</Head>\n"
                         + "<Col type=\"epochTime\" name=\"Occurrence_Time\"/>\n<Col type=\"text\" name=\"Code\"/>\n"
                         + "<Col type=\"text\" name=\"Description\"/>\n");
            l_dtd.append("<!ELEMENT Log (Head?, Col+, E*)>\n<!ATTLIST Log delim CDATA \"|\">\n"
                         + "<!ELEMENT Head (#PCDATA)>\n<!ELEMENT Col EMPTY>\n"
                         + "<!ATTLIST Col type CDATA #REQUIRED name CDATA #REQUIRED>\n<!ELEMENT E (#PCDATA)>\n");
        }
        for (long[] l_event : c_history)
        {
            int l_index = (int) l_event[1] - STARTED;
            if (xml)
            {
                l_log.append("<E>" + Long.toHexString(l_event[0]).toUpperCase() + "|" + l_event[1] + "|&s" + l_event[1]
                             + ";</E>\n");
                if (!l_declared[l_index])
                {
                    l_declared[l_index] = true;
                    l_dtd.append("<!ENTITY s" + l_event[1] + " \"" + EVENT_TEXTS[l_index] + "\">\n");
                }
            }
            else
            {
                l_log.append(l_event[0] + " " + l_event[1] + " " + EVENT_TEXTS[l_index].replace('_', ' ') + "\n");
            }
        }
        if (xml)
        {
            l_log.append("</Log>\n");
            Files.writeString(c_folder.resolve(l_dtdName), l_dtd);
        }
        Files.writeString(c_folder.resolve(name), l_log);
    }

    private static int state(int n)
    {
        return ((Integer) Mib.get(oid("nmaLogFileDownLoadAgentState", n))).intValue();
    }

    private static void setState(int n, int state)
    {
        Mib.put(oid("nmaLogFileDownLoadAgentState", n), Integer.valueOf(state));
    }

    private static String oid(String name, int n)
    {
        return SnmpAgent.hostOid(name) + "." + n;
    }
}
