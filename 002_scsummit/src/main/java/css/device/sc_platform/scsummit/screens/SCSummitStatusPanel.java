/*
 * Hosts four status tabs (site, site controller, channel and history) in one panel and routes
 * device registration results and real-time data to them. buildScreen has to run first, because it
 * stores the frame and creates the tabs that every other method calls into. The history tab is
 * created first and handed to the other three, and the site-controller tab also receives the site
 * and channel tabs. realTimeUpdate scans the attribute names of a real-time data object to find
 * state, cause, time, alarm and device-state entries, then passes their values to the tab that
 * owns them.
 */
package css.device.sc_platform.scsummit.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;
import css.device.common.service.Serviceable;
import css.device.common.util.DeviceErrorCodes;

import java.awt.GridBagLayout;
import java.beans.PropertyVetoException;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

public class SCSummitStatusPanel extends JPanel implements CssConstants, DeviceErrorCodes, Serviceable {
    // indentity string for auditing
    public static final String FILE = "SCSummitStatusPanel";

    /**
     * The maker's rule tables refer to these fields by name in strings such as
     * "m_site.isSetRequired", so keep these names in step with those tables.
     */
    public  SCSummitSiteTab m_site;
    public  SCSummitSiteControllerTab m_siteController;
    public  SCSummitChannelTab m_channel;
    public  SCSummitHistoryTab m_history;

    private JTabbedPane        m_tabbedPane;
    private UIInternalFrame    m_window;
    /**
     * Created once with the panel and reused for every error shown by popupError.
     */
    private ErrorPopup         m_errPopup = new ErrorPopup();

    public SCSummitStatusPanel() {
        setLayout(new GridBagLayout());
    }

    /**
     * Creation order follows the constructor arguments: history first because all three other tabs
     * take it, and the site-controller tab last because it also takes the site and channel tabs.
     * Each tab is built against the same frame and status bar listener before it is added, and the
     * addTab order makes Site Info index 0, the tab that initialize selects.
     */
    public void buildScreen(UIInternalFrame g_window, StatusBarListener g_statusBarListener) {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter buildScreen() arguments:g_window = "+g_window+
               " g_statusBarListener = "+g_statusBarListener);

        m_window        = g_window;
        m_tabbedPane    = new JTabbedPane();

        m_history       = new SCSummitHistoryTab(this);
        m_site          = new SCSummitSiteTab(m_history);
        m_channel       = new SCSummitChannelTab(m_history);
        m_siteController= new SCSummitSiteControllerTab(m_history, m_site, m_channel);

        m_site.buildScreen(m_window, g_statusBarListener);
        m_siteController.buildScreen(m_window, g_statusBarListener);
        m_channel.buildScreen(m_window, g_statusBarListener);
        m_history.buildScreen(m_window, g_statusBarListener);

        m_tabbedPane.addTab("Site Info", m_site);
        m_tabbedPane.addTab("Site Controller", m_siteController);
        m_tabbedPane.addTab("Channel", m_channel);
        m_tabbedPane.addTab("History", m_history);

