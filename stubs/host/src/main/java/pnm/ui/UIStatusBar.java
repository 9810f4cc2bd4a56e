/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * A one-line status bar.
 */
package pnm.ui;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class UIStatusBar extends JLabel
{
    public UIStatusBar()
    {
        super(" ");
        setBorder(BorderFactory.createLoweredBevelBorder());
    }

    public void update(String g_text)
    {
        final String l_text = (g_text == null || g_text.length() == 0) ? " " : g_text;
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                setText(l_text);
            }
        });
    }
}
