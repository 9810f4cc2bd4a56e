package css.device.sc_platform.isc.screens;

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
 *This class builds & implements the screen representing Site of the Site Controller
 */
public class SiteTab extends JPanel implements CssConstants, DeviceErrorCodes {

    //********************************************************************************
	/**
	*used in debug statements
	*/
	public static final String FILE = "SiteTab";


    //********************************************************************************
	/**
	 * Status panel text for this screen
	 */
	private final String STATUS_PANEL = "Status Panel: Site";


    //********************************************************************************
	/**
	 * Label and value texts used on this screen
	 */

    private final String SITE_ID = "Site ID: ";
	private final String OBJECT_NAME = "Site Name: ";
	private final String STATE = "State: ";
	private final String CAUSE = "Cause: ";
	private final String ACTIVE_SITE_LINK = "Active Site Link: ";
	private final String ACTIVE_SITE_CONTROLLER = "Active Site Controller: ";
	private final String CURRENT_CONTROL_CHANNEL = "Current Control Channel: ";
	private final String USER_REQUESTED_SITE_STATE = "User Requested Site State: ";
	/**
	 * Written as the object column of every history row and as the controller name at the top of
	 * writeToFile's report.
	 */
	private final String SITE = "Site";
	private final String N_A = "N/A";
    private final String SITE_OFF = "Site OFF";
	private final String SITE_FAILSOFT = "Site Failsoft";
	private final String SITE_TRUNKING = "Site Trunking";
	private final String WIDE_TRUNKING = "Wide Trunking";
	private final String UNKNOWN = "Unknown";
	private final String SITE_TO_WIDE_TRUNKING = "Site To Wide Trunking";
	/**
	 * Cause code 1 shows a blank, which is not the same as the N/A shown for cause codes with no
	 * match.
	 */
	private final String NO_REASON = "";
    private final String NO_VOICE_CHANNEL_PRESENT = "No Voice Channel Present";
	private final String NO_CONTROL_CHANNEL_PRESENT = "No Control Channel Present";
	private final String SITE_CONTROL_PATH_DOWN = "Site Control Path Down";
	private final String USER_REQUESTED = "User Requested";
	private final String RECOVERY = "Recovery";

	private static final int UNDEFINED = 127;		//value shown as "UNDEFINED"

    //alarm codes of the real time traps
    private static final int ASC = 5;
	private static final int ASL = 3;
	private static final int CCC = 4;

    //********************************************************************************
	/**
	 * represents the SiteId of Site
	 */
	private JLabel m_siteIdLbl;

    //********************************************************************************
	/**
	 * state of Site
	 */
	private JLabel m_siteStateLbl;

	//********************************************************************************
	/**
	 * cause of state of Site
	 */
	private JLabel m_siteCauseLbl;

 //********************************************************************************
	/**
	 * represents the name of Site
	 */
	private JLabel m_siteNameLbl;

 //********************************************************************************
	/**
	 * represents the Active Site Link of Site
	 */
	private JLabel m_activeSiteLinkLbl;

    //********************************************************************************
	/**
	 * represents the Active Site Controller of Site
	 */
	private JLabel m_activeScLbl;

	//********************************************************************************
	/**
	 * represents the Current Control Channel of Site;
	 */
	private JLabel m_cccLbl;

 //********************************************************************************
	/**
	 * represents the state set by the user of Site
	 */
	public JComboBox m_userReqSiteStateCbBox;

	//********************************************************************************
	/**
	 * reference to the InternalFrame which represents the Device window
	 */
	private UIInternalFrame m_window;

//********************************************************************************
	/**
	 * To store Site Instance
	 */
	private Integer	m_siteInstance;

	//********************************************************************************
	/**
	 * reference to the ErrorPopup
	 */
	private ErrorPopup	m_errPopup = new ErrorPopup();

