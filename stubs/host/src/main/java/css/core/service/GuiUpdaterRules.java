/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * A rule table of the rule engine.
 */
package css.core.service;

public class GuiUpdaterRules
{
    public GuiUpdaterRules(Object[][] g_table)
    {
        throw new UnsupportedOperationException("rule engine not yet in the stand-in");
    }
}
