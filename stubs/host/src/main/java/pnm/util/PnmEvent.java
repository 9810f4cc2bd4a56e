/*
 * CSS host stand-in (not the CSS application's code): an event of the PNM engine, by name and arguments.
 */
package pnm.util;

public class PnmEvent
{
    private final String m_name;
    private final Object[] m_args;

    public PnmEvent(String g_name, Object[] g_args)
    {
        m_name = g_name;
        m_args = g_args;
    }

    public String getName() { return m_name; }
    public Object[] getArgs() { return m_args; }
}