	//********************************************************************************
    /**
     * To refer to History Tab
     */
    private HistoryTab m_history;

//********************************************************************************
	/**
	 * Stores the value of user Initiated flag
	 */
    private boolean m_userInitiated = true;


    //********************************************************************************
	/**
	 * Stores the index of combo box before any change is made to it
	 */
    private int m_originalIndex = -1;

//********************************************************************************
	/**
	 * constructor
	 * @param g_history - The History screen which stores the history of some attributes of this screen
	 */
	public SiteTab(HistoryTab g_history) {
		// Only the layout is set here. Every label and the combo box stay null until buildScreen
		// runs, so buildScreen must come before initialize, any update method or writeToFile.
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter constructor method");
        m_history = g_history;
		//set the layout manager
		this.setLayout (new GridBagLayout());
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit constructor method");

	}	//end of constructor


//********************************************************************************
	/**
	 * constructs Site Tab screen
	 *	creates	JComboBox with preset values.
	 * Registers various status text for respective GUI components with StatusBarListener
	 * @param g_window					The InternalFrame on which screen is built
	 *	@param g_statusBarListener		listener which listens to status fields text of this window
	 */
    public void buildScreen(UIInternalFrame g_window, StatusBarListener g_statusBarListener) {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter buildScreen() arguments:g_window = "+
			g_window+" g_statusBarListener = "+g_statusBarListener);

		JLabel label;
		// Kept for popupError, which reads it on every failed read or set, so errors can only be
		// reported after this screen is built.
		m_window = g_window;

		//**************************** Panel1
        JPanel contentPanel = new JPanel();
		// Four rows of label/value pairs, filled left to right: the text label, then the value
		// label that the update methods change.
		contentPanel.setLayout(new GridLayout(4,2));

		//ID for this panel
		label = new JLabel(SITE_ID);
		label.setToolTipText("Identification Number of Site");
		//ID label value
		m_siteIdLbl = new JLabel(N_A);
		//add to the panel
		contentPanel.add(label);
		contentPanel.add(m_siteIdLbl);

		//Object name
		label = new JLabel(OBJECT_NAME);
		label.setToolTipText("Name of the Site");
		//Object name value
		m_siteNameLbl = new JLabel(N_A);
		//add to the panel
		contentPanel.add(label);
		contentPanel.add(m_siteNameLbl);

		//state
		label = new JLabel(STATE);
		label.setToolTipText("Defines the current state of Site");
		//state value
		m_siteStateLbl = new JLabel(N_A);
		//add to the panel
		contentPanel.add(label);
		contentPanel.add(m_siteStateLbl);

		//cause
		label = new JLabel(CAUSE);
		label.setToolTipText("Additional Information on the current status of the Site");
		//cause value
		m_siteCauseLbl = new JLabel(N_A);
		//add to the panel
		contentPanel.add(label);
		contentPanel.add(m_siteCauseLbl);
		//adding Panel1
		GridBagAdder.add(this,contentPanel,0, 0,0,0,1, 1, GridBagConstraints.WEST,
							GridBagConstraints.BOTH,
							15,
							0,0,0,0);

		//********************Panel2
		contentPanel = new JPanel();
		contentPanel.setLayout(new GridLayout(4,2));
		contentPanel.setBorder(BorderFactory.createTitledBorder(""));

		//ASC
		label = new JLabel(ACTIVE_SITE_CONTROLLER);
		label.setToolTipText("Number of Site Controller that is responsible for maintaining the Site Resources");
		contentPanel.add(label);
		//ASC Value
		m_activeScLbl = new JLabel(N_A);
		contentPanel.add(m_activeScLbl);

		//ASL
		label = new JLabel(ACTIVE_SITE_LINK);
		label.setToolTipText("Number of the Site Controller that receives information from Zone Controller");
		contentPanel.add(label);
		//ASL value
		m_activeSiteLinkLbl = new JLabel(N_A);
		contentPanel.add(m_activeSiteLinkLbl);

