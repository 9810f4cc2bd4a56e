/*
 * Builds the ISC status screen once and wires it to the device through three rule tables that
 * share rule numbers. The command handler table lists, for each rule, the names to read or set and
 * the types of their values. The listener table ties rules to the panel's components or to the INI
 * and X keys. The updater table names the panel method that receives each rule's result.
 * buildService must run before initialize, which only reuses the window, panel and listener that
 * buildService made.
 */
package css.device.sc_platform.isc.screens;

import css.core.screens.tools.ScreenMaker;
import css.core.screens.tools.StatusBarListener;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.GuiListener;
import css.core.service.GuiListenerRules;
import css.core.service.GuiUpdater;
import css.core.service.GuiUpdaterRules;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.component.CssUIInternalFrame;
import css.device.common.service.ScreenManager;
import css.device.common.service.ServiceProtocolMultiplexer;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;

import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * The IscStatusPanelMaker builds the ISC Status Panel Screens: the IscStatusPanel in its
 * window and the rule tables (ISC_ OID names) that read the site, site controller and
 * channels from the device, set their requested states and follow the real time data.
 */
public class IscStatusPanelMaker extends ScreenMaker implements CssConstants {

    // indentity string for auditing
    public  static final String FILE          =  "IscStatusPanelMaker";

    /**
     * Both are set only by buildService. initialize reads them without a null check.
     */
    private IscStatusPanel m_gui;
    private CssUIInternalFrame  m_window;

    /**
     * These are static, so every maker shares one listener and one command handler, and each
     * buildService call replaces them for all makers.
     */
    private static GuiListener  m_guiListener = null;
    private static CmdHandler   m_cmdHandler = null;

