/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * One row of a table of a window; its key (row id and group id of its cells) is the row itself.
 */
package pnm.config.configwindow;

import java.util.Vector;

public class TableRow
{
    private final String m_tableId;
    private final String m_objectType;
    private final int m_index;
    private final Vector m_cells = new Vector();
    private int m_state = 1;
    private int m_indicator = 0;
    private int m_modified = 0;

    public TableRow(String g_tableId, String g_objectType, int g_index)
    {
        m_tableId = g_tableId;
        m_objectType = g_objectType;
        m_index = g_index;
    }

    public static TableRow getByKeys(Object g_key)
    {
        return g_key instanceof TableRow ? (TableRow) g_key : null;
    }

    public Object get_table_id() { return m_tableId; }
    public Object get_row_id() { return this; }
    public int get_row_state() { return m_state; }
    public void set_row_state(int g_state) { m_state = g_state; }
    public int get_change_indicator() { return m_indicator; }
    public void set_change_indicator(int g_indicator) { m_indicator = g_indicator; }
    public void set_modified(int g_modified) { m_modified = g_modified; }

    /** The row's number in its table, 1 first: the device instance of its cells. */
    public int getIndex() { return m_index; }
    public String getObjectType() { return m_objectType; }
    /** The cells in column order. */
    public Vector getCells() { return m_cells; }
}