		//CCC
		label = new JLabel(CURRENT_CONTROL_CHANNEL);
		label.setToolTipText("Number of Comparator that is currently assigned as Control Channel at the Site");
		contentPanel.add(label);
		//cccValue
		m_cccLbl = new JLabel(N_A);
		contentPanel.add(m_cccLbl);
		//empty labels
		JLabel l1 = new JLabel("      ");
		// Two blank labels fill the fourth row, so this panel's three pairs sit on the same row
		// grid as the four pairs above.
		JLabel l2 = new JLabel("      ");
		contentPanel.add(l1);
		contentPanel.add(l2);
		//adding Panel2
		GridBagAdder.add(this,contentPanel,0, 1,
							0,0,1, 1, GridBagConstraints.WEST,
							GridBagConstraints.BOTH,
							0,
							0,0,0,0);

 //**************Panel3
		contentPanel = new JPanel();	//set layout
		contentPanel.setLayout(new GridLayout(2,2));

		//empty labels

		l1 = new JLabel("      ");
		// These blank labels take the first row, which puts the state label and combo box on the
		// second row.
		l2 = new JLabel("      ");
		//add to layout
		contentPanel.add(l1);
		contentPanel.add(l2);

		//label of the user requested site state
		label = new JLabel(USER_REQUESTED_SITE_STATE);
		label.setToolTipText("Set the state of Site Controller per user's request");
		contentPanel.add(label);	//set label

 //add combo box with preset values for the user requested site state

		//create Combo box object
		m_userReqSiteStateCbBox = new JComboBox();
		// Stays disabled until updateSiteAslCccReqState gets a good reading from the device;
		// initialize disables it again.
		m_userReqSiteStateCbBox.setEnabled(false);
		//add fixed items to the combo
		m_userReqSiteStateCbBox.addItem(SITE_OFF);
		m_userReqSiteStateCbBox.addItem(SITE_FAILSOFT);
		m_userReqSiteStateCbBox.addItem(SITE_TRUNKING);
		m_userReqSiteStateCbBox.addItem(WIDE_TRUNKING);
		contentPanel.add(m_userReqSiteStateCbBox);

		//add Panel3
		GridBagAdder.add(this,contentPanel,0, 2,
							0,0,
							1, 1, 	GridBagConstraints.WEST,
							GridBagConstraints.BOTH,
							0,
							0,0,0,0);

