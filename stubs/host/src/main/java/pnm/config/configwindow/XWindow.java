/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * A window's fields: scalars and buttons, table cells and table rows, its tabs and its computations.
 */
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class XWindow extends Window
{
    private final String m_title;
    private final Vector m_fields = new Vector();
    private final Vector m_tableFields = new Vector();
    private final Vector m_rows = new Vector();
    private final Vector m_computations = new Vector();

    public XWindow(String g_name, String g_title)
    {
        super(g_name);
        m_title = g_title;
    }

    public Enumeration getFieldsInWindow() { return new Vector(m_fields).elements(); }
    public Enumeration getTableFieldsInWindow() { return new Vector(m_tableFields).elements(); }
    public Enumeration getTableRowsInWindow() { return new Vector(m_rows).elements(); }

    public String getTitle() { return m_title; }
    public Vector getFields() { return m_fields; }
    public Vector getTableFields() { return m_tableFields; }
    public Vector getRows() { return m_rows; }
    /** Object[] {ComputationIfc, String[] inputs, String target or null}. */
    public Vector getComputations() { return m_computations; }

    /** The scalar field of that name, or null. */
    public XField getField(String g_name)
    {
        for (int i = 0; i < m_fields.size(); i++)
        {
            if (((XField) m_fields.get(i)).get_field_name().equalsIgnoreCase(g_name))
            {
                return (XField) m_fields.get(i);
            }
        }
        return null;
    }
}
