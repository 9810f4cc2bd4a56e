/*
 * Shows a device's battery type and equalization state, and offers one button that asks for
 * equalization to be turned on or off. buildScreen creates and lays out the components and then
 * calls initialize for the default texts, so both must run before any update method. Each update
 * method takes an error code, and the read methods also take a string value; updateBatteryType and
 * updateBatteryEqualization also unlock the window and restore the default cursor. The button's
 * own text is the shared state: isBatteryEqualizationOn and updateBatteryEqualizationSet read it
 * instead of asking the device.
 */
package css.device.sc_platform.scsummit.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

public class SCSummitBatteryEqualizationScreen extends GenericScreen 

{
	
	/**
	 * State label texts: initialize and any failed or unrecognized status read show the unknown
	 * text, while updateBatteryEqualization and updateBatteryEqualizationSet choose ON or OFF.
	 */
	private final String BATEQ_LABEL_ON     = "Equalization is ON";
	private final String BATEQ_LABEL_OFF    = "Equalization is OFF";
	private final String BATEQ_LABEL_UNKNOWN= "Equalization State is Unknown";
	/**
	 * Shown by updateBatteryType when the read reports an error, returns null or returns a
	 * non-numeric string; each of those paths also disables the button.
	 */
	private final String BAT_TYPE_ERROR     ="Error!";
	/**
	 * Each BAT_TYPE suffix is the numeric code that selects it in updateBatteryType; codes 2 to 4
	 * have no text, so for them the type label keeps its earlier text.
	 */
	private final String BAT_TYPE_1			="None";
	private final String BAT_TYPE_5			="C&D TEL SERIES AGM VRLA";
	private final String BAT_TYPE_6			="C&D MPS SERIES Gel VRLA";
	private final String BAT_TYPE_7			="Exide Marathon AGM VRLA";
	private final String BAT_TYPE_8			="Exide PowerFit AGM VRLA";
	private final String BAT_TYPE_9			= "Exide Sprinter AGM VRLA";
	private final String BAT_TYPE_10		="Exide DryFit A400 Gel VRLA";
	private final String BAT_TYPE_11		="Exide DryFit A500 Gel VRLA";
	private final String BAT_TYPE_12		="Exide DryFit A600 Gel VRLA";
	private final String BAT_TYPE_13		="Exide DryFit A700 Gel VRLA";
	private final String BAT_TYPE_14		="Exide Classic Flooded Lead-Antimony";
	private final String BAT_TYPE_15		="Exide Classic Flooded Lead-Calcium";
	private final String BAT_TYPE_16		= "Other AGM VRLA";
	private final String BAT_TYPE_17		= "Other Gel VRLA";
	private final String BAT_TYPE_18		= "Other Flooded";
	private final String BAT_TYPE_19		= "Saft Ni-Cd";
	private final String BAT_TYPE_20		= "Alcad Ni-Cd";
	private final String BAT_TYPE_21		= "Other Ni-Cd";	
	/**
	 * Both methods that read the button text compare it case-insensitively with these constants,
	 * so the ON and OFF texts must stay distinct even when case is ignored.
	 */
	private final String BATEQ_BTN_OFF      = "Turn Equalization OFF";
	private final String BATEQ_BTN_OFF_TOOLTIP = "Turn Battery Equalization OFF";
	private final String BATEQ_BTN_OFF_STATUS_MSG = "Click to turn Equalization OFF";
	private final String BATEQ_BTN_ON       = "Turn Equalization ON";
	private final String BATEQ_BTN_ON_TOOLTIP  = "Turn Battery Equalization ON";
	private final String BATEQ_BTN_ON_STATUS_MSG  = "Click to turn Equalization ON";
	
	
	
   /**
	* 
	* Method SCSummitBatteryEqualizationScreen
	* Constructor
	*/	
	