		//attach status bar listener to combo box
		g_statusBarListener.registerComponent(m_userReqSiteStateCbBox,"Select State of Site from the Drop down Combo Box");


		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit buildScreen()");
	}	//end of buildScreen

    //********************************************************************************
	/**
	 * initializes the	state,
	 * cause,	siteId,	siteName,	activeSiteLink,
	 * activeSiteController and controlChannelCurrent to N/A
	 *	makes combo box of Site(and hence this panel)	inactive
	 * sets selectedIndex of Site combo box to first item
	 */
    public void initialize() {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter initialize()");

		//initialize all labels to N/A
		m_siteNameLbl.setText(N_A);
		m_siteIdLbl.setText(N_A);
		m_siteStateLbl.setText(N_A);
		m_siteCauseLbl.setText(N_A);
		m_activeSiteLinkLbl.setText(N_A);
		m_activeScLbl.setText(N_A);
		m_cccLbl.setText(N_A);
		// Set false before the selection below and true again after it, so resetting the combo is
		// not treated as a user choice.
		m_userInitiated = false;		//the following selection is not user initiated
		//make Site's combo box inactive
		m_userReqSiteStateCbBox.setEnabled(false);
		//select the first item in the combo box
		m_userReqSiteStateCbBox.setSelectedIndex(0);
		m_userInitiated = true;

		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit initialize()");
	}

    //********************************************************************************
	/**
	 * updates the Site State and Cause Labels
	 * The state and cause numbers are converted into equivalent names.
	 * These converted names are used to update respective Labels
	 * @param g_state		the state of the Site
     * @param	g_cause		the cause of Site state
	 */
    public void updateSiteStateCause(int g_state, int g_cause) {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter updateSiteStateCause() arguments:"+
			"g_state = "+g_state+"g_cause = "+g_cause);
		//Site State is converted to equivalent name
		String stateName = convStateNumToName(g_state);
		m_siteStateLbl.setText(stateName);
		//the cause is converted to equivalent string
		String causeName = convCauseNumToName(g_cause);
		m_siteCauseLbl.setText(causeName);
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit updateSiteStateCause()");
	}

 //********************************************************************************
	/**
	 * updates the Site Id, state and Cause fields by getting respective values from device
	 * @param g_error		error code from the corresponding operation 0 if a success
	 * @param g_instance		the instance of the Site
	 * @param g_siteId		the identification number of Site
	 * @param g_siteState	state of Site
     * @param	g_siteCause	the cause of state of Site
	 */
    public void updateSiteInstanceIdStateCause(int g_error, Integer[] g_instance,
                                                Integer[] g_siteId, Integer[] g_siteState, Integer[] g_siteCause) {
		// The trace reads element 0 of every array before g_error is checked, so each array must
		// hold at least one element even when the read failed.
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter updateSiteInstanceIdStateCause()"+
			"arguments: g_error = "+g_error+"g_instance = "+g_instance[0]+"g_siteId = "+g_siteId[0]+
			"g_siteState = "+g_siteState[0]+"g_siteCause = "+g_siteCause[0]);

		//if there is no error, update the instance, siteId, state and cause fields, else display popup
		if(g_error == 0) {
			// Kept for getSiteReqState, which builds the set index from it; it stays null until
			// one read here succeeds.
			m_siteInstance = g_instance[0];
			m_siteIdLbl.setText(g_siteId[0].toString());
            //update the site state and cause fields
            updateSiteStateCause(g_siteState[0].intValue(), g_siteCause[0].intValue());
		}

		else {
			Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,
				"Error in getting Site Instance, Site ID, State and Cause fields");
            //display popup with appropriate error message
			popupError(GET_ERROR_FOR_SITE_PARAMS);
		}

		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit updateSiteInstanceIdStateCause()");
	}

 //********************************************************************************
	/**
	 * updates the Site Name, Site Asl, CCC and User Requested state fields by getting respective values from device
	 * @param g_error			error code from the corresponding operation 0 if a success
	 * @param g_asl			active site link for the device
	 * @param g_ccc			the current control channel at the site
	 * @param g_reqState	the user requested state of Site
     * @param g_name		Site Name of the Site Controller
	 */
    public void updateSiteAslCccReqState(int g_error, Integer[] g_asl,
                                                Integer[] g_ccc, Integer[] g_reqState, String[] g_name) {

		// As above, element 0 of every array is read for the trace whatever g_error holds.
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter updateSiteAslCccReqState()"+
			"arguments: g_error = "+g_error+"g_asl = "+g_asl[0]+"g_ccc = "+g_ccc[0]
			+"g_reqState = "+g_reqState[0]+"g_name = "+g_name[0]);

		//if there is no error, update the asl, ccc, name user req state fields, else display popup
		if(g_error == 0) {
			m_siteNameLbl.setText(g_name[0]);
			//asl
			int aslValue = g_asl[0].intValue();
            //convert Asl value into its equivalent string
			String temp = convAslValue(aslValue);
			m_activeSiteLinkLbl.setText(temp);
			//ccc
			int cccValue = g_ccc[0].intValue();
           //convert Ccc value into its equivalent string
			temp = convCccValue(cccValue);
			m_cccLbl.setText(temp);
			//user requested state
			m_userInitiated = false;	//the following selection is not user initiated
			m_userReqSiteStateCbBox.setEnabled(true);	//make the combo box usable
			int state = g_reqState[0].intValue();		//get the state value
			// 21, 31, 51 and 71 select items 0 to 3. Any other code leaves the current selection
			// as it is. The index selected after this switch becomes m_originalIndex, the value
			// restored if a later set fails.
			switch(state) {
				case 21:	//if the user requested state is OFF
					m_userReqSiteStateCbBox.setSelectedIndex(0);
					break;
				case 31:	//user requested site failsoft
					m_userReqSiteStateCbBox.setSelectedIndex(1);
					break;
				case 51:	//user requested site trunking
					m_userReqSiteStateCbBox.setSelectedIndex(2);
					break;
				case 71:	//user requested wide trunking
					m_userReqSiteStateCbBox.setSelectedIndex(3);
					break;
				default:
				break;
				
			}
			//get the index of the item selected in combo box
			m_originalIndex = m_userReqSiteStateCbBox.getSelectedIndex();
		}	//end if
		//there is an error
		else {
			Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,
				"Error in getting Site Asl,CCC and Req State fields");
			//display popup with appropriate error message
			popupError(GET_ERROR_FOR_SITE_PARAMS);
		}	//end else
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit updateSiteAslCccReqState()");
	}

 //********************************************************************************
	/**
	 * updates the active site controller field by getting respective value from device
	 *	@param	g_error		whether an error occurred while retrieving the value from device
	 * @param	g_asc		active site controller as set in the device
	 */
    public void updateSiteAsc(int g_error, String g_asc) {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter updateSiteAsc()"+
			"arguments: g_error = "+g_error+"g_asc = "+g_asc);

		//if there is no error up date the asc value
		if(g_error == 0){
			m_activeScLbl.setText(g_asc);
		}
		//there is an error
		else {
			Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,
				"Error in getting Active Site Controller Field");
			//display popup with appropriate error message
			popupError(GET_ERROR_FOR_SITE_PARAMS);
		}	//end else
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit updateSiteAsc()");
	}

   //********************************************************************************
	/**
	 * returns a boolean value indicating whether to issue a set operation or not
	 *	@return	true indicates that set operation is required
	 */
    public boolean isSetRequired() {

		// Each call uses up the flag. It returns false once after a programmatic selection and
		// puts the flag back to true, so the next change is treated as coming from the user.
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter isSetRequired()");
		//keeps the value of m_userInitiated
		boolean flag = m_userInitiated;
		//set the flag to its original value
		if(m_userInitiated == false) {
			// Without this reset every later user selection would be ignored and no set would be
			// issued.
			m_userInitiated = true;
		}
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit isSetRequired() return: "+flag);
		return flag;
	}	//end of isSetRequired

   //********************************************************************************
	/**
	 * returns an array of objects when Site's user requested state
	 * is modified
	 * these will be required for performing a set operation to SC
	 * @return the array having the instance of Site and state to be set
	 */
    public Object[] getSiteReqState() {
		// Builds the arguments for the set. For example, instance 1 with item 2 selected gives
		// {".1", "51"}. This needs a selected index from 0 to 3 and an instance stored by
		// updateSiteInstanceIdStateCause; otherwise state or m_siteInstance is null when toString
		// is called below.
		Object[] setVariables = null;
		Integer state = null;
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter getSiteReqState()");
		//check which option is selected from the user requested state combo box
		switch (m_userReqSiteStateCbBox.getSelectedIndex()) {
			// These codes must match the cases in updateSiteAslCccReqState and convStateNumToName.
			case 0:	//site is OFF
				state = new Integer(21);
				break;
			case 1:		//site failsoft
				state = new Integer(31);
				break;
			case 2:	//site trunking
				state = new Integer(51);
				break;
			case 3:		//wide trunking
				state = new Integer(71);
				break;

			default:
			break;
		}
		//store the instance and state in setVariables array
		setVariables = new Object[]
		{"."+m_siteInstance.toString(), state.toString()};
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit getSiteReqState() return: "+setVariables);
		return setVariables;

	}

 //********************************************************************************
	/**
	 * updates the Site's user requested state
	 * @param g_error	the error code from a set operation
	 */
    public void updateSiteReqState(int g_error) {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter updateSiteReqState()"+
			"arguments: g_error = "+g_error);
		//if the set operation fails
		if(g_error != 0) {
			Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Error in setting User Requested State for Site");
			//display popup with appropriate error message
			popupError(SET_ON_REQ_STATE_FOR_SITE_FAILED);
			// Marked as not user initiated, so putting back the old index does not start another
			// set.
			m_userInitiated = false;	//the following selection is not user initiated
			//set the index of combo box to its original value
			m_userReqSiteStateCbBox.setSelectedIndex(m_originalIndex);
		}


		else {
			// The set succeeded, so the current selection becomes the value restored after any
			// later failure.
			m_originalIndex = m_userReqSiteStateCbBox.getSelectedIndex();
		}

		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit updateSiteReqState()");

	}



 //********************************************************************************
