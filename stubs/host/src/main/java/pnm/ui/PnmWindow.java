/*
 * CSS host stand-in (not the CSS application's code): locks a configuration window against user
 * input while a button application works on it (the frame is disabled), by window key.
 */
package pnm.ui;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XWindow;
import pnm.config.engine.ConfigEngine;
import pnm.config.engine.ConfigFrame;

public class PnmWindow
{
    public static void lock(Object g_windowKey)
    {
        enable(g_windowKey, false);
    }

    public static void unlock(Object g_windowKey)
    {
        enable(g_windowKey, true);
    }

    private static void enable(Object g_windowKey, final boolean g_enabled)
    {
        final ConfigFrame l_frame = ConfigEngine.getEngine().getFrame((XWindow) Window.getByKeys(g_windowKey));
        if (l_frame != null)
        {
            UIMainWindow.runOnSwing(() -> l_frame.getContentPane().setEnabled(g_enabled));
        }
    }
}
