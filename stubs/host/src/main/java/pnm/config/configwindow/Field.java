/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * One configuration field (a scalar, a button or one cell of a table row) held in memory: its value
 * as shown (current) and as last read or written (saved), its state and indicators. Keys handed out
 * (field id, row id = group id, window id) are the objects themselves.
 */
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class Field
{
    private static final Vector c_fields = new Vector();

    private final String m_name;
    private final String m_type;
    private final XWindow m_window;
    private final TableRow m_row;
    private final String m_groupName;
    private String m_current = "";
    private String m_saved = "";
    private int m_display = 1;
    private int m_state = 1;
    private int m_valid = 1;
    private int m_modified = 0;
    private int m_indicator = 0;
    protected boolean m_disabledByDependency = false;

    protected Field(String g_name, String g_type, XWindow g_window, TableRow g_row, String g_groupName)
    {
        m_name = g_name;
        m_type = g_type;
        m_window = g_window;
        m_row = g_row;
        m_groupName = g_groupName;
        c_fields.add(this);
    }

    /** Every field of every window. */
    public static Enumeration getInstances()
    {
        return new Vector(c_fields).elements();
    }

    public static void clear()
    {
        c_fields.clear();
    }

    public String get_field_name() { return m_name; }
    public String get_field_type() { return m_type; }
    public String get_group_name() { return m_groupName; }
    public Object get_field_id() { return this; }
    public Object get_window_id() { return m_window; }
    public Object get_row_id() { return m_row; }
    public Object get_group_id() { return m_row; }
    public TableRow getRow() { return m_row; }
    public XWindow getWindow() { return m_window; }

    public String get_current_value() { return m_current; }
    public synchronized void set_current_value(String g_value) { m_current = g_value == null ? "" : g_value; }
    public String get_saved_value() { return m_saved; }
    public synchronized void set_saved_value(String g_value) { m_saved = g_value == null ? "" : g_value; }

    public int get_display() { return m_display; }
    public void set_display(int g_display) { m_display = g_display; }
    public int get_field_state() { return m_state; }
    public void set_field_state(int g_state) { m_state = g_state; }
    public int get_is_valid() { return m_valid; }
    public void set_is_valid(int g_valid) { m_valid = g_valid; }
    public int get_modified() { return m_modified; }
    public void set_modified(int g_modified) { m_modified = g_modified; }
    public int get_change_indicator() { return m_indicator; }
    public void set_change_indicator(int g_indicator) { m_indicator = g_indicator; }

    public String toString()
    {
        return m_name + (m_row == null ? "" : "." + m_row.getIndex()) + "=" + m_current;
    }
}
