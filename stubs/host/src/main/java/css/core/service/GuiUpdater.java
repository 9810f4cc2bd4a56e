/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The rule engine's updater of a screen.
 */
package css.core.service;

public class GuiUpdater
{
    public GuiUpdater(GuiUpdaterRules g_rules, Object g_gui, GuiListener g_listener)
    {
        throw new UnsupportedOperationException("rule engine not yet in the stand-in");
    }
}
