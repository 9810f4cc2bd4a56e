/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * A configuration window by name; its key is the window object itself.
 */
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class Window
{
    private static final Vector c_windows = new Vector();

    private final String m_name;
    private volatile int m_populating = 0;
    private int m_hasError = 0;

    protected Window(String g_name)
    {
        m_name = g_name;
        c_windows.add(this);
    }

    /** Every window (XWindow). */
    public static Enumeration getInstances()
    {
        return new Vector(c_windows).elements();
    }

    public static Window getByKeys(Object g_key)
    {
        return g_key instanceof Window ? (Window) g_key : null;
    }

    public static void clear()
    {
        c_windows.clear();
    }

    public String get_window_name() { return m_name; }
    /** 1 while the engine fills the window from the device, else 0. */
    public int get_populating_window() { return m_populating; }
    public void set_populating_window(int g_populating) { m_populating = g_populating; }
    /** 1 when a validator found an error in the window: it is then neither written nor saved. */
    public int get_window_has_error() { return m_hasError; }
    public void set_window_has_error(int g_error) { m_hasError = g_error; }
}