    public IscStatusPanelMaker() {

        // Each row holds a rule number, the names to read or set, their value types and a further
        // code. The types match the panel method that gets the result. Rule 8, for example, reads
        // four Integer[] values, which are the four arrays updateChannelParams takes after its
        // error code. Rule 11 sets two strings, matching the pair getChlReqState returns: for
        // channel 4 set to Enabled, that pair is .4 and 2.
        super.m_cmdHandlerRulesTable = new Object[][] {
            {new Integer(10001), new String[]{"realTimeDataPipe"},
                         new String[]{"Object"}, new Integer(1007)},
            {new Integer(1), new String[]{"ISC_ASC"},
                         new String[]{"String"}, new Integer(1004)},
            {new Integer(2), new String[] {"ISC_SCInstance", "ISC_SCNumber","ISC_ReqSCState","ISC_SCName"},
                         new String[]{"Integer[]", "Integer[]","Integer[]","String[]"}, new Integer(1006)},
            {new Integer(3), new String[] {"ISC_SCState","ISC_SCCause"},
                         new String[]{"Integer[]", "Integer[]"}, new Integer(1006)},
            {new Integer(5), new String[] {"ISC_commFanState","ISC_commFanCause"},
                         new String[]{"Integer[]", "Integer[]"}, new Integer(1006)},
            {new Integer(4), new String[]{"ISC_SCStatus"},
                         new String[]{"Integer"}, new Integer(1004)},
            {new Integer(12), new String[]{"ISC_SCStatus"},
                         new String[]{"Integer"}, new Integer(1004)},
            {new Integer(6), new String[] {"ISC_SiteInstance","ISC_SiteID","ISC_SiteState", "ISC_SiteCause"},
                         new String[]{"Integer[]", "Integer[]","Integer[]", "Integer[]"}, new Integer(1006)},
            {new Integer(7), new String[] {"ISC_ASL", "ISC_CCC", "ISC_ReqSiteState","ISC_SiteName"},
                         new String[]{"Integer[]", "Integer[]", "Integer[]","String[]"}, new Integer(1006)},
            {new Integer(8), new String[] {"ISC_ChlInstance", "ISC_ChlState", "ISC_ChlCause", "ISC_ChlReqState"},
                         new String[]{"Integer[]", "Integer[]", "Integer[]", "Integer[]"}, new Integer(1006)},
            {new Integer(10002), null, null, new Integer(1008)},
            {new Integer(11), new String[] {"ISC_ChlReqState.instanceId", "ISC_ChlReqState"},
                         new String[]{"String", "String"}, new Integer(1010)},
            {new Integer(13), new String[] {"ISC_ReqSiteState.instanceId", "ISC_ReqSiteState"},
                         new String[]{"String", "String"}, new Integer(1010)},
            {new Integer(14), new String[] {"ISC_ReqSCState.instanceId", "ISC_ReqSCState"},
                         new String[]{"String", "String"}, new Integer(1010)},
        };

        // The first column is INI, X or the dotted name of a panel field, such as
        // m_channel.m_table, and the second is the rule number. The fifth column names a method
        // that supplies values, such as m_channel.getChlReqState for rule 11, or closeScreen for
        // the X row. Rules 6, 7 and 8 carry m_siteController.isDeviceActive with a Boolean, both
        // under INI and under the generic listener.
        super.m_guiListenerRulesTable = new Object[][] {
            {"INI", new Integer(10001), null, null, null, new Boolean(true)},
            {"INI", new Integer(2), null, null, null, null},
            {"INI", new Integer(3), null, null, null, null},
            {"INI", new Integer(5), null, null, null, null},
            {"INI", new Integer(1), null, null, null, new Boolean(true)},
            {"INI", new Integer(4), null, null, null, new Boolean(true)},
            {"INI", new Integer(12), null, null, null, null},
            {"INI", new Integer(6), new Boolean(true), "m_siteController.isDeviceActive", null, new Boolean(true)},
            {"INI", new Integer(7), new Boolean(true), "m_siteController.isDeviceActive", null, new Boolean(true)},
            {"INI", new Integer(8), new Boolean(true), "m_siteController.isDeviceActive", null, null},
            {"X", new Integer(10002), new Boolean(false), "m_history.isFileOpen", "closeScreen", null},
            {"m_channel.m_table", new Integer(11), null, null, "m_channel.getChlReqState", null},
            {"m_site.m_userReqSiteStateCbBox", new Integer(13), new Boolean(true), "m_site.isSetRequired", "m_site.getSiteReqState", null},
            {"m_siteController.m_scReqStateCbBox", new Integer(14), new Boolean(true), "m_siteController.isSetRequired", "m_siteController.getScReqState", null},
            {"m_siteController.m_genericListener", new Integer(1), null, null, null, null},
            {"m_siteController.m_genericListener", new Integer(2), null, null, null, null},
            {"m_siteController.m_genericListener", new Integer(3), null, null, null, null},
            {"m_siteController.m_genericListener", new Integer(5), null, null, null, null},
            {"m_siteController.m_genericListener", new Integer(4), null, null, null, new Boolean(true)},
            {"m_siteController.m_genericListener", new Integer(12), null, null, null, null},
            {"m_siteController.m_genericListener", new Integer(6), new Boolean(true), "m_siteController.isDeviceActive", null, null},
            {"m_siteController.m_genericListener", new Integer(7), new Boolean(true), "m_siteController.isDeviceActive", null, null},
            {"m_siteController.m_genericListener", new Integer(8), new Boolean(true), "m_siteController.isDeviceActive", null, null},
        };

        // Gives, for each rule number, the panel method that receives the result, with a dotted
        // path into a tab where needed. Rules 4 and 12 read the same ISC_SCStatus value but hand
        // it to different tabs: rule 4 goes to the site controller tab and rule 12 to the history
        // tab.
        super.m_guiUpdaterRulesTable = new Object[][] {
            {new Integer(10001), "updateRegistration", new String[] { "-2" }},
            {new Integer(1), "m_site.updateSiteAsc", new String[] { "-1" }},
            {new Integer(2), "m_siteController.updateSCInstanceNumReqState", new String[] { "-1" }},
            {new Integer(3), "m_siteController.updateScStateCause", new String[] { "-1" }},
            {new Integer(5), "m_siteController.updateScFanStateCause", new String[] { "-1" }},
            {new Integer(4), "m_siteController.updateSCStatus", new String[] { "-1" }},
            {new Integer(12), "m_history.updateSCStatus", new String[] { "-1" }},
            {new Integer(6), "m_site.updateSiteInstanceIdStateCause", new String[] { "-1" }},
            {new Integer(7), "m_site.updateSiteAslCccReqState", new String[] { "-1" }},
            {new Integer(8), "m_channel.updateChannelParams", new String[] { "-1" }},
            {new Integer(10002), "updateDeRegistration", new String[] { "-2" }},
            {new Integer(11), "m_channel.updateChlReqState", new String[] { "-2" }},
            {new Integer(13), "m_site.updateSiteReqState", new String[] { "-2" }},
            {new Integer(14), "m_siteController.updateSCReqState", new String[] { "-2" }}
        };
    }

