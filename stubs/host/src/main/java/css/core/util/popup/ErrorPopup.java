/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Modal error message.
 */
package css.core.util.popup;

import javax.swing.JOptionPane;

public class ErrorPopup extends Popup
{
    public ErrorPopup()
    {
        super("Error", JOptionPane.ERROR_MESSAGE);
    }
}
