/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * A modal message dialog over the main window; the text comes from PopupProperties. Callable from
 * any thread: it blocks the caller until the user closes it.
 */
package css.core.util.popup;

import javax.swing.JOptionPane;
import pnm.ui.UIMainWindow;
import pnm.util.EngineUtilities;

public abstract class Popup
{
    protected final String m_title;
    protected final int m_type;

    protected Popup(String g_title, int g_type)
    {
        m_title = g_title;
        m_type = g_type;
    }

    public void display(int g_code)
    {
        show(PopupProperties.getText(g_code));
    }

    public void display(String g_keyOrText)
    {
        show(PopupProperties.getText(g_keyOrText));
    }

    public void display(int g_code, String[] g_extraLines)
    {
        StringBuilder l_text = new StringBuilder(PopupProperties.getText(g_code));
        for (int i = 0; g_extraLines != null && i < g_extraLines.length; i++)
        {
            l_text.append('\n').append(g_extraLines[i]);
        }
        show(l_text.toString());
    }

    /** Shows the text; the user's answer is handed to answered(). */
    protected void show(final String g_text)
    {
        final int[] l_answer = new int[1];
        UIMainWindow.runOnSwing(new Runnable()
        {
            public void run()
            {
                if (m_type == JOptionPane.QUESTION_MESSAGE)
                {
                    l_answer[0] = JOptionPane.showConfirmDialog(EngineUtilities.getMainApplicationWindow(), g_text,
                                                                m_title, JOptionPane.YES_NO_OPTION);
                }
                else
                {
                    JOptionPane.showMessageDialog(EngineUtilities.getMainApplicationWindow(), g_text, m_title, m_type);
                }
            }
        });
        answered(l_answer[0]);
    }

    protected void answered(int g_option)
    {
    }
}
