/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Modal information message.
 */
package css.core.util.popup;

import javax.swing.JOptionPane;

public class InfoPopup extends Popup
{
    public InfoPopup()
    {
        super("Information", JOptionPane.INFORMATION_MESSAGE);
    }
}