        add(m_tabbedPane);
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit buildScreen()");
    }

    /**
     * Requires buildScreen to have run, or the tab fields are still null; resets every tab and
     * then returns the view to the Site Info tab.
     */
    public void initialize() {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter initialize()");
        m_site.initialize();
        m_siteController.initialize();
        m_channel.initialize();
        m_history.initialize();
        m_tabbedPane.setSelectedIndex( 0 );
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit initialize()");
    }

    /**
     * Zero means success and does nothing; any other code shows SSC_REGISTRATION_FAILURE (only
     * while the frame is visible) and then hides the frame without closing it.
     */
    public void updateRegistration(int g_error) {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter updateRegistration()arguments: g_error = "+
                    g_error);
        if (g_error != 0) {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Error in Registering with the Device. "+
                      "Closing the Screen");
            popupError(SSC_REGISTRATION_FAILURE);
            m_window.setVisible(false);
        }
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit updateRegistration()");
    }

    /**
     * Unlike updateRegistration, a nonzero code only shows SSC_DEREGISTRATION_FAILURE and leaves
     * the frame as it is.
     */
    public void updateDeRegistration(int g_error) {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter updateDeRegistration()arguments: g_error = "+
                    g_error);
        if (g_error != 0) {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Error in Deregistering with the Device. "+
                      "Closing the Screen anyways");
            popupError(SSC_DEREGISTRATION_FAILURE);
        }
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit updateDeRegistration()");
    }

    /**
     * Each index stays -1 until a matching attribute name is found, and -1 is what the dispatch
     * checks below test for.
     */
    public void realTimeUpdate(Object g_rtObj) {
        int             stateNdx         = -1;
        int             causeNdx         = -1;
        int             dateTimeNdx      = -1;
        int             alarmCodeNdx     = -1;
        int             ScBoxTextNdx     = -1;
        int             DeviceStateNdx   = -1;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter realTimeUpdate()arguments: g_rtObj = "+g_rtObj);

        // The argument must be a RealTimeDataObject; any other type throws ClassCastException
        // here.
        RealTimeDataObject rtObj = (RealTimeDataObject) g_rtObj;
        String str[] =  new String[rtObj.getSize()];
        for ( int index = 0; index < str.length; index++ ) {
            // Pre-filled so that a name lookup that throws leaves an empty string, which matches
            // none of the checks below, instead of null.
            str[index] = "";
            try {
                str[index] = (String) rtObj.getName(index);
            }
            catch (NotFoundException e) {
                Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Got NotFoundException while "+
                            "retrieving Data "+e);
            }
             // Branch order matters: any name containing "State" other than nmaDeviceState becomes
             // the state index, and nmaDeviceState falls through to the last branch. If several
             // names match, the last one wins. Example: names ["nmaDateTime", "SiteState",
             // "SiteCause"] give dateTimeNdx 0, stateNdx 1 and causeNdx 2.
             if (str[index].indexOf("State") != -1 && str[index].indexOf("nmaDeviceState") == -1) {
                 stateNdx = index;
             }
             else if (str[index].indexOf("Cause") != -1) {
                 causeNdx = index;
             }
             else if (str[index].equalsIgnoreCase("nmaDateTime")) {
                 dateTimeNdx = index;
             }
             else if (str[index].indexOf("ScBoxAlarmCode") != -1) {
                 alarmCodeNdx = index;
             }
             else if (str[index].indexOf("ScBoxText") != -1) {
                 ScBoxTextNdx = index;
             }
             else if (str[index].indexOf("nmaDeviceState") != -1) {
                 DeviceStateNdx  =  index;
             }
        }

        // The device state goes to the site controller on its own, whatever the other indices
        // found.
        if (DeviceStateNdx != -1) {
                try {
               String value    =  (String) rtObj.getValue(DeviceStateNdx);
               m_siteController.realTimeUpdate(value);
                }
                catch (NotFoundException e) {
                Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Got NotFoundException while "+
                            "retrieving Data "+e);
                }
        }

        // An alarm packet takes precedence: when alarm code, box text and time are all present,
        // the state/cause branch is skipped even if those names are present too.
        if ((ScBoxTextNdx != -1)&&(alarmCodeNdx != -1)&&(dateTimeNdx != -1)) {
                try {
            String alarmCode =  (String)rtObj.getValue(alarmCodeNdx);
            String boxText   =  (String)rtObj.getValue(ScBoxTextNdx);
            String dateTime  =  (String)rtObj.getValue(dateTimeNdx);
            // sending the alarm Code to the site Panel.
            m_site.realTimeUpdate(alarmCode, boxText, dateTime);
                }
                catch (NotFoundException e) {
                Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Got NotFoundException while "+
                            "retrieving Data "+e);
                }
        }
        else if ((stateNdx != -1) && (causeNdx != -1) && (dateTimeNdx != -1 )) {
            // Defaults of "" mean that if one getValue throws, that value and every later one stay
            // empty, and the tab still receives the call.
            String stateValue    =  "";
            String causeValue    =  "";
            String dateTimeValue =  "";

            try {
                stateValue    =  (String) rtObj.getValue(stateNdx);
                causeValue    =  (String) rtObj.getValue(causeNdx);
                dateTimeValue =  (String) rtObj.getValue(dateTimeNdx);
            }
            catch (NotFoundException e) {
                Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Got NotFoundException while "+
                            "retrieving Data "+e);
            }

            // The tab is chosen by a substring of the state attribute's name, and both attribute
            // names are passed with their values. SiteState is tested first; the five scCommon
            // component states all go to the site controller.
            if (str[stateNdx].indexOf("SiteState") != -1) {
                m_site.realTimeUpdate(dateTimeValue, str[stateNdx], stateValue, str[causeNdx], causeValue);
            }
            else if (str[stateNdx].indexOf("scCommonBoxState") != -1) {
                m_siteController.realTimeUpdate(dateTimeValue, str[stateNdx], stateValue, str[causeNdx], causeValue);
            }
            else if (str[stateNdx].indexOf("scCommonFanState") != -1) {
                m_siteController.realTimeUpdate(dateTimeValue, str[stateNdx], stateValue, str[causeNdx], causeValue);
            }
            else if (str[stateNdx].indexOf("scCommonGPSState") != -1) {
                m_siteController.realTimeUpdate(dateTimeValue, str[stateNdx], stateValue, str[causeNdx], causeValue);
            }
            else if (str[stateNdx].indexOf("scCommonSwitchState") != -1) {
                m_siteController.realTimeUpdate(dateTimeValue, str[stateNdx], stateValue, str[causeNdx], causeValue);
            }
            else if (str[stateNdx].indexOf("scCommonPwrSupplyState") != -1) {
                m_siteController.realTimeUpdate(dateTimeValue, str[stateNdx], stateValue, str[causeNdx], causeValue);
            }
            else if (str[stateNdx].indexOf("ChlState") != -1) {
                m_channel.realTimeUpdate(dateTimeValue, str[stateNdx], stateValue, str[causeNdx], causeValue);
            }
            else {
                Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Couldn't Interpret"+
                       " the RealTimeData Packet correctly");
            }
        }
        else {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Couldn't Interpret the RealTimeData Packet correctly");
        }

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit realTimeUpdate()");
    }

    /**
     * Asks each tab to write its data, in the order site, site controller, channel, history.
     */
    public void startWriteToFile() {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter startWriteToFile()");
        m_site.writeToFile();
        m_siteController.writeToFile();
        m_channel.writeToFile();
        m_history.writeToFile();
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit startWriteToFile()");
    }

    /**
     * The null check covers a panel whose buildScreen never ran. The window is unlocked and the
     * panel is removed from ScreenManager before the window is hidden.
     */
    public void closeScreen() {

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter SCSummit Status Panel closeScreen() method");
        if (m_window != null) {
            m_window.unlockWindow();
            ScreenManager.removeScreen(this);
            m_window.setVisible( false ); //close window
        }
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit SCSummit Status Panel closeScreen() method");

    }

    /**
     * Resets the tabs, then restarts the listener held statically by the maker; that listener is
     * null until the maker's buildService has run.
     */
    public void startScreen() {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter startScreen()");
        initialize();
        SCSummitStatusPanelMaker.getGuiListener().startProcess();
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit startScreen()");
    }

    /**
     * Errors are shown only while the frame is visible, so an error arriving after the frame is
     * hidden is not displayed.
     */
    private void popupError(int g_error) {
        if (m_window.isVisible()) {
            m_errPopup.display(g_error);
        }
    }

    /**
     * True closes the internal frame through setClosed, and a veto is swallowed, leaving the frame
     * as it was. False only hides it, as updateRegistration does.
     */
    public void closeScreen(boolean g_cleanup) {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter closeScreen(): g_cleanup = "+
               g_cleanup);
        if (g_cleanup) {
            try {
                m_window.setClosed(true);
            } catch (PropertyVetoException e2) {
            }
        }
        else {
            m_window.setVisible(false);
        }
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit closeScreen()");
    }
}
