/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * An internal frame that can be locked against user input while a request is outstanding: while
 * locked its glass pane is shown with a wait cursor and swallows mouse and key input. Lock and
 * unlock are idempotent and may be called from any thread.
 */
package pnm.ui;

import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class UIInternalFrame extends JInternalFrame
{
    private boolean m_locked = false;

    public UIInternalFrame(String g_title)
    {
        super(g_title, true, true, true, true);
        JComponent l_pane = new JPanel();
        l_pane.setOpaque(false);
        MouseAdapter l_swallow = new MouseAdapter() { };
        l_pane.addMouseListener(l_swallow);
        l_pane.addMouseMotionListener(l_swallow);
        l_pane.addMouseWheelListener(l_swallow);
        l_pane.addKeyListener(new KeyAdapter() { });
        l_pane.setFocusTraversalKeysEnabled(false);
        l_pane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setGlassPane(l_pane);
    }

    public void lockWindow()
    {
        setLocked(true);
    }

    public void unlockWindow()
    {
        setLocked(false);
    }

    public synchronized boolean isLocked()
    {
        return m_locked;
    }

    private void setLocked(boolean g_locked)
    {
        synchronized (this)
        {
            if (m_locked == g_locked)
            {
                return;
            }
            m_locked = g_locked;
        }
        Runnable l_show = new Runnable()
        {
            public void run()
            {
                boolean l_locked = isLocked();
                getGlassPane().setVisible(l_locked);
                if (l_locked)
                {
                    getGlassPane().requestFocusInWindow();
                }
            }
        };
        if (SwingUtilities.isEventDispatchThread())
        {
            l_show.run();
        }
        else
        {
            SwingUtilities.invokeLater(l_show);
        }
    }
}
