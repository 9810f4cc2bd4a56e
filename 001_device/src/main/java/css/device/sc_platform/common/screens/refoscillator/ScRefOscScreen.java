package css.device.sc_platform.common.screens.refoscillator;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;
import css.device.common.util.DeviceErrorCodes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ProgressMonitor;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import pnm.util.Audit;

/**
 * A simple calibration screen.
 *
 */
public class ScRefOscScreen extends JPanel
    implements CssConstants, CssErrorCodes, DeviceErrorCodes
{
    //////////////////////////////////////
    //  Fields
    //////////////////////////////////////
    
    public static final String FILE = "ScRefOscScreen.java";

    // min (decimal) possible Reference Oscillator (ref osc) value
    static final int REF_OSC_VALUE_MIN = -32768;

    // max (decimal) possible Reference Oscillator (ref osc) value
    static final int REF_OSC_VALUE_MAX = 32767;

    // Minimum possible Reference Oscillator frequency text field value
    static final double REF_OSC_FREQ_MIN = 4.99999;

    // max possible Reference Oscllator frequency text field value
    static final double REF_OSC_FREQ_MAX = 5.00001;

    // Align State (user can change the value)
    static final int ALIGN_STATE = 1;

    // Pausing State (user can NOT change the value)
    static final int PAUSE_STATE = 2;

    // Reference Oscillator Frequency Value
    static final double REF_OSC_FREQ_VALUE = 5.0;

	// set minimum MHz per step value (index w/ m_refOscValueDelta)
    static final double MIN_MHZ_PER_STEP = 0.00000000006;
	
	// set typical MHz per step value (index w/ m_refOscValueDelta)
    static final double TYPICAL_MHZ_PER_STEP = 0.00000000014;
	
	// set maximum MHz per step value (index w/ m_refOscValueDelta)
    static final double MAX_MHZ_PER_STEP = 0.00000000031;

    ////////////////////////////////////////
    ///     externally settable  UI panels
    ////////////////////////////////////////

    /**
     * The <code>JDialog</code> used to display the Calibration screen panel. 
     */   
    JDialog m_window = null;
    
    //////////////////////////////////////////////////////////////////////////////////////////////
    //// Status tool tip for reference oscillator
    //////////////////////////////////////////////////////////////////////////////////////////////

    private final String AUTOCALC_BUTTON_TEXT = "Auto Calculate";
    private final String SAVE_BUTTON_TEXT = "Save";
    private final String CANCEL_BUTTON_TEXT = "Cancel";

    /**
     * The range in this message matches REF_OSC_FREQ_MIN and REF_OSC_FREQ_MAX, and must be changed
     * together with them.
     */
    private final String REF_OSC_FREQ_TFLD_STATUS_MSG = "Site Controller Reference Oscillator Frequency reading Range: 4.999990000 to 5.000010000";

    private final String AUTOCALC_BUTTON_STATUS_MSG = "Click to Auto Calculate the Reference Oscillator value.";
    private final String DOWN_BUTTON_STATUS_MSG = "Select the amount to Reference Oscillator value decrement.";
    private final String UP_BUTTON_STATUS_MSG = "Select the amount to Reference Oscillator value increment.";
    private final String SAVE_BUTTON_STATUS_MSG = "Click the save button to save the set reference oscillator value.";
    
    // Status tooltip For Ref Oscillator range Bar
    private final String RANGE_BAR_TOOLTIP = "";

    // Status tooltip For Ref Oscillator Combo Box
    private final String REF_OSC_COMBOBOX_TOOLTIP = "Select a +/- selection value to decrement or increment the Ref Oscillator value.";

    // Status tooltip For Ref Oscillator Frequency Text field
    private final String REF_OSC_FREQ_TFLD_TOOLTIP = "Frequency Measuring Range: 4.999990000 to 5.000010000";

    private final String AUTOCALC_BUTTON_TOOLTIP = "This button will Auto Calculate the reference oscillator value.";
    private final String DOWN_BUTTON_TOOLTIP = "Decrement Reference Oscillator value by the - selection.";
    private final String UP_BUTTON_TOOLTIP = "Increment Reference Oscillator value by the + selection.";
    private final String SAVE_BUTTON_TOOLTIP = "This button will save the current reference oscillator value to the device.";
    private final String CANCEL_BUTTON_TOOLTIP = "This button will cancel set reference oscillator value and exit the screen.";


    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    // Panel  components
    private JPanel m_oscillatorPanel;
    private JPanel m_panel1;
    private JPanel m_panel2;
    private JPanel m_panel3;
    private JPanel m_panel4;
    private JPanel m_panel5;
    private JTextArea m_infoTArea;
    private JProgressBar m_progressBar;
    private ProgressMonitor m_progressMonitor;
    private JLabel m_refOscValueLbl;

    // Combo box with the step amounts for decrement/increment
    private JComboBox m_refOscComboBox;

    // String array for combo box items
    String[] c_refOscComboList = {"1", "10", "100", "1000", "10000"};

    // Arrow Down Button for Ref Oscillator value decrement
    public JButton m_downBtn;

    // Arrow Up Button for Ref Oscillator value increment
    public JButton m_upBtn;

    // labels for MHz test field
    private JLabel m_refOscFreqLbl;

    // Text Field for Auto Calculate Button to manual key in Ref Oscillator freq
    private JTextField m_refOscFreqTFld;
    private JLabel m_mhzLbl;

    // Auto Calculate Button for reference oscillator value calculation
    public JButton m_autoCalcBtn;

    // Save button to save the reference oscillator value
    public JButton m_saveBtn;
    public JButton m_cancelBtn;

    /** error display */
    private ErrorPopup m_errorPopup = new ErrorPopup();
    private InfoPopup  m_infoPopup  = new InfoPopup();
    private ConfirmationPopup m_confirmPopup = new ConfirmationPopup();

    // m_state will keep track of when user can do things
    int m_state = ALIGN_STATE;

    /**
     * Value read from, or about to be sent to, the device. It stays 0 until handleRefOscValue
     * parses a reading. The manual and auto paths keep it within REF_OSC_VALUE_MIN to
     * REF_OSC_VALUE_MAX.
     */
    int m_refOscValue = 0; //default value is zero
    /**
     * Change in value since the last frequency reading. Manual steps add their signed amounts to
     * it, and Auto Calculate replaces it with the non-negative step count it just applied.
     * calculateRefOsc divides the frequency change by it, and only when it is non-zero.
     */
    int m_refOscValueDelta = 0;

    // Reference Oscillator frequency entered by the user
    double m_refOscFreq = 0;

	// Reference Oscillator Frequency previous value for calibration calculation
	double m_refOscFreqPrevious = 0;

    // valueChanged flag
    boolean m_valueChanged = false;


    ///////////////////////////////////////////////////////////////////////////
    //  constructor for this class
    //////////////////////////////////////////////////////////////////////////
    /**
     * Class constructor.
     *
     */
    public ScRefOscScreen()
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD , FILE, "Enter constructor method");
        Audit.audit(AUDIT_APP_EXIT_METHOD , FILE, "Exit constructor method");
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // buildScreen
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Builds the screen and adds listeners.
     *
     * @param  window The JDialog responsible for screen rendering.
     *
     * @param  g_statusBarListener The Listener object that ensures Status Help
     *         is set properly.
     *                     
     */
    public void buildScreen( final JDialog window, final StatusBarListener g_statusBarListener)
    {
        // m_window must be set here before any other method uses it. initialize, closeScreen and
        // the handle methods all call it, so buildScreen has to run first.
        m_window = window;
        final CloseScreenWindowHandler closeScreenWindowHandler
                          = new CloseScreenWindowHandler( this);
        m_window.addWindowListener( closeScreenWindowHandler);

        //Main Panel
        m_oscillatorPanel = new JPanel();

        //General Information Window Area
        m_panel1 = new JPanel();
        m_infoTArea = new JTextArea();

        // Progress Range Bar Area
        m_panel2 = new JPanel();
        m_progressBar = new JProgressBar();

        //m_panel3 for user to adjust value
        m_panel3 = new JPanel();
        m_refOscValueLbl = new JLabel();
        m_refOscComboBox = new JComboBox( c_refOscComboList);
        m_downBtn = new JButton();
        m_upBtn = new JButton();

        //m_panel4 for users to keyin Reference Oscillator Frequency value
        m_panel4 = new JPanel();
        m_refOscFreqLbl = new JLabel();
        m_refOscFreqTFld = new JTextField();
        m_mhzLbl = new JLabel();
        m_autoCalcBtn = new JButton();

		//bottom panel with Save and Cancel button
		m_panel5 = new JPanel();
		m_saveBtn = new JButton();
		m_cancelBtn = new JButton();

		// focus traversal order
		m_refOscComboBox.setNextFocusableComponent( m_downBtn);
		// Tab goes from the combo box to the down button, up button, frequency field, Auto
		// Calculate, Save and Cancel, then back to the combo box.
		m_downBtn.setNextFocusableComponent( m_upBtn);
		m_upBtn.setNextFocusableComponent( m_refOscFreqTFld);
		m_refOscFreqTFld.setNextFocusableComponent( m_autoCalcBtn);
		m_autoCalcBtn.setNextFocusableComponent( m_saveBtn);
		m_saveBtn.setNextFocusableComponent( m_cancelBtn);
		m_cancelBtn.setNextFocusableComponent( m_refOscComboBox);


        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
                       "Enter buildScreen methodg_window" + window +
                       "g_statusBarListener" + g_statusBarListener);


        // m_oscillatorPanel
        m_oscillatorPanel.setLayout(new GridBagLayout());
        m_oscillatorPanel.setPreferredSize(new Dimension( 490, 420));
        m_oscillatorPanel.setBorder(new EtchedBorder() );

   			m_infoTArea.append("1. The Site Controller should be powered on for 30 minutes");
   			m_infoTArea.append("\n");
   			m_infoTArea.append("   to allow the oscillator to stabilize before the oscillator");
   			m_infoTArea.append("\n");
   			m_infoTArea.append("   is adjusted.");
   			m_infoTArea.append("\n");
   			m_infoTArea.append("2. Adjust oscillator frequency to 5 MHz +/- (0.0025Hz) by");
   			m_infoTArea.append("\n");
   			m_infoTArea.append("   measuring from the front panel monitor port or rear outport.");
   			m_infoTArea.append("\n");
   			m_infoTArea.append("3. Save the Ref Osc value to device by clicking the Save button.");
   			m_infoTArea.append("\n");
      		
        //Setup m_panel1 (General Information Window) - upper area in screen, it occupies approximately 1/3 of screen part
        m_panel1.setLayout(new GridBagLayout());
        m_infoTArea.setEditable(false);
        m_infoTArea.setBackground(m_oscillatorPanel.getBackground());

        // add m_infoTArea to m_panel1
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 0;
        m_panel1.add(m_infoTArea, c);

        // add m_panel1 to m_oscillatorPanel
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 0;
        m_oscillatorPanel.add(m_panel1, c);


        //Setup m_panel2 (Progress/Range Bar to display Ref Oscillator's Counter Value)- upper area in screen, underneath m_panel1
        m_panel2.setLayout(new GridBagLayout());
        m_progressBar.setPreferredSize(new Dimension( 410, 25));
        m_progressBar.setMinimumSize(new Dimension( 410, 25));
        // Giving the bar the signed 16-bit value range lets updateRefOscValueBar pass the
        // oscillator value straight to setValue.
        m_progressBar.setMinimum(REF_OSC_VALUE_MIN);    //default is 0, but we manually use -32768
        m_progressBar.setMaximum(REF_OSC_VALUE_MAX);    //default is 0, but we manually use 32767
        m_progressBar.setToolTipText(RANGE_BAR_TOOLTIP);

        // add m_progressBar to m_panel2
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 0;
        m_panel2.add(m_progressBar, c);

        // add m_panel2 to m_oscillatorPanel
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 1;
        c.insets = new Insets( 5, 0, 5, 0);
        c.anchor = GridBagConstraints.NORTH;
        m_oscillatorPanel.add(m_panel2, c);


        //Setup m_panel3 (for user to manually adjust up/dw value) - upper area in screen, underneath m_panel2
        m_panel3.setLayout(new GridBagLayout());
        m_panel3.setBorder( BorderFactory.createTitledBorder("Manual Adjust"));

        m_refOscValueLbl.setText("+/- Ref Oscillator Value");
        // add m_refOscValueLbl to m_panel3
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 0;
        c.insets = new Insets( 15, 10, 15, 10);
        c.anchor = GridBagConstraints.WEST;
        m_panel3.add(m_refOscValueLbl, c);

        //Size m_downBtn 's dimension
        m_downBtn.setPreferredSize( new Dimension( 42, 30));
        m_downBtn.setMaximumSize( new Dimension( 42, 30));
        m_downBtn.setMinimumSize( new Dimension( 42, 30));
        m_downBtn.setText("<");
        m_downBtn.setToolTipText(DOWN_BUTTON_TOOLTIP);

        // add status listeners for m_downBtn
        g_statusBarListener.registerComponent(m_downBtn, DOWN_BUTTON_STATUS_MSG);

        // add m_downBtn to m_panel3
        c = new GridBagConstraints();
        c.gridx = 1; c.gridy = 0;
        c.insets = new Insets( 15, 17, 15, 5);
        c.anchor = GridBagConstraints.WEST;
        m_panel3.add(m_downBtn, c);

        m_refOscComboBox.setPreferredSize( new Dimension( 75, 21));
        m_refOscComboBox.setMaximumSize( new Dimension( 75, 21));
        m_refOscComboBox.setMinimumSize( new Dimension( 75, 21));
        m_refOscComboBox.setToolTipText(REF_OSC_COMBOBOX_TOOLTIP);

        // add m_refOscComboBox to m_panel3
        c = new GridBagConstraints();
        c.gridx = 2; c.gridy = 0;
        c.insets = new Insets( 15, 10, 15, 10);
        c.anchor = GridBagConstraints.WEST;
        m_panel3.add(m_refOscComboBox, c);

        //Size m_upBtn's dimension
        m_upBtn.setPreferredSize( new Dimension( 42, 30));
        m_upBtn.setMaximumSize( new Dimension( 42, 30));
        m_upBtn.setMinimumSize( new Dimension( 42, 30));
        m_upBtn.setText(">");
        m_upBtn.setToolTipText(UP_BUTTON_TOOLTIP);

        // add status listeners for m_upBtn
        g_statusBarListener.registerComponent(m_upBtn, UP_BUTTON_STATUS_MSG);

        // add m_upBtn to m_panel3
        c = new GridBagConstraints();
        c.gridx = 3; c.gridy = 0;
        c.insets = new Insets( 15, 5, 15, 80);	
        c.anchor = GridBagConstraints.WEST;
        m_panel3.add(m_upBtn, c);

        // add m_panel3 to m_oscillatorPanel
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 2;
        c.insets = new Insets( 5, 0, 5, 0);
        c.anchor = GridBagConstraints.NORTH;
        m_oscillatorPanel.add(m_panel3, c);


        //Setup m_panel4 (for users to keyin custom Reference Oscillator Frequency value)
        m_panel4.setLayout(new GridBagLayout());
        TitledBorder border = new TitledBorder("Auto Calculate");
        m_panel4.setBorder(border);


        m_refOscFreqLbl.setText("Ref Oscillator Frequency");
        // add m_refOscFreqLbl to m_panel4
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 0;
        c.insets = new Insets( 15, 10, 15, 10);
        c.anchor = GridBagConstraints.WEST;
        m_panel4.add(m_refOscFreqLbl, c);

        // This single space counts as invalid input if Auto Calculate is used before initialize
        // clears the field.
        m_refOscFreqTFld.setText( " ");
        m_refOscFreqTFld.setPreferredSize( new Dimension(95, 21));
        m_refOscFreqTFld.setMaximumSize( new Dimension(95, 21));
        m_refOscFreqTFld.setMinimumSize( new Dimension(95, 21));
        m_refOscFreqTFld.setToolTipText(REF_OSC_FREQ_TFLD_TOOLTIP);

        // add status listeners for m_refOscFreqTFld
        g_statusBarListener.registerComponent(m_refOscFreqTFld, REF_OSC_FREQ_TFLD_STATUS_MSG);

        // add m_refOscFreqTFld to m_panel4
        c = new GridBagConstraints();
        c.gridx = 1; c.gridy = 0;
        c.insets = new Insets( 10, 10, 15, 0);
        c.anchor = GridBagConstraints.WEST;
        m_panel4.add(m_refOscFreqTFld, c);

        m_mhzLbl.setText("MHz");
        // add m_mhzLbl to m_panel4
        c = new GridBagConstraints();
        c.gridx = 2; c.gridy = 0;
        c.insets = new Insets( 15, 5, 15, 10);
        c.anchor = GridBagConstraints.WEST;
        m_panel4.add(m_mhzLbl, c);

        //Size m_autoCalcBtn dimension
        m_autoCalcBtn.setPreferredSize( new Dimension( 115, 30));
        m_autoCalcBtn.setMaximumSize( new Dimension( 115, 30));
        m_autoCalcBtn.setMinimumSize( new Dimension( 115, 30));
        m_autoCalcBtn.setText( AUTOCALC_BUTTON_TEXT);
        m_autoCalcBtn.setToolTipText(AUTOCALC_BUTTON_TOOLTIP);
        
        g_statusBarListener.registerComponent(m_autoCalcBtn, AUTOCALC_BUTTON_STATUS_MSG);

        // add m_autoCalcBtn to m_panel4
        c = new GridBagConstraints();
        c.gridx = 3; c.gridy = 0;
        c.insets = new Insets( 15, 10, 15, 10);
        c.anchor = GridBagConstraints.EAST;
        m_panel4.add(m_autoCalcBtn, c);

        // add m_panel4 to m_oscillatorPanel
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 3;
        c.insets = new Insets( 5, 0, 5, 0);
        c.anchor = GridBagConstraints.SOUTH;
        m_oscillatorPanel.add(m_panel4, c);


		// disable the auto calculate panel (m_panel4) for GCP 8000 hardware
	    String l_hardwareType = MetadataAcquisitionService.getHardwareType();
	    // Only hardware types starting with this prefix lose Auto Calculate. A null type leaves
	    // the panel enabled.
	    if ( (l_hardwareType != null) && l_hardwareType.startsWith("GCP 8000"))	
		{
			// Disabling the panel does not disable its children, so each child is disabled one by
			// one.
			m_panel4.setEnabled(false);
			m_panel4.setOpaque(false);
			border.setTitleColor(Color.gray);
			m_refOscFreqLbl.setEnabled(false);
			m_refOscFreqTFld.setEnabled(false);
			m_refOscFreqTFld.setOpaque(false);
			m_mhzLbl.setEnabled(false);
			m_autoCalcBtn.setEnabled(false);
		}

		//Setup m_panel5  and m_saveBtn and m_cancelBtn
        m_panel5.setLayout(new GridBagLayout());

        //Size m_saveBtn dimension
        m_saveBtn.setPreferredSize( new Dimension( 75, 30));
        m_saveBtn.setMaximumSize( new Dimension( 75, 30));
        m_saveBtn.setMinimumSize( new Dimension( 75, 30));
        m_saveBtn.setText( SAVE_BUTTON_TEXT);
        m_saveBtn.setToolTipText(SAVE_BUTTON_TOOLTIP);

        // add status listener for m_saveBtn
        g_statusBarListener.registerComponent(m_saveBtn, SAVE_BUTTON_STATUS_MSG);
        
        // add m_saveBtn to m_panel5
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 0;
        c.insets = new Insets( 5, 75, 5, 35);
        c.anchor = GridBagConstraints.WEST;
        m_panel5.add(m_saveBtn, c);
        
        //Size m_cancelBtn dimension
        m_cancelBtn.setPreferredSize( new Dimension( 75, 30));
        m_cancelBtn.setBorder( new BevelBorder( BevelBorder.RAISED));
        m_cancelBtn.setMaximumSize( new Dimension( 75, 30));
        m_cancelBtn.setText( CANCEL_BUTTON_TEXT);
        m_cancelBtn.setToolTipText(CANCEL_BUTTON_TOOLTIP);
        m_cancelBtn.setMinimumSize( new Dimension( 75, 30));

        // add m_cancelBtn to m_panel5
        c = new GridBagConstraints();
        c.gridx = 1; c.gridy = 0;
        c.insets = new Insets( 5, 35, 5, 75);
        c.anchor = GridBagConstraints.EAST;
        m_panel5.add(m_cancelBtn, c);

        // add m_panel5 to m_oscillatorPanel
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 4;
        c.insets = new Insets( 5, 0, 5, 0);
        c.anchor = GridBagConstraints.SOUTH;
        m_oscillatorPanel.add(m_panel5, c);

        // add oscillatorPanel to MainPanel
        add( m_oscillatorPanel, BorderLayout.NORTH);


    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // initialize
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Sets this screen to "just loaded" state.
     */
    public void initialize()
    {

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter initialize()");
        m_progressBar.setStringPainted(true);
        m_progressBar.setString("Updating Reference Oscillator Value, please wait");
        m_progressBar.setValue(0);

        // set the previous manual input Ref Oscillator frequency value to back to blank
        m_refOscFreqTFld.setText("");

        // Set wait cursor so user doesn't navigate away prematurely
        m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit initialize()");
    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // handleStartSession
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method is to handle and initiate the screen before make visible.
     *
     * @param  g_error General return code
     */


    public void handleStartSession( int g_error)
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter handleStartSession" + g_error);

        if (g_error != 0)
        {
            m_errorPopup.display(-70);
            m_window.hide();
        }

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit handleStartSession");

    } //public void handleStartSession

    ///////////////////////////////////////////////////////////////////////////
    //
    //closeScreen
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method is to hide the screen
     *
     * @param  g_error General return code
     */
    public void closeScreen(int g_error)
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter closeScreen method ");
        if (g_error != 0)
        {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Unable to close screen ");
            m_errorPopup.display(-70);
        }

        m_window.setVisible(false);
        m_window.setCursor(new Cursor( Cursor.DEFAULT_CURSOR));

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit closeScreen method ");
    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // handleRefOscValue
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method is to update device Reference Oscillator Value and place in to 
     * progress bar.
     *
     * @param g_error General return code
     *
     * @param g_refOscValue Reference Oscillator value acquired from the device
     *
     */
    public void handleRefOscValue(int g_error, String g_refOscValue)
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
                       "Enter handleRefOscValue g_refOscValue " + g_refOscValue + " g_error " + g_error);


        // A null value with error 0 is treated as a failure and is not parsed.
        if ((g_error == 0) && (g_refOscValue != null))
        {
            // set progress bar with Ref Oscillator value just acquired from Devices Ref Oscillator
            m_progressBar.setStringPainted(true);

            try
            {
                // parseInt rejects blanks and decimals, which leads to "Update fail".
                m_refOscValue = Integer.parseInt(g_refOscValue);  // convert String to int

                //Verify the value range is between -32768 and 32767
                if ((m_refOscValue >= REF_OSC_VALUE_MIN) && (m_refOscValue <= REF_OSC_VALUE_MAX))
                {
                    updateRefOscValueBar();
                }

                else
                {
                  m_progressBar.setString("Out of range");
                  m_errorPopup.display(REF_OSC_VALUE_OUT_OF_RANGE);
                }
            }

            catch ( NumberFormatException e)
            {
                m_progressBar.setString("Update fail");
                m_errorPopup.display(UNABLE_TO_UPDATE_REF_OSC_VALUE);
                Audit.audit(AUDIT_APP_ENTER_METHOD , FILE, "run() catch exception" + e);
            }

        }
        else if ( g_error == -131087)
        {
            // -131087 is the code this screen reports with the timeout message. updateRefOscValue,
            // handleSaveBtn and handleAbortBtn check the same code.
            m_progressBar.setString("Timeout Occurred, please check connection");
            m_errorPopup.display(g_error);
        }
        else
        {
            m_progressBar.setString("Update fail");
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,
                          "unable to handle Ref Osc Value");

            m_errorPopup.display(UNABLE_TO_SET_REF_OSC_VALUE_TO_THE_DEVICE);
        }

        // Set  cursor
        m_window.setCursor(new Cursor( Cursor.DEFAULT_CURSOR));

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,
                      "Exit handleRefOscValue ");
    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // validateRefOscFreq
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method is to validate the user has keyed in a correct Reference Oscillation value. 
     * Error messages will be to alert user if something is on. If m_refOscFreq is
     * empty, it will return as false.
     *
     */

    public boolean validateRefOscFreq()
    {

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateRefOscFreq()");

        boolean l_status = true; //default is true.


        try
        {

            // An empty or blank field fails to parse and shows PLEASE_ENTER_VALID_VALUE. This
            // includes the single space buildScreen puts in the field, because parseDouble trims
            // it first. "NaN" parses but fails every comparison below, so it gets the out-of-range
            // popup.
            m_refOscFreq = Double.parseDouble( m_refOscFreqTFld.getText());

            // 4.99999 to 5.00001 MHz is 5 MHz plus or minus 10 Hz. m_refOscFreq keeps the typed
            // value even when it is rejected.
            if ((m_refOscFreq >= REF_OSC_FREQ_MIN) && (m_refOscFreq <= REF_OSC_FREQ_MAX))
            {
                //if state is not pausing then we can update
                if (  checkPauseState())
                {
                    //assign m_state to PAUSE_STATE
                    m_state = PAUSE_STATE;
                    // PAUSE_STATE is set before the calculation, so further changes are refused
                    // until updateRefOscValue, or a failed calculation, sets ALIGN_STATE again. A
                    // request made while paused returns false with no message.
                    l_status = calculateRefOsc( m_refOscFreq);
                }
                else
                {
                    //User can't write value
                    l_status = false;
                }
            }
            else
            {
                //Display outside range frequency error warning message.
                m_errorPopup.display( UNABLE_TO_VALIDATE_REF_OSC_FREQ_VALUE);
                l_status = false;
            }
        }


        catch ( NumberFormatException e)
        {
            Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
            "Exception catched validateRefOscFreq() " + e);

            m_errorPopup.display( PLEASE_ENTER_VALID_VALUE);

            l_status = false;
        }

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,
            "Exit validateRefOscFreq(): status = " + l_status);

        return l_status;
    }


    ///////////////////////////////////////////////////////////////////////////
    //
    //calculateRefOsc
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method will be called to calculate the delta of the Reference Oscillator 
     * value according of the Frequency the user has just keyed.
     *
     * @param g_refOscFreq The Reference Oscillator Frequency of Value to be calculated
     * 
     */
    private boolean calculateRefOsc( double g_refOscFreq)
    {

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter calculateRefOsc()");
        boolean l_status = true;
		int l_refOscTemp = 0;

        try
        {
			// check to see if both m_refOscFreqPrevious and m_refOscValueDelta are both nonzero
			if ((m_refOscFreqPrevious != 0) && (m_refOscValueDelta != 0))
			{
				// we have a value for m_refOscFreqPrevious and m_refOscValueDelta
				// is non-zero, determine difference
				double l_refOscMhzPan = (m_refOscFreqPrevious - g_refOscFreq);

				// determine a MHz per step calculation
				double l_refOscMhzPerUnitPan = ( l_refOscMhzPan / m_refOscValueDelta);

				// The slope is found from the previous reading minus this reading, divided by
				// m_refOscValueDelta. It is used only if it lies between MIN_MHZ_PER_STEP and
				// MAX_MHZ_PER_STEP. A negative slope always fails this test and falls back to
				// TYPICAL_MHZ_PER_STEP; that happens when the frequency moved the other way from
				// the sign of the stored change. Example: 5.0000001 then 5.00000003 MHz with a
				// delta of 714 gives 0.00000007 / 714, about 0.000000000098 MHz per step, which is
				// accepted.
				double l_freqMhzPerUnitPan;

				// now determine if this value is equipment error

				// check for a MIN value physically possible
				if ((l_refOscMhzPerUnitPan >= MIN_MHZ_PER_STEP) &&
					(l_refOscMhzPerUnitPan <= MAX_MHZ_PER_STEP))
				{
					// within physical limits 
	      			if (g_refOscFreq > REF_OSC_FREQ_VALUE)
	      			{

						// determine the number of MHz away from 5.0 MHz
						double l_freqMhzPan = (g_refOscFreq - REF_OSC_FREQ_VALUE);

						// determine the pan by taking the unit panning
						l_freqMhzPerUnitPan = ( l_freqMhzPan / l_refOscMhzPerUnitPan);
						// Above 5 MHz the value goes down by the offset divided by the slope.
						// Continuing the example, 0.00000003 / 0.000000000098 is about 306, so the
						// value drops by 306.
						l_refOscTemp = (m_refOscValue - (int)Math.round( l_freqMhzPerUnitPan));
					}
					else
					{

						// determine the number of MHz away from 5.0 MHz
						double l_freqMhzPan = (REF_OSC_FREQ_VALUE - g_refOscFreq);

						// determine the pan by taking the unit panning
						l_freqMhzPerUnitPan = ( l_freqMhzPan / l_refOscMhzPerUnitPan);
						// At or below 5 MHz the value goes up by the same kind of count. Exactly
						// 5.0 MHz gives a change of zero, so m_refOscValueDelta becomes 0 and the
						// next pass starts again from the typical slope.
						l_refOscTemp = (m_refOscValue + (int)Math.round( l_freqMhzPerUnitPan));
					}
				}
				else
				{
	      			// The measured slope is out of bounds, so the typical slope is used, just as
	      			// on a first pass.
	      			if (g_refOscFreq > REF_OSC_FREQ_VALUE)
	      			{

						// take the original calculation
						l_freqMhzPerUnitPan = (g_refOscFreq - REF_OSC_FREQ_VALUE) / TYPICAL_MHZ_PER_STEP;
						l_refOscTemp = (m_refOscValue - (int) Math.round( l_freqMhzPerUnitPan));
					}
					else
					{

						// take the original calculation
						l_freqMhzPerUnitPan = (REF_OSC_FREQ_VALUE - g_refOscFreq) / TYPICAL_MHZ_PER_STEP;
						l_refOscTemp = (m_refOscValue + (int) Math.round( l_freqMhzPerUnitPan));
					}

				}

				// determine the m_refOscValueDelta for future use
				m_refOscValueDelta = (int) Math.round( l_freqMhzPerUnitPan);
			}
			else
			{
			 	// we don't have a value for panning calculation, should be first pass through calculation
				double l_freqMhzPerUnitPan;
      			// First pass, or no change since the last reading. Example: 5.0000001 MHz is
      			// 0.0000001 MHz high, and 0.0000001 / 0.00000000014 is about 714.3, so the value
      			// goes down by 714.
      			if (g_refOscFreq > REF_OSC_FREQ_VALUE)
      			{
		 				// work in the TYPICAL_MHZ_PER_STEP
						l_freqMhzPerUnitPan = (g_refOscFreq - REF_OSC_FREQ_VALUE) / TYPICAL_MHZ_PER_STEP;
						l_refOscTemp = (m_refOscValue - (int) Math.round( l_freqMhzPerUnitPan));
				}
				else
				{
						l_freqMhzPerUnitPan = (REF_OSC_FREQ_VALUE - g_refOscFreq) / TYPICAL_MHZ_PER_STEP;
						l_refOscTemp = (m_refOscValue + (int) Math.round( l_freqMhzPerUnitPan));
				}

				// determine the m_refOscValueDelta for future use
				m_refOscValueDelta = (int) Math.round( l_freqMhzPerUnitPan);
			}

			// Only a result inside the signed 16-bit range replaces m_refOscValue. Otherwise the
			// old value stays, the lock is released and false is returned. m_refOscValueDelta has
			// already been set to the rounded step count, which is never negative, even when the
			// result is rejected here. The largest count, 0.00001 MHz / MIN_MHZ_PER_STEP, is about
			// 166,667 and still fits in an int, so it is this check that stops it.
			if ((l_refOscTemp <= REF_OSC_VALUE_MAX && l_refOscTemp >= REF_OSC_VALUE_MIN))
            {
				// The state is left at PAUSE_STATE; updateRefOscValue is what sets it back to
				// ALIGN_STATE.
				m_refOscValue = l_refOscTemp;
            }
            else
            {
                m_errorPopup.display(UNABLE_TO_AUTO_CAL);
                l_status = false;
                m_state = ALIGN_STATE;
            }

        }

        catch (Exception e)
        {
            // Any exception releases the lock and reports an invalid entry. The frequency is still
            // recorded below.
            Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
            "Exception catched calculateRefOsc() " + e);
            m_errorPopup.display( PLEASE_ENTER_VALID_VALUE);
            l_status = false;
            m_state = ALIGN_STATE;
        }

		// save off the frequency value for the next calibration calculation
		m_refOscFreqPrevious = g_refOscFreq;


        // m_refOscFreqPrevious has been overwritten on every path, including a rejected result or
        // an exception, so the next slope is measured from this reading.
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,
        "Exit calculateRefOsc(): status = " + l_status);

        return l_status ;
    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // setRefOscValue
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method is used to set the new Reference Oscillator value to the 
     * unit when user presses the SET button.
     *
     * @return The array of arguments to build command message.
     *
     *
     */
    public Object[] setRefOscValue()
    {

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter setRefOscValue()");
        // The value counts as unsaved from the moment the set arguments are built. Only
        // handleSaveBtn or handleAbortBtn with error 0 clears the flag. saveValueCheck and the
        // window-closing handler both test it.
        m_valueChanged = true;

        // build a new value for the set command to include the calculated value
        Integer[] temp = new Integer[1];
        // A single-element array carries the value as the command's only argument.
        temp[0] = new Integer( m_refOscValue);

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,
          "Exit setRefOscValue): return = " + temp);
       
        return temp;

    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // validateRefOscValueInc
    //
    ///////////////////////////////////////////////////////////////////////////
        /**
     * This method is to validate the unit receive a new Reference Oscillator value. 
     * Error messages will be to alert user if something is on.
     *
     *
     */
    public boolean validateRefOscValueInc()
    {

        // The combo box is built from the fixed entries of c_refOscComboList, so this text parses
        // as a positive step of at most 10000.
        String temp = m_refOscComboBox.getItemAt( m_refOscComboBox.getSelectedIndex()).toString();

        boolean l_status = true;
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateRefOscValueInc()");


        int step = Integer.parseInt( temp);
        // m_refOscValue is at most 32767 and the step at most 10000, so this sum cannot overflow
        // an int.
        int l_tempNumber = step + m_refOscValue;

        // A sum exactly equal to the maximum takes the clamping branch below, which gives the same
        // value.
        if (l_tempNumber < REF_OSC_VALUE_MAX )
        {

            if ( checkPauseState())
            {
                m_state = PAUSE_STATE;
                // m_refOscValueDelta gets the signed step, so manual steps add up into the change
                // the next Auto Calculate divides by.
                m_refOscValue = l_tempNumber;
				// track m_refOscValueDelta
				m_refOscValueDelta += step;
            }

            else
            {
                l_status = false;
                m_state = ALIGN_STATE;
            }
        }
        else if (l_tempNumber >= REF_OSC_VALUE_MAX && m_refOscValue < REF_OSC_VALUE_MAX )
        {

            if ( checkPauseState())
            {
                // When clamping, the delta grows only by the distance actually moved. Example:
                // 32000 with a step of 1000 gives 33000, so the delta grows by 767 and the value
                // stops at 32767.
                m_state = PAUSE_STATE;

				// track m_refOscValueDelta
				m_refOscValueDelta += (REF_OSC_VALUE_MAX - m_refOscValue);
                m_refOscValue = REF_OSC_VALUE_MAX;
            }

            else
            {
                l_status = false;
                m_state = ALIGN_STATE;
            }
        }
        else
        {
            // Already at the maximum, so neither the value nor the delta changes.
            m_infoPopup.display( REF_VALUE_MAXIMUM);
            l_status = false;
            m_state = ALIGN_STATE;
        }

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,
        "Exit validateRefOscValueInc(): status = " + l_status);


        return l_status;

    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // validateRefOscValueDec
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method is to validate the unit receive a new Reference Oscillator value. 
     * Error messages will be to alert user if something is on.
     *
     *
     */
    public boolean validateRefOscValueDec()
    {

        String temp = m_refOscComboBox.getItemAt( m_refOscComboBox.getSelectedIndex()).toString();

        boolean l_status = true;
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateRefOscValueDec()");


        int step = Integer.parseInt( temp);
        // m_refOscValue is at least -32768 and the step at most 10000, so this difference cannot
        // overflow an int.
        int l_tempNumber = m_refOscValue - step ;

        // A result exactly equal to the minimum takes the clamping branch below, which gives the
        // same value.
        if (l_tempNumber > REF_OSC_VALUE_MIN)
        {
            if ( checkPauseState())
            {
                m_state = PAUSE_STATE;
                m_refOscValue = l_tempNumber;
				// track m_refOscValueDelta
				m_refOscValueDelta -= step;
            }

            else
            {
                l_status = false;
                m_state = ALIGN_STATE;
            }
        }
        else if (l_tempNumber <= REF_OSC_VALUE_MIN && m_refOscValue > REF_OSC_VALUE_MIN )
        {
            if ( checkPauseState())
            {
                // When clamping, the delta shrinks only by the distance actually moved. Example:
                // -32000 with a step of 1000 gives -33000, so the delta drops by 768 and the value
                // stops at -32768.
                m_state = PAUSE_STATE;
				// track m_refOscValueDelta
				m_refOscValueDelta -= (m_refOscValue - REF_OSC_VALUE_MIN);
                m_refOscValue = REF_OSC_VALUE_MIN;
            }
            else
            {
                l_status = false;
                m_state = ALIGN_STATE;
            }
        }
        else
        {
            // Already at the minimum, so neither the value nor the delta changes.
            m_infoPopup.display( REF_VALUE_MINIMUM);
            l_status = false;
            m_state = ALIGN_STATE;
        }
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,
        "Exit validateRefOscValueDec(): status = " + l_status);

        return l_status;
    }



    ///////////////////////////////////////////////////////////////////////////
    //
    // updateRefOscValue
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method is to update the unit receive a new Reference Oscillator value. 
     * Error messages will be to alert user if something is on. If Set Command is 
     * successful, update the progress bar with the Reference Oscillator value.
     *
     * @param g_error The error code value, if g_error is 0 then success
     *
     *
     */
    public void updateRefOscValue(int g_error)
    {
        // The lock is released first, whatever the result, so the controls accept another change
        // even after a failed set.
        m_state = ALIGN_STATE;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter updateRefOscValue()" + g_error);

        // set command succeeded, update progress bar
        if (g_error == 0)
        {
           updateRefOscValueBar();
        }
        else if ( g_error == -131087)
        {
            m_progressBar.setStringPainted(true);
            m_progressBar.setString("Timeout Occurred, please check connection");
            m_errorPopup.display( g_error);
        }
        else
        {
            //Display failCmd Error
            m_errorPopup.display(UNABLE_TO_SET_REF_OSC_VALUE_TO_THE_DEVICE);
        }

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit updateRefOscValue()");
    }



    ///////////////////////////////////////////////////////////////////////////
    //
    // updateRefOscValueBar
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method is to update the progress bar with the current Reference
     * Oscillator value.
     *
     *
     */
    public void updateRefOscValueBar()
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
                     "Enter updateRefOscValueBar ");

        m_progressBar.setStringPainted(true);
        m_progressBar.setString( String.valueOf(m_refOscValue));
        // The bar's range was set to the value range in buildScreen, so the value maps directly
        // and 0 sits in the middle.
        m_progressBar.setValue( m_refOscValue);

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,
                  "Exit  updateRefOscValueBar");
    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // handleSaveBtn
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method is to display an error if m_saveBtn Set Command was not received 
     * successfully from the device.
     *
     *
     */
    public void handleSaveBtn(int g_error)
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
                    "Enter handleSaveBtn(): g_error = " + g_error);


        // After a timeout m_valueChanged stays true, so closing the screen still asks about
        // unsaved changes.
        if ( g_error == -131087)
        {
            m_progressBar.setStringPainted(true);
            m_progressBar.setString("Timeout Occurred, please check connection");
            m_errorPopup.display( g_error);
        }
        else if ( g_error == 0)
        {
            m_valueChanged = false;
        }
        else
        {
            m_errorPopup.display(UNABLE_TO_SAVE);
        }

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit handleSaveBtn()");
    }



    ///////////////////////////////////////////////////////////////////////////
    //
    // handleAbortBtn
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method is to display an error if the abort command was not received 
     * successfully from the device, otherwise the screen is hidden.
     *
     *
     */
    public void handleAbortBtn(int g_error)
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
                    "Enter handleAbortBtn(): g_error = " + g_error);


        // The timeout code still hides the window but leaves m_valueChanged set. Any other error
        // keeps the window open.
        if ( g_error == -131087)
        {
            m_errorPopup.display( g_error);
            m_window.setVisible(false);
        }
        else if ( g_error == 0)
        {
			m_valueChanged = false;
            m_window.setVisible(false);
        }
        else
        {
            m_errorPopup.display(UNABLE_TO_ABORT);
        }

        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit handleAbortBtn()");
    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // checkPauseState
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method is used to check if the oscillator is in PAUSE_STATE. If the oscillator 
     * is in PAUSE_STATE, the function will return false and the user can not make
     * changes to the Oscillator value; otherwise it returns true.
     *
     *
     */
    public boolean checkPauseState()
    {
        Audit.audit( AUDIT_APP_ENTER_METHOD, FILE, "Enter checkPauseState()");
        // A true result means changes are allowed. Callers set PAUSE_STATE themselves after a true
        // result.
        boolean l_status = true;
        if ( m_state ==  PAUSE_STATE)
        {
            //user can NOT write.
            l_status = false;
        }

        Audit.audit( AUDIT_APP_EXIT_METHOD, FILE,
                   "Exit checkPauseState(): status = " + l_status);
        return l_status;

    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // saveValueCheck
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method is used to check m_valueChanged and display confirmation before
     * screen is closed to insure that user doesn't make decrement/increment value
     * without saving. If m_valueChanged is true, display confirm_reset message,
     * otherwise nothing happen.
     *
     * @return false if the user confirmed, the value was saved and the window
     *         was closed; true otherwise.
     */

    public boolean saveValueCheck()
    {
        boolean l_status = true;

        Audit.audit( AUDIT_APP_ENTER_METHOD, FILE, "Enter saveValueCheck()");

        //Unsaved change, display confirmation message
        if (m_valueChanged)
        {
            m_confirmPopup.display( REF_SCREEN_ABORT);

            // On confirm, Save's listeners run synchronously through doClick. The window is then
            // hidden without waiting for handleSaveBtn. This is the only case that returns false;
            // without confirmation the method returns true and does nothing.
            if (m_confirmPopup.getStatus())
            {
                //Save new keyin value
                m_saveBtn.doClick();

                // close the window, we are finished
                m_window.setVisible(false);

                //returns false
                l_status = false;
            }
        }
        Audit.audit( AUDIT_APP_EXIT_METHOD, FILE,
                   "Exit saveValueCheck(): status = " + l_status);

        return l_status;
    }


     /**
     * Class CloseScreenWindowHandler is a window handler strategy that
     * closes the screen when the user clicks on the popup window
     * close icon.
     */
    static class CloseScreenWindowHandler extends WindowAdapter
    {
        private final ScRefOscScreen screen;

        CloseScreenWindowHandler(final ScRefOscScreen pScreen)
        {
            screen = pScreen;
        }

        /**
         * If there are unsaved changes, clicks the Cancel button and waits
         * a limited time for the changes to be discarded, then hides the window.
         */
        public void windowClosing(WindowEvent pEvent)
        {
            // If there are changes to be saved..
            //
            if (screen.m_valueChanged)
            {
                // 100 polls of 100 ms cap the wait at about 10 seconds. The window is hidden
                // afterwards whether or not the flag was cleared.
                int i = 100;

                // Click the Cancel button
                //
                screen.m_cancelBtn.doClick();
                // windowClosing runs on the event dispatch thread, so this loop freezes the dialog
                // while it waits. It ends early only if m_valueChanged is cleared from another
                // thread.
                while (screen.m_valueChanged && i > 0)
                {
                    i--;
                    try
                    {
                        Thread.sleep(100);
                    }
                    catch (Exception e)
                    {
                        Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,
                                "Problem Waiting for serial command to finish.");
                    }
                }
            }

            final JDialog tmpWindow
                = (JDialog)pEvent.getSource();
            // Hides the dialog that raised the event, which is the one buildScreen registered this
            // handler on.
            tmpWindow.hide();
        }
    }
}