    /**
     * Only when the window is not showing does this clear the panel, restart the listener,
     * register the panel again (closeScreen() removed it) and show the window. The workspace
     * update runs on every call. Called before buildService, this throws a NullPointerException,
     * because m_window is still null.
     */
    public void initialize() {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter initialize()");
        if (!m_window.isShowing()) {
            m_gui.initialize();
            m_guiListener.startProcess();
            ScreenManager.registerScreen(m_gui);
            m_window.show();
        }
        EngineUtilities.getMainApplicationNavigator().updateWorkspace( m_window, "Status Panel Screens" );
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit initialize()");
    }

    public void buildService() {

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter buildService()");
        m_window = new CssUIInternalFrame("Status Panel Screens");
        // A close request then leaves the frame as it is rather than hiding or disposing it, so
        // initialize can show the same frame again.
        m_window.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
        EngineUtilities.getMainApplicationNavigator().updateWorkspace( m_window, "Status Panel Screens" );
        StatusBarListener statusBarListener =(StatusBarListener) CSSUtilities.getCssStatusBarListenerHandle();

        m_gui = new IscStatusPanel();
        // The size is set before the panel is built, and the panel goes into a scroll pane so
        // content larger than the window can still be reached.
        m_window.setSize(450, 450);
        m_gui.buildScreen(m_window, statusBarListener);

        JScrollPane scrollPane = new JScrollPane(m_gui);
        m_window.getContentPane().add(scrollPane, BorderLayout.CENTER);

        ServiceProtocolMultiplexer serviceProtocolMux = ServiceProtocolMultiplexer.getServiceProtocolMultiplexer();
        // The order matters. The command handler is made first because the listener needs it, and
        // the updater needs the listener. The handler gets the updater last through setGuiUpdater,
        // which closes the path from command result back to the panel.
        CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(super.m_cmdHandlerRulesTable);

        m_cmdHandler = new CmdHandler(cmdHandlerRules,"Status Panel Screens", serviceProtocolMux);
        GuiListenerRules guiListenerRules = new GuiListenerRules(super.m_guiListenerRulesTable);
        m_guiListener = new GuiListener(m_gui, m_window, m_cmdHandler, guiListenerRules);
        GuiUpdaterRules guiUpdaterRules = new GuiUpdaterRules(super.m_guiUpdaterRulesTable);
        GuiUpdater guiUpdater = new GuiUpdater(guiUpdaterRules, m_gui, m_guiListener);
        m_cmdHandler.setGuiUpdater(guiUpdater);

        // Registration and the listener start also happen here, because the window is shown at the
        // end of this method, and initialize does both only when the window is not showing.
        ScreenManager.registerScreen(m_gui);
        m_guiListener.startProcess();
        m_window.show();

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit buildService()");
    }
}
