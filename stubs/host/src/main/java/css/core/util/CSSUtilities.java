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

    public static void enableMenu(String g_name)
    {
        EngineUtilities.getMainApplicationWindow().enableMenu(g_name);
    }

    public static void disableActionItem(String g_name)
    {
        EngineUtilities.getMainApplicationWindow().disableActionItem(g_name);
    }

    public static void enableActionItem(String g_name)
    {
        EngineUtilities.getMainApplicationWindow().enableActionItem(g_name);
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
}