/**
* updates the site controller and site screen fields when Real Time traps are received.
* Based on the alarm code, respective field values are updated.
* The alarm code is converted into an integer.
* The string value is trimmed
* This field update is then written to the History table
*
* @param g_alarmCode the Alarm code of the Site Controller 
* @param	g_boxText	the new value of the field
* @param	g_timeValue	the time when update was received
*/
	public void realTimeUpdate(String g_alarmCode, String g_boxText, String g_timeValue)
	{
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter realTimeUpdate()"+
			"arguments: g_alarmCode = "+ g_alarmCode+"g_boxText = "+ g_boxText+"g_timeValue = "+ g_timeValue);
		// -1 matches none of the alarm codes, so it never selects a case.
		int alarmCode = -1;
		String strValue = "";
		String boxText = "";

		try
		{
			//convert the alarm code into an integer
			alarmCode = new Integer(g_alarmCode).intValue();
			//trim the value text
			boxText = g_boxText.trim();
			// A non-numeric alarm code throws before this switch runs, and the catch below only
			// writes an audit entry: no label and no history row changes.
			switch(alarmCode)
			{
				//update the Asc and write to the history table; ASC alarm Code is 5
				case ASC:
					m_activeScLbl.setText(boxText);
					// The history records the label text, which holds the trimmed value.
					m_history.updateHistoryTable(g_timeValue, SITE , ACTIVE_SITE_CONTROLLER ,m_activeScLbl.getText());
					break;
				//update the asl and write to the history table; ASL alarm Code is 3
				case ASL:
					m_activeSiteLinkLbl.setText(boxText);
					m_history.updateHistoryTable(g_timeValue, SITE , ACTIVE_SITE_LINK ,m_activeSiteLinkLbl.getText());
					break;
				//update the ccc and write to the history table; CCC alarm Code is 4
				case CCC:
					m_cccLbl.setText(boxText);
					m_history.updateHistoryTable(g_timeValue, SITE , CURRENT_CONTROL_CHANNEL , m_cccLbl.getText());
					break;
				//If the alarm code does not match the existing ones, discard the trap
				default:
					Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,
						"Alarm code Does not match. Discard the trap.");
					break;

			}
		}
		//if number Format Exception arises while processing the trap
		catch(NumberFormatException e)
		{
			Audit.audit(AUDIT_UNEXPECTED_CONDITION,FILE," Number Format Exception while processing the Trap "+e);
		}
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit realTimeUpdate()");
	}

 //********************************************************************************
