/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Base of the screen makers: the rule tables a maker fills in its constructor.
 */
package css.core.screens.tools;

import css.core.service.GuiListener;

public class ScreenMaker
{
    protected Object[][] m_cmdHandlerRulesTable;
    protected Object[][] m_guiListenerRulesTable;
    protected Object[][] m_guiUpdaterRulesTable;
    protected GuiListener m_guiListener;

    public ScreenMaker()
    {
    }

    public void initialize()
    {
    }

    public void buildService()
    {
    }
}
