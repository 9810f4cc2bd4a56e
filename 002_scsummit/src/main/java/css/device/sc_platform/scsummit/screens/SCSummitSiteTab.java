package css.device.sc_platform.scsummit.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.DeviceErrorCodes;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * The SCSummitSiteTab handles all the site level GUI operation.
 * The SCSummitSiteTab class implements the following features:
 * <ul>
 * <li>Get and Set of Site attributes</li>
 * <li>GUI Components creation and interaction</li>
 * <li>Writes the site status to the history</li>
 * <li>Maintaining the real time changes</li>
 * </ul>
 **/
public class SCSummitSiteTab extends JPanel 
    implements CssConstants, DeviceErrorCodes 
    {
    private static final String FILE                       = "SCSummitSiteTab";

    // Constants used for labels and Text
    private final String STATUS_PANEL                      = "Status Panel: Site";
    private final String SITE_ID                           = "Site ID: ";
    private final String OBJECT_NAME                       = "Object Name: ";
    private final String STATE                             = "State: ";
    private final String CAUSE                             = "Cause: ";
    private final String ACTIVE_SITE_LINK                  = "Active Site Link: ";
    private final String ACTIVE_SITE_CONTROLLER            = "Active Site Controller: ";
    private final String CURRENT_CONTROL_CHANNEL           = "Current Control Channel: ";
    private final String USER_REQUESTED_SITE_STATE         = "User Requested Site State: ";
    
    private final String SITE                              = "Site";
    private final String NOT_APPLICABLE                    = "N/A";
   
    // Constants used for State of SITE
    private final String SITE_OFF                          = "Site OFF";
    private final String SITE_TRUNKING                     = "Site Trunking";
    private final String WIDE_TRUNKING                     = "Wide Trunking";
    private final String UNKNOWN                           = "Unknown";
    private final String SITE_FAILSOFT                     = "Site Failsoft";
    private final String LOCAL_AREA                        = "Local Area";
    private final String LOCAL_WIDE_TRANSITION             = "Local To Wide Transition";
    private final String WIDE_AREA                         = "Wide Area";
    private final String SITE_TO_WIDE_TRANSITION           = "Site To Wide Transition";
    
    // Constants used for Cause of SITE
    private final String NO_REASON                         = "No Reason";
    private final String NO_VOICE_CHANNEL_PRESENT          = "No Voice Channel Present";
    private final String NO_CONTROL_CHANNEL_PRESENT        = "No Control Channel Present";
    private final String SITE_CONTROL_PATH_DOWN            = "Site Control Path Down";
    private final String USER_REQUESTED                    = "User Requested";
    private final String RECOVERY                          = "Recovery";
    private final String NO_CORE_RP                        = "No Core Rendezvous Point";
    private final String NO_HOME_CHANNEL_PRESENT           = "No Home Channel Present";

    // Constants used for Alarm Codes in Real Time Traps
    private static final int UNDEFINED     = 127;
    /**
     * ASC, ASL and CCC are compared with the parsed alarm code of a trap to choose which label it
     * rewrites. UNDEFINED is the read value that convAslValue and convCccValue show as the word
     * UNDEFINED instead of a number.
     */
    private static final int ASC           = 5;
    private static final int ASL           = 3;
    private static final int CCC           = 4;

    // Instance fields
    private JLabel m_siteIdLbl;
    private JLabel m_siteStateLbl;
    private JLabel m_siteCauseLbl;
    private JLabel m_siteNameLbl;
    private JLabel m_activeSiteLinkLbl;
    private JLabel m_activeScLbl;
    private JLabel m_cccLbl;
    public JComboBox m_userReqSiteStateCbBox;

    private UIInternalFrame m_window;
    /**
     * Null until updateSiteInstanceIdStateCause succeeds; getSiteReqState depends on it.
     */
    private Integer m_siteInstance;
    private ErrorPopup m_errPopup = new ErrorPopup();
    private SCSummitHistoryTab m_history;
    // This flag is to enable and disable the JCombo box listener
    private boolean m_userInitiated = true;
    /**
     * Holds -1 until the first successful read of the requested state. After that it is the last
     * index the device is known to hold, used to undo a failed set.
     */
    private int m_originalIndex = -1;


    /**
    * This is the public constructor of the class.
    * @param history Reference to the history pane.
    **/
    public SCSummitSiteTab(SCSummitHistoryTab history) 
        {
        // Only the layout is set here. The labels and the combo box are created in buildScreen, so
        // initialize and the update methods must not run before it.
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter SCSummitSiteTab");

        //initialize the history reference variable
        m_history = history;

        //set the layout of the Site Panel
        setLayout(new GridBagLayout());

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit SCSummitSiteTab");
        }


    /**
    * This method builds the Screen in conjunction with StatusPanel class.
    * @param g_window window reference
    * @param g_statusBarListener reference to StatusBar Listener
    **/
    public void buildScreen(UIInternalFrame g_window, StatusBarListener g_statusBarListener)
        {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter buildScreen() arguments:" +
                    "g_window = " + g_window + " g_statusBarListener = " + g_statusBarListener);
        
        // The stored window decides in popupError whether errors are shown. The three panels below
        // are stacked at grid rows 0, 1 and 2.
        m_window = g_window;
        // Status Panel Info: Site
        JPanel siteStatusPnl = new JPanel();
        siteStatusPnl.setLayout(new GridLayout(4,2));

        JLabel label = new JLabel(SITE_ID);
        label.setToolTipText("Identification Number of Site");
        m_siteIdLbl = new JLabel(NOT_APPLICABLE);
        siteStatusPnl.add(label);
        siteStatusPnl.add(m_siteIdLbl);

        label = new JLabel(OBJECT_NAME);
        label.setToolTipText("Name of the Site");
        m_siteNameLbl = new JLabel(NOT_APPLICABLE);
        siteStatusPnl.add(label);
        siteStatusPnl.add(m_siteNameLbl);

        label = new JLabel(STATE);
        label.setToolTipText("Defines the current state of Site");
        m_siteStateLbl = new JLabel(NOT_APPLICABLE);
        siteStatusPnl.add(label);
        siteStatusPnl.add(m_siteStateLbl);

        label = new JLabel(CAUSE);
        label.setToolTipText("Additional Information on the current status of the Site");
        m_siteCauseLbl = new JLabel(NOT_APPLICABLE);
        siteStatusPnl.add(label);
        siteStatusPnl.add(m_siteCauseLbl);

        GridBagAdder.add(this, siteStatusPnl, 0, 0, 0.0, 0.0, 1, 1, 
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, 
                        15, 0, 0, 0, 0);  

        // Site Specific Stuff
        JPanel siteSpecificPnl = new JPanel();
        // Four rows by two columns, but only three label pairs follow, so the two blank labels
        // fill the fourth row.
        siteSpecificPnl.setLayout(new GridLayout(4,2));
        siteSpecificPnl.setBorder(BorderFactory.createTitledBorder(""));

        label = new JLabel(ACTIVE_SITE_CONTROLLER);
        label.setToolTipText("Number of Site Controller that is responsible for maintaining " +
                             "the Site Resources");
        siteSpecificPnl.add(label);
        m_activeScLbl = new JLabel(NOT_APPLICABLE);
        siteSpecificPnl.add(m_activeScLbl);

        label = new JLabel(ACTIVE_SITE_LINK);
        label.setToolTipText("Number of the Site Controller that receives information from " + 
                             "Zone Controller");
        siteSpecificPnl.add(label);
        m_activeSiteLinkLbl = new JLabel(NOT_APPLICABLE);
        siteSpecificPnl.add(m_activeSiteLinkLbl);

        label = new JLabel(CURRENT_CONTROL_CHANNEL);
        label.setToolTipText("Number of Comparator that is currently assigned as Control " + 
                             "Channel at the Site");
        siteSpecificPnl.add(label);
        m_cccLbl = new JLabel(NOT_APPLICABLE);
        siteSpecificPnl.add(m_cccLbl);

        // Added for GUI design purpose: place holders
        JLabel blankLabel = new JLabel("      ");
        JLabel blankLabel2 = new JLabel("      ");
        siteSpecificPnl.add(blankLabel);
        siteSpecificPnl.add(blankLabel2);
        
        GridBagAdder.add(this, siteSpecificPnl, 0, 1, 0.0, 0.0, 1, 1, 
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, 
                        0, 0, 0, 0, 0);  


        // Site settable controls
        JPanel siteSettablePnl = new JPanel();
        // Two by two: the blank pair fills the top row so the label and combo box sit in the
        // bottom row.
        siteSettablePnl.setLayout(new GridLayout(2,2));


        // Added for GUI design purpose: place holders
        blankLabel = new JLabel("      ");
        blankLabel2 = new JLabel("      ");
        siteSettablePnl.add(blankLabel);
        siteSettablePnl.add(blankLabel2);
        
        // These labels and drop down list are the controls, which will 
        // be used to set the state of Site 
        label = new JLabel(USER_REQUESTED_SITE_STATE);
        label.setToolTipText("Set the state of Site Controller per user's request");
        siteSettablePnl.add(label);

        m_userReqSiteStateCbBox = new JComboBox();
        // The box stays disabled until updateSiteAslCccReqState reads the current requested state,
        // and initialize disables it again. Keep the items in the order SITE_OFF, SITE_TRUNKING,
        // WIDE_TRUNKING, because both switches treat indexes 0, 1 and 2 as codes 21, 51 and 71.
        m_userReqSiteStateCbBox.setEnabled(false);
        // Show the choices to the user
        m_userReqSiteStateCbBox.addItem(SITE_OFF);
        m_userReqSiteStateCbBox.addItem(SITE_TRUNKING);
        m_userReqSiteStateCbBox.addItem(WIDE_TRUNKING);
        siteSettablePnl.add(m_userReqSiteStateCbBox);
        
        GridBagAdder.add(this, siteSettablePnl, 0, 2, 0.0, 0.0, 1, 1, 
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, 
                        0, 0, 0, 0, 0);

        // Register Components with message strings for popups
        g_statusBarListener.registerComponent(m_userReqSiteStateCbBox, 
                                      "Select State of Site from the Drop down Combo Box");
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit buildScreen()");
        }

        
    /**
    * Sets the screen to the initial of a start up screen.
    **/
    public void initialize() 
        {
        // Puts every field back to N/A and the combo box back to a disabled first entry, as right
        // after buildScreen.
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter initialize()");
        
        m_siteNameLbl.setText(NOT_APPLICABLE);
        m_siteIdLbl.setText(NOT_APPLICABLE);
        m_siteStateLbl.setText(NOT_APPLICABLE);
        m_siteCauseLbl.setText(NOT_APPLICABLE);
        m_activeSiteLinkLbl.setText(NOT_APPLICABLE);
        m_activeScLbl.setText(NOT_APPLICABLE);
        m_cccLbl.setText(NOT_APPLICABLE);
        // Select a choice from the non changeable Combo Box
        // Avoid the Listner to catch onto this change
        m_userInitiated = false;
        // Here the flag is restored right after the selection instead of being left for
        // isSetRequired. Swing runs combo box listeners synchronously inside setSelectedIndex, so
        // the suppression covers only the calls made during that one selection.
        m_userReqSiteStateCbBox.setEnabled(false);
        m_userReqSiteStateCbBox.setSelectedIndex(0);
        m_userInitiated = true;

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit initialize()");
        }
    
    
    /**
    * This method updates the State and Cause Fileds on the Site Tab.
    * @param g_state Site State
    * @param g_cause Site Cause
    **/
    public void updateSiteStateCause(int g_state, int g_cause) 
        {
        // Codes outside the known tables show as N/A rather than raising an error.
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter updateSiteStateCause() arguments:" +
                    "g_state = " + g_state + "g_cause = " + g_cause);

        // Convert state number to a relevant string and update
        String convertedState = convStateNumToName(g_state);
        m_siteStateLbl.setText(convertedState);
        
        // Convert cause number to a relevant string and update
        String convertedCause = convCauseNumToName(g_cause);
        m_siteCauseLbl.setText(convertedCause);


        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit updateSiteStateCause()");
        }

    
   /**
    * This method updates the Site Instance, Site Id, State and Cause Fields.
    * @param g_error error condition, used to determine if any error with previous read or not
    * @param g_instance Site Instance   Identifies object (Site) w/in MIB
    * @param g_siteId Site ID           Site Number
    * @param g_siteState Site State     State of site
    * @param g_siteCause Site Cause     Cause of Site
    **/
    public void updateSiteInstanceIdStateCause (int g_error, Integer[] g_instance, 
                                                Integer[] g_siteId, Integer[] g_siteState, 
                                                Integer[] g_siteCause) 
        {
        // The audit text reads element 0 of every array before g_error is checked, so each array
        // needs at least one element even on an error response.
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter updateSiteInstanceIdStateCause()" +
                    "arguments: g_error = " + g_error + "g_instance = " + g_instance[0] + 
                    "g_siteId = " + g_siteId[0] + "g_siteState = " + g_siteState[0] + 
                    "g_siteCause = " + g_siteCause[0]);

        // There is no error 
        if(g_error == 0)
            {
            // Store the instance for future use
            m_siteInstance = g_instance[0]; 
            
            // Obtain Site ID from the array and put it in text field 
            m_siteIdLbl.setText(g_siteId[0].toString());

            // Put the State and Cause Number along with their asscoiated names
            // in relevant text fields
            updateSiteStateCause(g_siteState[0], g_siteCause[0]);
            }
        // There is some error in the response
        else
            {
            // On an error the labels and m_siteInstance keep their previous values.
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,  
                        "Error in getting Site Instance, Site ID, State and Cause fields");
            // Popup the error
            popupError(GET_ERROR_FOR_SITE_PARAMS);
            }
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit updateSiteInstanceIdStateCause()");
        }


    /**
    * This method updates the Asl, Ccc, Site Req State and Site Name Fields.
    * @param g_error error condition, used to determine if any error with previous read or not
    * @param g_asl Active Site Link
    * @param g_ccc Current Control Channel
    * @param g_reqState User Requested Site State
    * @param g_name Site Name (Descritive name)
    **/
    public void updateSiteAslCccReqState (int g_error, Integer[] g_asl, Integer[] g_ccc, 
                                          Integer[] g_reqState, String[] g_name) 
        {
        // As in updateSiteInstanceIdStateCause, element 0 of every array is read for the audit
        // text before g_error is checked.
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter updateSiteAslCccReqState()" +
                    "arguments: g_error = " + g_error + "g_asl = " + g_asl[0] +
                    "g_ccc = " + g_ccc[0] + "g_reqState = " + g_reqState[0] + "g_name = " + g_name[0]);

        // There is no error 
        if(g_error == 0)
            {
            // Update the name of the Site in the Text Field given for the Site Name
            m_siteNameLbl.setText(g_name[0]);

            // Get the value and convert it to its appropriate value
            // If the value is 127 display "UNDEFINED" as the value of Asl field
            int intasl = g_asl[0].intValue();
            m_activeSiteLinkLbl.setText(convAslValue(intasl));

            // Get the value and convert it to its appropriate value
            // If the value is 127 display "UNDEFINED" as the value of Ccc field
            int intccc = g_ccc[0].intValue();
            m_cccLbl.setText(convCccValue(intccc));
            
            // User Requested Site state 
            // Since all the handlers/listeners are registered to the
            // drop-down combo box, this choice should not make the listner
            // to invoke someother service. Hence set the flag to false.
            m_userInitiated = false;
            // The flag stays false until the combo box listener consumes it through isSetRequired,
            // so the selection made below is shown without being written back to the device as a
            // set.
            m_userReqSiteStateCbBox.setEnabled(true);
            // choose the right selection for this attribute
            switch(g_reqState[0].intValue())
                {
                // Request codes 21, 51 and 71 map to indexes 0, 1 and 2. This is the same pairing
                // getSiteReqState uses in reverse and matches the names convStateNumToName gives
                // those codes. Any other code leaves the current selection as it was.
                case 21:                m_userReqSiteStateCbBox.setSelectedIndex(0);
                                        break;
                case 51:                m_userReqSiteStateCbBox.setSelectedIndex(1);
                                        break;                                        
                case 71:                m_userReqSiteStateCbBox.setSelectedIndex(2);
                                        break;                                        
                }

            // Store the original choice, to later use in case of faulty set
            m_originalIndex = m_userReqSiteStateCbBox.getSelectedIndex();
            }
        // There is some error in the response
        else
            {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,  
                        "Error in getting Site Asl,CCC and Req State fields");
            // Popup the error
            popupError(GET_ERROR_FOR_SITE_PARAMS);
            }
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit updateSiteAslCccReqState()");
        }


    /**
    * This method updates the Site Asc field.
    * @param g_error error condition, used to determine if any error with previous read or not
    * @param g_asc Active Site Controller
    **/
    public void updateSiteAsc (int g_error, String g_asc) 
        {
        // The value is shown as received, with no 127 check, unlike the ASL and CCC fields.
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter updateSiteAsc()" +
                    "arguments: g_error = " + g_error + "g_asc = " + g_asc);

        // There is no error 
        if(g_error == 0)
             {
             // Directly fill the Asc field with the value
             m_activeScLbl.setText(g_asc);
             }
        // There is some error in the response
        else
            {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,  
                        "Error in getting Active Site Controller Field");
            // Popup the error
            popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
            }
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit updateSiteAsc()");
        }


    /**
    * This method is used to determine whether to perform a set operation.
    * True is returned if user initiated the change, false otherwise.
    * @return value indicating whether to perform a set operation.
    **/
    public boolean isSetRequired() 
        {
        boolean retValue;
        
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter isSetRequired()");
        
        // One-shot read of the suppression flag. A false answer also resets the flag to true, so
        // only the first listener call after a programmatic selection is skipped, and the next
        // change the user makes is sent as a set.
        retValue = m_userInitiated;
        // if it was not user initiated, re-enable it for the next change
        if(!m_userInitiated)
            {
            m_userInitiated = true;
            }
        
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit isSetRequired() return: " + retValue);
        
        return (retValue);
        }


    /**
    * This method gets the values of the fields that are settable.
    * @return Object array containing Site information
    **/
    public Object[] getSiteReqState() 
        {
        Integer g_reqState = null;
        
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter getSiteReqState()");
        
        // m_siteInstance must already be set by a successful updateSiteInstanceIdStateCause, and
        // an entry must be selected, or a toString call below meets null. For example, instance 3
        // with Site Trunking selected gives {".3", "51"}, with the instance prefixed by a dot.
        switch(m_userReqSiteStateCbBox.getSelectedIndex())
            {
            case 0: g_reqState = new Integer(21);
                    break;
            case 1: g_reqState = new Integer(51);
                    break;                  
            case 2: g_reqState = new Integer(71);
                    break;                  
            }

        // Prepare an Object array with the requested values 
        Object[] g_siteArray = { "." + m_siteInstance.toString(),
                               g_reqState.toString()
                             };
        
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit getSiteReqState() return: " + 
                                                  g_siteArray);

        return(g_siteArray);
        }


    /**
    * This method updates the Fields that are settable.
    * @param g_error error condition, used to determine if any error with previous read or not
    **/
    public void updateSiteReqState(int g_error) 
        {
        // Called with the outcome of a set. On success the current selection becomes the new
        // fallback. On failure the box goes back to m_originalIndex, with the flag lowered so the
        // revert is not sent as another set.
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter updateSiteReqState()" +
                                                   "arguments: g_error = " + g_error);
        // There is no error 
        if(g_error == 0)
            {
            // User Requested Site state 
            // Update the original choice with the new value
            m_originalIndex = m_userReqSiteStateCbBox.getSelectedIndex();
            }
        // There is some error in the response
        else
            {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,  
                        "Error in setting User Requested State for Site");
            // Popup the error
            popupError(SET_ON_REQ_STATE_FOR_SITE_FAILED);
            // Restore the original combo box selection
            // Don't want the Listner to catch onto this change
            m_userInitiated = false;
            // If no read of the requested state has succeeded yet, m_originalIndex is -1 and this
            // clears the selection.
            m_userReqSiteStateCbBox.setSelectedIndex(m_originalIndex);
            }
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit updateSiteReqState()");            
        }


    /**
    * This method will update the tab, based on the traps received.
    * @param g_alarmCode alarm code to distinguish the trap
    * @param g_boxText field to be updated on the tab
    * @param g_timeValue time at which trap is raised                     
    **/
    public void realTimeUpdate(String g_alarmCode, String g_boxText, String g_timeValue) 
        {
        // Input from trap is a string. Field on the screen is string 
        int alarmCode = -1;
        String boxText = "";
        
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter realTimeUpdate()" +
                    "arguments: g_alarmCode = " + g_alarmCode + "g_boxText = " + g_boxText +
                    "g_timeValue = " + g_timeValue);

        // Only NumberFormatException is caught. A code that new Integer rejects, including one
        // with surrounding spaces, drops the trap after logging. g_boxText must not be null, since
        // trim() runs inside this block.
        try
            {
            // If the alarm code cannot be converted to an appropriate value,
            // throw an exception
            alarmCode = new Integer(g_alarmCode).intValue();

            // The history row is built from the label after setText, so it records the trimmed
            // text. For example, alarm code "4" with text " 2 " shows 2 as the Current Control
            // Channel on screen and in history.
            boxText = g_boxText.trim();
            
            // Based on the value update the appropriate field
            // Also add it to W E F of History Screen
            if(alarmCode == ASC)
                {
                // Update in the Screen
                m_activeScLbl.setText(boxText);
                // Update in the History Screen                                             
                m_history.updateSCSummitHistoryTable(g_timeValue, SITE, 
                                                     ACTIVE_SITE_CONTROLLER, 
                                                     m_activeScLbl.getText());
                }
            else if (alarmCode == ASL)
                {
                 // Update in the Screen
                 m_activeSiteLinkLbl.setText(boxText);
                 // Update in the History Screen                                             
                 m_history.updateSCSummitHistoryTable(g_timeValue, SITE,
                                                      ACTIVE_SITE_LINK,
                                                      m_activeSiteLinkLbl.getText());
                }
            else if (alarmCode == CCC)
                {
                // Update in the Screen
                m_cccLbl.setText(boxText);
                // Update in the History Screen                                             
                m_history.updateSCSummitHistoryTable(g_timeValue, SITE,
                                                     CURRENT_CONTROL_CHANNEL, 
                                                     m_cccLbl.getText());
                }
            else
                {
                // Unknown codes change nothing on screen or in history.
                Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,
                                                   "Alarm code Does not match. Discard the trap.");
                }
            }
        // If the attribute value is not a number
        catch (NumberFormatException e)
            {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,
                        " Number Format Exception while processing the Trap " + e);
            }
            
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit realTimeUpdate()");            
        }


    /**
    * Field to be updated on the tab and time at which trap is raised.
    * @param g_time time at which trap is raised
    * @param g_stateNum Site State Number
    * @param g_stateVal Site State Value
    * @param g_causeNum Site Cause Number
    * @param g_causeVal Site Cause Value        
    **/
    public void realTimeUpdate(String g_time, String g_stateNum, String g_stateVal, 
                               String g_causeNum, String g_causeVal) 
        {
        // Default values kept when a value cannot be parsed
        int stateValue = -1;
        int causeValue = -1;
        
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter realTimeUpdate()" +
                    "arguments: g_time = " + g_time + "g_stateNum = " + g_stateNum +
                    "g_stateVal = " + g_stateVal + "g_causeNum = " + g_causeNum +
                    "g_causeVal = " + g_causeVal);

        // g_stateNum and g_causeNum are only logged; the names come from g_stateVal and
        // g_causeVal. A value that fails to parse stays -1 and shows as N/A. The state is parsed
        // first, so a bad cause still leaves a good state shown. For example, "51" and "7" give
        // Site Trunking and User Requested.
        try
            {
            // Site State
            stateValue = (new Integer(g_stateVal)).intValue();

            // Site Cause
            causeValue = (new Integer(g_causeVal)).intValue();
            }
        catch (NumberFormatException e)
            {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,
                    "Number Format Exception while processing the Trap");
            }

        // Convert state number to a relevant string and update
        String stateName = convStateNumToName(stateValue);
        m_siteStateLbl.setText(stateName);
        
        // Convert cause number to a relevant string and update
        String causeName = convCauseNumToName(causeValue);
        // The history row is added even after a parse failure, with N/A in place of the bad value.
        m_siteCauseLbl.setText(causeName);
        
        // Add it to W E F of History Screen
        m_history.updateSCSummitHistoryTable(g_time, SITE, stateName, causeName);
        
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit realTimeUpdate()");            
        }


    /**
    * This function converts the number correspoding to state to its relevant name.
    * @param g_state Site State
    * @return a corresponding name
    **/
    private String convStateNumToName(int g_state) 
        {
        // Only the six listed codes have names. Anything else, including the -1 left by a failed
        // parse, yields N/A.
        String tmpStateString = NOT_APPLICABLE;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter convStateNumToName()" +
                    "arguments: g_state = " + g_state);

        switch(g_state)
            {
            case 1:                        tmpStateString = UNKNOWN;
                                           break;
            case 21:                       tmpStateString = SITE_OFF;
                                           break;
            case 31:                       tmpStateString = SITE_FAILSOFT;
                                           break;
            case 51:                       tmpStateString = SITE_TRUNKING;
                                           break;
            case 61:                       tmpStateString = SITE_TO_WIDE_TRANSITION;
                                           break;
            case 71:                       tmpStateString = WIDE_TRUNKING;
                                           break;
            }

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit convStateNumToName() return: " +
                                                  tmpStateString);
        return (tmpStateString);
        }


    /**
    * This function converts the number correspoding to cause to its relevant name.
    * @param g_cause Site Cause
    * @return a corresponding name
    **/
    private String convCauseNumToName(int g_cause) 
        {
        // Codes without a case, such as 2, 3, 9 or 10, and the -1 left by a failed parse, fall
        // back to N/A.
        String tmpCauseString = NOT_APPLICABLE;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter convCauseNumToName()" +
                    "arguments: g_cause = " + g_cause);
        
        switch(g_cause)
            {
            case 1:                         tmpCauseString = NO_REASON;
                                            break;
            case 4:                         tmpCauseString = NO_VOICE_CHANNEL_PRESENT;
                                            break;
            case 5:                         tmpCauseString = NO_CONTROL_CHANNEL_PRESENT;
                                            break;
            case 6:                         tmpCauseString = SITE_CONTROL_PATH_DOWN;
                                            break;
            case 7:                         tmpCauseString = USER_REQUESTED;
                                            break;
            case 8:                         tmpCauseString = RECOVERY;
                                            break;
            case 11:                        tmpCauseString = NO_CORE_RP;
                                            break;
            case 12:                        tmpCauseString = NO_HOME_CHANNEL_PRESENT;
                                            break;
            }
                                        
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit convCauseNumToName() return: " + 
                                                  tmpCauseString);

        return (tmpCauseString);
        }


    /**
    * This function validates the value for ASL and converts it to a string.
    * @param g_value ASL value
    * @return Appropriate ASL Value
    **/
    private String convAslValue(int g_value) 
        {
        // 127 is reported as the word UNDEFINED and every other value as its decimal text, so 2
        // gives "2". The N/A default is always overwritten.
        String tmpString = NOT_APPLICABLE;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter convAslValue()" +
                    "arguments: g_value = " + g_value);
        
        if(g_value == UNDEFINED)
            {
            tmpString = "UNDEFINED";
            }
        else
            {
            tmpString = new Integer(g_value).toString();
            }
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit convAslValue() " + tmpString);

        return (tmpString);
        }


    /**
    * This function validates the value for CCC and converts it to a string.
    * @param g_value CCC value
    * @return Appropriate CCC Value
    **/
    private String convCccValue(int g_value) 
        {
        // Same rule as convAslValue: 127 becomes UNDEFINED, any other value its decimal text.
        String tmpString = NOT_APPLICABLE;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter convCccValue()" +
                    "arguments: g_value = " + g_value);

        if(g_value == UNDEFINED)
            {
            tmpString = "UNDEFINED";
            }
        else
            {
            tmpString = new Integer(g_value).toString();
            }
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit convCccValue() " + tmpString);

        return (tmpString);
        }


    /**
    * This function validates the value for ASC and converts it to a string.
    * @param g_value ASC value
    * @return Appropriate ASC Value
    **/
    private String convAscValue(int g_value) 
        {
        String tmpString = NOT_APPLICABLE;
        
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter convAscValue()" +
                    "arguments: g_value = " + g_value);
        
        if(g_value == UNDEFINED)
            {
            tmpString = "UNDEFINED";
            }
        else
            {
            tmpString = new Integer(g_value).toString();
            }
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit convAscValue() ");

        return (tmpString);
        }


    /**
    * This method writes the status information available at the site level to the history.
    **/
    public void writeToFile() 
        {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,  "Enter writeToFile()");

        // Builds one block from what the labels show at this moment, so fields not yet read appear
        // as N/A. The block ends with three newlines, which leaves two blank lines before the next
        // appended block.
        String writeStr = OBJECT_NAME + SITE + "\n";                   
        writeStr += SITE_ID + m_siteIdLbl.getText() + "\n";
        writeStr += "Site Name: " + m_siteNameLbl.getText() + "\n";
        writeStr += "Site State: " + m_siteStateLbl.getText() + "\n";
        writeStr += "Site Cause: " + m_siteCauseLbl.getText() + "\n";
        writeStr += ACTIVE_SITE_LINK + m_activeSiteLinkLbl.getText() + "\n";
        writeStr += ACTIVE_SITE_CONTROLLER + m_activeScLbl.getText() + "\n";
        writeStr += CURRENT_CONTROL_CHANNEL + m_cccLbl.getText() + "\n";
        // With no selection, getSelectedItem returns null and the text reads "null".
        writeStr += USER_REQUESTED_SITE_STATE + m_userReqSiteStateCbBox.getSelectedItem() + "\n";
        // Add an empty line
        writeStr +=  "\n" + "\n";
        // Append the data to the history
        m_history.appendString(writeStr);
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,  "Exit writeToFile()");            
        }


    /**
     * this method is responsible for notifying the user of any errors.
     * @param g_errorCode the error code to be popped up
     **/
    private void popupError(int g_errorCode)
        {
        // pop up will only occure if the window is visible.
        if (m_window.isVisible())
            {
            // Reached only while the window is visible; otherwise the error is kept only in the
            // caller's audit entry. m_window comes from buildScreen, which must run before any
            // update can report an error.
            m_errPopup.display(g_errorCode);
            }
        }


    }
