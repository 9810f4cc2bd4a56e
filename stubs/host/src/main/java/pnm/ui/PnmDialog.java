/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Modal error / information / yes-no dialogs; the message is a PopupProperties key or the text itself.
 * Callable from any thread.
 */
package pnm.ui;

import java.awt.Component;
import javax.swing.JOptionPane;
import css.core.util.popup.PopupProperties;

public class PnmDialog
{
    public static void error(Component g_parent, String g_keyOrText)
    {
        show(g_parent, g_keyOrText, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void info(Component g_parent, String g_keyOrText)
    {
        show(g_parent, g_keyOrText, "Information", JOptionPane.INFORMATION_MESSAGE);
    }

    /** True when the user answers yes. */
    public static boolean confirm(Component g_parent, String g_keyOrText)
    {
        return show(g_parent, g_keyOrText, "Confirmation", JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
    }

    private static int show(final Component g_parent, String g_keyOrText, final String g_title, final int g_type)
    {
        final String l_text = PopupProperties.getText(g_keyOrText);
        final int[] l_answer = new int[1];
        UIMainWindow.runOnSwing(new Runnable()
        {
            public void run()
            {
                if (g_type == JOptionPane.QUESTION_MESSAGE)
                {
                    l_answer[0] = JOptionPane.showConfirmDialog(g_parent, l_text, g_title, JOptionPane.YES_NO_OPTION);
                }
                else
                {
                    JOptionPane.showMessageDialog(g_parent, l_text, g_title, g_type);
                }
            }
        });
        return l_answer[0];
    }
}
