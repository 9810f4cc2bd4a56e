/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Shows a component's help text in a status bar while the mouse is over it or it has the focus.
 */
package css.core.screens.tools;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.WeakHashMap;
import javax.swing.JComponent;
import pnm.ui.UIStatusBar;

public class StatusBarListener
{
    private final UIStatusBar m_statusBar;
    private final Map m_texts = new WeakHashMap();

    public StatusBarListener(UIStatusBar g_statusBar)
    {
        m_statusBar = g_statusBar;
    }

    public void registerComponent(final JComponent g_comp, String g_helpText)
    {
        m_texts.put(g_comp, g_helpText);
        g_comp.addMouseListener(new MouseAdapter()
        {
            public void mouseEntered(MouseEvent e) { show(g_comp); }
            public void mouseExited(MouseEvent e) { m_statusBar.update(""); }
        });
        g_comp.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent e) { show(g_comp); }
        });
    }

    public void updateComponent(JComponent g_comp, String g_helpText)
    {
        m_texts.put(g_comp, g_helpText);
    }

    private void show(JComponent g_comp)
    {
        m_statusBar.update((String) m_texts.get(g_comp));
    }
}
