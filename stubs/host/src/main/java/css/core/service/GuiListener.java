/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The rule engine's listener of a screen's events.
 */
package css.core.service;

public class GuiListener
{
    public GuiListener(Object g_gui, Object g_window, CmdHandler g_cmdHandler, GuiListenerRules g_rules)
    {
        throw new UnsupportedOperationException("rule engine not yet in the stand-in");
    }

    public void startProcess()
    {
        throw new UnsupportedOperationException("rule engine not yet in the stand-in");
    }
}
