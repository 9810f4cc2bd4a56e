/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The host's translation DTD for device error logs, kept in the working directory. Its name follows
 * the DOCTYPE of the last log: renameDtdFile(internal, external) renames the host's copy, or, when the
 * host has none yet, fetches the named DTD from the device over FTP (key 7). From then on
 * getDtdFileName() names the file the parser reads, so entities added to it are seen on the next parse.
 */
package css.core.util;

import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import java.io.File;

public class ErrorLogUtilities
{
    private static String c_dtdFileName = "errorlog.dtd";

    public static synchronized String getDtdFileName()
    {
        return c_dtdFileName;
    }

    public static synchronized void renameDtdFile(String g_from, String g_to)
    {
        File l_from = new File(g_from);
        File l_to = new File(g_to);
        if (l_from.exists())
        {
            l_to.delete();
            l_from.renameTo(l_to);
        }
        else if (!l_to.exists())
        {
            DataObject l_pull = new DataObject(0, 7, "Status Report");
            l_pull.addParameter("destination", "String", g_to);
            l_pull.addParameter("source", "String", g_to);
            ProtocolMultiplexer.getCoreProtocolMultiplexer().process(l_pull);
        }
        c_dtdFileName = g_to;
    }
}
