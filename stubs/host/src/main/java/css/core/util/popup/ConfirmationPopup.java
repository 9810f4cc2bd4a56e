/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Modal yes/no question; getStatus() is true when the user answered yes.
 */
package css.core.util.popup;

import javax.swing.JOptionPane;

public class ConfirmationPopup extends Popup
{
    private boolean m_status;

    public ConfirmationPopup()
    {
        super("Confirmation", JOptionPane.QUESTION_MESSAGE);
    }

    protected void answered(int g_option)
    {
        m_status = g_option == JOptionPane.YES_OPTION;
    }

    public boolean getStatus()
    {
        return m_status;
    }
}