/**
* updates the site screen fields when state and cause real time traps are received
* It corresponds to state and cause fields of site screen.
* The numerical values are converted into integers.
* Equivalent string values for the numerical values are obtained
* This field update is then written to the History table
* @param g_time the time when update was received
* @param g_stateNum the numerical value of the state of Site
* @param g_stateVal the state of Site
* @param g_causeNum numerical value of the cause of state of Site
* @param g_causeVal cause of state of Site
*/
	public void realTimeUpdate(String g_time,String g_stateNum,String g_stateVal,String g_causeNum, String g_causeVal)
	{
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter realTimeUpdate()"+
			"arguments: g_time = "+ g_time+"g_stateNum = "+g_stateNum+"g_stateVal = "+g_stateVal+"g_causeNum = "+ g_causeNum+
			"g_causeVal = "+g_causeVal);
	
		String sName;
		String cName;
		// Left at -1 when parsing fails; both converters return N/A for -1.
		int stateNum = -1;
		int causeNum = -1;

	try
	{
		//convert the state and cause values into integers
		stateNum = new Integer(g_stateVal).intValue();
		// If the state value fails to parse, this line is never reached and the cause stays -1. If
		// only the cause fails, the state is still shown.
		causeNum = new Integer(g_causeVal).intValue();
	}
	catch(NumberFormatException e)
	{
		Audit.audit(AUDIT_UNEXPECTED_CONDITION,FILE,"Number Format Exception while processing the Trap");
	}
	//get the name of the state
	sName = convStateNumToName(stateNum);
	m_siteStateLbl.setText(sName);
	//get the name of the cause
	cName = convCauseNumToName(causeNum);
	// The history row below is written even when parsing failed, using whatever names were found.
	// The state name takes the place where the other history calls pass a field label.
	m_siteCauseLbl.setText(cName);

	//write to the history table
	m_history.updateHistoryTable(g_time,SITE,sName,cName);
	Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit realTimeUpdate()");
	}

 //********************************************************************************
	/**
	 * converts the state number received into its equivalent name
	 * each state number has a unique name
	 * @param g_state		the state number
	 * @return the name of state corresponding to state number g_state
	 */
    private String convStateNumToName(int g_state) {
		// Codes with no match return N/A. 21, 31, 51 and 71 are the same codes the combo box items
		// stand for.
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter convStateNumToName()"+
			"arguments: g_state = "+g_state);
		//string that represents the name of state
		String name = N_A;
	    //get the equivalent name of the state
		switch(g_state) {
			//the state Unknown returns name as "Unknown"
			case 1:
				name = UNKNOWN;
			break;	
			//the state Site_Off returns name as "Site OFF"
            case 21:
				name = SITE_OFF;
				break;
			//the state Site_Failsoft returns name as "Site Failsoft"
			case 31:
				name = SITE_FAILSOFT;
				break;
			//the state Site_Trunking returns name as "Site Trunking"
			case 51:
				name = SITE_TRUNKING;
				break;
			//the state Site_To_Wide_Trunking returns name as "Site To Wide Trunking"
			case 61:
				name = SITE_TO_WIDE_TRUNKING;
				break;
			//the state Wide_Trunking returns name as "Wide Trunking"
			case 71:
				name = WIDE_TRUNKING;
				break;
			default: break;
		}
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit convStateNumToName() return: "+name);
		return name;

	}	//end of convStateNumToName

 //********************************************************************************
	/**
	 * converts the cause number received into its equivalent name
	 * each cause number has a unique name
	 * @param g_cause		the cause number representing the cause to a state
	 * @return the name of cause corresponding to cause number g_cause
	 */
    private String convCauseNumToName(int g_cause) {
		// Codes with no match return N/A, while code 1 returns an empty string.
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter convCauseNumToName()"+
			"arguments: g_cause = "+g_cause);
		//string that represents the name of cause
		String name = N_A;
	    //get the equivalent name of the cause
		switch(g_cause) {
			//the cause no reason returns name as ""
			case 1:
				name = NO_REASON;
				break;
			//the cause No_Voice_Channel_Present returns name as "No Voice Channel Present"
			case 4:
				name = NO_VOICE_CHANNEL_PRESENT;
				break;
			//the cause No_Control_Channel_Present returns name as "No Control Channel Present"
			case 5:
				name = NO_CONTROL_CHANNEL_PRESENT;
				break;
			//the cause Site_Control_Path_Down returns name as "Site Control Path Down"
			case 6:
				name = SITE_CONTROL_PATH_DOWN;
				break;
			//the cause User_Requested returns name as "User Requested"
			case 7:
				name = USER_REQUESTED;
				break;
			//the cause Recovery returns name as "Recovery"
			case 8:
				name = RECOVERY;
				break;
			default: break;
		}
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit convCauseNumToName() return: "+name);
		return name;

	}	//end of convCauseNumToName

    //********************************************************************************
