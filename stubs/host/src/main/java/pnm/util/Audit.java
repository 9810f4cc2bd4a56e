/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The host's audit trail. Writes nothing unless -Dcss.audit=true, then one line a call to stderr.
 */
package pnm.util;

public class Audit
{
    private static final boolean c_on = Boolean.getBoolean("css.audit");

    public static void audit(int g_level, String g_file, String g_msg)
    {
        if (c_on)
        {
            System.err.println("AUDIT " + g_level + " " + g_file + ": " + g_msg);
        }
    }

    public static void error(String g_file, String g_msg)
    {
        if (c_on)
        {
            System.err.println("ERROR " + g_file + ": " + g_msg);
        }
    }
}
