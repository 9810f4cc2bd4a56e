/*
 * Builds the status panel screen inside an internal frame and connects it to the command framework
 * through three rule tables filled in by the constructor. Integer command ids link rows across the
 * command handler, GUI listener and GUI updater tables. buildService creates the frame and panel,
 * builds a CmdHandler, GuiListener and GuiUpdater from the tables, registers the panel with
 * ScreenManager and starts the listener. initialize re-shows the frame if it is hidden. The
 * listener and handler are kept in static fields so the panel can reach them through the static
 * getters; each buildService call replaces them.
 */
package css.device.sc_platform.scsummit.screens;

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

public class SCSummitStatusPanelMaker extends ScreenMaker implements CssConstants {

    // indentity string for auditing
    public  static final String FILE          =  "SCSummitStatusPanelMaker";

    /**
     * Both are set only by buildService, and initialize dereferences them, so it must not run
     * before buildService.
     */
    private SCSummitStatusPanel m_gui;
    private CssUIInternalFrame  m_window;

    /**
     * Static and shared across instances; null until buildService runs, after which the getters
     * return whatever the latest call stored.
     */
    private static GuiListener  m_guiListener = null;
    private static CmdHandler   m_cmdHandler = null;

    public SCSummitStatusPanelMaker() {

        // Each row gives a command id, its attribute names, the type names of those attributes in
        // the same order and count, and a final numeric code read by CmdHandlerRules. Row 10002
        // carries no attributes, with null for both arrays. The state and cause names in rows 6, 8
        // and 15 to 19 (SiteState, ChlState, scCommonBoxState and so on) are the same substrings
        // SCSummitStatusPanel.realTimeUpdate matches on to route data. Adding a command means
        // adding a row here and matching rows, under the same id, in the two tables below.
        super.m_cmdHandlerRulesTable = new Object[][] {
            {new Integer(10001), new String[]{"realTimeDataPipe"},
                         new String[]{"Object"}, new Integer(1007)},
            {new Integer(1), new String[]{"ASC"},
                         new String[]{"String"}, new Integer(1004)},
            {new Integer(2), new String[] {"SCInstance", "SCNumber","ReqSCState","SCName"},
                         new String[]{"Integer[]", "Integer[]","Integer[]","String[]"}, new Integer(1006)},
            {new Integer(15), new String[] {"SCNumber","scCommonBoxInstanceID","scCommonBoxAlias","scCommonBoxState","scCommonBoxCause"},
                         new String[]{"Integer[]", "Integer[]","String[]","Integer[]","Integer[]"}, new Integer(1006)},
            {new Integer(16), new String[] {"SCNumber","scCommonFanInstanceID","scCommonFanAlias","scCommonFanState","scCommonFanCause"},
                         new String[]{"Integer[]", "Integer[]","String[]","Integer[]","Integer[]"}, new Integer(1006)},
            {new Integer(17), new String[] {"SCNumber","scCommonGPSInstanceID","scCommonGPSAlias","scCommonGPSState","scCommonGPSCause"},
                         new String[]{"Integer[]", "Integer[]","String[]","Integer[]","Integer[]"}, new Integer(1006)},
            {new Integer(18), new String[] {"SCNumber","scCommonSwitchInstanceID","scCommonSwitchAlias","scCommonSwitchState","scCommonSwitchCause"},
                         new String[]{"Integer[]", "Integer[]","String[]","Integer[]","Integer[]"}, new Integer(1006)},
            {new Integer(19), new String[] {"SCNumber","scCommonPwrSupplyInstanceID","scCommonPwrSupplyAlias","scCommonPwrSupplyState","scCommonPwrSupplyCause"},
                         new String[]{"Integer[]", "Integer[]","String[]","Integer[]", "Integer[]"}, new Integer(1006)},
            {new Integer(4), new String[]{"SCStatus"},
                         new String[]{"Integer"}, new Integer(1004)},
            {new Integer(6), new String[] {"SiteInstance","SiteID","SiteState", "SiteCause"},
                         new String[]{"Integer[]", "Integer[]","Integer[]", "Integer[]"}, new Integer(1006)},
            {new Integer(7), new String[] {"ASL", "CCC", "ReqSiteState","SiteName"},
                         new String[]{"Integer[]", "Integer[]", "Integer[]","String[]"}, new Integer(1006)},
            {new Integer(8), new String[] {"ChlInstance", "ChlState", "ChlCause", "ChlReqState"},
                         new String[]{"Integer[]", "Integer[]", "Integer[]", "Integer[]"}, new Integer(1006)},
            {new Integer(10002), null, null, new Integer(1008)},
            {new Integer(11), new String[] {"ChlReqState.instanceId", "ChlReqState"},
                         new String[]{"String", "String"}, new Integer(1010)},
            {new Integer(13), new String[] {"ReqSiteState.instanceId", "ReqSiteState"},
                         new String[]{"String", "String"}, new Integer(1010)},
            {new Integer(14), new String[] {"ReqSCState.instanceId", "ReqSCState"},
                         new String[]{"String", "String"}, new Integer(1010)},
        };

        // Each row names a source, a command id, a Boolean paired with a condition method, an
        // action method, and a final Boolean; nulls leave a column unused. "INI" rows list the ids
        // tied to the INI source. The "X" row ties id 10002 to m_history.isFileOpen with false and
        // names closeScreen. The other sources and methods are field paths on the panel's tabs,
        // such as m_channel.m_table or m_site.getSiteReqState, so renaming any of those members
        // means updating these strings. Ids 17 and 6 to 9 are paired with the isHPDSC or
        // isDeviceActive conditions of the site-controller tab.
        super.m_guiListenerRulesTable = new Object[][] {
            {"INI", new Integer(10001), null, null, null, new Boolean(true)},
            {"INI", new Integer(2), null, null, null, null},
            {"INI", new Integer(15), null, null, null, null},
            {"INI", new Integer(16), null, null, null, null},
            {"INI", new Integer(17), new Boolean(true), "m_siteController.isHPDSC", null, null},
            {"INI", new Integer(18), null, null, null, null},
            {"INI", new Integer(19), null, null, null, null},
            {"INI", new Integer(1), null, null, null, new Boolean(true)},
            {"INI", new Integer(4), null, null, null, new Boolean(true)},
            {"INI", new Integer(6), new Boolean(true), "m_siteController.isDeviceActive", null, new Boolean(true)},
            {"INI", new Integer(7), new Boolean(true), "m_siteController.isDeviceActive", null, new Boolean(true)},
            {"INI", new Integer(8), new Boolean(true), "m_siteController.isDeviceActive", null, null},
            {"X", new Integer(10002), new Boolean(false), "m_history.isFileOpen", "closeScreen", null},
            {"m_channel.m_table", new Integer(11), null, null, "m_channel.getChlReqState", null},
            {"m_site.m_userReqSiteStateCbBox", new Integer(13), new Boolean(true), "m_site.isSetRequired", "m_site.getSiteReqState", null},
            {"m_siteController.m_scReqStateCbBox", new Integer(14), new Boolean(true), "m_siteController.isSetRequired", "m_siteController.getScReqState", null},
            {"m_siteController.m_genericListener", new Integer(1), null, null, null, null},
            {"m_siteController.m_genericListener", new Integer(15), null, null, null, null},
            {"m_siteController.m_genericListener", new Integer(16), null, null, null, null},
            {"m_siteController.m_genericListener", new Integer(17), new Boolean(true), "m_siteController.isHPDSC", null, null},
            {"m_siteController.m_genericListener", new Integer(18), null, null, null, null},
            {"m_siteController.m_genericListener", new Integer(19), null, null, null, null},
            {"m_siteController.m_genericListener", new Integer(2), null, null, null, null},
            {"m_siteController.m_genericListener", new Integer(4), null, null, null, new Boolean(true)},
            {"m_siteController.m_genericListener", new Integer(6), new Boolean(true), "m_siteController.isDeviceActive", null, null},
            {"m_siteController.m_genericListener", new Integer(7), new Boolean(true), "m_siteController.isDeviceActive", null, null},
            {"m_siteController.m_genericListener", new Integer(8), new Boolean(true), "m_siteController.isDeviceActive", null, null},
            {"m_siteController.m_genericListener", new Integer(9), new Boolean(true), "m_siteController.isDeviceActive", null, null},
        };

        // Each row maps a command id to a method, named by a path from the panel, and a
        // one-element string argument array. Ids 10001 and 10002 go to the panel's own
        // updateRegistration and updateDeRegistration, which take an int error code. The
        // requested-state ids 11, 13 and 14 also use "-2", while the data ids use "-1".
        super.m_guiUpdaterRulesTable = new Object[][] {
            {new Integer(10001), "updateRegistration", new String[] { "-2" }},
            {new Integer(1), "m_site.updateSiteAsc", new String[] { "-1" }},
            {new Integer(2), "m_siteController.updateSCInstanceNumReqState", new String[] { "-1" }},
            {new Integer(15), "m_siteController.updateScCommonBox", new String[] { "-1" }},
            {new Integer(16), "m_siteController.updateScCommonFan", new String[] { "-1" }},
            {new Integer(17), "m_siteController.updateScCommonGPS", new String[] { "-1" }},
            {new Integer(18), "m_siteController.updateScCommonSwitch", new String[] { "-1" }},
            {new Integer(19), "m_siteController.updateScCommonPwrSupply", new String[] { "-1" }},
            {new Integer(4), "m_siteController.updateSCStatus", new String[] { "-1" }},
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
     * The block runs only when the frame is not showing: it resets the tabs, restarts the
     * listener, registers the panel again and shows the frame. The workspace entry is refreshed in
     * every case, so calling this while the frame is open still updates the navigator.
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
        // DO_NOTHING_ON_CLOSE means the frame's close button does not close or hide it on its own;
        // closing goes through the panel's closeScreen methods.
        m_window = new CssUIInternalFrame("Status Panel Screens");
        m_window.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
        EngineUtilities.getMainApplicationNavigator().updateWorkspace( m_window, "Status Panel Screens" );
        StatusBarListener g_statusBarListener =(StatusBarListener) CSSUtilities.getCssStatusBarListenerHandle();

        // The frame is created and sized before the panel's buildScreen, which stores the frame
        // for later popups and closing.
        m_gui = new SCSummitStatusPanel();
        m_window.setSize(450, 450);
        m_gui.buildScreen(m_window, g_statusBarListener);

        // Wrapping the panel lets the tabs scroll when the 450 by 450 frame is smaller than the
        // panel.
        JScrollPane scrollPane = new JScrollPane(m_gui);
        m_window.getContentPane().add(scrollPane, BorderLayout.CENTER);

        ServiceProtocolMultiplexer serviceProtocolMux = ServiceProtocolMultiplexer.getServiceProtocolMultiplexer();
        // The order is fixed by the constructors: the handler first, the listener needs the
        // handler, and the updater needs the listener. setGuiUpdater then gives the handler the
        // updater, which could not exist when the handler was built.
        CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(super.m_cmdHandlerRulesTable);

        m_cmdHandler = new CmdHandler(cmdHandlerRules,"Status Panel Screens", serviceProtocolMux);
        GuiListenerRules guiListenerRules = new GuiListenerRules(super.m_guiListenerRulesTable);
        m_guiListener = new GuiListener(m_gui, m_window, m_cmdHandler, guiListenerRules);
        GuiUpdaterRules guiUpdaterRules = new GuiUpdaterRules(super.m_guiUpdaterRulesTable);
        GuiUpdater guiUpdater = new GuiUpdater(guiUpdaterRules, m_gui, m_guiListener);
        m_cmdHandler.setGuiUpdater(guiUpdater);

        // The panel is registered and the listener started only after all three objects are
        // linked, and the frame is shown last.
        ScreenManager.registerScreen(m_gui);
        m_guiListener.startProcess();
        m_window.show();

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit buildService()");
    }
    /**
     * Returns null until buildService has run; SCSummitStatusPanel.startScreen calls startProcess
     * on the result without a check.
     */
    public static GuiListener getGuiListener() {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter getGuiListener()");
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit getGuiListener()");
        return m_guiListener;
    }
    /**
     * Returns null until buildService has run, and afterwards the handler built by the most recent
     * call.
     */
    public static CmdHandler getCmdHandler() {
       Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter getCmdHandler()");
       Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit getCmdHandler()");
       return m_cmdHandler;
    }
}
