/*
 * Shows the status of one Site Controller and its Fan, Switch, Power Supply and, on HPDSC
 * hardware, GPS in a Swing panel, and lets the user pick a requested state for the controller. The
 * constructor must run first, then buildScreen creates the widgets. Query results then arrive
 * through the update methods, and trap data arrives through the realTimeUpdate overloads. Numeric
 * state, cause and status codes are turned into display text by the private converters, with N/A
 * for any code they do not list. The history tab receives status changes, one row per trap and the
 * text built by writeToFile. The channel and site tabs are reinitialized whenever the reported
 * status is Standby or Non Redundant.
 */
package css.device.sc_platform.scsummit.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;
import css.core.util.component.CssJTable;
import css.core.util.component.GenericListener;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

public class SCSummitSiteControllerTab extends JPanel implements CssConstants,
		DeviceErrorCodes {
	/**
	 * Display texts for states and causes. The converters below pick one of these for each numeric
	 * code and fall back to N_A for codes they do not list.
	 */
	private final String STATUS_PANEL = "Status Panel: Site Controller";
	private final String SC_NUMBER = "Site Controller No: ";
	private final String OBJECT_NAME = "Site Controller Name: ";
	private final String STATUS = "Status: ";
	private final String SITE_CONTROLLER = "Site Controller: ";
	private final String USER_REQ_SC_STATE = "User Requested Site Controller State: ";
	private final String N_A = "N/A";
	private final String ENABLED = "Enabled";
	private final String USER_DISABLED = "User Disabled";
	private final String RESTART = "Restart";
	private final String UNKNOWN = "Unknown";
	private final String INITIALIZATION = "Initialization";
	private final String CRITICAL_MALFUNCTION = "Critical Malfunction";
	private final String VERSION_VALIDATION = "Version Validation";
	private final String SC_POWER_UP = "Site Controller Power Up";
	private final String CRITICAL_DISABLED = "Critical Malfunction";
	private final String MAJOR_DISABLED = "Major Malfunction";
	private final String MINOR_DISABLED = "Minor Malfunction";
	private final String WARNING_DISABLED = "Warning Disabled";
	private final String NO_REASON = "No Reason";
	private final String USER_REQUESTED = "User Requested";

	/**
	 * Cause texts used by the cause converters. Several device types share NO_REASON and
	 * HW_FAILURE.
	 */
	private final String SITE_CONTROLLER_POWER_UP = "Site Controller Power Up";
	private final String MULTIPLE_SC_WITH_SAME_NUMBER = "Multiple Site Controllers with same Number";
	private final String SC_CROSSLOAD_FAILURE = "SC Software Crossload Failure";
	private final String SC_CORRUPT_NVM = "NVM is corrupted";
	private final String SC_SOFTWARE_VER_MISSMATCH = "Software Version Mismatch";
	private final String HW_FAILURE = "Hardware Failure";
	private final String SAT_NOT_VISIBLE = "Satellite Not Visible";
	private final String CONNECTIVITY_FAILURE = "Connectivity Failure";
	private final String PS_FAILURE = "Power Supply Failure";
	private final String FAN_FAILURE = "Fan Failure";
	private final String PS_FAN_FAILURE = "PS Fan Failure";
	private final String PS_INPUT_VOLT = "Input Voltage Failure";
	private final String PS_BATTERY_TEMP = "Excessive Battery Temperature";
	private final String PS_BATTERY_VOLT = "Detected Battery Voltage Failure";
	private final String PS28_FAILURE = "28 Volt Line Failure";
	private final String PS_HW_FAILURE = "PS Hardware Failure";
	/**
	 * Status texts returned by convBoxStatus. realTimeUpdate(String) compares its result against
	 * ACTIVE, ignoring case, to decide whether to notify the generic listener.
	 */
	private final String ACTIVE = "Active";
	private final String STANDBY = "Standby";
	private final String NON_REDUNDANT = "Non Redundant";

	/**
	 * Source name passed to every audit call in this class, except the parse-error audit in the
	 * five-argument realTimeUpdate, which passes this.toString().
	 */
	private final String FILE = "SCSummitSiteControllerTab";

	/**
	 * Requested-state choices in index order 0 Enabled, 1 User Disabled, 2 Restart. The switches
	 * in updateSCInstanceNumReqState and getScReqState rely on this order to map indexes to device
	 * codes 2, 3 and 4.
	 */
	public JComboBox m_scReqStateCbBox;
	/**
	 * Created in buildScreen and notified from realTimeUpdate(String) each time a trap reports the
	 * Active status.
	 */
	public GenericListener m_genericListener;

	/**
	 * False while code, rather than the user, is changing the combo selection. isSetRequired hands
	 * the value out once and then sets it back to true.
	 */
	private boolean m_userInitiated = true;
	private JLabel m_scNumberLbl;
	private JLabel m_scStatusLbl;
	private JLabel m_scNameLbl;
	private UIInternalFrame m_window;
	/**
	 * Null until updateSCInstanceNumReqState succeeds. getScReqState prefixes it with a dot to
	 * build the suffix of the set request.
	 */
	private Integer m_scInstance; // Instance of the Site Controller
	private ErrorPopup m_errPopup = new ErrorPopup();
	private SCSummitHistoryTab m_history;
	private SCSummitChannelTab m_channel;
	private SCSummitSiteTab m_site;
	/**
	 * Combo index last confirmed by the device, or -1 before the first successful read.
	 * updateSCReqState returns the combo to this index when a set fails.
	 */
	private int m_originalIndex = -1;

	/**
	 * Set only by convBoxStatus: true for status 1, false for 2 and 3. Any other status leaves it
	 * as it was.
	 */
	private boolean m_isDeviceActive = false;

	/**
	 * Rows are fixed by buildScreen: 0 Site Controller, 1 Fan, 2 Switch, 3 Power Supply and, on
	 * HPDSC only, 4 GPS. Column 0 holds the object name, column 1 the state and column 2 the
	 * cause.
	 */
	private CssJTable m_table;
	/**
	 * Constructor. Keeps the references to the history, site and channel
	 * tabs.
	 */
	public SCSummitSiteControllerTab(SCSummitHistoryTab g_history,
			SCSummitSiteTab g_site, SCSummitChannelTab g_channel) {
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter Constructor");

		// The history tab receives status values, trap rows and writeToFile text. The channel and
		// site tabs are only reinitialized, from convBoxStatus.
		m_history = g_history;
		m_site = g_site;
		m_channel = g_channel;

		// The layout is set here because every component added in buildScreen goes through
		// GridBagAdder into this panel.
		setLayout(new GridBagLayout());
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit Constructor");
	}

	/**
	 * Builds the Status Panel screen for the Site Controller and registers the
	 * requested state combo box with the status bar listener.
	 */
	public void buildScreen(UIInternalFrame g_window,
			StatusBarListener g_statusBar) {
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter buildScreen() arguments:" + "g_window = " + g_window
						+ " g_statusBarListener = " + g_statusBar);

		// popupError reads this frame's visibility, so buildScreen must run before any update
		// method can report an error.
		m_window = g_window;

		JPanel panel = null;
		JLabel tempLabel = null;

		panel = new JPanel();
		panel.setLayout(new GridLayout(5, 2));

		// Each caption label is followed by its value label, so the grid shows pairs of label and
		// value. The value labels start as N/A and are changed only by the update, realTimeUpdate
		// and initialize methods.
		tempLabel = new JLabel(SC_NUMBER);
		tempLabel.setToolTipText("Site Controller Identification Number");
		panel.add(tempLabel);
		m_scNumberLbl = new JLabel(N_A);
		panel.add(m_scNumberLbl);

		tempLabel = new JLabel(OBJECT_NAME);
		tempLabel.setToolTipText("Name assigned to the Site Controller");
		JLabel scStatusLabel = new JLabel(STATUS);
		scStatusLabel.setToolTipText("Current Status of the Site Controller");

		m_scNameLbl = new JLabel(N_A);
		panel.add(tempLabel);
		panel.add(m_scNameLbl);

		m_scStatusLbl = new JLabel(N_A);
		panel.add(scStatusLabel);
		panel.add(m_scStatusLbl);

		GridBagAdder.add(this, panel, 0, 0, 0.0, 0.0,
				1, 1, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, 0, 0, 0, 0, 0);

		JPanel selectionPanel = null;

		selectionPanel = new JPanel(new GridLayout(1, 2));
		tempLabel = new JLabel(USER_REQ_SC_STATE);
		tempLabel
				.setToolTipText("Set the state of Site Controller as per Users Request");
		selectionPanel.add(tempLabel);

		// The listener and combo are created here rather than in the constructor, so no method
		// that touches them may be called before buildScreen.
		m_genericListener = new GenericListener();
		m_scReqStateCbBox = new JComboBox();

		m_scReqStateCbBox.addItem(ENABLED);
		m_scReqStateCbBox.addItem(USER_DISABLED);
		m_scReqStateCbBox.addItem(RESTART);

		selectionPanel.add(m_scReqStateCbBox);

		GridBagAdder.add(this, selectionPanel, 0, 1, 0.0, 0.0,
				1, 1, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, 0, 0, 20, 0, 0);

		Object[][] data = null;
		// HPDSC hardware has an additional GPS row
		if (System.getProperty("css.core.deviceandhwtype", "Unknown").indexOf("HPDSC") >= 0) {
			data = new Object[][] { { "Site Controller", " ", " " },
					{ "Fan", " ", " " }, { "Switch", " ", " " },
					{ "Power Supply", " ", " " }, { "GPS", " ", " " } };
		} else {
			data =  new Object[][] { { "Site Controller", " ", " " },
					{ "Fan", " ", " " }, { "Switch", " ", " " },
					{ "Power Supply", " ", " " }};
		}
		String[] columnNames = { "Object Name", "State", "Cause" };

		DefaultTableModel model = new DefaultTableModel(data, columnNames);

		m_table = new CssJTable(model);
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_table.getTableHeader().setReorderingAllowed(false);
		m_table.setShowHorizontalLines(true);
		m_table.setShowVerticalLines(true);
		JScrollPane scrollPane = new JScrollPane(m_table);
		scrollPane.setPreferredSize(new Dimension(400, 103));

		GridBagAdder.add(this, scrollPane, 0, 2, 0.0, 0.0,
				1, 1, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, 0, 0, 0, 0, 0);

		// Each call asks the cell editor of cell (0,0) for its component, casts it to JTextField
		// and disables it, so that editor cannot be used to type into the shown cells.
		JTextField field = (JTextField) m_table.getCellEditor(0, 0)
				.getTableCellEditorComponent(m_table, null, true, 0, 0);
		field.setEnabled(false);

		field = (JTextField) m_table.getCellEditor(0, 0)
				.getTableCellEditorComponent(m_table, null, true, 0, 1);
		field.setEnabled(false);

		field = (JTextField) m_table.getCellEditor(0, 0)
				.getTableCellEditorComponent(m_table, null, true, 0, 2);
		field.setEnabled(false);

		TableColumn tableColumn = null;
		// Preferred widths are 120, 130 and 145 for a total of 395, which fits the scroll pane's
		// preferred width of 400. AUTO_RESIZE_OFF keeps these widths instead of stretching the
		// columns.
		for (int i = 0; i < columnNames.length; i++) {
			if (i == 0) {
				tableColumn = m_table.getColumnModel().getColumn(i);
				tableColumn.setPreferredWidth(120);
			} else if (i == 1) {
				tableColumn = m_table.getColumnModel().getColumn(i);
				tableColumn.setPreferredWidth(130);
			} else if (i == 2) {
				tableColumn = m_table.getColumnModel().getColumn(i);
				tableColumn.setPreferredWidth(145);
			}
		}

		// Initialize the data
		initialize();

		// The status bar shows this hint text for the combo.
		g_statusBar.registerComponent(m_scReqStateCbBox,
				"Select State of Site Controller from the Drop down Combo Box");
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit buildScreen()");
	}

	/**
	 * Resets the labels, the requested state selection and the state and
	 * cause columns of the table to their default values.
	 */
	public void initialize() {
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter initialize()");

		// Device Name
		m_scNameLbl.setText(N_A);
		// Device Number
		m_scNumberLbl.setText(N_A);
		// Status
		m_scStatusLbl.setText(N_A);
		// User Requested State
		m_userInitiated = false;
		// The flag is lowered around this programmatic selection, so isSetRequired can tell it
		// apart from a user choice, and raised again right after.
		m_scReqStateCbBox.setSelectedIndex(0);
		m_userInitiated = true;

		// Enabled/Disabled & Cause
		for (int i = 0; i < m_table.getRowCount(); i++) {
			for (int j = 1; j < m_table.getColumnCount(); j++) {
				m_table.setValueAt(" ", i, j);
			}
		}
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit initialize()");
	}

	/**
	 * Sets the name, number, instance and requested state of the Site
	 * Controller from the query results, or shows an error popup if the query
	 * failed.
	 */
	public void updateSCInstanceNumReqState(int g_error, Integer[] g_instance,
			Integer[] g_number, Integer[] g_reqState, String[] g_name) {
		Audit
				.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
						"Enter updateSCInstanceNumReqState() arguments: "
								+ "g_error = " + g_error + " g_instance = "
								+ g_instance[0] + " g_number = " + g_number[0]
								+ " g_reqState = " + g_reqState[0] + " g_name = "
								+ g_name[0]);

		// On success only element 0 of each array is used. The instance is kept for getScReqState,
		// and the number and name go to the labels.
		if (g_error == 0) {
			m_scNameLbl.setText(g_name[0]);
			m_scInstance = g_instance[0]; // used for the set request,
			// not displayed on screen

			m_scNumberLbl.setText(g_number[0].toString());
			// cleared again by isSetRequired()
			m_userInitiated = false;
			// Device codes 2, 3 and 4 select combo indexes 0, 1 and 2; for example, a requested
			// state of 3 selects User Disabled. Any other code leaves the current selection as it
			// is.
			switch (g_reqState[0]) {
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
			} // End of switch
			// Records the confirmed selection so that a later failed set in updateSCReqState can
			// return the combo to it.
			m_originalIndex = m_scReqStateCbBox.getSelectedIndex();
		} else {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
					"Error in getting Site Controller Number, Instance ID, Name, Req State");
			popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
		} // end of if
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit updateSCInstanceNumReqState()");
	}

	/**
	 * Returns whether the latest combo change came from the user. After code has cleared
	 * m_userInitiated, this returns false exactly once and sets the flag back to true, so the next
	 * call returns true.
	 */
	public boolean isSetRequired() {
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter isSetRequired()");

		boolean retValue = m_userInitiated;
		if (m_userInitiated == false) {
			m_userInitiated = true;
		} // end of if

		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit isSetRequired() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Fills row 0 (Site Controller) with the state and cause from a query. Only element 0 of each
	 * array is read, and the number, instance and alias arrays are not used beyond logging.
	 */
	public void updateScCommonBox(int g_error, Integer[] g_scNumber,
			Integer[] g_scCommonBoxInstance, String[] g_scCommonBoxAlias,
			Integer[] g_scCommonBoxState, Integer[] g_scCommonBoxCause) {

		Audit
				.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
						"Enter updateScCommonBox()" + "arguments: g_error = "
								+ g_error + " scCommonBoxAlias = "
								+ g_scCommonBoxAlias[0]
								+ " scCommonBoxState = "
								+ g_scCommonBoxState[0]
								+ " scCommonBoxCause = "
								+ g_scCommonBoxCause[0]);

		String scCommonBoxState = null;
		String scCommonBoxCause = null;

		if (g_error == 0) {
			// State and cause are written only together. If either is null, or g_error is
			// non-zero, neither cell changes and the same error popup is shown.
			if (g_scCommonBoxState[0] != null && g_scCommonBoxCause[0] != null) {
				scCommonBoxState = convBoxStateNumToName(g_scCommonBoxState[0]
						.intValue());
				m_table.setValueAt(scCommonBoxState, 0, 1);
				scCommonBoxCause = convBoxCauseNumToName(g_scCommonBoxCause[0]
						.intValue());
				m_table.setValueAt(scCommonBoxCause, 0, 2);
			} else {
				Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
						"Error in getting Site Controller State and Cause");
				popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
			}
		} else {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
					"Error in getting Site Controller State and Cause");
			popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
		} // end of if
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit updateScCommonBox()");
	}

	/**
	 * Same flow as updateScCommonBox, writing the Fan converters' texts into row 1.
	 */
	public void updateScCommonFan(int g_error, Integer[] g_scNumber,
			Integer[] g_scCommonFanInstance, String[] g_scCommonFanAlias,
			Integer[] g_scCommonFanState, Integer[] g_scCommonFanCause) {

		Audit
				.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
						"Enter updateScCommonFan()" + "arguments: g_error = "
								+ g_error + " scCommonFanAlias = "
								+ g_scCommonFanAlias[0]
								+ " scCommonFanState = "
								+ g_scCommonFanState[0]
								+ " scCommonFanCause = "
								+ g_scCommonFanCause[0]);

		String scCommonFanState = null;
		String scCommonFanCause = null;

		if (g_error == 0) {
			if (g_scCommonFanState[0] != null && g_scCommonFanCause[0] != null) {
				scCommonFanState = convFanStateNumToName(g_scCommonFanState[0]
						.intValue());
				m_table.setValueAt(scCommonFanState, 1, 1);
				scCommonFanCause = convFanCauseNumToName(g_scCommonFanCause[0]
						.intValue());
				m_table.setValueAt(scCommonFanCause, 1, 2);
			} else {
				Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
						"Error in getting Fan State and Cause");
				popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
			}
		} else {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
					"Error in getting Fan State and Cause");
			popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
		} // end of if
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit updateScCommonFan()");
	}

	/**
	 * Same flow as updateScCommonBox, writing the GPS converters' texts into row 4.
	 */
	public void updateScCommonGPS(int g_error, Integer[] g_scNumber,
			Integer[] g_scCommonGPSInstance, String[] g_scCommonGPSAlias,
			Integer[] g_scCommonGPSState, Integer[] g_scCommonGPSCause) {

		Audit
				.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
						"Enter updateScCommonGPS()" + "arguments: g_error = "
								+ g_error + " scCommonGPSAlias = "
								+ g_scCommonGPSAlias[0]
								+ " scCommonGPSState = "
								+ g_scCommonGPSState[0]
								+ " scCommonGPSCause = "
								+ g_scCommonGPSCause[0]);

		String scCommonGPSState = null;
		String scCommonGPSCause = null;

		if (g_error == 0) {
			if (g_scCommonGPSState[0] != null && g_scCommonGPSCause[0] != null) {
				scCommonGPSState = convGPSStateNumToName(g_scCommonGPSState[0]
						.intValue());
				// Row 4 exists only when buildScreen found HPDSC in the hardware type property;
				// isHPDSC applies the same test.
				m_table.setValueAt(scCommonGPSState, 4, 1);
				scCommonGPSCause = convGPSCauseNumToName(g_scCommonGPSCause[0]
						.intValue());
				m_table.setValueAt(scCommonGPSCause, 4, 2);
			} else {
				Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
						"Error in getting GPS State and Cause");
				popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
			}
		} else {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
					"Error in getting GPS State and Cause");
			popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
		} // end of if
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit updateScCommonGPS()");
	}

	/**
	 * Same flow as updateScCommonBox, writing the Switch converters' texts into row 2.
	 */
	public void updateScCommonSwitch(int g_error,
			Integer[] g_scNumber, Integer[] g_scCommonSwitchInstance,
			String[] g_scCommonSwitchAlias, Integer[] g_scCommonSwitchState,
			Integer[] g_scCommonSwitchCause) {

		Audit
				.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
						"Enter updateScCommonSwitch()" + "arguments: g_error = "
								+ g_error + " scCommonSwitchAlias = "
								+ g_scCommonSwitchAlias[0]
								+ " scCommonSwitchState = "
								+ g_scCommonSwitchState[0]
								+ " scCommonSwitchCause = "
								+ g_scCommonSwitchCause[0]);

		String scCommonSwitchState = null;
		String scCommonSwitchCause = null;

		if (g_error == 0) {
			if (g_scCommonSwitchState[0] != null
					&& g_scCommonSwitchCause[0] != null) {
				scCommonSwitchState = convSwitchStateNumToName(g_scCommonSwitchState[0]
						.intValue());
				m_table.setValueAt(scCommonSwitchState, 2, 1);
				scCommonSwitchCause = convSwitchCauseNumToName(g_scCommonSwitchCause[0]
						.intValue());
				m_table.setValueAt(scCommonSwitchCause, 2, 2);
			} else {
				Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
						"Error in getting Switch State and Cause");
				popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
			}
		} else {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
					"Error in getting Switch State and Cause");
			popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
		} // end of if
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit updateScCommonSwitch()");
	}

	/**
	 * Same flow as updateScCommonBox, writing the Power Supply converters' texts into row 3.
	 */
	public void updateScCommonPwrSupply(int g_error,
			Integer[] g_scNumber,
			Integer[] g_scCommonPwrSupplyInstance,
			String[] g_scCommonPwrSupplyAlias,
			Integer[] g_scCommonPwrSupplyState,
			Integer[] g_scCommonPwrSupplyCause) {

		Audit
				.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
						"Enter updateScCommonPwrSupply() "
								+ "arguments: g_error = " + g_error
								+ " scCommonPwrSupplyAlias = "
								+ g_scCommonPwrSupplyAlias[0]
								+ " scCommonPwrSupplyState = "
								+ g_scCommonPwrSupplyState[0]
								+ " scCommonPwrSupplyCause = "
								+ g_scCommonPwrSupplyCause[0]);

		String scCommonPwrSupplyState = null;
		String scCommonPwrSupplyCause = null;

		if (g_error == 0) {
			if (g_scCommonPwrSupplyState[0] != null
					&& g_scCommonPwrSupplyCause[0] != null) {
				scCommonPwrSupplyState = convPwrSupplyStateNumToName(g_scCommonPwrSupplyState[0]
						.intValue());
				m_table.setValueAt(scCommonPwrSupplyState, 3, 1);
				scCommonPwrSupplyCause = convPwrSupplyCauseNumToName(g_scCommonPwrSupplyCause[0]
						.intValue());
				m_table.setValueAt(scCommonPwrSupplyCause, 3, 2);
			} else {
				Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
						"Error in getting Power Supply State and Cause");
				popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
			}
		} else {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
					"Error in getting Power Supply State and Cause");
			popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
		} // end of if
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit updateScCommonPwrSupply()");
	}

	/**
	 * Sets the status of the Site Controller from the query result and passes
	 * it on to the history tab, or shows an error popup if the query failed.
	 */
	public void updateSCStatus(int g_error, Integer g_scStatus) {
		String serverStatus = null;
		Audit
				.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
						"Enter updateSCStatus() arguments:" + " g_error = "
								+ g_error + " g_scStatus = " + g_scStatus);
		if (g_error == 0) {
			// convBoxStatus runs before the label is set and may set m_isDeviceActive and
			// reinitialize the channel and site tabs. The history tab gets the raw status code,
			// not the text.
			serverStatus = convBoxStatus(g_scStatus);
			m_scStatusLbl.setText(serverStatus);
			m_history.updateSCStatus(g_error, g_scStatus);
		} else {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
					"Error in getting Site Controller Status");
			popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
		} // end of if
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit updateSCStatus()");
	}

	/**
	 * Returns the flag kept by convBoxStatus, which is false until a status of 1 has been seen.
	 */
	public boolean isDeviceActive() {
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter isDeviceActive()");

		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit isDeviceActive() " + "return = " + m_isDeviceActive);
		return m_isDeviceActive;
	}

	/**
	 * Returns the instance suffix and the value of the Site Controller
	 * requested state selected in the combo box.
	 */
	public Object[] getScReqState() {
		Object[] retData = null;
		Integer scReqState = null;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter getScReqState()");

		// Inverse of the mapping in updateSCInstanceNumReqState: combo index 0, 1 or 2 becomes
		// device code 2, 3 or 4.
		switch (m_scReqStateCbBox.getSelectedIndex()) {
		case 0: // Enabled
			scReqState = new Integer(2);
			break;

		case 1: // User Disabled
			scReqState = new Integer(3);
			break;

		case 2: // Restart
			scReqState = new Integer(4);
			break;

		default:
		} // end of switch
		// For example, with instance 5 and User Disabled selected, the result is {".5", "3"}.
		retData = new Object[] { "." + m_scInstance.toString(),
				scReqState.toString() };
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit getScReqState() " + "return: " + retData);

		return retData;
	}

	/**
	 * Handles the result of setting the requested state. On error the combo
	 * box goes back to the previous selection.
	 */
	public void updateSCReqState(int g_error) {

		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter updateSCReqState()" + "arguments: g_error = " + g_error);
		// On failure the flag is lowered before the combo is returned to m_originalIndex, so the
		// restored selection reads as not user initiated. An index of -1 clears the selection,
		// because that is how JComboBox treats -1.
		if (g_error != 0) {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
					"Error in setting User Requested State for Site Controller");
			popupError(SET_ON_REQ_STATE_FOR_SITE_CONTROLLER_FAILED);
			m_userInitiated = false;
			m_scReqStateCbBox.setSelectedIndex(m_originalIndex);
		} else {
			// On success the new selection becomes the one that later failures return to.
			m_originalIndex = m_scReqStateCbBox.getSelectedIndex();
		}
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit updateSCReqState()");
	}

	/**
	 * Updates the state and cause of the object named in the trap and adds an
	 * entry to the history table.
	 */
	public void realTimeUpdate(String g_time, String g_stateName,
			String g_stateVal, String g_causeName, String g_causeVal) {
		String scCommonSwitchState = null;
		String scCommonSwitchCause = null;
		String scCommonFanState = null;
		String scCommonFanCause = null;
		String scCommonBoxState = null;
		String scCommonBoxCause = null;
		String scCommonGPSCause = null;
		String scCommonGPSState = null;
		String scCommonPwrSupplyState = null;
		String scCommonPwrSupplyCause = null;

		int stateValue = -1;
		int causeValue = -1;

		Audit
				.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
						"Enter realTimeUpdate()" + "arguments: g_time = "
								+ g_time + "g_stateName = " + g_stateName
								+ " g_stateVal = " + g_stateVal + "g_causeName = "
								+ g_causeName + " g_causeVal = " + g_causeVal);
		// Convert the trap data and retrieve the State and Cause Value
		try {
			// If either value fails to parse, it stays at -1 and the converters map it to N/A. The
			// matching row is still written and a history row is still added. For example, state
			// "2" with cause "x" shows Enabled with N/A.
			stateValue = new Integer(g_stateVal).intValue();
			causeValue = new Integer(g_causeVal).intValue();
		} catch (NumberFormatException nfe) {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, this.toString(),
					"Number Format Exception while processing the Trap");
		}

		// The trap is matched by substring of the state name, and the checks are separate ifs, not
		// else-ifs. A name containing none of the five tags changes nothing.
		if (g_stateName.indexOf("scCommonBoxState") != -1) {
			scCommonBoxState = convBoxStateNumToName(stateValue);
			m_table.setValueAt(scCommonBoxState, 0, 1);
			scCommonBoxCause = convBoxCauseNumToName(causeValue);
			m_table.setValueAt(scCommonBoxCause, 0, 2);
			m_history.updateSCSummitHistoryTable(g_time, "Site Controller",
					scCommonBoxState, scCommonBoxCause);
		}

		if (g_stateName.indexOf("scCommonFanState") != -1) {
			scCommonFanState = convFanStateNumToName(stateValue);
			m_table.setValueAt(scCommonFanState, 1, 1);
			scCommonFanCause = convFanCauseNumToName(causeValue);
			m_table.setValueAt(scCommonFanCause, 1, 2);
			m_history.updateSCSummitHistoryTable(g_time, "Fan",
					scCommonFanState, scCommonFanCause);
		}

		// Writes to row 4, which buildScreen creates only on HPDSC hardware.
		if (g_stateName.indexOf("scCommonGPSState") != -1) {
			scCommonGPSState = convGPSStateNumToName(stateValue);
			m_table.setValueAt(scCommonGPSState, 4, 1);
			scCommonGPSCause = convGPSCauseNumToName(causeValue);
			m_table.setValueAt(scCommonGPSCause, 4, 2);
			m_history.updateSCSummitHistoryTable(g_time, "GPS",
					scCommonGPSState, scCommonGPSCause);			
		}

		if (g_stateName.indexOf("scCommonSwitchState") != -1) {
			scCommonSwitchState = convSwitchStateNumToName(stateValue);
			m_table.setValueAt(scCommonSwitchState, 2, 1);
			scCommonSwitchCause = convSwitchCauseNumToName(causeValue);
			m_table.setValueAt(scCommonSwitchCause, 2, 2);
			m_history.updateSCSummitHistoryTable(g_time, "Switch",
					scCommonSwitchState, scCommonSwitchCause);
		}

		if (g_stateName.indexOf("scCommonPwrSupplyState") != -1) {
			scCommonPwrSupplyState = convPwrSupplyStateNumToName(stateValue);
			m_table.setValueAt(scCommonPwrSupplyState, 3, 1);
			scCommonPwrSupplyCause = convPwrSupplyCauseNumToName(causeValue);
			m_table.setValueAt(scCommonPwrSupplyCause, 3, 2);
			m_history.updateSCSummitHistoryTable(g_time, "Power Supply",
					scCommonPwrSupplyState, scCommonPwrSupplyCause);
		}		
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit realTimeUpdate()");

	}

	public void realTimeUpdate(String g_state) {
		String serverStatus = null;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter realTimeUpdate()" + "arguments: g_state = " + g_state);
		// Convert the trap data and retrieve the Status code
		try {
			// If the text does not parse, the NumberFormatException skips both the label update
			// and the notification. Only the audit entry is written.
			serverStatus = convBoxStatus(new Integer(g_state));
			m_scStatusLbl.setText(serverStatus);
			// Only the Active status triggers the listener. Standby and Non Redundant instead
			// reinitialize other tabs inside convBoxStatus.
			if (serverStatus.equalsIgnoreCase(ACTIVE)) {
				m_genericListener.notifyGuiListener();
			}
		} catch (NumberFormatException nfe) {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
					"Number Format Exception while processing the Trap");
		}
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit realTimeUpdate()");
	}

	/**
	 * Converts the state value of the Site Controller into its display name.
	 */
	private String convBoxStateNumToName(int g_state) {
		String retValue = N_A;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convBoxStateNumToName()" + "arguments: g_state = "
						+ g_state);

		// Codes 1 to 6 and 8 are listed. For example, 8 gives Version Validation, while 7 and the
		// -1 left by a failed trap parse give N/A.
		switch (g_state) {
		case 1:
			retValue = UNKNOWN;
			break;

		case 2:
			retValue = ENABLED;
			break;

		case 3:
			retValue = USER_DISABLED;
			break;

		case 4:
			retValue = RESTART;
			break;

		case 5:
			retValue = INITIALIZATION;
			break;

		case 6:
			retValue = CRITICAL_MALFUNCTION;
			break;

		case 8:
			retValue = VERSION_VALIDATION;
			break;
		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convBoxStateNumToName() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Converts the cause value of the Site Controller state change into its
	 * display name.
	 */
	private String convBoxCauseNumToName(int g_cause) {
		String retValue = N_A;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convBoxCauseNumToName()" + "arguments: g_cause = "
						+ g_cause);

		// Codes 1 to 4 and 6 to 8 are listed. For example, 4 gives the duplicate-number text, and
		// 5 gives N/A.
		switch (g_cause) {
		case 1:
			retValue = NO_REASON;
			break;

		case 2:
			retValue = USER_REQUESTED;
			break;

		case 3:
			retValue = SITE_CONTROLLER_POWER_UP;
			break;

		case 4:
			retValue = MULTIPLE_SC_WITH_SAME_NUMBER;
			break;

		case 6:
			retValue = SC_CROSSLOAD_FAILURE;
			break;

		case 7:
			retValue = SC_CORRUPT_NVM;
			break;

		case 8:
			retValue = SC_SOFTWARE_VER_MISSMATCH;
			break;
		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convBoxCauseNumToName() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Converts the state value of the Fan into its display name.
	 */
	private String convFanStateNumToName(int g_state) {
		String retValue = N_A;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convFanStateNumToName()" + "arguments: g_state = "
						+ g_state);

		// Codes 1, 2, 4 and 5 are listed. Code 4 shows "Critical Malfunction", the same text as
		// the box state 6, and 3 gives N/A.
		switch (g_state) {
		case 1:
			retValue = UNKNOWN;
			break;

		case 2:
			retValue = ENABLED;
			break;

		case 4:
			retValue = CRITICAL_DISABLED;
			break;

		case 5:
			retValue = MAJOR_DISABLED;
			break;

		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convFanStateNumToName() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Converts the cause value of the Fan state change into its display name.
	 */
	private String convFanCauseNumToName(int g_cause) {
		String retValue = N_A;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convFanCauseNumToName()" + "arguments: g_cause = "
						+ g_cause);

		// Only 1 (No Reason) and 2 (Hardware Failure) are listed; every other value gives N/A.
		switch (g_cause) {
		case 1:
			retValue = NO_REASON;
			break;

		case 2:
			retValue = HW_FAILURE;
			break;

		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convFanCauseNumToName() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Converts the state value of the GPS into its display name.
	 */
	private String convGPSStateNumToName(int g_state) {
		String retValue = N_A;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convGPSStateNumToName()" + "arguments: g_state = "
						+ g_state);

		// Codes 1, 2, 5 and 6 are listed. For example, 6 gives Minor Malfunction, and 4 gives N/A.
		switch (g_state) {
		case 1:
			retValue = UNKNOWN;
			break;

		case 2:
			retValue = ENABLED;
			break;

		case 5:
			retValue = MAJOR_DISABLED;
			break;

		case 6:
			retValue = MINOR_DISABLED;
			break;

		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convGPSStateNumToName() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Converts the cause value of the GPS state change into its display name.
	 */
	private String convGPSCauseNumToName(int g_cause) {
		String retValue = N_A;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convGPSCauseNumToName()" + "arguments: g_cause = "
						+ g_cause);

		// Codes 1 to 3 are listed. For example, 3 gives Satellite Not Visible.
		switch (g_cause) {
		case 1:
			retValue = NO_REASON;
			break;

		case 2:
			retValue = HW_FAILURE;
			break;

		case 3:
			retValue = SAT_NOT_VISIBLE;
			break;
		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convGPSCauseNumToName() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Converts the state value of the Switch into its display name.
	 */
	private String convSwitchStateNumToName(int g_state) {
		String retValue = N_A;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convSwitchStateNumToName()" + "arguments: g_state = "
						+ g_state);

		// Codes 1, 2 and 4 to 6 are listed; 3 gives N/A.
		switch (g_state) {
		case 1:
			retValue = UNKNOWN;
			break;

		case 2:
			retValue = ENABLED;
			break;

		case 4:
			retValue = CRITICAL_DISABLED;
			break;

		case 5:
			retValue = MAJOR_DISABLED;
			break;

		case 6:
			retValue = MINOR_DISABLED;
			break;
		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convSwitchStateNumToName() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Converts the cause value of the Switch state change into its display
	 * name.
	 */
	private String convSwitchCauseNumToName(int g_cause) {
		String retValue = N_A;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convSwitchCauseNumToName()" + "arguments: g_cause = "
						+ g_cause);

		// Codes 1 to 5 are listed. For example, 4 gives Power Supply Failure, a cause reported on
		// the Switch row.
		switch (g_cause) {
		case 1:
			retValue = NO_REASON;
			break;

		case 2:
			retValue = HW_FAILURE;
			break;

		case 3:
			retValue = CONNECTIVITY_FAILURE;
			break;

		case 4:
			retValue = PS_FAILURE;
			break;

		case 5:
			retValue = FAN_FAILURE;
			break;
		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convSwitchCauseNumToName() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Converts the state value of the Power Supply into its display name.
	 */
	private String convPwrSupplyStateNumToName(int g_state) {
		String retValue = N_A;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convPwrSupplyStateNumToName()" + "arguments: g_state = "
						+ g_state);

		// Codes 1, 2 and 4 to 7 are listed. For example, 7 gives Warning Disabled, and 3 gives
		// N/A.
		switch (g_state) {
		case 1:
			retValue = UNKNOWN;
			break;

		case 2:
			retValue = ENABLED;
			break;

		case 4:
			retValue = CRITICAL_DISABLED;
			break;

		case 5:
			retValue = MAJOR_DISABLED;
			break;

		case 6:
			retValue = MINOR_DISABLED;
			break;

		case 7:
			retValue = WARNING_DISABLED;
			break;
		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convPwrSupplyStateNumToName() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Converts the cause value of the Power Supply state change into its
	 * display name.
	 */
	private String convPwrSupplyCauseNumToName(int g_cause) {
		String retValue = N_A;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convPwrSupplyCauseNumToName()" + "arguments: g_cause = "
						+ g_cause);

		// Codes 1 to 7 are listed. For example, 6 gives "28 Volt Line Failure", and 0 gives N/A.
		switch (g_cause) {
		case 1:
			retValue = NO_REASON;
			break;

		case 2:
			retValue = PS_FAN_FAILURE;
			break;

		case 3:
			retValue = PS_INPUT_VOLT;
			break;

		case 4:
			retValue = PS_BATTERY_TEMP;
			break;

		case 5:
			retValue = PS_BATTERY_VOLT;
			break;

		case 6:
			retValue = PS28_FAILURE;
			break;

		case 7:
			retValue = PS_HW_FAILURE;
			break;
		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convPwrSupplyCauseNumToName() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Appends the Site Controller number, status and requested state to the
	 * history tab.
	 */
	public void writeToFile() {

		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter writeToFile()");
		// Reads the current label texts and the combo's selected item. Before any query these are
		// N/A and Enabled, set by initialize.
		String fileData = "Object Name: Site Controller" + "\n";
		fileData += "Site Controller Number: " + m_scNumberLbl.getText() + "\n";
		fileData += "Site Controller Status: " + m_scStatusLbl.getText() + "\n";
		fileData += USER_REQ_SC_STATE + m_scReqStateCbBox.getSelectedItem()
				+ "\n";

		// Adding two more newlines after the final line ends the block with three, which leaves
		// blank lines between consecutive appends to the history tab.
		fileData = fileData + "\n" + "\n";
		m_history.appendString(fileData);
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit writeToFile()");
	}

	/**
	 * Converts the status value of the Site Controller into its display name
	 * and reinitializes the channel and site tabs when it is not active.
	 */
	private String convBoxStatus(Integer g_serverStatus) {
		String serverStatus = N_A;

		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convBoxStatus()");
		// Unboxing here means the status must not be null. Codes other than 1 to 3 return N/A,
		// with no side effects and m_isDeviceActive unchanged.
		int status = g_serverStatus.intValue();
		switch (status) {
		case 1: // Active
			m_isDeviceActive = true;
			serverStatus = ACTIVE;
			break;

		case 2: // Standby
			m_isDeviceActive = false;

			// Standby clears only the channel tab, while Non Redundant below clears both the
			// channel and site tabs.
			m_channel.initialize();
			serverStatus = STANDBY;
			break;

		case 3: // Non Redundant
			m_isDeviceActive = false;

			m_channel.initialize();
			m_site.initialize();
			serverStatus = NON_REDUNDANT;

			break;
		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convBoxStatus()" + serverStatus);
		return serverStatus;
	}

	/**
	 * Shows the error popup if the main window is visible.
	 */
	private void popupError(int g_error) {

		// Errors are shown only when the frame given to buildScreen is visible; otherwise only the
		// caller's audit entry records them.
		if (m_window.isVisible()) {
			m_errPopup.display(g_error);
		} // end of if statement
	}
	public boolean isHPDSC() {
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter isHPDSC()");
		boolean retValue = false;
		// Same test as buildScreen: true only when the hardware type property contains HPDSC,
		// which is also the case in which the table has the GPS row.
		String sHWType = System.getProperty("css.core.deviceandhwtype", "Unknown");
		if (sHWType.indexOf("HPDSC") >= 0){
				retValue = true;
			}
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit isHPDSC()");
		return retValue;
	}
} // END OF CLASS SCSummitSiteControllerTab
