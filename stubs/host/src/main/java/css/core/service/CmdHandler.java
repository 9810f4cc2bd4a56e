/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The rule engine's command handler.
 */
package css.core.service;

public class CmdHandler
{
    public CmdHandler(CmdHandlerRules g_rules, String g_sessionName, ProtocolMultiplexer g_mux)
    {
        throw new UnsupportedOperationException("rule engine not yet in the stand-in");
    }

    public void setGuiUpdater(GuiUpdater g_updater)
    {
        throw new UnsupportedOperationException("rule engine not yet in the stand-in");
    }

    public DataObject processSyncRequest(int g_cmdKey) throws NotFoundException
    {
        throw new UnsupportedOperationException("rule engine not yet in the stand-in");
    }

    public DataObject processSyncRequest(int g_cmdKey, Object[] g_values) throws NotFoundException
    {
        throw new UnsupportedOperationException("rule engine not yet in the stand-in");
    }
}