	public SCSummitBatteryEqualizationScreen()
	{
		// Creates no components; m_batteryBtn and the labels stay null until buildScreen, so
		// initialize or any update method called earlier throws NullPointerException.
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter constructor method");		
			
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit constructor method");
	}

	
	//window - the internal frame associated with this screen object
	//screenMaker is the screen maker class which creates this screen
	//statusBarListener is the listener that sets the status bar messages
	public void buildScreen(Object window, StatusBarListener statusBarListener, GenericScreenMaker screenMaker)
	{
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter buildScreen method" + "g_window" + window + "g_statusBarListener" + statusBarListener);
		
		// The window must be a UIInternalFrame or the cast throws ClassCastException; later
		// methods use it to set the cursor, unlock the window or hide it.
		super.m_window = (UIInternalFrame) window;
		m_statusBarListener = statusBarListener;
		super.m_screenMaker = screenMaker;
		
		//Create layout
		this.setLayout( new GridBagLayout() );
			
		//Create components and configure attributes
		m_batteryEquMsg = new JTextArea();
		m_batteryEquMsg.setText("When battery equalization is turned ON, the connected device will \n" +
							"equalize the battery for a specific period of time, which depends \n" +
							"on the battery type, and then it will turn equalization OFF.\n" +
							"\n" +
							"Once equalization is turned ON, the CSS can be disconnected from the\n" +
							"device.\n"+
							"\n" +
							"The user is also given the ability to turn OFF equalization before\n" +
							"equalization has been completed for a particular type of battery.\n" +
							"\n" +
							"See on-line help for specific battery equalization times.");
		m_batteryEquMsg.setBackground(UIManager.getColor("text"));
		m_batteryTypelbl = new JLabel("Battery Type:");
		m_batterytypeValue = new JLabel();
		m_batteryStateValue = new JLabel();
		m_batteryBtn = new JButton();
				
				
		// initialize dereferences the button and labels, so it has to come after they are created.
		initialize();
		
		//Add components to the container
		this.add(m_batteryEquMsg,
				new GridBagConstraints(0, 0, 2, 1, 0, 0, 
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		
		// The type caption and its value share grid cell (1,1); left insets of 180 and 280 set
		// them apart horizontally.
		this.add(m_batteryTypelbl,
				new GridBagConstraints(1, 1, 1, 1, 0, 0, 
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(20, 180, 20, 0), 0, 0));

		this.add(m_batteryStateValue,
				new GridBagConstraints(0, 2, 2, 1, 0, 0, 
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 20, 0), 0, 0));

		this.add(m_batterytypeValue,
				new GridBagConstraints(1, 1, 1, 1, 0, 0, 
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 280, 0, 0), 0, 0));

		this.add(m_batteryBtn,
				new GridBagConstraints(1, 3, 1, 1, 0, 0, 
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
			
		// The ON message matches the ON text that initialize has just given the button.
		m_statusBarListener.registerComponent(m_batteryBtn, BATEQ_BTN_ON_STATUS_MSG);

		// The wait cursor stays until one of the update methods sets the default cursor.
		super.m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Exit buildScreen Method()");
	}
	

	/**
	* Method initialize
	* Initializes some components in the Battery Equalization Session
	* @exception none
	*/
	public void initialize()
	{
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter initialize()");
		
		// Starting with the ON text makes isBatteryEqualizationOn report false until a status read
		// or a successful set changes it.
		m_batteryBtn.setText( BATEQ_BTN_ON);
		m_batteryBtn.setToolTipText( BATEQ_BTN_ON_TOOLTIP );

		m_batteryStateValue.setText( BATEQ_LABEL_UNKNOWN );

		// Remains if updateBatteryType gets a numeric code with no matching case.
		m_batterytypeValue.setText( "N/A" );

		super.m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit initialize()");
		
	}

	
	/**
	 * Fills the type label from a read result; only error 0 with a non-null type is parsed.
	 * Example: "7" shows BAT_TYPE_7 and leaves the button enabled; "1" shows None and disables it;
	 * "3" matches no case and keeps the earlier text; "x" or " 7" makes parseInt throw
	 * NumberFormatException, which shows Error! and disables the button.
	 */
	public void updateBatteryType(int error,String type)
	{
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter updateBatteryType " + "g_type" + type  + "g_error" +error);
		
	    if( error == 0 && type != null )
	    {
	    	try
	    	{
				switch (Integer.parseInt(type))
				{
					case 1:m_batterytypeValue.setText(BAT_TYPE_1 );
				    		m_batteryBtn.setEnabled(false);
						break;
					case 5:m_batterytypeValue.setText(BAT_TYPE_5 );
							break;
					case 6:m_batterytypeValue.setText(BAT_TYPE_6 );
							break;
					case 7:m_batterytypeValue.setText(BAT_TYPE_7 );
							break;
					case 8:m_batterytypeValue.setText(BAT_TYPE_8 );
							break;
					case 9:m_batterytypeValue.setText(BAT_TYPE_9 );
							break;
					case 10:m_batterytypeValue.setText(BAT_TYPE_10 );
							break;
					case 11:m_batterytypeValue.setText(BAT_TYPE_11 );
							break;
					case 12:m_batterytypeValue.setText(BAT_TYPE_12 );
							break;
					case 13:m_batterytypeValue.setText(BAT_TYPE_13 );
							break;
					case 14:m_batterytypeValue.setText(BAT_TYPE_14 );
							break;
					case 15:m_batterytypeValue.setText(BAT_TYPE_15 );
							break;
					case 16:m_batterytypeValue.setText(BAT_TYPE_16 );
		        			break;
					case 17:m_batterytypeValue.setText(BAT_TYPE_17 );
   							break;
					case 18:m_batterytypeValue.setText(BAT_TYPE_18 );
							break;
					case 19:m_batterytypeValue.setText(BAT_TYPE_19 );
							break;
					case 20:m_batterytypeValue.setText(BAT_TYPE_20 );
							break;
					case 21:m_batterytypeValue.setText(BAT_TYPE_21 );
							break;
				 }
	    	}
	    	catch(NumberFormatException ne)
	    	{
	    		Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "Invalid Battery Type value " + ne);
	    		m_batterytypeValue.setText(BAT_TYPE_ERROR);
	    		m_batteryBtn.setEnabled(false);
	    	}

	    } 
	    else
	    {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "unable to get battery type");
			
	    	m_batterytypeValue.setText(BAT_TYPE_ERROR);
			m_batteryBtn.setEnabled(false);
	    }
    
	    // Runs on every path, so the window is unlocked even after a failed read.
	    super.m_window.unlockWindow();
	    super.m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateBatteryType ");
	    
    }
	
	
	/**
	 * With error 0, "ON" or "OFF" in any case sets the label and switches the button, tooltip and
	 * status message to the opposite action. Any other string, a null value or a non-zero error
	 * shows the unknown label and an error popup, and leaves the button text as it was.
	 * isBatteryEqualizationOn therefore keeps its earlier answer.
	 */
	public void updateBatteryEqualization(int g_error,String g_state)
	{
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter updateBatteryEqualization " + "g_state" + g_state + "g_error" + g_error );
		
		
	    if( g_error == 0 && g_state != null)
	    {
	    	
		    if(g_state.equalsIgnoreCase("ON"))
		    {
				m_batteryBtn.setText(BATEQ_BTN_OFF);
				m_batteryBtn.setToolTipText(BATEQ_BTN_OFF_TOOLTIP);
		        m_statusBarListener.updateComponent(m_batteryBtn,BATEQ_BTN_OFF_STATUS_MSG); 
		    	m_batteryStateValue.setText( BATEQ_LABEL_ON );
		    }
		    else if(g_state.equalsIgnoreCase("OFF"))
		    {
				m_batteryBtn.setText(BATEQ_BTN_ON);
				m_batteryBtn.setToolTipText(BATEQ_BTN_ON_TOOLTIP);
		        m_statusBarListener.updateComponent(m_batteryBtn,BATEQ_BTN_ON_STATUS_MSG); 
		    	m_batteryStateValue.setText( BATEQ_LABEL_OFF );
		    }
		    else {
		    	//unrecognized state: mark it unknown and show the error message
		    	m_batteryStateValue.setText( BATEQ_LABEL_UNKNOWN );
				Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "unable to update battery equalization");
		    	
		    	popupError(UNABLE_TO_GET_BATTERY_STATUS);
		    	
		    }
	    } else {
	    	//if error is reported, mark the state unknown and show the error message
	    	m_batteryStateValue.setText( BATEQ_LABEL_UNKNOWN );
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "unable to update battery equalization");
	    	
