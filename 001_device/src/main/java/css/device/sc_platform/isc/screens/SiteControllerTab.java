package css.device.sc_platform.isc.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;
import css.core.util.component.GenericListener;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * The SiteControllerTab class is the GUI panel for the Site
 * Controller Screen.
 * <p>
 * This class is a JPanel that includes a Status Panel and a
 * User Requested State selection.
 *
 */
public class SiteControllerTab extends JPanel
    implements CssConstants, DeviceErrorCodes  {

    /**
     * The file name constant used for auditing. 
     */
    public static final String FILE = "SiteControllerTab";
    private final String STATUS_PANEL               = "Status Panel: Site Controller";
    private final String SC_NUMBER                  = "Site Controller No: ";
    private final String OBJECT_NAME                = "Site Controller Name: ";
    private final String STATE                      = "Site Controller State: ";
    private final String CAUSE                      = "Site Controller Cause: "; 
    private final String FAN_STATE                  = "Fan State: ";
    private final String FAN_CAUSE                  = "Fan Cause: ";
    private final String STATUS                     = "Status: ";    
    private final String SITE_CONTROLLER            = "Site Controller: ";
    private final String USER_REQ_SC_STATE          = "User Requested Site Controller State: ";
    
    /**
     * Shown in every value label before data arrives and for any device value that has no mapping.
     */
    private final String N_A                        = "N/A";
    
    /**
     * These three strings are both the combo-box items and the names for device states 2 to 4, so
     * the texts match in both places.
     */
    private final String ENABLED                    = "Enabled";
    private final String USER_DISABLED              = "User Disabled";
    private final String RESTART                    = "Restart";
    
    private final String UNKNOWN                    = "Unknown";
    private final String INITIALIZATION             = "Initialization";
    private final String CRITICAL_MALFUNCTION       = "Critical Malfunction";
    private final String SOFTWARE_DOWNLOAD          = "Software Download";
    private final String VERSION_VALIDATION         = "Version Validation";
    private final String OPERATIONAL                = "Operational";
    private final String CRITICAL_FAILED            = "Critical Failed";
    private final String MAJOR_FAILED               = "Major_Failed";
    private final String MINOR_FAILED               = "Minor_Failed";
    private final String WARNING_FAILED             = "Warning Failed";
    
    private final String HARDWARE_FAILURE           = "Hardware Failure";
    private final String NO_REASON                  = "No Reason";
    
    private final String USER_REQUESTED             = "User Requested";
    private final String SITE_CONTROLLER_POWER_UP   = "Site Controller Power Up";
    private final String MULTIPLE_SC_WITH_SAME_NUMBER       
                                                    = "Multiple Site Controllers with same Number";
    private final String SOFTWARE_DOWNLOAD_MANAGER  = "Software Download Manager Action";
    private final String SC_SOFTWARE_CROSSLOAD_FAILURE 
                                                    = "SC Software Crossload Failed";
    private final String CORRUPT_NVM                = "NVM is corrupted";
    private final String SOFTWARE_VERSION_MISMATCH  = "Software Version Mismatch";

    private final String ACTIVE                     = "Active";
    private final String STANDBY                    = "Standby";
    private final String NON_REDUNDANT              = "Non Redundant";

    /**
     * Cleared just before the code itself changes the combo-box selection, so that isSetRequired
     * answers false for that change and no set is sent to the device. isSetRequired puts it back
     * to true.
     */
    private boolean m_userInitiated = true;
   
    private JLabel m_scNumberLbl;
    private JLabel m_scStateLbl;
    private JLabel m_scCauseLbl;
    private JLabel m_scFanStateLbl;
    private JLabel m_scFanCauseLbl;
    private JLabel m_scStatusLbl;
    private JLabel m_scNameLbl;
    public JComboBox m_scReqStateCbBox;
    private UIInternalFrame m_window;
    private Integer m_scInstance;
    private ErrorPopup m_errPopup = new ErrorPopup();
    private HistoryTab m_history;
    private ChannelTab m_channel;
    private SiteTab m_site;
    /**
     * Last request-state index confirmed by the device. It stays -1 until the first successful
     * read in updateSCInstanceNumReqState.
     */
    private int m_originalIndex = -1;
    /**
     * False until a box status of 1 is received. It is changed only through convBoxStatus.
     */
    private boolean m_isDeviceActive = false;
    public GenericListener m_genericListener;

    /**
     * SiteControllerTab constructor.
     *
     * @param history the HistoryTab
     * @param site The SiteTab
     * @param channel The ChannelTab
     */
    public SiteControllerTab(HistoryTab history, SiteTab site, ChannelTab channel) {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter constructor method");
        m_history = history;
        m_site = site;
        m_channel = channel;
        // buildScreen places its three panels with GridBagAdder at x 0 and y 0 to 2, which relies
        // on this layout.
        setLayout(new GridBagLayout());
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit constructor method");
    }

    /**
     * This method builds the site controller screen.
     * 
     * 
     * @param g_window The UIInternalFrame
     * @param g_statusBarListener The StatusBarListener
     */
    public void buildScreen(UIInternalFrame g_window, StatusBarListener g_statusBarListener) {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter buildScreen() " +
                    "arguments:g_window = "+ g_window + " g_statusBarListener = " + g_statusBarListener);
        m_window = g_window;
        Container statusPanel = new JPanel();
        // Seven rows of three cells each: caption, value and an empty filler cell. Rows appear in
        // the order they are added, so each group of three adds must stay together and in order.
        statusPanel.setLayout(new GridLayout(7,3)); 

        JComponent scNumLabel = new JLabel(SC_NUMBER);
        scNumLabel.setToolTipText("Site Controller Identification Number");
        statusPanel.add(scNumLabel); 
        
        m_scNumberLbl = new JLabel(N_A); 
        statusPanel.add(m_scNumberLbl);                 

        // Filler for the third column of the number row, which keeps the following rows aligned.
        statusPanel.add(new JLabel());

        JComponent scNameLabel = new JLabel(OBJECT_NAME);
        scNameLabel.setToolTipText("Name assigned to the Site Controller");

        JComponent scStateLabel = new JLabel(STATE);
        scStateLabel.setToolTipText("Defines the current state of the Site Controller");

        JComponent scCauseLabel = new JLabel(CAUSE);
        scCauseLabel.setToolTipText("Additional Information on the current state of the Site Controller");

        JComponent scFanStateLabel =  new JLabel(FAN_STATE);
        scFanStateLabel.setToolTipText("Defines the current fan state of the Site Controller");

        JComponent scFanCauseLabel = new JLabel(FAN_CAUSE);
        scFanCauseLabel.setToolTipText("Additional Information on the current fan state of the Site Controller");

        JComponent scStatusLabel = new JLabel(STATUS);
        scStatusLabel.setToolTipText("Current Status of the Site Controller");
       
        /*
         * add a space in pos 3 of each line of the grid
         * add name, state/cause, fan state/cause and status
         */        

        m_scNameLbl = new JLabel(N_A);  
        statusPanel.add(scNameLabel);
        statusPanel.add(m_scNameLbl);        
        statusPanel.add(new JLabel()); 

        m_scStateLbl = new JLabel(N_A);
        statusPanel.add(scStateLabel);
        statusPanel.add(m_scStateLbl);        
        statusPanel.add(new JLabel()); 

        m_scCauseLbl = new JLabel(N_A);
        statusPanel.add(scCauseLabel);
        statusPanel.add(m_scCauseLbl);        
        statusPanel.add(new JLabel()); 

        m_scFanStateLbl = new JLabel(N_A);
        statusPanel.add(scFanStateLabel);
        statusPanel.add(m_scFanStateLbl);        
        statusPanel.add(new JLabel());
        
        m_scFanCauseLbl = new JLabel(N_A);
        statusPanel.add(scFanCauseLabel);
        statusPanel.add(m_scFanCauseLbl);        
        statusPanel.add(new JLabel());
        
        m_scStatusLbl = new JLabel(N_A);
        statusPanel.add(scStatusLabel);
        statusPanel.add(m_scStatusLbl);        
        statusPanel.add(new JLabel());

        GridBagAdder.add(this, statusPanel, /* component */
                         0, 0, /* x, y */
                         0.0, 0.0, /* weightx, weighty */
                         1, 1, /* gridwidth, gridheight */
                         GridBagConstraints.WEST, /* anchor */
                         GridBagConstraints.HORIZONTAL, /* fill */
                         0, 0, 0, 0, 0);

        // A blank row of spacer labels at grid y 1 separates the status panel from the
        // request-state row.
        Container empty = new JPanel(new GridLayout(1,3));
        JLabel empty1 = new JLabel("         ");
        JLabel empty2 = new JLabel("         ");
        JLabel empty3 = new JLabel("         ");
        empty.add(empty1);
        empty.add(empty2);
        empty.add(empty3);

        GridBagAdder.add(this, empty, /* component */
                         0, 1, /* x, y */
                         0.0, 0.0, /* weightx, weighty */
                         1, 1, /* gridwidth, gridheight */
                         GridBagConstraints.WEST, /* anchor */
                         GridBagConstraints.HORIZONTAL, /* fill */
                         0, 0, 0, 0, 0);

        Container reqStatePanel = new JPanel(new GridLayout(1,2));

        JComponent scRequestStateLabel = new JLabel(USER_REQ_SC_STATE);
        scRequestStateLabel.setToolTipText("Set the state of Site Controller as per Users Request");
        reqStatePanel.add(scRequestStateLabel);

        m_genericListener = new GenericListener();
        m_scReqStateCbBox = new JComboBox();
        m_scReqStateCbBox.addItem(ENABLED); 
        m_scReqStateCbBox.addItem(USER_DISABLED);
        m_scReqStateCbBox.addItem(RESTART);
        
        reqStatePanel.add(m_scReqStateCbBox);         


        GridBagAdder.add(this, reqStatePanel, /* component */
                         0, 2, /* x, y */
                         0.0, 0.0, /* weightx, weighty */
                         1, 1, /* gridwidth, gridheight */
                         GridBagConstraints.WEST, /* anchor */
                         GridBagConstraints.HORIZONTAL, /* fill */
                         0, 0, 0, 0, 0);

        // The status bar shows this hint for the combo box.
        g_statusBarListener.registerComponent(m_scReqStateCbBox,
                    "Select State of Site Controller from the Drop down Combo Box");

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit buildScreen()");
    }
	
    /**
     * This clears the status in the GUI Site Controller Panel.
     *
     */
    public void initialize(){

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter initialize()");       

        // The labels and the combo box are created in buildScreen, which must have run before this
        // method.
        m_scNameLbl.setText(N_A);
        m_scNumberLbl.setText(N_A);
        m_scStateLbl.setText(N_A);
        m_scCauseLbl.setText(N_A);
        m_scFanStateLbl.setText(N_A);
        m_scFanCauseLbl.setText(N_A);
        m_scStatusLbl.setText(N_A);
        // Resets the selection to Enabled without sending a set to the device.
        m_userInitiated = false;
        m_scReqStateCbBox.setSelectedIndex(0);
        m_userInitiated = true;

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit initialize()");

    }
    
    /**
     * This  method updates the Site Controller instance, number,
     * Requested State and SC Name.
     * @param g_error the error return code
     * @param g_instance the SC instance ID
     * @param g_number  the SC number
     * @param g_reqState the SC Requested State
     * @param g_name the SC Name
     */
    public void updateSCInstanceNumReqState(int g_error,Integer[] g_instance, Integer[] g_number, Integer[] g_reqState,
                                         String[] g_name) {
        
        // All four arrays are read at index 0 here, before g_error is checked, so callers must
        // pass arrays with at least one element even when they report an error.
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter updateSCInstanceNumReqState()"+
                    "arguments: g_error = "+ g_error + "g_instance = " + g_instance[0] + "g_number = " + 
                    g_number[0] + "g_reqState = " + g_reqState[0] +
                    "g_name = " + g_name[0]);
                    

        // On a non-zero error none of the fields change, and the previous values stay on screen.
        if (g_error == 0) { 
            /*
             * update name, instance, number and requested state
             */
            m_scNameLbl.setText(g_name[0]);
            m_scInstance = g_instance[0];
            m_scNumberLbl.setText(g_number[0].toString());

            // Not reset to true here, because the selection change below comes from a device
            // reading rather than a user choice. The flag returns to true only when isSetRequired
            // is next called.
            m_userInitiated = false;
            // Device values 2, 3 and 4 map to combo indexes 0, 1 and 2, the order in which
            // buildScreen adds Enabled, User Disabled and Restart. getScReqState applies the
            // reverse mapping, so the item order and both switches must change together. Any other
            // value leaves the current selection as it is.
            switch(g_reqState[0].intValue()) {    
                case 2:
                    m_scReqStateCbBox.setSelectedIndex(0);
                    break;
                case 3:
                    m_scReqStateCbBox.setSelectedIndex(1);
                    break;
                case 4:
                    m_scReqStateCbBox.setSelectedIndex(2);
                    break;
                default:                                                
                    break;
            }                           
            // Remembered as the last selection the device has confirmed, so that a failed set can
            // be rolled back to it.
            m_originalIndex = m_scReqStateCbBox.getSelectedIndex();
        } else {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                        "Error in getting Site Controller Number, Instance ID, Name, Req State");
            popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
        }
            
        
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateSCInstanceNumReqState()");
    }  
    
    /**
     * This method checks if a set to the SNMP agent is necessary after the user
     * has changed the state in the combo-box. If yes, it returns true otherwise
     * it returns false.
     * @return true if a set is required false otherwise.
     */
    public boolean isSetRequired() {
        
        // The answer is taken before the flag is re-armed, so a false answer is given for one
        // check only, and the next change is again treated as the user's.
        boolean ret = m_userInitiated;
                                    
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter isSetRequired()");
        if (!m_userInitiated) 
            m_userInitiated = true;

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit isSetRequired() " + "return: "+ ret);
        return ret;
    }

    /**
     * This  method is the callback for GetRequest when the Site Controller
     * state and cause is updated.   
     * @param g_error the error return code
     * @param g_scState the SC State
     * @param g_scCause  the SC Cause
     */
    public void updateScStateCause(int g_error,Integer[] g_scState, Integer[] g_scCause) {
        
        // Both arrays are read at index 0 even when g_error is non-zero, so they must hold at
        // least one element.
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter updateScStateCause()"+
                    "arguments: g_error = "+ g_error + "g_scState = " + g_scState[0] + "g_scCause = " +g_scCause[0]);        
                      

        if (g_error == 0) { 
            /*
             * update State/Cause
             */
            updateScStateCause(g_scState[0].intValue(), g_scCause[0].intValue()); 
        } else {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                        "Error in getting Site Controller State and Cause");
            popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateScStateCause()");
    }  
    
    /**
     * This  method is the callback for GetRequest when the Site Controller
     * fan state and cause is updated.   
     * @param g_error the error return code
     * @param g_scState the SC State
     * @param g_scCause  the SC Cause
     */
    public void updateScFanStateCause(int g_error,Integer[] g_scState, Integer[] g_scCause) {
        
        // Both arrays are read at index 0 even when g_error is non-zero, so they must hold at
        // least one element.
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter updateScFanStateCause()"+
                    "arguments: g_error = "+ g_error + "g_scState = " + g_scState[0] + "g_scCause = " +g_scCause[0]);        
                      

        if (g_error == 0) { 
            /*
             * update Fan State/Cause
             */
            updateScFanStateCause(g_scState[0].intValue(), g_scCause[0].intValue()); 
        } else {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                        "Error in getting Site Controller State and Cause");
            popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateScFanStateCause()");
    }  

    /**
     * This method updates the Site Controller state and cause either as a result
     * of real time update or initial get-request.
     * @param g_state the new state being set.
     * @param g_cause the new cause being set.
     */
    public void updateScStateCause(int g_state, int g_cause){

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter updateScStateCause() " +
                    "arguments:g_state = " + g_state + "g_cause = "+ g_cause);
                    
                    
        // The same converters are used by the trap path, so polled values and trap values are
        // shown with the same names.
        String ret = convStateNumToName(g_state);
        m_scStateLbl.setText(ret);

        ret = convCauseNumToName(g_cause);
        m_scCauseLbl.setText(ret);

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateScStateCause()");        

    }

    /**
     * This method updates the Site Controller fan state and cause either as a result
     * of real time update or initial get-request.
     * @param g_state the new state being set.
     * @param g_cause the new cause being set.
     */
    public void updateScFanStateCause(int g_state, int g_cause){

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter updateFanScStateCause() " +
                   "arguments:g_state = " + g_state + "g_cause = "+ g_cause);
                    
                    
        String ret = fanStateNumToName(g_state);
        m_scFanStateLbl.setText(ret);

        ret = fanCauseNumToName(g_cause);
        m_scFanCauseLbl.setText(ret);

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateFanScStateCause()");        

    }

    /**
     * This  method is the callback for GetRequest when the Site Controller
     * Status is updated.   
     * @param g_error the error return code
     * @param g_scStatus the SC Status
     */
    public void updateSCStatus(int g_error,Integer g_scStatus)  {

        String ret = null;
        
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter updateSCStatus()"+
                    "arguments: g_error = "+ g_error + "g_scStatus = " + g_scStatus );        
                      

        // The status label changes only when the read succeeded. On error the previous text stays.
        if (g_error == 0) { 
            /*
             * update Status
             */
            ret = convBoxStatus(g_scStatus);
            m_scStatusLbl.setText(ret);
        } else {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                        "Error in getting Site Controller Status");
            popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateSCStatus()");

    }
    
    /**
     * This method returns true if the device is active.
     * @return The boolean indicating if the device is active
     */
    public boolean isDeviceActive() {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter isDeviceActive()");
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                    "Exit isDeviceActive() return = " + m_isDeviceActive);
        return m_isDeviceActive;
    }
    /**
     * This method gets the site controller requested state and returns
     * it to the caller as an array of String objects.
     * @return res - String array with two elements: site controller
     *               instance number and site controller requested 
     *               state respectively. 
     */
    public Object[] getScReqState() {

        Integer scState = null;
        Object res[] = null;
        
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter getScReqState()");
        // Inverse of the mapping in updateSCInstanceNumReqState: indexes 0, 1 and 2 become device
        // values 2, 3 and 4.
        switch (m_scReqStateCbBox.getSelectedIndex()) {
            case 0:
                scState = new Integer(2);
                break;
            case 1:
                scState = new Integer(3);
                break;
            case 2:
                scState = new Integer(4);
                break;
            default: 
                break;
        }

        // For example, instance 7 with User Disabled selected gives {".7", "3"}. The instance is
        // always prefixed with a dot and both elements are Strings.
        res = new Object[2];
        res[0] = "." + m_scInstance.toString();
        res[1] = scState.toString();

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit getScReqState() "+ "return: " + res);
        return res;
    }  

    /**
     * This method gets the callback when the set requested state  
     * is updated.   
     * @param g_error the error return code
     */
    public void updateSCReqState(int g_error)  {
        
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter updateSCReqState()"+
                    "arguments: g_error = "+ g_error);        
                    
        if (g_error != 0) {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                        "Error in setting User Requested State for Site Controller");
            popupError(SET_ON_REQ_STATE_FOR_SITE_CONTROLLER_FAILED);
            
        	//Set the combo box back to the original index...and set user initiated
        	//to false so we don't send another set to the device.
        	m_userInitiated = false;
        	m_scReqStateCbBox.setSelectedIndex(m_originalIndex);
            
            
        } else {
            // The set succeeded, so the new selection becomes the point to roll back to if a later
            // set fails.
            m_originalIndex = m_scReqStateCbBox.getSelectedIndex();
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateSCReqState()");
    }  
    
    /**
     * This  method is the callback for a Trap when the Site Controller
     * state and cause is updated.
     * @param g_time the current date and time of device .
     * @param g_stateVal the new state being set.
     * @param g_causeVal the new cause being set.
     */
    public void realTimeUpdate(String g_time, String g_stateVal, String g_causeVal){

        int state = -1;
        int cause = -1;
        
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter realTimeUpdate()" + 
                    "arguments: g_time = " + g_time + "g_stateVal = " + g_stateVal+ 
                    "g_causeVal = " + g_causeVal);
        
        // If parsing fails, any value not yet parsed keeps -1, which the converters show as N/A.
        // When only the cause is bad, the state parsed before it is still shown.
        try {
            state = new Integer(g_stateVal).intValue();
            cause = new Integer(g_causeVal).intValue();
        } 
        catch (NumberFormatException ex) {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                        "Number Format Exception while processing the Trap");
        }
        
        // The labels are set before the history call because the history row is read back from the
        // label text.
        String ret = convStateNumToName(state);
        m_scStateLbl.setText(ret);
        
        ret = convCauseNumToName(cause);
        m_scCauseLbl.setText(ret);
        
        // A history row is added even when parsing failed, with N/A in place of the unreadable
        // value.
        m_history.updateHistoryTable(g_time, "Site Controller", m_scStateLbl.getText(),
                                   m_scCauseLbl.getText());                                

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit realTimeUpdate()");
    }
    
    /**
     * This  method is the callback for a Trap when the Site Controller
     * fan state and cause is updated.
     * @param g_time the current date and time of device .
     * @param g_fanStateVal the new fan state being set.
     * @param g_fanCauseVal the new fan cause being set.
     */
    public void realTimeFanUpdate(String g_time, String g_fanStateVal, String g_fanCauseVal){

        int state = -1;
        int cause = -1;
        
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter realTimeFanUpdate()" + 
                    "arguments: g_time = " + g_time + "g_fanStateVal = " + g_fanStateVal+ 
                    "g_fanCauseVal = " + g_fanCauseVal);
        
        // Same rule as the state trap: a value that fails to parse stays -1 and is shown as N/A.
        try {
            state = new Integer(g_fanStateVal).intValue();
            cause = new Integer(g_fanCauseVal).intValue();
        } 
        catch (NumberFormatException ex) {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                        "Number Format Exception while processing fan Trap");
        }
        
        String ret = fanStateNumToName(state);
        m_scFanStateLbl.setText(ret);
        
        ret = fanCauseNumToName(cause);
        m_scFanCauseLbl.setText(ret);
        
        // The fan history row is also read back from the labels, so they must be set first.
        m_history.updateHistoryTable(g_time, "Fan", m_scFanStateLbl.getText(),
                                   m_scFanCauseLbl.getText());                                

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit realTimeFanUpdate()");
    }

    
    /**
     * This  method is the callback for a Trap when the Site Controller
     * state is updated.
     * @param g_state the new state being set.
     */
    public void realTimeUpdate(String g_state) {       

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter realTimeUpdate()" + 
        "arguments: g_state = " + g_state);                     

        try {
            // convBoxStatus also updates m_isDeviceActive and may reset the channel and site tabs,
            // so these side effects happen on every status trap that parses.
            String ret = convBoxStatus(new Integer(g_state));
            m_scStatusLbl.setText(ret);            
            // Listeners are notified only when the new status reads Active. Standby, Non Redundant
            // and unknown values do not notify.
            if(ret.equalsIgnoreCase(ACTIVE)){
                m_genericListener.notifyGuiListener();
            }
        } 
        catch (NumberFormatException ex) { 
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                        "Number Format Exception while processing the Trap");
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit realTimeUpdate()");
    }
    
    /**
     * This helper method converts the device state from the number to the
     * String equivalent
     * @param g_state the state number pulled from the SNMP Agent
     * @return the String equivalent of the state.
     */
    private String convStateNumToName(int g_state) {
        
        // Values outside 1 to 8 fall through to N/A, including the -1 used when a trap value could
        // not be parsed.
        String ret = N_A;
        
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter convStateNumToName()"+ 
                    "arguments: g_state = " + g_state);
                    
        switch (g_state) {
            case 1:         
                ret = UNKNOWN;
                break;
            case 2:         
                ret = ENABLED;
                break;
            case 3:         
                ret = USER_DISABLED;
                break;
            case 4:          
                ret = RESTART;
                break;
             case 5:          
                ret = INITIALIZATION;
                break;
            case 6:          
                ret = CRITICAL_MALFUNCTION;
                break;          
            case 7: 
                ret = SOFTWARE_DOWNLOAD;
                break;
            case 8: 
                ret = VERSION_VALIDATION;
                break;  
            default:
                break;
        }
        
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit convStateNumToName()" + "return: " + ret);
        return ret;
    }
    
    /**
     * This helper method converts the device fan state from the number to the
     * String equivalent
     * @param g_state the fan state number pulled from the SNMP Agent
     * @return the String equivalent of the state.
     */
    private String fanStateNumToName(int g_state) {
        
        // Values outside 1 to 8, including -1 from a failed parse, give N/A.
        String ret = N_A;
        
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter fanStateNumToName()"+ 
                    "arguments: g_state = " + g_state);
                    
        switch (g_state) {
            case 1:         
                ret = UNKNOWN;
                break;
            case 2:         
                ret = ENABLED;
                break;
            case 3:         
                ret = OPERATIONAL;
                break;
            case 4:          
                ret = CRITICAL_FAILED;
                break;
             case 5:          
                ret = MAJOR_FAILED;
                break;
            case 6:          
                ret = MINOR_FAILED;
                break;          
            case 7: 
                ret = WARNING_FAILED;
                break;
            case 8: 
                ret = INITIALIZATION;
                break;  
            default:
                break;
        }
        
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit fanStateNumToName()" + "return: " + ret);
        return ret;
    }
    
    /**
     * This helper method converts the device cause from the number to the
     * String equivalent
     * @param g_cause the cause number pulled from the SNMP Agent
     * @return the String equivalent of the cause.
     */
    private String convCauseNumToName(int g_cause) {
        
        // Values outside 1 to 8, including -1 from a failed parse, give N/A.
        String ret = N_A;
        
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter convCauseNumToName()"+ 
           "arguments: g_cause = " + g_cause);
                    
        
        switch (g_cause) {
            case 1:         
                ret = NO_REASON;
                break;
            case 2:         
                ret = USER_REQUESTED;
                break;
            case 3:         
                ret = SITE_CONTROLLER_POWER_UP;
                break;
            case 4:          
                ret = MULTIPLE_SC_WITH_SAME_NUMBER;
                break;
             case 5:          
                ret = SOFTWARE_DOWNLOAD_MANAGER;
                break;
            case 6:          
                ret = SC_SOFTWARE_CROSSLOAD_FAILURE;
                break;          
            case 7: 
                ret = CORRUPT_NVM;
                break;
            case 8: 
                ret = SOFTWARE_VERSION_MISMATCH;
                break;  
            default:
                break;
        }
        
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit convCauseNumToName()" + "return: " + ret);
        return ret;
    }
            
    /**
     * This helper method converts the device fan cause from the number to the
     * String equivalent
     * @param g_cause the fan cause number pulled from the SNMP Agent
     * @return the String equivalent of the cause.
     */
    private String fanCauseNumToName(int g_cause) {
        
        // Only causes 1 and 2 are known. Everything else, including -1 from a failed parse, gives
        // N/A.
        String ret = N_A;
        
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter fanCauseNumToName()"+ 
           "arguments: g_cause = " + g_cause);
                    
        
        switch (g_cause) {
            case 1:         
                ret = NO_REASON;
                break;
            case 2:         
                ret = HARDWARE_FAILURE;
                break;            
            default:
                break;
        }
        
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit fanCauseNumToName()" + "return: " + ret);
        return ret;
    }
            
    /**
     * This method writes the status of the site controller screen to 
     * the history table file.
     */
    
    public void writeToFile(){

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter writeToFile()");
                       
        String s = "Object Name: Site Controller\n" + 
                        "Site Controller Number: " + m_scNumberLbl.getText() + "\n";
        
        s += "Site Controller State: "+ m_scStateLbl.getText() + "\n"; 
        
        s += "Site Controller Cause: " + m_scCauseLbl.getText() + "\n";
        
        s += "Site Controller Status: " +  m_scStatusLbl.getText() + "\n";
        
        s += "User Requested Site Controller State: " + m_scReqStateCbBox.getSelectedItem()
                 + "\n"; 
        
        // Two blank lines separate this entry from the next one in the history file.
        s += "\n" + "\n";
        
        m_history.appendString(s);

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit writeToFile()");
        
    }
    
	/**
	 * This helper method converts the device box status from the number to the
     * String equivalent 
	 * @param g_boxStatus the box status number pulled from the SNMP Agent
	 * @return the String equivalent of the status.
	 */
	private String convBoxStatus(Integer g_boxStatus) {

	    String ret = N_A;

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter convBoxStatus()");

        // Status 1 marks the device active. Statuses 2 and 3 mark it inactive and clear the
        // channel tab, and 3 also clears the site tab. Any other value keeps the previous active
        // flag and returns N/A.
        switch (g_boxStatus.intValue()) {
            case 1:
                m_isDeviceActive = true;
                ret = ACTIVE;
                break;
            case 2:
                m_isDeviceActive = false;
                m_channel.initialize();
                ret = STANDBY;
                break;
            case 3:
                m_isDeviceActive = false;
                m_channel.initialize();
                m_site.initialize();
                ret = NON_REDUNDANT;
                break;
            default:
                break;
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit convBoxStatus()" + ret);
        return ret;
    }

    /**
     * This method pops up an error dialog box with the error code passed.
     * It only happens if the screen is visible.
     * @param g_error the error code
     */
    private void popupError(int g_error) {
        // m_window is set only in buildScreen, so this method and every update method that can
        // reach it need buildScreen to have run first. While the window is hidden, errors are
        // dropped without a dialog.
        if (m_window.isVisible()) {
            m_errPopup.display(g_error);
        }
    }
	
}
