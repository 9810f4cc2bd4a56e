/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * An event source a screen fires by code (notifyGuiListener); the rule engine listens to it like to
 * a button. The listeners are called on the notifying thread (the GuiListener only queues the event).
 */
package css.core.util.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.CopyOnWriteArrayList;

public class GenericListener
{
    private final CopyOnWriteArrayList m_listeners = new CopyOnWriteArrayList();

    public GenericListener()
    {
    }

    public void addActionListener(ActionListener g_listener)
    {
        m_listeners.add(g_listener);
    }

    public void notifyGuiListener()
    {
        ActionEvent l_event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "notify");
        for (Object l_listener : m_listeners)
        {
            ((ActionListener) l_listener).actionPerformed(l_event);
        }
    }
}