// formats the value of Asl and returns it as String
	private String convAslValue(int g_value) {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter convAslValue()"+
			"arguments: g_value = "+g_value);
		String temp = N_A;

		// 127 is shown as "UNDEFINED"; any other value is shown in decimal, so 3 shows as "3".
		if(g_value == UNDEFINED) {
			temp = "UNDEFINED";
		}

		else {

  			temp = (new Integer(g_value)).toString();

		}	//end else

		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit convAslValue() "+temp);

		return temp;

	}	//end of convAslValue

 //********************************************************************************
	// formats the value of Ccc and returns it as String
	private String convCccValue(int g_value) {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter convCccValue()"+
			"arguments: g_value = "+g_value);
		String temp = N_A;

		// Same rule as convAslValue: 127 shows as "UNDEFINED", and 4 shows as "4".
		if(g_value == UNDEFINED) {
			temp = "UNDEFINED";
		}

		else {

  			temp = (new Integer(g_value)).toString();

		}	//end else

		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit convCccValue() "+temp);
		return temp;

	}	//end of convCccValue

 //********************************************************************************
	// formats the value of Asc and returns it as String
	private String convAscValue(int g_value) {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter convAscValue()"+
			"arguments: g_value = "+g_value);
		String temp = N_A;

		if(g_value == UNDEFINED) {
			temp = "UNDEFINED";
		}

		else {

  			temp = (new Integer(g_value)).toString();

		}	//end else

		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit convAscValue() ");
		return temp;

	}	//end of convAscValue

    //********************************************************************************
	/**
	 * collects the Site specific information on the screen
	 * and appends it to the buffer in HistoryTab
	 */
	public void writeToFile() {

		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter writeToFile()");
		//variable which holds all the information of this device
		String st ="";

		// Builds one block per call from the current label texts. After initialize this shows N/A
		// values and the first combo item even though the combo is disabled.
		st = "Site Controller Name: "+SITE+"\n";
		//site id
		st += SITE_ID+m_siteIdLbl.getText()+"\n";
		//site name
		st += OBJECT_NAME+m_siteNameLbl.getText()+"\n";
		//state
		st += "Site State: "+m_siteStateLbl.getText()+"\n";
		//cause
		st += "Site Cause: "+m_siteCauseLbl.getText()+"\n";
       //site asl
		st += ACTIVE_SITE_LINK+m_activeSiteLinkLbl.getText()+"\n";
		//site asc
		st += ACTIVE_SITE_CONTROLLER+m_activeScLbl.getText()+"\n";
		//site ccc
		st += CURRENT_CONTROL_CHANNEL+m_cccLbl.getText()+"\n";
        //user requested state for site
		st += USER_REQUESTED_SITE_STATE+m_userReqSiteStateCbBox.getSelectedItem()+"\n";
       //empty lines to separate readings of different devices
		st += "\n"+"\n";

		//append the text to the history buffer
		m_history.appendString(st);
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit writeToFile()");

	}

	/**
	 * displays the passed error code on a popup window if the device window is visible
	 * @param	g_errCode		error code whose text is to be displayed
	 */
	private void popupError(int g_errCode) {

        // Errors are only audited while the device window is hidden. m_window is null until
        // buildScreen runs.
        if(m_window.isVisible() == true)
            //display the popup with corresponding error
            m_errPopup.display(g_errCode);

	}

}        //end of class SiteTab
