/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The listener rules of a screen: rows {String source, Integer cmdKey, Boolean expected,
 * String condition, String argMethod, Boolean wait}, kept in table order.
 */
package css.core.service;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class GuiListenerRules
{
    private final Object[][] m_table;

    public GuiListenerRules(Object[][] g_table)
    {
        m_table = g_table == null ? new Object[0][] : g_table;
    }

    /** The sources named by the rows, in table order. */
    LinkedHashSet getSources()
    {
        LinkedHashSet l_sources = new LinkedHashSet();
        for (int i = 0; i < m_table.length; i++)
        {
            l_sources.add(m_table[i][0]);
        }
        return l_sources;
    }

    /** The rows of that source, in table order. */
    ArrayList getRows(String g_source)
    {
        ArrayList l_rows = new ArrayList();
        for (int i = 0; i < m_table.length; i++)
        {
            if (g_source.equals(m_table[i][0]))
            {
                l_rows.add(m_table[i]);
            }
        }
        return l_rows;
    }
}
