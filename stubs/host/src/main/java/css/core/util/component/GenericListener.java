/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * An event source a screen fires by code; the rule engine listens to it like to a button.
 */
package css.core.util.component;

import java.awt.event.ActionListener;

public class GenericListener
{
    public GenericListener()
    {
    }

    public void addActionListener(ActionListener g_listener)
    {
        throw new UnsupportedOperationException("GenericListener not yet in the stand-in");
    }

    public void notifyGuiListener()
    {
        throw new UnsupportedOperationException("GenericListener not yet in the stand-in");
    }
}
