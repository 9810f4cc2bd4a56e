/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The command rules of a screen: rows {Integer cmdKey, String[] names, String[] types,
 * Integer protocolKey}; names and types may be null (a request without values).
 */
package css.core.service;

import java.util.HashMap;

public class CmdHandlerRules
{
    private final HashMap m_rows = new HashMap();

    public CmdHandlerRules(Object[][] g_table)
    {
        for (int i = 0; g_table != null && i < g_table.length; i++)
        {
            m_rows.put(g_table[i][0], g_table[i]);
        }
    }

    /** The row of that command key, or null. */
    Object[] getRow(int g_cmdKey)
    {
        return (Object[]) m_rows.get(Integer.valueOf(g_cmdKey));
    }
}
