/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Hands out the host's main window and its navigator (the desktop that holds the screens).
 */
package pnm.util;

import pnm.ui.UIMainWindow;
import pnm.ui.UINavigator;

public class EngineUtilities
{
    private static UIMainWindow c_window;

    /** The main window, created on first use. */
    public static synchronized UIMainWindow getMainApplicationWindow()
    {
        if (c_window == null)
        {
            c_window = UIMainWindow.create();
        }
        return c_window;
    }

    public static UINavigator getMainApplicationNavigator()
    {
        return getMainApplicationWindow().getNavigator();
    }
}
