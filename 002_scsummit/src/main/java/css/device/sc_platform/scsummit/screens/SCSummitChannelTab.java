package css.device.sc_platform.scsummit.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;
import css.core.util.component.CssJTable;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * The SCSummitChannelTab shows the channels of the site in a table: the state
 * and cause of each channel and the state the user requested for it. Editing
 * the User Requested State of a row sets it on the device; traps update the
 * state and cause of the row and add an entry to the history.
 */
public class SCSummitChannelTab extends JPanel implements CssConstants,
		DeviceErrorCodes {
	private final String STATUS_PANEL = "Status Panel: Channel";
	private final String CHANNEL = "Channel";
	private final String STATE = "State";
	private final String CAUSE = "Cause";
	private final String USER_REQ_CHL_STATE = "User Requested State";
	private final String N_A = "N/A";
	private final String UNKNOWN = "Unknown";
	private final String ENABLED = "Enabled";
	private final String USER_DISABLED = "User Disabled";
	private final String INITIALIZATION = "Initialization";
	private final String CRITICAL_MALFUNCTION = "Critical Malfunction";
	private final String NO_REASON = "No Reason";
	private final String USER_REQUESTED = "User Requested";

	private static final String FILE = "SCSummitChannelTab";

	public CssJTable m_table;

	private DefaultTableModel m_model;
	private UIInternalFrame m_window;
	private ErrorPopup m_errPopup = new ErrorPopup();
	private SCSummitHistoryTab m_history;
	/**
	 * Parallel to the table rows: index i holds the instance of row i.
	 */
	private Integer[] m_chlInstance = new Integer[0]; // instance of each row
	/**
	 * The value a failed set restores. It changes only when the device confirms a set.
	 */
	private String[] m_originalReqState = new String[0]; // last requested state of each row
	/**
	 * -1 means no set request is pending.
	 */
	private int m_setRow = -1; // row of the pending set request

	/**
	 * Constructor. Keeps the reference to the history tab.
	 */
	public SCSummitChannelTab(SCSummitHistoryTab g_history) {
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter Constructor");

		m_history = g_history;

		setLayout(new GridBagLayout());
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit Constructor");
	}

	/**
	 * Builds the channel table; only the User Requested State column can be
	 * edited, with a combo box of the states the user may request.
	 */
	public void buildScreen(UIInternalFrame g_window,
			StatusBarListener g_statusBar) {
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter buildScreen() arguments:" + "g_window = " + g_window
						+ " g_statusBarListener = " + g_statusBar);

		m_window = g_window;

		JLabel tempLabel = new JLabel(STATUS_PANEL);
		GridBagAdder.add(this, tempLabel, 0, 0, 0.0, 0.0,
				1, 1, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, 0, 0, 10, 0, 0);

		String[] columnNames = { CHANNEL, STATE, CAUSE, USER_REQ_CHL_STATE };
		m_model = new DefaultTableModel(columnNames, 0) {
			public boolean isCellEditable(int g_row, int g_column) {
				// Only column 3, the User Requested State, can be edited.
				return g_column == 3;
			}
		};

		m_table = new CssJTable(m_model);
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_table.getTableHeader().setReorderingAllowed(false);
		m_table.setShowHorizontalLines(true);
		m_table.setShowVerticalLines(true);

		JComboBox reqStateCbBox = new JComboBox();
		reqStateCbBox.addItem(ENABLED);
		reqStateCbBox.addItem(USER_DISABLED);
		// The editor offers only the two states that can be sent. A row showing N/A can still be
		// changed to one of them.
		m_table.getColumnModel().getColumn(3).setCellEditor(
				new DefaultCellEditor(reqStateCbBox));

		m_table.getColumnModel().getColumn(0).setPreferredWidth(55);
		m_table.getColumnModel().getColumn(1).setPreferredWidth(100);
		m_table.getColumnModel().getColumn(2).setPreferredWidth(105);
		m_table.getColumnModel().getColumn(3).setPreferredWidth(140);

		JScrollPane scrollPane = new JScrollPane(m_table);
		scrollPane.setPreferredSize(new Dimension(403, 300));

		GridBagAdder.add(this, scrollPane, 0, 1, 0.0, 0.0,
				1, 1, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, 0, 0, 0, 0, 0);

		g_statusBar.registerComponent(m_table,
				"Select the User Requested State of a Channel in its row");
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit buildScreen()");
	}

	/**
	 * Removes all channels from the table.
	 */
	public void initialize() {
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter initialize()");

		// An open editor would otherwise keep an index for a row that is being removed.
		if (m_table.isEditing()) {
			m_table.getCellEditor().cancelCellEditing();
		}
		m_model.setRowCount(0);
		m_chlInstance = new Integer[0];
		m_originalReqState = new String[0];
		m_setRow = -1;
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit initialize()");
	}

	/**
	 * Fills the table with one row per channel from the query results, or
	 * shows an error popup if the query failed.
	 */
	public void updateChannelParams(int g_error, Integer[] g_chlInstance,
			Integer[] g_chlState, Integer[] g_chlCause, Integer[] g_chlReqState) {
		// Index 0 of every array is read here, so an empty array throws before g_error is checked.
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter updateChannelParams() arguments: " + "g_error = "
						+ g_error + " g_chlInstance = " + g_chlInstance[0]
						+ " g_chlState = " + g_chlState[0] + " g_chlCause = "
						+ g_chlCause[0] + " g_chlReqState = " + g_chlReqState[0]);

		if (g_error == 0) {
			initialize();
			int rows = 0;
			// Instances end at the first null, so longer arrays padded with nulls are accepted.
			// The other arrays need a non-null value for each counted row.
			while (rows < g_chlInstance.length && g_chlInstance[rows] != null) {
				rows++;
			}
			m_chlInstance = new Integer[rows];
			m_originalReqState = new String[rows];
			for (int i = 0; i < rows; i++) {
				m_chlInstance[i] = g_chlInstance[i];
				m_originalReqState[i] = convReqStateNumToName(g_chlReqState[i]
						.intValue());
				m_model.addRow(new Object[] { g_chlInstance[i].toString(),
						convStateNumToName(g_chlState[i].intValue()),
						convCauseNumToName(g_chlCause[i].intValue()),
						m_originalReqState[i] });
			}
		} else {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
					"Error in getting Channel Instance, State, Cause, Req State");
			// On error the rows already shown stay as they are.
			popupError(GET_ERROR_FOR_CHANNEL_PARAMS);
		} // end of if
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit updateChannelParams()");
	}

	/**
	 * Returns the instance and the requested state of the channel the user
	 * edited, for the set request.
	 */
	public Object[] getChlReqState() {
		Object[] retData = null;
		Integer chlReqState = null;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter getChlReqState()");

		// The editing row wins over the selection. With neither, the row is -1 and getValueAt
		// throws.
		m_setRow = m_table.isEditing() ? m_table.getEditingRow() : m_table
				.getSelectedRow();
		// Anything but Enabled, N/A included, is sent as 3. For example, instance 2 set to User
		// Disabled returns {".2", "3"}.
		if (ENABLED.equals(m_model.getValueAt(m_setRow, 3))) {
			chlReqState = new Integer(2);
		} else {
			chlReqState = new Integer(3);
		}
		retData = new Object[] { "." + m_chlInstance[m_setRow].toString(),
				chlReqState.toString() };
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit getChlReqState() " + "return: " + retData[0] + " "
						+ retData[1]);

		return retData;
	}

	/**
	 * Handles the result of setting the requested state. On error the row
	 * goes back to the previous requested state.
	 */
	public void updateChlReqState(int g_error) {
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter updateChlReqState()" + "arguments: g_error = " + g_error);

		// A result with no pending request, or one that arrives after initialize() removed the
		// rows, changes nothing.
		if (m_setRow >= 0 && m_setRow < m_originalReqState.length) {
			if (g_error != 0) {
				Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
						"Error in setting User Requested State for Channel");
				popupError(SET_ON_REQ_STATE_FOR_CHANNEL_FAILED);
				// Puts back the last confirmed state, so the row never shows a state the device
				// refused.
				m_model.setValueAt(m_originalReqState[m_setRow], m_setRow, 3);
			} else {
				m_originalReqState[m_setRow] = (String) m_model.getValueAt(
						m_setRow, 3);
			}
		}
		// Cleared in every case, so a second result cannot reapply to the same row.
		m_setRow = -1;
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit updateChlReqState()");
	}

	/**
	 * Updates the state and cause of the channel named in the trap (the
	 * instance follows the last dot of the name) and adds an entry to the
	 * history table.
	 */
	public void realTimeUpdate(String g_time, String g_stateName,
			String g_stateVal, String g_causeName, String g_causeVal) {
		int stateValue = -1;
		int causeValue = -1;
		int row = -1;

		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter realTimeUpdate()" + "arguments: g_time = " + g_time
						+ "g_stateName = " + g_stateName + " g_stateVal = "
						+ g_stateVal + "g_causeName = " + g_causeName
						+ " g_causeVal = " + g_causeVal);
		// Convert the trap data and retrieve the instance, State and Cause Value
		try {
			stateValue = new Integer(g_stateVal).intValue();
			causeValue = new Integer(g_causeVal).intValue();
			// The instance follows the last dot: "ISC_ChlState.2" gives 2. A name without a dot is
			// parsed whole and fails.
			Integer instance = new Integer(g_stateName.substring(g_stateName
					.lastIndexOf('.') + 1));
			// There is no break, so if an instance repeats, the last matching row wins.
			for (int i = 0; i < m_chlInstance.length; i++) {
				if (instance.equals(m_chlInstance[i])) {
					row = i;
				}
			}
		} catch (NumberFormatException nfe) {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
					"Number Format Exception while processing the Trap");
		}

		// Traps change only the state and cause. The requested state column is left alone.
		if (row != -1) {
			String chlState = convStateNumToName(stateValue);
			m_model.setValueAt(chlState, row, 1);
			String chlCause = convCauseNumToName(causeValue);
			m_model.setValueAt(chlCause, row, 2);
			m_history.updateSCSummitHistoryTable(g_time, CHANNEL + " "
					+ m_chlInstance[row], chlState, chlCause);
		} else {
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
					"Trap for a Channel not in the table: " + g_stateName);
		}
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit realTimeUpdate()");
	}

	/**
	 * Converts the state value of a Channel into its display name.
	 */
	private String convStateNumToName(int g_state) {
		String retValue = N_A;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convStateNumToName()" + "arguments: g_state = " + g_state);

		// Values not listed, such as 4, show N/A.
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

		case 5:
			retValue = INITIALIZATION;
			break;

		case 6:
			retValue = CRITICAL_MALFUNCTION;
			break;
		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convStateNumToName() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Converts the cause value of a Channel state change into its display name.
	 */
	private String convCauseNumToName(int g_cause) {
		String retValue = N_A;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convCauseNumToName()" + "arguments: g_cause = " + g_cause);

		switch (g_cause) {
		case 1:
			retValue = NO_REASON;
			break;

		case 2:
			retValue = USER_REQUESTED;
			break;
		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convCauseNumToName() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Converts the requested state value of a Channel into the text of its
	 * combo box choice.
	 */
	private String convReqStateNumToName(int g_reqState) {
		String retValue = N_A;
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter convReqStateNumToName()" + "arguments: g_reqState = "
						+ g_reqState);

		switch (g_reqState) {
		case 2:
			retValue = ENABLED;
			break;

		case 3:
			retValue = USER_DISABLED;
			break;
		} // end of switch
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit convReqStateNumToName() " + "return: " + retValue);
		return retValue;
	}

	/**
	 * Appends the state, cause and requested state of every channel to the
	 * history tab.
	 */
	public void writeToFile() {

		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
				"Enter writeToFile()");
		String fileData = "";
		// Each channel gets a block of four lines and a blank line. An empty table appends only
		// "\n\n".
		for (int i = 0; i < m_model.getRowCount(); i++) {
			fileData += "Object Name: " + CHANNEL + " " + m_model.getValueAt(i, 0) + "\n";
			fileData += "Channel State: " + m_model.getValueAt(i, 1) + "\n";
			fileData += "Channel Cause: " + m_model.getValueAt(i, 2) + "\n";
			fileData += "User Requested Channel State: " + m_model.getValueAt(i, 3) + "\n";
			fileData += "\n";
		}

		fileData = fileData + "\n" + "\n";
		m_history.appendString(fileData);
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit writeToFile()");
	}

	/**
	 * Shows the error popup if the main window is visible.
	 */
	private void popupError(int g_error) {

		// Errors are shown only while the window is visible; otherwise only the audit entry
		// remains. m_window is set in buildScreen, which must run first.
		if (m_window.isVisible()) {
			m_errPopup.display(g_error);
		} // end of if statement
	}
} // END OF CLASS SCSummitChannelTab
