/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Host utilities: OID registration for the SNMP layer, the main window's menus, the status-bar listener.
 */
package css.core.util;

import java.io.File;
import css.core.screens.tools.StatusBarListener;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.popup.ErrorPopup;
import pnm.util.EngineUtilities;

public class CSSUtilities
{
    private static StatusBarListener c_statusBarListener;

    /** Registers the rows {name, OID, Byte type} with the SNMP layer (protocol key 1009). */
    public static DataObject addOID(Object[][] g_table, String g_sessionName)
    {
        DataObject l_request = new DataObject(0, 1009, g_sessionName);
        l_request.addParameter("deviceOidParName", "Object[][]", g_table);
        return ProtocolMultiplexer.getCoreProtocolMultiplexer().process(l_request);
    }

    public static void disableServiceMenu()
    {
        disableMenu("Service");
    }

    public static void disableMenu(String g_name)
    {
        EngineUtilities.getMainApplicationWindow().disableMenu(g_name);
    }

    /** The StatusBarListener of the main window's status bar. */
    public static synchronized Object getCssStatusBarListenerHandle()
    {
        if (c_statusBarListener == null)
        {
            c_statusBarListener = new StatusBarListener(EngineUtilities.getMainApplicationWindow().getStatusBar());
        }
        return c_statusBarListener;
    }

    public static boolean isValidLogFile(File g_file, ErrorPopup g_popup)
    {
        File l_folder = g_file.getAbsoluteFile().getParentFile();
        if (g_file.isDirectory() || (g_file.exists() && !g_file.canWrite()) || l_folder == null
            || !l_folder.isDirectory() || !l_folder.canWrite())
        {
            g_popup.display("Cannot write the file " + g_file.getPath());
            return false;
        }
        return true;
    }
    // ---- configuration engine (PNM) helpers used by 003_metadata

    public static int getMetadataSleepTime()
    {
        return Integer.getInteger("css.metadata.sleeptime", 500).intValue();
    }

    public static int getMetadataSleepCount()
    {
        return Integer.getInteger("css.metadata.sleepcount", 200).intValue();
    }

    /** Waits while the configuration window is being filled (at most sleepcount x sleeptime ms). */
    public static void waitForWindowReady(String g_window)
    {
        pnm.config.configwindow.XWindow l_window = pnm.config.engine.ConfigEngine.getEngine().getWindow(g_window);
        for (int i = 0; l_window != null && l_window.get_populating_window() == 1 && i < getMetadataSleepCount(); i++)
        {
            try
            {
                Thread.sleep(getMetadataSleepTime());
            }
            catch (InterruptedException e)
            {
                return;
            }
        }
    }

    /** Runs the computations that take that field of the window as input. */
    public static void refireDependencies(String g_window, String g_field)
    {
        pnm.config.configwindow.XField l_field = pnm.config.engine.ConfigEngine.getEngine().getField(g_window, g_field, 0);
        if (l_field != null)
        {
            pnm.config.engine.ConfigEngine.getEngine().runComputations(l_field);
        }
    }

    /** The cells (XField) of a table column of the window, one a row. */
    public static java.util.Vector getFieldInTable(String g_window, String g_column)
    {
        pnm.config.engine.ConfigEngine l_engine = pnm.config.engine.ConfigEngine.getEngine();
        return l_engine.getColumn(l_engine.getWindow(g_window), g_column);
    }

    /** Sets a field's current value and shows it; runs no computations. */
    public static void setFieldCurrentValue(pnm.config.configwindow.XField g_field, String g_value)
    {
        pnm.config.engine.ConfigEngine.getEngine().store(g_field, g_value);
    }

    public static void forceConfigWindowRefresh(String g_window)
    {
        pnm.config.engine.ConfigEngine l_engine = pnm.config.engine.ConfigEngine.getEngine();
        l_engine.refresh(l_engine.getWindow(g_window));
    }

    public static void setTabState(String g_tab, boolean g_enabled)
    {
        pnm.config.engine.ConfigEngine.getEngine().setTabState(g_tab, g_enabled);
    }

    public static boolean isServiceMenuEnabled()
    {
        javax.swing.JMenu l_menu = EngineUtilities.getMainApplicationWindow().getMenu("Service");
        return l_menu != null && l_menu.isEnabled();
    }

    public static String addLeadingZeros(String g_value, int g_width)
    {
        StringBuilder l_out = new StringBuilder(g_value);
        while (l_out.length() < g_width)
        {
            l_out.insert(0, '0');
        }
        return l_out.toString();
    }

    public static boolean isAlphanumeric(String g_value)
    {
        return g_value != null && g_value.matches("[A-Za-z0-9]*");
    }
}
