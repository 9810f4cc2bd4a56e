/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * A non-modal "please wait" window with a message; display() shows it, hide() removes it.
 */
package css.core.util.component;

import java.awt.Component;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import pnm.ui.UIMainWindow;
import pnm.util.EngineUtilities;

public class WaitPopup
{
    private final Component m_owner;
    private JDialog m_dialog;

    public WaitPopup(Component g_owner)
    {
        m_owner = g_owner;
    }

    public void display(final String g_text)
    {
        UIMainWindow.runOnSwing(new Runnable()
        {
            public void run()
            {
                if (m_dialog == null)
                {
                    m_dialog = new JDialog(SwingUtilities.getWindowAncestor(m_owner != null ? m_owner
                                           : EngineUtilities.getMainApplicationWindow().getRootPane()), "Please wait");
                }
                JLabel l_label = new JLabel(g_text);
                l_label.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
                m_dialog.getContentPane().removeAll();
                m_dialog.getContentPane().add(l_label);
                m_dialog.pack();
                m_dialog.setLocationRelativeTo(m_dialog.getOwner());
                m_dialog.setVisible(true);
            }
        });
    }

    public void hide()
    {
        UIMainWindow.runOnSwing(new Runnable()
        {
            public void run()
            {
                if (m_dialog != null)
                {
                    m_dialog.setVisible(false);
                }
            }
        });
    }
}
