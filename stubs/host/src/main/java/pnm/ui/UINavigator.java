/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Puts the screens' internal frames on the main window's desktop.
 */
package pnm.ui;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class UINavigator
{
    private final JDesktopPane m_desktop;

    UINavigator(JDesktopPane g_desktop)
    {
        m_desktop = g_desktop;
    }

    /** Adds the frame to the desktop (again, if it was closed) and brings it forward. */
    public void updateWorkspace(final JInternalFrame g_frame, final String g_name)
    {
        UIMainWindow.runOnSwing(new Runnable()
        {
            public void run()
            {
                if (g_frame.getParent() != m_desktop)
                {
                    m_desktop.add(g_frame);
                }
                if (g_frame.isClosed())
                {
                    try { g_frame.setClosed(false); } catch (java.beans.PropertyVetoException e) { }
                }
                g_frame.setVisible(true);
                g_frame.toFront();
                try { g_frame.setSelected(true); } catch (java.beans.PropertyVetoException e) { }
            }
        });
    }
}