	    	popupError(UNABLE_TO_GET_BATTERY_STATUS);
		    
	    }
	    super.m_window.unlockWindow();
	    super.m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateBatteryEqualization ");
	    
	}

	/**
	 * Handles the reply to a set command by toggling from the button's current text, not from a
	 * new read. Example: with error 0 and a button reading Turn Equalization ON, the button
	 * changes to Turn Equalization OFF and the label to Equalization is ON. On a non-zero error
	 * the button and label stay as they were.
	 */
	public void updateBatteryEqualizationSet(int g_error)
	{
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter updateBatteryEqualizationSet " + "g_error" + g_error );
		
	    if( g_error == 0 )
	    {
		    if( m_batteryBtn.getText().equalsIgnoreCase( BATEQ_BTN_ON ) )
		    {
				m_batteryBtn.setText(BATEQ_BTN_OFF);
				m_batteryBtn.setToolTipText(BATEQ_BTN_OFF_TOOLTIP);
		        m_statusBarListener.updateComponent(m_batteryBtn,BATEQ_BTN_OFF_STATUS_MSG); 
		    	m_batteryStateValue.setText( BATEQ_LABEL_ON );
		    }

		    else if( m_batteryBtn.getText().equalsIgnoreCase( BATEQ_BTN_OFF ) )
		    {
				m_batteryBtn.setText(BATEQ_BTN_ON);
				m_batteryBtn.setToolTipText(BATEQ_BTN_ON_TOOLTIP);
		        m_statusBarListener.updateComponent(m_batteryBtn,BATEQ_BTN_ON_STATUS_MSG); 
		    	m_batteryStateValue.setText( BATEQ_LABEL_OFF );
		    }
	    } 
	    else 
	    {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "unable to update battery equalization");
	    	
		    // The button still shows the action that was tried, so reading as on means the OFF
		    // attempt failed. This call also sets the wait cursor and, when the state is off, a
		    // pacer of 5000.
		    if( this.isBatteryEqualizationOn() )
		    	this.popupError(BATTERY_EQUALIZATION_OFF_FAILED);
		    else
		    	this.popupError(BATTERY_EQUALIZATION_ON_FAILED);

		}
	    
	    // Placed after the branch so it replaces the 5000 that isBatteryEqualizationOn stores; the
	    // cursor reset likewise undoes the wait cursor that call sets.
	    System.setProperty("css.serialCmdPacer", "100");
	    super.m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateBatteryEqualizationSet ");
	    

	}
	
	/**
	 * Decides from the button text alone and is named in the screen maker's listener rows for
	 * m_batteryBtn. Besides returning, it always sets the wait cursor, and when the button offers
	 * ON it also sets the css.serialCmdPacer system property; updateBatteryEqualizationSet resets
	 * both.
	 */
	public boolean isBatteryEqualizationOn()
	{
		boolean on = true;

		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter isBatteryEqualizationOn ");
		
	    super.m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    
	    // equalization counts as ON unless the button offers to turn it ON

	    if( m_batteryBtn.getText().equalsIgnoreCase(BATEQ_BTN_ON))
	    {
	    	on = false;
			System.setProperty("css.serialCmdPacer", "5000"); // slower serial command pacing
	    }
	    
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit isBatteryEqualizationOn ");
	    
		return on;
	}
	
	/**
	  * Method handleStartSession
	  * Actions to do when the start session is done.
	  *
	  * @param g_error
	  * @exception none
	  */
	public void handleStartSession(int g_error)
	{
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter handleStartSession" + g_error);
		
		// Only a non-zero error acts, by showing the popup and hiding the window; on 0 the method
		// only audits.
		if( g_error != 0 )
		{
			popupError(UNABLE_TO_PROCEED_BATTERY_EQUALIZATION);
			super.m_window.setVisible( false );
		}
		
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit handleStartSession");
	}
	
	
	//Components
	
    public JButton m_batteryBtn;

	private ErrorPopup m_errorPopup 		= new ErrorPopup();
	private ConfirmationPopup m_confirmPopup = new ConfirmationPopup();
	
	private JTextArea m_batteryEquMsg;
	private JLabel m_batteryTypelbl;
	/**
	 * Filled by updateBatteryType; m_batteryTypelbl holds only the fixed caption.
	 */
	private JLabel m_batterytypeValue;
	private JLabel m_batteryStateValue;
	
    /**
     * Set in buildScreen and used by both equalization update methods to keep the button's status
     * message in step with its text.
     */
    private StatusBarListener m_statusBarListener;

    
    //File names
	private static final String FILE = "SCSummitBatteryEqualizationScreen";

	
	
	
}
