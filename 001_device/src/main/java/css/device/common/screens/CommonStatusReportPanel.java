package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.DataObject;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.DateAndTimeConversion;
import css.core.util.ErrorLogUtilities;
import css.core.util.component.GenericListener;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.ErrorLogsDataHandler;
import css.device.common.util.StatusReportTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ProgressMonitor;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Status report screen. It shows a device log in a table and drives the idle, build, transfer, FTP
 * get and clear steps through callbacks, sharing one ProgressMonitor. m_errorLogProcessStatus
 * tells each step whether the current cycle is still alive; abortProcess clears it.
 */
public class CommonStatusReportPanel extends GenericScreen {

    private static final String FILE = "CommonStatusReportPanel";

    private final String LOCAL_ERRORLOG_FILE = "errorlog.xml";

	private final String SCREEN_DISPLAY_UNDEFINED_VALUE = "Error!";

	// #defines for file download table---
	private final int FTP_TRANSFER_PROTOCOL = 1;
	private final int PULL_PROTOCOL_DIRECTION = 1;
	private final int COMPRESSION_TYPE_NONE = 1;
	private final int INTERNAL = 1;
	private final int EXTERNAL = 2;

	// #defines for file download state table data---
	private final int IDLE = 0x0001;
	private final int BUILDING = 0x0002;
	private final int BUILDCOMPLETE = 0x0004;
	private final int TRANSFERING = 0x0008;
	private final int TRANSFERCOMPLETE = 0x0010;
	private final int CLEARING = 0x0020;
	private final int CLEARED = 0x0040;
	private final int FAILURE = 0x0080;

	// Device Agent returned values---
	private final int DEVICE_AGENT_STATE_IDLE = 1;
	/**
	 * Agent state value n matches mask bit 1 << (n - 1) of the constants above. For example
	 * CLEARED, 7, gives 1 << 6 = 0x0040, and FAILURE, 8, gives 0x0080.
	 */
	private final int DEVICE_AGENT_STATE_BUILDING = 2;
	private final int DEVICE_AGENT_STATE_BUILDCOMPLETE = 3;
	private final int DEVICE_AGENT_STATE_TRANSFERING = 4;
	private final int DEVICE_AGENT_STATE_TRANSFERCOMPLETE = 5;
	private final int DEVICE_AGENT_STATE_CLEARING = 6;
	private final int DEVICE_AGENT_STATE_CLEARED = 7;
	private final int DEVICE_AGENT_STATE_FAILURE = 8;

	// Device Agent error command values for Error Log processing---
	private final int DEVICE_ERRORLOG_BUILD_CMD = 1;
	/**
	 * Command values are sent as text in the second slot of a {selector, command} array, e.g. ".2"
	 * with "1" builds log 2.
	 */
	private final int DEVICE_ERRORLOG_TRANSFER_CMD = 2;
	private final int DEVICE_ERRORLOG_CLEAR_CMD = 3;
	private final int DEVICE_ERRORLOG_IDLE_CMD = 4;

	/**
	 * Hardcoded table title
	 */
	private final String TABLE_TITLE = " ";

    /**
     * Hardcoded massage for display after selecting not allowed report type
     */
    private final String INT_REPORT_MSG = "Selected Report Type Is Not Viewable. Click Save Report Button To Save To File";

    /**
     * Single error popup (ErrorPopup) used by all Popup calls
     */
    private static ErrorPopup m_errorPopup = new ErrorPopup();

    /**
     * Listener for Common GUI
     */
    private Object m_actionListener;

    /**
     * For Common GUI action listening
     */
    public GenericListener m_genericListener;
    /**
     * File name chosen by the user for saving the log
     */
    public String m_userLogFileName;

    /**
     * Member Variables------------------------------------------------------
     */
	/**
	 * Flag indicating whether FTP and Pull protocol are supported
	 */
	private boolean m_protocolSupported = false;
	/**
	 * Index of FTP and Pull protocol been used
	 */
	private int m_protocolXferIndex;

    /**
     * Types being saved
     */
    private String[] m_fileName;
    /**
     * These arrays and the combo entries are aligned by position: log number N, as returned by
     * getScreenSelectedErrorLog, uses element N - 1 of each. They stay null until
     * updateDeviceSupportedErrorLogs succeeds.
     */
    private Integer[] m_fileParseType;
    private Integer[] m_translationFileIndex;
    private Integer[] m_fileCompression;
    private Integer[] m_fileProtocolXferIndex;

	/**
	 * Created anew by startProcessStatus and resetProgressBar. abortProcess closes it with no null
	 * check, so one of those must have run before any abort.
	 */
	private ProgressMonitor m_statusReportProgressMonitor;

    /**
     * Flag used to indicate that it is okay to start/stop error log download
     * progress
     */
    private boolean m_errorLogProcessStatus = true;

    /**
     * GUI Variables----------------------------------------------------------
     * 
     */
	private JPanel m_reportInfoPanel = new JPanel();
	private JPanel m_centerPanel = new JPanel();
	private JPanel m_reportBtnPanel = new JPanel();
	/**
	 * Report date and time
	 */
	private JLabel m_dateTimeLbl = new JLabel();
	private JLabel m_dateTimeLblValue = new JLabel();
	/**
	 * Combo box with report type
	 */
    private JLabel m_typeOfStatusReportLbl = new JLabel();
    private JComboBox m_typeOfStatusReportCbBox = new JComboBox();
    /**
     * Keeps type report chosen
     */
    private int m_currSelectedLog = 0;
    /**
     * Listener for report type combo
     */
    private ActionListener m_reportTypeHandlerAction = new ReportTypeHandler();
	/**
	 * Label with titles for Internal reports
	 */
    private JLabel m_tableTitleLbl = new JLabel();
    /**
     * Table with report going to be displayed
     */
	private JScrollPane tablePane = new JScrollPane();
	private JTable m_reportTable = null;
	/**
	 * Table model
	 */
    private StatusReportTableModel m_statusReportTblMdl = null;
	/**
	 * Following buttons belong to screen, aren't used by common part
	 */
    public JButton m_refreshBtn = new JButton();
    public JButton m_saveLogBtn = new JButton();
    public JButton m_clearLogBtn = new JButton();
    public JButton m_clearIntLogBtn = new JButton();
    public JButton m_clearExtLogBtn = new JButton();
    public JButton m_saveIntLogBtn = new JButton();
    public JButton m_saveExtLogBtn = new JButton();

	/**
	 * Running progress value against the monitor maximum of 2500. Each step adds its own share,
	 * and ProgressMonitor closes itself once the value reaches the maximum.
	 */
	private int m_progress = 0;

	/**
	 * Flag indicating progress bar was aborted
	 */
	private boolean m_abort = false;
    private Hashtable m_reportTypeHashtable = new Hashtable();

    /**
     * Builds the screen components and lays them out in the given window.
     * 
     * @param window --
     *            the internal frame this panel is placed in
     * @param g_statusBarListener --
     *            listener that shows status bar help for the components
     * @param g_screenMaker --
     *            the screen maker of this screen
     */
    public void buildScreen(Object window, StatusBarListener g_statusBarListener,
            GenericScreenMaker g_screenMaker) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter buildScreeng_window=" + window + "g_statusBarListener =" + g_statusBarListener);

        // Store window and screen maker
        super.m_window = (UIInternalFrame) window;
        super.m_screenMaker = g_screenMaker;

        super.m_window.addInternalFrameListener(new CommonStatusReportPanelClosure(this));

        // Now we add this panel to the content pane of the window
        setLayout(new GridBagLayout());
        super.m_window.getContentPane().add("Center", this);

		// Inserting all report infromation
		m_reportInfoPanel.setLayout(new GridBagLayout());

        m_dateTimeLbl.setText("Report Date/Time");
        GridBagConstraints gbc_ReportInfo1 = new GridBagConstraints();
        gbc_ReportInfo1.gridx = 0;
        gbc_ReportInfo1.gridy = 1;
        gbc_ReportInfo1.anchor = GridBagConstraints.WEST;
        gbc_ReportInfo1.fill = GridBagConstraints.HORIZONTAL;
        gbc_ReportInfo1.insets = new Insets(5, 10, 5, 5);
        gbc_ReportInfo1.weightx = 0.5;
        gbc_ReportInfo1.weighty = 0;
        m_reportInfoPanel.add(m_dateTimeLbl, gbc_ReportInfo1);

        m_dateTimeLblValue.setText("N/A");

        GridBagConstraints gbc_ReportInfo1Value = new GridBagConstraints();
        gbc_ReportInfo1Value.gridx = 1;
        gbc_ReportInfo1Value.gridy = 1;
        gbc_ReportInfo1Value.anchor = GridBagConstraints.EAST;
        gbc_ReportInfo1Value.fill = GridBagConstraints.HORIZONTAL;
        gbc_ReportInfo1Value.insets = new Insets(5, 5, 5, 5);
        gbc_ReportInfo1Value.weightx = 0.5;
        gbc_ReportInfo1Value.weighty = 0;
        m_reportInfoPanel.add(m_dateTimeLblValue, gbc_ReportInfo1Value);

		m_typeOfStatusReportLbl.setText("Report Type");

        GridBagConstraints gbc_ReportInfo2 = new GridBagConstraints();
        gbc_ReportInfo2.gridx = 0;
        gbc_ReportInfo2.gridy = 2;
        gbc_ReportInfo2.anchor = GridBagConstraints.WEST;
        gbc_ReportInfo2.fill = GridBagConstraints.HORIZONTAL;
        gbc_ReportInfo2.insets = new Insets(5, 10, 5, 5);
        gbc_ReportInfo2.weightx = 0.5;
        gbc_ReportInfo2.weighty = 0;
        m_reportInfoPanel.add(m_typeOfStatusReportLbl, gbc_ReportInfo2);
        m_typeOfStatusReportCbBox.setEditable(false);

        GridBagConstraints gbc_combo = new GridBagConstraints();
        gbc_combo.gridx = 1;
        gbc_combo.gridy = 2;
        gbc_combo.anchor = GridBagConstraints.EAST;
        gbc_combo.fill = GridBagConstraints.HORIZONTAL;
        gbc_combo.insets = new Insets(5, 5, 5, 5);
        gbc_combo.weightx = 0.5;
        gbc_combo.weighty = 0;
        m_reportInfoPanel.add(m_typeOfStatusReportCbBox, gbc_combo);

        // Adding Report Info panel to current panel
		GridBagConstraints gbc_InfoPanel = new GridBagConstraints();
		gbc_InfoPanel.fill = GridBagConstraints.HORIZONTAL;
        gbc_InfoPanel.gridx = 0;
        gbc_InfoPanel.gridy = 0;
		gbc_InfoPanel.weightx = 1;
		gbc_InfoPanel.weighty = 0;
		add(m_reportInfoPanel, gbc_InfoPanel);

		// Inserting center panel with type of report shown
		m_centerPanel.setLayout(new GridBagLayout());

		m_tableTitleLbl.setText(TABLE_TITLE);
	    
		GridBagConstraints gbc_TableLabel = new GridBagConstraints();
		gbc_TableLabel.gridx = 0;
		gbc_TableLabel.gridy = 0;
		gbc_TableLabel.anchor = GridBagConstraints.CENTER;
		gbc_TableLabel.insets = new Insets(5, 5, 5, 5);
		gbc_TableLabel.weightx = 0;
		gbc_TableLabel.weighty = 0;
		m_centerPanel.add(m_tableTitleLbl, gbc_TableLabel);
		
		// Create a table to display the data
		m_statusReportTblMdl = null;
	    m_reportTable = new JTable();
	    // use horizontal scroll bar, otherwise table columns may
	    // be stretched to cover the whole width of table
	    m_reportTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	    m_reportTable.setShowHorizontalLines(true);
	    m_reportTable.setShowVerticalLines(true);
	    
	    JScrollPane tableScroller = new JScrollPane(m_reportTable);
	    // Preferred viewport of 380 x 160; wider tables scroll horizontally.
	    tableScroller.setPreferredSize(new Dimension(380,160));
		
		GridBagConstraints gbc_Table = new GridBagConstraints();
		gbc_Table.gridx = 0;
		gbc_Table.gridy = 1;
		gbc_Table.anchor = GridBagConstraints.CENTER;
		gbc_Table.fill = GridBagConstraints.BOTH;
		gbc_Table.insets = new Insets(5, 5, 5, 5);
		gbc_Table.weightx = 1;
		gbc_Table.weighty = 1;
		m_centerPanel.add(tableScroller, gbc_Table);
		

        // Adding Center panel to current panoel
        GridBagConstraints gbc_CenterPanel = new GridBagConstraints();
        gbc_CenterPanel.fill = GridBagConstraints.BOTH;
        gbc_CenterPanel.gridx = 0;
        gbc_CenterPanel.gridy = 1;
        gbc_CenterPanel.weightx = 1;
        gbc_CenterPanel.weighty = 1;
        // The center row alone has weighty 1 and takes any extra height. The info and button rows
        // keep their preferred height.
        add(m_centerPanel, gbc_CenterPanel);

		// Inserting reports buttons
		m_reportBtnPanel.setLayout(new GridBagLayout());

		m_saveLogBtn.setText("Save Report");
		m_saveLogBtn.setActionCommand("Save Report");

		// setting the layout of buttons
        GridBagConstraints gbc_SaveLogButton = new GridBagConstraints();
        gbc_SaveLogButton.gridx = 0;
        gbc_SaveLogButton.gridy = 0;
        gbc_SaveLogButton.anchor = GridBagConstraints.CENTER;
        gbc_SaveLogButton.fill = GridBagConstraints.BOTH;
        gbc_SaveLogButton.insets = new Insets(5, 5, 10, 5); // top,left,bottom,right
        gbc_SaveLogButton.weightx = 0;
        gbc_SaveLogButton.weighty = 0;
        m_reportBtnPanel.add(m_saveLogBtn, gbc_SaveLogButton);

        m_refreshBtn.setText("Refresh");
        m_refreshBtn.setActionCommand("Refresh");

        GridBagConstraints gbc_RefreshButton = new GridBagConstraints();
        gbc_RefreshButton.gridx = 1;
        gbc_RefreshButton.gridy = 0;
        gbc_RefreshButton.anchor = GridBagConstraints.CENTER;
        gbc_RefreshButton.fill = GridBagConstraints.BOTH;
        gbc_RefreshButton.insets = new Insets(5, 5, 10, 5); // top,left,bottom,right
        gbc_RefreshButton.weightx = 0;
        gbc_RefreshButton.weighty = 0;
        m_reportBtnPanel.add(m_refreshBtn, gbc_RefreshButton);

        m_clearLogBtn.setText("Clear Report");
        m_clearLogBtn.setActionCommand("Clear Report");

        GridBagConstraints gbc_ClearLogButton = new GridBagConstraints();
        gbc_ClearLogButton.gridx = 2;
        gbc_ClearLogButton.gridy = 0;
        gbc_ClearLogButton.anchor = GridBagConstraints.CENTER;
        gbc_ClearLogButton.fill = GridBagConstraints.BOTH;
        gbc_ClearLogButton.insets = new Insets(5, 5, 10, 5); // top,left,bottom,right
        gbc_ClearLogButton.weightx = 0;
        gbc_ClearLogButton.weighty = 0;
        m_reportBtnPanel.add(m_clearLogBtn, gbc_ClearLogButton);

        // Adding Report Button panel to current panel
        GridBagConstraints gbc_BtnPanel = new GridBagConstraints();
        gbc_BtnPanel.fill = GridBagConstraints.HORIZONTAL;
        gbc_BtnPanel.gridx = 0;
        gbc_BtnPanel.gridy = 2;
        gbc_BtnPanel.weightx = 1;
        gbc_BtnPanel.weighty = 0;
        add(m_reportBtnPanel, gbc_BtnPanel);

        m_genericListener = new GenericListener();

		// Tool tips and status bar help for the report components
        m_dateTimeLbl.setToolTipText("Date/Time the current report was received from the station");
        m_typeOfStatusReportLbl.setToolTipText("Type of status report to be displayed");
        m_saveLogBtn.setToolTipText("Saves the report to the file specified by the user");
        m_refreshBtn.setToolTipText("Reread the report");
        m_clearLogBtn.setToolTipText("Deletes this report log from the station");

        g_statusBarListener.registerComponent(m_saveLogBtn, "Click this button to save the report to a file");
        g_statusBarListener.registerComponent(m_refreshBtn,
                "Click this button to get the same type of report again");
		g_statusBarListener.registerComponent(m_clearLogBtn,
            "Click this button to delete this report log from the station");

		// set up focus movement on screen (keyboard traversal)
        m_typeOfStatusReportCbBox.setNextFocusableComponent(m_reportTable);
        m_reportTable.setNextFocusableComponent(m_saveLogBtn);
        m_saveLogBtn.setNextFocusableComponent(m_refreshBtn);
        m_refreshBtn.setNextFocusableComponent(m_clearLogBtn);
        m_clearLogBtn.setNextFocusableComponent(m_typeOfStatusReportCbBox);
        m_saveIntLogBtn.setNextFocusableComponent(m_clearLogBtn);
        m_saveExtLogBtn.setNextFocusableComponent(m_clearLogBtn);
        m_clearIntLogBtn.setNextFocusableComponent(m_typeOfStatusReportCbBox);
        m_clearExtLogBtn.setNextFocusableComponent(m_typeOfStatusReportCbBox);
        m_typeOfStatusReportCbBox.requestFocus();

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit buildScreen()");
    }

    /**
     * Initialize error log screen elements to default values or the ones we want
     * to begin with
     */
    public void initialize() {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter initialize()");

		// Resetting the report type combobox to remove previously inserted
		// values.
		m_typeOfStatusReportCbBox
				.removeActionListener(m_reportTypeHandlerAction);
		// The handler was detached just above, so emptying the combo does not trigger it.
		// updateDeviceSupportedErrorLogs attaches it again after refilling.
		m_typeOfStatusReportCbBox.removeAllItems();

		enableReportTable();

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit initialize()");
	}

    /**
     * This method updates the report date/time label with the value received
     * from the device.
     * 
     * @param g_error
     *            Error code of the request, 0 if successful
     * @param g_dateTime
     *            Report date/time received from the device
     */
    public void updateScreenDateTime(int g_error, Integer g_dateTime) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter updateScreenDateTime(): g_error = " + g_error + " g_dateTime = " + g_dateTime);

        // Any non-zero error code shows "N/A" instead of a date.
        if (g_error == 0) {
            // Update screen date/time
            int currDateTime = (g_dateTime).intValue();
            m_dateTimeLblValue.setText(DateAndTimeConversion.getDate(currDateTime) + " "
                    + DateAndTimeConversion.getTime(currDateTime));
        } else {
            // Set label value to N/A value
            m_dateTimeLblValue.setText("N/A");
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateScreenDateTime()");
    }

	/**
	 * This method is called when an error occurs during a command sequence to
	 * stop the progress bar, display and audit the error.
     * 
     * Member Variables modified: m_errorLogProcessStatus
     * 
     * @param g_error
     */
    void abortProcess(int g_error) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter abortProcess(): g_error = " + g_error);

		// Clearing this flag stops the polling loop in isAgentStateEqualsTo, makes updateProgress
		// drop further updates and makes the flag-guarded steps skip their work.
		m_errorLogProcessStatus = false;

        switch (g_error) {
		// This exact code is matched before the ranges below. It therefore gets the SNMP message
		// even though it also lies in the -196708 to -196608 range.
		case -196708:
            m_errorPopup.display(UNABLE_TO_ESTABLISH_SNMP_CONNECTION);
			break;
		case UNABLE_TO_SAVE_LOG_FILE:
            m_errorPopup.display(UNABLE_TO_SAVE_LOG_FILE);
			break;
        default:
            // Ranges are tested in this order and the first match picks the message. Codes
            // matching none get the generic message and an audit entry.
            if ((g_error >= -131071) && (g_error <= -65536)) {
                m_errorPopup.display(UNABLE_TO_TRANSFER_FILE_FTP_ERROR);
            } else if ((g_error >= STATUS_REPORT_ERROR_END_RANG) && (g_error <= STATUS_REPORT_ERROR_START_RANG)) {
                // Errors in this range are displayed as they are
                m_errorPopup.display(g_error);
            } else if ((g_error >= -196708) && (g_error <= -196608)) {
                m_errorPopup.display(UNABLE_TO_ESTABLISH_CONNECTION_TO_PROCESS_REQUEST);
            } else {
                // New unknown error, display
                m_errorPopup.display(UNABLE_TO_PROCESS_REQUEST);
                Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                        "Unknown Error Recieved: g_error #" + g_error);
            }
            break;
        }

        // Needs a monitor built by startProcessStatus or resetProgressBar. With the flag now
        // false, later updateProgress calls leave the closed monitor alone.
        m_statusReportProgressMonitor.close();
		enableActionComponents();

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit abortProcess()");
    }

    /**
     * This funcition disables all action components related to the Error Log
     * Screen like the Choice component and command buttons
     */
    void disableActionComponents() {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter disableActionComponents()");

        m_typeOfStatusReportCbBox.setEnabled(false);
        m_refreshBtn.setEnabled(false);
        m_saveLogBtn.setEnabled(false);
        m_clearLogBtn.setEnabled(false);

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit disableActionComponents()");
    }

    /**
     * This funcition enables all action components related to the Error Log
     * Screen like the Choice component and command buttons
     */
    void enableActionComponents() {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter enableActionComponents()");

        m_typeOfStatusReportCbBox.setEnabled(true);
        m_saveLogBtn.setEnabled(true);
        m_clearLogBtn.setEnabled(true);
        // Refresh is re-enabled only while the table is enabled, so an internal report keeps it
        // off.
        if (m_reportTable.isEnabled()) {
            m_refreshBtn.setEnabled(true);
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit enableActionComponents()");
    }

    /**
     * This funcition Updates the progress of the progress bar
     * 
     * @param g_progress
     *            Value to increment the progress bar too
     */
    private void updateProgress(int g_progress) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter updateProgress(): arguments - g_progress= " + g_progress);

		// After an abort the monitor is closed. Updates are dropped until a new cycle sets the
		// flag again.
		if (m_errorLogProcessStatus) {
			m_statusReportProgressMonitor.setProgress(g_progress);
		}

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateProgress()");
    }

    /**
     * This funcition Updates the progress of the progress bar
     * 
     * @param g_progress
     *            Value to increment the progress bar too
     * @param g_note
     *            String contain the notes to update to the progress bar
     */
    private void updateProgress(int g_progress, String g_note) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter updateProgress(): arguments - g_progress= " + g_progress + ", g_note= " + g_note);

        if (m_errorLogProcessStatus) {
			m_statusReportProgressMonitor.setProgress(g_progress);
			m_statusReportProgressMonitor.setNote(g_note);
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateProgress()");
    }

	/**
	 * This method disables all objects on this screen
	 */
    private void disableEntireScreen() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter disableEntireScreen()");
        m_typeOfStatusReportCbBox.setEnabled(false);
        m_reportTable.setEnabled(false);
        m_refreshBtn.setEnabled(false);
        m_saveLogBtn.setEnabled(false);
        m_clearLogBtn.setEnabled(false);

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit disableEntireScreen()");
    }

	/**
	 * This method disables the report table and refresh button, leaving the
	 * other components...the select report, save log, and clear log... enabled
	 */
    private void disableReportTable() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter disableReportTable()");
        m_reportTable.setEnabled(false);
        m_refreshBtn.setEnabled(false);

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit disableReportTable()");
    }

	/**
     * This method enables the report table and refresh button
     */
    private void enableReportTable() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter enableReportTable()");
        if (!m_reportTable.isEnabled()) {
            m_reportTable.setEnabled(true);
        }
		m_refreshBtn.setEnabled(true);

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit enableReportTable()");
    }

	/**
	 * This method clears the table in the StatusReportPanel
	 */
    private void clearTable() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter clearTable()");
	    
	    // The title is reset only for external reports; internal ones keep the message set by the
	    // report type handler.
	    if (isReportTypeExternal()) m_tableTitleLbl.setText(TABLE_TITLE);
      
 	    try {
	        // The cast fails while the table still holds the plain model that JTable was created
	        // with. That exception is only audited, and the table is left as is.
	        m_statusReportTblMdl = StatusReportTableModel.ClearTable(
					(StatusReportTableModel) m_reportTable.getModel());
	        m_reportTable.setModel(m_statusReportTblMdl);
         // Redraw table header with tooltips
		    int col_num = ((StatusReportTableModel) m_reportTable.getModel()).getColumnCount();
		    String[] tooltipsName = ((StatusReportTableModel)m_reportTable.getModel()).getColumsArray();
		    
		    for (int i=0; i < col_num; i++){
		        TableColumn col = m_reportTable.getColumnModel().getColumn(i);
		        TableCellRenderer renderer = col.getHeaderRenderer();
		        if (renderer instanceof DefaultTableCellRenderer){
		        	((DefaultTableCellRenderer)renderer).setToolTipText(tooltipsName[i]); 
		        }
         // Same widths as in populateErrorLogTable; keep both loops in step.
         String colName = col.getHeaderValue().toString();
         if (  colName.equals("Occurrence Time")){
             col.setMinWidth(155);
             col.setPreferredWidth(155);
             col.setMinWidth(155);
         }
         else if ( colName.equals("Description")){
             col.setMinWidth(290);
             col.setPreferredWidth(290);
             col.setMinWidth(290);
         }
		        else {
		        	col.setMinWidth(70);
		        	col.setPreferredWidth(70);
		        	col.setMinWidth(70);
		        }	
		    }
		    m_reportTable.getTableHeader().setReorderingAllowed(false);
		}
		
		catch(Exception e) {
	        Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
	            "Unable to set up table " + e.getMessage());
		}

		m_reportTable.repaint();

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit clearTable()");
    }

    /**
     * This method reads the screen selected error log number
     * 
     * @return int --- Return: Selected index
     * 
     * Local variables created: g_scrnSelectedIndex
     * 
     */
    private int getScreenSelectedErrorLog() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter getScreenSelectedErrorLog()");

        // Combo index 0 becomes log number 1 and index 2 becomes 3. The -1 of an empty combo is
        // returned unchanged, so callers must check for a value above 0 before indexing the file
        // arrays.
        int g_scrnSelectedIndex = m_typeOfStatusReportCbBox.getSelectedIndex();

        // Check for a selected item, -1 means no item selected
        if (g_scrnSelectedIndex >= 0) {
            // Log numbers start at 1
            g_scrnSelectedIndex = g_scrnSelectedIndex + 1;
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit getScreenSelectedErrorLog(): Selected index = " + g_scrnSelectedIndex);

        return g_scrnSelectedIndex;
    }

	/**
	 * This method continuously polls the state of the device agent until it
	 * reaches one of the expected states, the process is aborted or the user
	 * cancels it.
	 * 
	 * @param g_state
	 *            Bit mask of the expected states to wait for
	 * @return boolean --- Return: true if an expected state was reached and the
	 *         process was neither aborted nor cancelled
	 * 
	 *         Local variables created: g_stateReached, l_dataobject,
	 *         g_device_confirmed_state, l_commandArray, cState
	 */
    private boolean isAgentStateEqualsTo(int g_state) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter isAgentStateEqualsTo(): g_state = " + g_state);

        DataObject l_dataobject = null;
        boolean g_stateReached = false;
        int g_device_confirmed_state = -1;
        Object[] l_commandArray = new Object[2];

        // Log selector sent with each poll: "." plus the 1-based combo position, e.g. ".3" for the
        // third entry, or ".-1" when nothing is selected.
        l_commandArray[0] = "." + getScreenSelectedErrorLog();

        // The loop ends only when the wanted state is seen, the user cancels the monitor, or an
        // abortProcess call clears m_errorLogProcessStatus. Every error branch below relies on
        // that last exit.
        while ((!m_statusReportProgressMonitor.isCanceled()) && (m_errorLogProcessStatus)) {
            try {
                // Send Polling command
                l_dataobject = super.m_screenMaker.getCmdHandler().processSyncRequest(SCREEN_GET_AGENT_STATE_KEY, l_commandArray);

                if (l_dataobject.getError() == 0) {
                    // Conversion problems show up in getError, so it is checked a second time
                    // after converting.
                    l_dataobject.convertAllTypeToDefault();

                    if (l_dataobject.getError() == 0) {

                        Object cState = l_dataobject.getParameterValue(1);
                        // Change String to int
                        g_device_confirmed_state = (Integer.parseInt((String) cState));

                        // Each state n is bit (n - 1) of the expected state mask
                        if (((g_device_confirmed_state <= 0) || ((g_state & (1 << (g_device_confirmed_state - 1))) <= 0))) {
                            // Check for failure state here---
                            if (g_device_confirmed_state == DEVICE_AGENT_STATE_FAILURE) {
                                // Reached only with state 8, so deviceAgentStateFailure takes its
                                // FAILURE branch from this call.
                                deviceAgentStateFailure(g_device_confirmed_state);
                            } else {
                                // Zero or negative states have no mask bit and abort the cycle.
                                // Any other state outside the mask is polled again after 1.5
                                // seconds.
                                if (g_device_confirmed_state <= 0) {
                                    abortProcess(AGENT_IN_UNKNOWN_STATE);
                                } else {
                                    // The calling thread blocks for the 1.5 seconds between polls.
                                    Thread.sleep(1500L);
                                }
                            }
                        } else
                            break;
                    }

                    else {
                        abortProcess(INTERNAL_ERROR_FAIL_TO_GET_REPORT);
                    }
                } else {
            		Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
		        		"isAgentStateEqualsTo: error in dataobject " + l_dataobject);
                    abortProcess(l_dataobject.getError());
                }
				} catch (NumberFormatException ex) {
            		Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
		        		"isAgentStateEqualsTo: error NumberFormatException " + ex);
                    abortProcess(INTERNAL_ERROR_FAIL_TO_GET_REPORT);
				} catch (Exception ex) {
            		Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
		        		"isAgentStateEqualsTo: generic Exception " + ex);
                    abortProcess(INTERNAL_ERROR_FAIL_TO_GET_REPORT);
        }

        }// End while

        // If process cancelled by user, then reset screen
        if (m_statusReportProgressMonitor.isCanceled()) {
            if ((m_typeOfStatusReportCbBox.getSelectedItem().toString().equalsIgnoreCase("Technician"))) {
                m_refreshBtn.setEnabled(true);
            }
		    
            // After a cancel, Refresh is re-enabled only for the "Technician" entry, and then
            // m_genericListener is notified.
            m_genericListener.notifyGuiListener();
        }

        // Determine if the method finished because of some events
        g_stateReached = m_errorLogProcessStatus && (!m_statusReportProgressMonitor.isCanceled());

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit isAgentStateEqualsTo(): return value = " + g_stateReached);

        return g_stateReached;
    }

    /**
     * This method aborts the process with the error matching the given device
     * agent state.
     */
    private void deviceAgentStateFailure(int g_device_confirmed_state) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter deviceAgentStateFailure()");

        // States other than FAILURE, BUILDCOMPLETE and TRANSFERING leave the process running.
        if (g_device_confirmed_state == DEVICE_AGENT_STATE_FAILURE) {
            abortProcess(DEVICE_IN_FAILURE_MODE);
        } else if (g_device_confirmed_state == DEVICE_AGENT_STATE_BUILDCOMPLETE) {
            abortProcess(DEVICE_BUILD_CMD_FAILED);
        } else if (g_device_confirmed_state == DEVICE_AGENT_STATE_TRANSFERING) {
            abortProcess(DEVICE_TRASFER_CMD_FAILED);
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit deviceAgentStateFailure(): return = " + g_device_confirmed_state);
    }

    /**
     * Polls for agent to go to a ready state and returns true when reached
     * 
     * @return boolean --- Return: true if a ready state is returned on polling
     *         command
     * 
     * Member Variables modified: m_progress
     */
    public boolean isAgentStateIdle() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter isAgentStateIdle()");

        boolean g_device_confirmed_state = false;

		if (m_errorLogProcessStatus) {
			m_progress = m_progress + 100;
			updateProgress(m_progress, "Checking if device is ready...");

            // The mask is 0x0001 + 0x0004 + 0x0010 + 0x0040 + 0x0080 = 0x00D5. Because FAILURE is
            // in it, state 8 ends this wait as reached rather than taking the failure branch of
            // the polling loop.
            g_device_confirmed_state = isAgentStateEqualsTo(IDLE | BUILDCOMPLETE | TRANSFERCOMPLETE | CLEARED | FAILURE);
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit isAgentStateIdle(): return = " + g_device_confirmed_state);

        return g_device_confirmed_state;
    }

    /**
     * This method starts the report status progress bar after the user has
     * selected the report type and is about to query the device to get the
     * report
     * 
     * @return boolean --- Return: true
     * 
     * Member Variables modified: m_progress, m_statusReportProgressMonitor,
     * m_errorLogProcessStatus
     */
    public boolean startProcessStatus() {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter startProcessStatus()");

        // It will unlock window in case if was locked
        super.m_window.unlockWindow();

        // Construct progress bar
        m_statusReportProgressMonitor =
                new ProgressMonitor(this, "Report Processing Status", "", 0,
                                    2500) ;
        // Zero delays make the monitor pop up immediately instead of waiting for ProgressMonitor's
        // own time estimate.
        m_statusReportProgressMonitor.setMillisToDecideToPopup(0);
        m_statusReportProgressMonitor.setMillisToPopup(0);
    	// Set note
        m_statusReportProgressMonitor.setNote("Getting Report Information from device..");
    	// Start progress
    	m_progress = 5;
        m_statusReportProgressMonitor.setProgress(m_progress);
        disableActionComponents();

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit startProcessStatus()");

        // Set after the first progress value, which goes directly to the monitor and so is not
        // blocked by a flag still false from an earlier abort.
        m_errorLogProcessStatus = true;
        return (true);
    }

    /**
     * This method returns the command arguments that put the device agent of
     * the selected log into the idle state.
     * 
     * @return Object[] --- Return: log selector and idle command
     * 
     * Local variables created: None
     * 
     * Member Variables modified: None
     */
    public Object[] getIdleCmdArguments() {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter getIdleCmdArguments()");

        int index = 2;

        Object[] idleCmdArgs = new Object[index];

        // A size of 2 gives slots 0 and 1: the selector, then the idle command, e.g. {".3", "4"}
        // for the third entry.
        idleCmdArgs[index - 2] = ("." + getScreenSelectedErrorLog());
        idleCmdArgs[index - 1] = String.valueOf(DEVICE_ERRORLOG_IDLE_CMD);

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit getIdleCmdArguments(): values = " + idleCmdArgs);

        return idleCmdArgs;
    }

    /**
     * This method handles the outcome of the idle command sent to the device
     * agent. Aborts the process on error.
     * 
     * @param g_error
     *            error reported by device agent
     */
    public void idleCmdUpdate(int g_error) {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter IdleCmdUpdate(): g_error = " + g_error);

        // Any non-zero code is replaced by UNABLE_TO_SET_DEVICE_TO_IDLE; the device's own code is
        // not shown.
        if (g_error != 0) {
            // Error occured abort report and warn user report and terminate
            // progress
            abortProcess(UNABLE_TO_SET_DEVICE_TO_IDLE);
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit getIdleCmdArguments()");
    }

    /**
     * This method handles the Callback after the Get Log File Transfer Type
     * Table command has been sent. It checks for the FTP and Pull protocols in
     * the transfer type table.
     * 
     * @param g_error
     *            Error code of the request, 0 if successful
     * @param g_xferTypeProtocol
     *            The array of the supported protocols rasing from 1-N protocols
     * @param g_xferTypeDirection
     *            The array of the directions of the protocols indicating PULL
     *            and/or PUSH is supported
     * 
     * Member Variables modified: m_protocolSupported, m_protocolXferIndex,
     * m_errorLogProcessStatus
     */
    public void updateScreenDeviceXferTypeTable(int g_error, Integer[] g_xferTypeProtocol,
            Integer[] g_xferTypeDirection) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter updateScreenDeviceXferTypeTable(): g_error = " + g_error
				+ " g_xferTypeProtocol = " + g_xferTypeProtocol
                        + " g_xferTypeDirection = " + g_xferTypeDirection);

        // Reset first so that every failure path below leaves the screen disabled.
        m_protocolSupported = false;

        if (g_error == 0) {
            // Look for the FTP and Pull protocol
            try {
                // m_protocolXferIndex is stored 1-based: a match at array index 2 gives 3. It is
                // compared later with the download table's m_fileProtocolXferIndex values.
                for (int i = 0; i < g_xferTypeProtocol.length; i++) {

                    // Protocol and direction arrays are read pairwise, so the direction array must
                    // be at least as long. A shorter or null array throws and ends in the catch
                    // below.
                    if ((g_xferTypeProtocol[i].intValue() == FTP_TRANSFER_PROTOCOL)
                            && (g_xferTypeDirection[i].intValue() == PULL_PROTOCOL_DIRECTION)) {
                        // We found the correct protocol, exit loop
						m_protocolXferIndex = i + 1;
                        m_protocolSupported = true;
                        break;
                    }
                }

				// Check if we made it through without finding the correct
				// protocol
				m_errorLogProcessStatus = m_protocolSupported;

				// The flag follows the result, so a device without FTP/Pull stops the sequence
				// before abortProcess runs.
				if (!m_protocolSupported) {
	                Audit.audit(CssConstants.AUDIT_FATAL_EXCEPTION, FILE,
	                    "Device does not support FTP and Pull protocol");
					abortProcess(DEVICE_ERRORLOG_PROTOCOL_UNKNOWN);
				}
            } catch (Exception e) {
                Audit.audit(CssConstants.AUDIT_FATAL_EXCEPTION, FILE, "Encountered "
                        + e.toString() + " when trying to " + "process the Log File Transfer Type Table");
				m_errorLogProcessStatus = false;
				m_protocolSupported = false;
				abortProcess(ENTERNAL_ERROR_PROTOCOL_INFO_UKNOWN);
			}
        } else {
            // Display error
            Audit.audit(CssConstants.AUDIT_FATAL_EXCEPTION, FILE,
                    "Received error code " + g_error
                                + " while trying to get the Log File Transfer Type Table information");
			m_errorLogProcessStatus = false;
			abortProcess(g_error);
        }

        // Check if we got the desired protocol if not disable the entire screen
		if (!m_protocolSupported) {
			// Disable entire screen
			disableEntireScreen();
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit updateScreenDeviceXferTypeTable()");
    }

    /**
	 * This method updates the progress bar and returns the
     * m_protocolSupported flag.
     * 
     * @return boolean --- Return: true if FTP and PULL are supported
     * 
     * Member Variables modified: m_progress
     */
    public boolean isDeviceFtpPullProtocolSupported() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter/Exit isDeviceFtpPullProtocolSupported(): return value = " + m_protocolSupported);
        
        // Adds 100 even when the protocol is unsupported; the display update is then dropped
        // because the flag is false.
        m_progress = m_progress + 100;
        updateProgress(m_progress);

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit isDeviceFtpPullProtocolSupported() - arguments: m_protocolSupported= "
				+ m_protocolSupported);

        return m_protocolSupported;
    }

    /**
	 * This function handles the Calback for the Get Log File Download Table.
     * 
     * @param g_error
     *            The error code of the get table command
     * 
     * @param g_fileName
     *            state/update table.
     * @param g_fileParseType
     *            state/update table.
     * @param g_translationFileIndex
     *            state/update table.
     * @param g_fileCompression
     *            state/update table.
     * @param g_fileProtocolXferIndex
     *            state/update table.
     * @param g_fileTypeName
     *            The list of file type names shown in the report type combo box
     * @param g_numOfEntries
     *            The number of entries or files for the specified log type
     * 
     * 
     * Local variables created: selectedValue
     * 
     * Member Variables modified: m_typeOfStatusReportCbBox, m_progress,
     * m_fileName, m_fileParseType, m_translationFileIndex, m_fileCompression,
     * m_fileProtocolXferIndex, m_currSelectedLog
     */
    public void updateDeviceSupportedErrorLogs(int g_error, String[] g_fileName,
            Integer[] g_fileParseType, Integer[] g_translationFileIndex, Integer[] g_fileCompression,
            Integer[] g_fileProtocolXferIndex, String[] g_fileTypeName, Integer g_numOfEntries) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter updateDeviceSupportedErrorLogs(): g_fileName = " + g_fileName
                        + " g_fileParseType = " + g_fileParseType + " g_translationFileIndex = "
                        + g_translationFileIndex + " g_fileCompression = " + g_fileCompression
                        + " g_fileProtocolXferIndex = " + g_fileProtocolXferIndex + " g_fileTypeName = "
                        + g_fileTypeName + " g_numOfEntries = " + g_numOfEntries);

        int selectedValue = -1;

        if (g_error == 0) {
            // Store file values
            m_fileName = g_fileName;
		    m_fileParseType = g_fileParseType;
            m_translationFileIndex = g_translationFileIndex;
            m_fileCompression = g_fileCompression;
            m_fileProtocolXferIndex = g_fileProtocolXferIndex;

		    try {
				for (int i = 0; i < m_fileParseType.length; i++) {
                // Picks the first External log whose transfer index matches the FTP/Pull entry
                // found by updateScreenDeviceXferTypeTable. That log becomes the default
                // selection.
                if (m_fileParseType[i].intValue() == EXTERNAL
						        && m_fileProtocolXferIndex[i].intValue() == m_protocolXferIndex) {
						selectedValue = i;
						// m_currSelectedLog is kept 1-based to match getScreenSelectedErrorLog.
						// Once the handler is attached, it then sees this entry as already
						// selected and does nothing.
						m_currSelectedLog = i + 1;
						break;
					}
				}

                // Adding all log file types to the status report combo box.
                for (int i = 0; i < g_fileTypeName.length; i++) {
					m_typeOfStatusReportCbBox.addItem(g_fileTypeName[i]);
                }

				// No viewable log: abort, disable the table and fall back to the first entry.
				// m_currSelectedLog is set to 1 to match that entry's log number.
				if (selectedValue == -1)
				{
					Audit.audit(CssConstants.AUDIT_FATAL_EXCEPTION, FILE,
							"Unable to find an External log type with supported protocol");
					abortProcess(DEVICE_ERRORLOG_PROTOCOL_UNKNOWN);
					disableReportTable();

					m_currSelectedLog = 1;
				    m_typeOfStatusReportCbBox.setSelectedIndex(0);
				}
                else
				{
					// Default to the external report, not the first report
				    m_typeOfStatusReportCbBox.setSelectedIndex(selectedValue);
					m_tableTitleLbl.setText(TABLE_TITLE);
				}
			    // The handler is attached only now, after the combo has been filled and a
			    // selection made. This way addItem and setSelectedIndex above do not fire a
			    // refresh. initialize detaches it again before the next refill.
			    m_typeOfStatusReportCbBox.addActionListener(m_reportTypeHandlerAction);
		    } 
			catch (Exception ex) {       	
            	Audit.audit(CssConstants.AUDIT_FATAL_EXCEPTION, FILE, "Encountered "
                    + ex.toString() + " when processing the Log File Download Table data");      
            	abortProcess(ENTERNAL_ERROR_PROTOCOL_INFO_UKNOWN);
		    }
        } else {
			// Log some data and abort process
            Audit.audit(CssConstants.AUDIT_FATAL_EXCEPTION, FILE,
                    "Get Log File Download Table return error " + g_error);
			abortProcess(g_error);
        }
        
        m_progress = m_progress + 100;
        updateProgress(m_progress);
        
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit updateDeviceSupportedErrorLogs()");
    }

    /**
     * This method is called from Common GUI when user wants to Build the report
     * log
     * 
     * @return Object[] --- Return: The build command arguments
     * 
     * Local variables created: None
     * 
     * Member Variables modified: m_progress
     */
    public Object[] getBuildCmdArguments() {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter getBuildCmdArguments()");

		// Update progress bar
		m_progress = m_progress + 100;
		updateProgress(m_progress, "Building report. Please wait..");

        // Insert command arguments
        Object[] buildCmdArgs = { ("." + getScreenSelectedErrorLog()),
                String.valueOf(DEVICE_ERRORLOG_BUILD_CMD) };

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit getBuildCmdArguments(): return = " + buildCmdArgs);

        return buildCmdArgs;
    }

    /**
     * This method handles the callback for the error log build command sent to
     * the device agent.
     * 
     * @param g_error
     *            error reported by device agent
     * 
     * Member Variables modified: m_progress
     */
    public void buildCmdUpdate(int g_error) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter buildCmdUpdate(): g_error = " + g_error);

        // Insert error response and update progress if successful
        if (g_error == 0) {
            m_progress = m_progress + 100;
            updateProgress(m_progress);
        } else {
            // Error occured abort report and warn user report and terminate
            // progress
            Audit.audit(CssConstants.AUDIT_FATAL_EXCEPTION, FILE,
                    "Send build command returned error " + g_error);

            abortProcess(g_error);
            // After the abort, m_genericListener is also notified; the idle and clear callbacks
            // only abort.
            m_genericListener.notifyGuiListener();
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit buildCmdUpdate()");
    }

    /**
     * This method is called from Common GUI when user wants to initialize the
     * transfer of the device log.
     * 
     * @return Object[] --- Return: The transfer command arguments
     * 
     * Local variables created: None
     * 
     * Member Variables modified: m_progress
     */
    public Object[] getTransferCmdArguments() {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter getTransferCmdArgument()");

		// Update progress bar
		m_progress = m_progress + 100;
		updateProgress(m_progress, "Initialize file transfer. Please Wait..");

        // Insert command arguments
        Object[] transferCmdArgs = { ("." + getScreenSelectedErrorLog()),
                String.valueOf(DEVICE_ERRORLOG_TRANSFER_CMD) };

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit getTransferCmdArgument(): return = " + transferCmdArgs);

        return transferCmdArgs;
    }

    /**
     * This method handles the callback for the error log transfer command sent
     * to the device.
     * 
     * @param g_error
     *            error reported by device agent
     * 
     * Member Variables modified: m_progress
     */
    public void transferCmdUpdate(int g_error) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter transferCmdUpdate(): g_error = " + g_error);

        // Insert error response and update progress if successful
        if (g_error == 0) {
            m_progress = m_progress + 200;
            updateProgress(m_progress);
        } else {
            // Error occured abort report and warn user report and terminate
            // progress
            Audit.audit(CssConstants.AUDIT_FATAL_EXCEPTION, FILE,
                    "Send transfer command returned error " + g_error);

            abortProcess(g_error);
            m_genericListener.notifyGuiListener();
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit transferCmdUpdate()");
    }

    /**
     * This method waits for the BUILD COMPLETE state returned from the device
     * agent.
     * 
     * @return boolean --- Return: true if g_state matchs returned state from
     *         device agent
     * 
     * Member Variables modified: m_progress
     */
    public boolean isAgentStateBuildComplete() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter isAgentStateBuildComplete()");

		// Update the progress bar
		m_progress = m_progress + 100;
		updateProgress(m_progress);

        boolean g_device_confirmed_state = false;

        // No flag check before polling. If an earlier step aborted, the loop does not run and
        // false comes back.
        g_device_confirmed_state = isAgentStateEqualsTo(BUILDCOMPLETE);

        if (g_device_confirmed_state) {
            m_progress = m_progress + 100;
            updateProgress(m_progress, "Build process completed..");
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit isAgentStateBuildComplete(): return = " + g_device_confirmed_state);
        return g_device_confirmed_state;
    }

    /**
     * This method waits for the TRANSFERING state returned from the device
     * agent.
     * 
     * @return boolean --- Return: true if g_state matchs returned state from
     *         device agent
     * 
     * Member Variables modified: m_progress
     */
    public boolean isAgentStateTransfering() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter isAgentStateTransfering()");

		boolean g_device_confirmed_state = false;

		if (m_errorLogProcessStatus)
		{
			m_progress = m_progress + 100;
			updateProgress(m_progress);

	        g_device_confirmed_state = isAgentStateEqualsTo(TRANSFERING);
		}

		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit isAgentStateTransfering(): return = "
				+ g_device_confirmed_state);

        return g_device_confirmed_state;
    }

    /**
     * This method is used to get the transfer parameters for the FTP GET
     * operation.
     * 
     * @return Object[] --- Return: File path information for FTP Get
     * 
     * Local variables created: g_currSelectedLog, g_FtpPullCmdArguments
     * 
     * Member Variables modified: m_progress
     */
    public Object[] getDeviceFilePath() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter getDeviceFilePath()");
        Object[] g_FtpPullCmdArguments = null;

        int g_currSelectedLog = getScreenSelectedErrorLog();

		// Update progress
		m_progress = m_progress + 700;
		updateProgress(m_progress, "Transferring report...");

        // Returns null when nothing is selected, but progress has already been advanced by 700
        // either way.
        if (g_currSelectedLog > 0) { // Check for a selected
                                     // item, -1 means no
                                     // item selected
            g_FtpPullCmdArguments = new Object[2];

            // Check if log is internal or external for translation checking
            if (isReportTypeExternal()) {
                // External logs are transferred into the local errorlog.xml, which
                // populateErrorLogTable parses afterwards. Internal ones go straight to the file
                // picked in isFileNameSelected.
                g_FtpPullCmdArguments[0] = LOCAL_ERRORLOG_FILE;
            } else {
                g_FtpPullCmdArguments[0] = m_userLogFileName;
            }

            // Adding the external devices path and name
            g_FtpPullCmdArguments[1] = 
                    m_fileName[g_currSelectedLog - 1];
        }

		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
				"Exit getDeviceFilePath(): return = " + (g_FtpPullCmdArguments == null ? "null"
                        : g_FtpPullCmdArguments[0] + " " + g_FtpPullCmdArguments[1]));

        return g_FtpPullCmdArguments;
    }

    /**
     * This method is the the callback for the Ftp Server's GET operation and
     * handles reporting the outcome of the GET operation to the user.
     * 
     * @param g_error
     *            prints error to log if one occured
     */

    public void ftpGetErrorLogUpdate(int g_error) {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter ftpGetErrorLogUpdate(): g_error = " + g_error);

        int result = 0;

        if (g_error == 0) {
		    // Both updates in this method add to m_progress without storing the sum, so m_progress
		    // keeps the value left by getDeviceFilePath. The final +2000 closes the monitor once
		    // that value is 500 or more.
		    updateProgress(m_progress + 600, "Transfer complete...");
	    
            // Handle postive response from FTP Get Command
		    if (isReportTypeExternal())
            {
                // Translate the file
	            result = populateErrorLogTable(LOCAL_ERRORLOG_FILE);
				if (result != 0)
				{
    				if (result == -100)	{   
						// Parsing is repeated while it returns -100, and the warning popup is
						// shown once the loop ends. Any other non-zero first result aborts with
						// UNABLE_TO_PARSE_FILE instead.
						while (result == -100)
						{
							result = populateErrorLogTable(LOCAL_ERRORLOG_FILE);
						}
						m_errorPopup
							.display("Some entries not translated. Update DTD file.");
    				} else {
			    		abortProcess(UNABLE_TO_PARSE_FILE);
			            m_tableTitleLbl.setText(TABLE_TITLE);
    				}
    	    	} else {
					m_tableTitleLbl.setText(TABLE_TITLE);
    	    	}
    	    	}
        	
        	// Update the status bar if sucessful
			updateProgress(m_progress + 2000);

        	// Reached on success and after a parse abort alike; in the abort case abortProcess has
        	// already re-enabled the controls once.
        	enableActionComponents();
    	} else {
			// Erro occured, abort report, warn user and print error if one
			Audit.audit(CssConstants.AUDIT_FATAL_EXCEPTION, FILE,
					"FTP Get command returned error " + g_error);
        	abortProcess(g_error);
            m_genericListener.notifyGuiListener();
    	}
       
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit ftpGetErrorLogUpdate()");
    }

    /**
     * This method pops up a notice to user informing them that the log is to be
     * cleared with option to cancel
     * 
     * @return boolean --- Return: true if user selected to clear log, false if
     *         cancel selected
     * 
     * Local variables created: popup, result
     */
    public boolean confirmClearLogs() {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter confirmClearLogs()");

        ConfirmationPopup popup = new ConfirmationPopup();

        popup.display("Do You Really Wish To Clear This Log From The Device?");

        boolean result = popup.getStatus();

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit confirmClearLogs(): return = " + result);

        return (result);
    }

    /**
     * This method resets the progress bar for the next command to be sent
     * 
     * Member Variables modified: m_statusReportProgressMonitor, m_progress,
     * m_errorLogProcessStatus
     */
    void resetProgressBar() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter resetProgressBar()");

        // Construct progress bar
        m_statusReportProgressMonitor =
                new ProgressMonitor(this, "Report Processing Status", "", 0,
                                    2500);
        // A 30 ms decision delay here, against 0 in startProcessStatus, where the monitor pops up
        // at once.
        m_statusReportProgressMonitor.setMillisToDecideToPopup(30);
        m_statusReportProgressMonitor.setMillisToPopup(0);
        // Set note
        m_statusReportProgressMonitor.setNote("Getting Report Information from device..");
		// Start progress
        m_progress = 20;
        updateProgress(m_progress);

		// The flag becomes true only after the first update above. While an earlier abort has left
		// it false, the initial 20 is not applied.
		m_errorLogProcessStatus = true;

		disableActionComponents();

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit resetProgressBar()");
    }

    /**
     * This method called from Common GUI and is called to initialize the
     * different code flows needed to for the transfer command based on which
     * log type is being transeferred
     * 
     * @return Object[] --- Return: Array with the selected log and an empty
     *         command slot
     * 
     * Local variables created: l_startLogProcessArguments
     */
    public Object[] startLogProcess() {
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter startLogProcess()");

        // The command slot stays null. The selector is read before resetProgressBar runs.
        Object[] l_startLogProcessArguments =
                { ("." + getScreenSelectedErrorLog()), null };

		// Reset the progress bar for this cycle
		resetProgressBar();

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit startLogProcess(): values = " + l_startLogProcessArguments);

        return l_startLogProcessArguments;
    }

    /**
     * This method is called from Common GUI and forms the command arguments to
     * send to the device agent to clear log.
     * 
     * @return Object[] --- Return: forms and array of arguments for the
     *         command(s) which will be sent to the device
     * 
     * Local variables created: l_clearLogProcessArguments
     * 
     * Member Variables modified: m_progress
     */
    public Object[] getClearLogCmdArguments() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter getClearLogCmdArguments()");
        Object[] l_clearLogProcessArguments =
                { ("." + getScreenSelectedErrorLog()), String
                        .valueOf(DEVICE_ERRORLOG_CLEAR_CMD) };

		// Update progress bar to indicate progress
        m_progress = m_progress + 300;
		updateProgress(m_progress, "Clearing report from device..");

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit getClearLogCmdArguments(): values = " + l_clearLogProcessArguments);

        return l_clearLogProcessArguments;
    }

    /**
     * This method handles the Callback for the CLEAR LOG command sent to the
     * device. Outcome is reported.
     * 
     * @param g_error
     *            error reported by device agent
     * 
     * Member Variables modified: m_progress
     */
    public void clearCommandUpdate(int g_error) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter clearCommandUpdate(): g_error = " + g_error);

        if (g_error == 0) {
			// Increment progress bar to indicate progress
            m_progress = m_progress + 500;
			updateProgress(m_progress);
        } else {
            // Error occured abort report and warn user report and terminate
            // progress
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                    "Send clear command returned error " + g_error);

            abortProcess(g_error);
        }
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit getClearLogCmdArguments()");
    }

    /**
     * This method waits for the CLEARED state returned from the device agent
     * and clears the report table.
     * 
     * Member Variables modified: m_progress
     */
    public boolean isAgentStateCleared() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter isAgentStateCleared()");

		boolean result = false;

		if (m_errorLogProcessStatus)
		{
			m_progress = m_progress + 300;
			updateProgress(m_progress, "Clearing Log ...");

		    // Poll until state return CLEARED from the device
			result = isAgentStateEqualsTo(CLEARED);

			// Update progress
			m_progress = m_progress + 800;
			updateProgress(m_progress, "Clearing Log ...");

			// Runs once this step is entered, whether or not CLEARED was reached. The controls are
			// re-enabled on every path.
			clearTable();
		}

		// Enable action components
    	enableActionComponents();
        
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit getClearLogCmdArguments()");

		return result;
    }

    /**
     * This method handles the Callback for the idle command sent to the device
     * agent after the log was cleared.
     * 
     * Member Variables modified: m_progress
     */
    public void clearLogIdleCmdUpdate(int g_error) {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter clearLogIdleCmdUpdate(): g_error = " + g_error);

        if (g_error == 0) {
			// Update the progress bar
            m_progress = m_progress + 2000;
			// Adding 2000 reaches the 2500 maximum whenever progress was already 500 or more,
			// which closes the monitor; e.g. 1920 + 2000 = 3920.
			updateProgress(m_progress);
        } else {
            // Error occured abort report and warn user report and terminate
            // progress
            abortProcess(g_error);
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit clearLogIdleCmdUpdate()");
    }

    /**
     * This method handles the callback for the device agent state request. It
     * aborts the process if the agent is still busy with a command.
     * 
     * @param g_error
     *            error reported by device agent
     * @param g_agentState
     *            State returned by device agent
     */
    public void startProcessUpdate(int g_error, Integer g_agentState) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter startProcessUpdate(): g_error = " + g_error + " g_agentState = " + g_agentState);


        // States 2, 4 and 6 mean the agent is still running a command. Any other state lets the
        // sequence go on.
        if (g_error == 0) {
            // Check returned state
            switch (g_agentState.intValue()) {
            case DEVICE_AGENT_STATE_BUILDING:
            case DEVICE_AGENT_STATE_CLEARING:
            case DEVICE_AGENT_STATE_TRANSFERING:
                // Another command is still in progress in the device agent
				abortProcess(DEVICE_BUSY_STATE_ERROR);
                break;
		default:
            break;
        }
    } else {
		// Some error, abort the report
		abortProcess(g_error);
    }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit startProcessUpdate()");
    }

    /**
     * This method is used to verify a filename is selected by the user. The
     * directory of selection is set to the user directory.
     */
	public boolean isFileNameSelected()
	{

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter isFileNameSelected()");

        JFileChooser fileChoose = new JFileChooser(System.getProperty("user.dir", "."));
		int returnVal = fileChoose.showSaveDialog(super.m_window);

		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			// Kept for getDeviceFilePath, which uses it as the local target for internal reports.
			m_userLogFileName = fileChoose.getSelectedFile().getPath();
			// A rejected file returns false at once, even though the dialog was approved.
			if(!CSSUtilities.isValidLogFile(new File(m_userLogFileName), m_errorPopup))
			{
				return false;
			}
		}

		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit isFileNameSelected()");

		return (returnVal == JFileChooser.APPROVE_OPTION);
	}
    
    /**
     * This method is for the user when they hit the save log button. It lets
     * them choose a file via a file browser and writes the report date/time and
     * the table contents to it.
     */
    public boolean writeLogToFile() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter writeLogToFile()");

        // Show save report log file dialog
        JFileChooser fileChosen = new JFileChooser(System.getProperty("user.dir", "."));
        int result = fileChosen.showSaveDialog(super.m_window);

        // Nothing is written unless the user approves and isValidLogFile accepts the file. That
        // check reports its own problems through m_errorPopup.
        if (result == JFileChooser.APPROVE_OPTION
                && CSSUtilities.isValidLogFile(new File(fileChosen.getSelectedFile().getPath()), m_errorPopup)) {
            try (FileWriter out = new FileWriter(fileChosen.getSelectedFile())) {
                // The first line is the report date/time as shown on screen, e.g. "N/A" when none
                // was received. The table model writes the rest.
                out.write("Report Date/Time: " + m_dateTimeLblValue.getText() + '\n');
                // Write Table model to file
                ((StatusReportTableModel) m_reportTable.getModel()).WriteTableTofile(out);
            } catch (Exception e) {
                // Audit it...
                Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "Encountered " + e.toString()
                        + " while saving log to file");

                // abortProcess closes the progress monitor, so one must have been created before a
                // save fails.
                abortProcess(UNABLE_TO_SAVE_LOG_FILE);
            }
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit writeLogToFile()");

        // Returns false on every path, whether or not the file was written.
        return false;
    }

    /**
     * This method is called when the user chooses the Save Report Log option
     * 
     * @return boolean --- Return: always true
     */
    public boolean setSaveBtnType() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter setSaveBtnType()");

        if (isReportTypeInternal()) {
            // The Int/Ext buttons are not added to this panel in buildScreen; doClick runs
            // whatever listeners the screen attached. With no entry selected, neither branch runs.
            m_saveIntLogBtn.doClick();
        } else if (isReportTypeExternal()) {
            m_saveExtLogBtn.doClick();
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit setSaveBtnType()");

        return true;
    }

    /**
     * This method is used to determine type of report. It is based off of the
     * hardcoded parse type logging value.
     * 
     * @return boolean true if the Dagent log type is internal;
     *         <p/>
     *         false otherwise.
     */
    public boolean isReportTypeInternal() {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter isReportTypeInternal()");

        boolean result = false;
        int g_currSelectedLog = getScreenSelectedErrorLog();

        try {
            // With an empty combo the log number is -1 and the array is not read, so this works
            // before m_fileParseType is set.
            if ((g_currSelectedLog > 0)
                && (m_fileParseType[g_currSelectedLog - 1].intValue() == INTERNAL)) {
                result = true;
            }
        } catch (NumberFormatException ex) {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                    "Caught NumberFormatException while checking parse type value");
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit isReportTypeInternal(): return = " + result);

        return result;
    }

    /**
     * This method is used to determine type of report. It is based off of the
     * hardcoded parse type logging value.
     * 
     * @return boolean true if the Dagent log type is external;
     *         <p/>
     *         false otherwise.
     */
    public boolean isReportTypeExternal() {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter isReportTypeExternal()");

        boolean result = false;
        int g_currSelectedLog = getScreenSelectedErrorLog();

        try {
            if ((g_currSelectedLog > 0)
                    && (m_fileParseType[g_currSelectedLog - 1].intValue() == EXTERNAL)) {
            result = true;
            }
        } catch (NumberFormatException ex) {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                    "Caught NumberFormatException while checking parse type value");
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit isReportTypeExternal(): return = " + result);

        return result;
    }

    /**
	 * This method parses an error log file and fills the report table with its
	 * entries.
     * 
     * @param g_filename
     *            The file to be parsed.
     * 
     * @return int Returns a error code, 0 for good state.
     */
    
    public int populateErrorLogTable(String g_filename) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter populateErrorLogTable(): g_filename = " + g_filename);

        int result = 0;
        String externalDTDFile = null;
        ErrorLogsDataHandler errorLog = null;
        Vector errorTableVectorData = null;

        errorLog = new ErrorLogsDataHandler();
        m_reportTable.repaint();

        String internalDTDFile = ErrorLogUtilities.getDtdFileName();
        // get log external for invalid log handling
        externalDTDFile = errorLog.getDtdFileNameFromErrorLog(g_filename);
        
        // renameDtdFile runs only when the log names a DTD that differs from the local one. A null
        // name or the same name skips it.
        if (externalDTDFile != null && !externalDTDFile.equalsIgnoreCase(internalDTDFile)) {
            ErrorLogUtilities.renameDtdFile(internalDTDFile, externalDTDFile);
        }

        try {
            result = errorLog.parseErrorLogFile(g_filename);
            
            if (result == 0) {
                errorTableVectorData = errorLog.getParsedTableData();

                // The new model replaces the old one, so header tooltips, column widths and
                // reordering have to be set again below.
                m_reportTable.setModel(StatusReportTableModel.setTableNewValues(errorTableVectorData));

                ((StatusReportTableModel) m_reportTable.getModel()).setHeaderInfo(errorLog.getHeaderInfo());
                 // Redraw table header with tooltips
		        int col_num = ((StatusReportTableModel) m_reportTable.getModel()).getColumnCount();
		        String[] tooltipsName = ((StatusReportTableModel)m_reportTable.getModel()).getColumsArray();
		    
		        // Fixed widths: 155 for "Occurrence Time", 290 for "Description" and 70 for every
		        // other column. With AUTO_RESIZE_OFF they are not stretched, and the scroll pane
		        // provides a horizontal bar.
		        for (int i=0; i < col_num; i++){
			        TableColumn col = m_reportTable.getColumnModel().getColumn(i);
			        TableCellRenderer renderer = col.getHeaderRenderer();
			        if (renderer instanceof DefaultTableCellRenderer){
			        	((DefaultTableCellRenderer)renderer).setToolTipText(tooltipsName[i]); 
			        }
         String colName = col.getHeaderValue().toString();
         if (  colName.equals("Occurrence Time")){
             col.setMinWidth(155);
             col.setPreferredWidth(155);
             col.setMinWidth(155);
         }
         else if ( colName.equals("Description")){
             col.setMinWidth(290);
             col.setPreferredWidth(290);
             col.setMinWidth(290);
         }
			        else {
			        	col.setMinWidth(70);
			        	col.setPreferredWidth(70);
			        	col.setMinWidth(70);
			        }	
			    }
			
			    // Turn off column reordering
			    m_reportTable.getTableHeader().setReorderingAllowed(false);

			    m_reportTable.revalidate();
			} else {
			    Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
			        "Parse error log file return error = " + result);
			    // For -1 the DTD file is recovered, and the recovery result replaces the parse
			    // code returned to the caller.
			    if (result == -1) {
				    result = errorLog.recoverDtdFile();
        		}
    		    enableActionComponents();
            }

        } catch (Exception e) {
            // Audit the exception
            Audit.audit(CssConstants.AUDIT_FATAL_EXCEPTION, FILE, "Encountered "
                + e.toString() + " while populating the error log table");
            enableActionComponents();
            // Any exception is reported as -1, with the controls re-enabled.
            result = -1;
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit populateErrorLogTable(): return = " + result);

        return result;
    }

    /**
     * Notifying listener. It may be different for different widgets.
     */
    public void notifyGuiListener() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter notifyGuiListener()");

        // An empty-command event with id 0. The controls are re-enabled even when no listener is
        // set.
        ActionEvent event = new ActionEvent(this, 0, "");

        if (m_actionListener != null)
            ((ActionListener) m_actionListener).actionPerformed(event);

        enableActionComponents();

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit notifyGuiListener()");
    }

    /**
     * 
     * ReportTypeHandler------------------------------------------------------------
     * 
     * This class shall handle the reporting type combo box item selected
     * property specific for the Error Log panel
     */
    class ReportTypeHandler implements ActionListener {

        /**
         * Handles a new selection in the report type combo box: internal
         * reports are not viewable, external reports with a supported protocol
         * and no compression are refreshed, all others abort the process.
         * 
         * @param ae
         *            Event Object
         */
        public void actionPerformed(ActionEvent ae) {
            Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                    "Enter ReportTypeHandler::actionPerformed()");

            if (ae.getSource() == m_typeOfStatusReportCbBox) {
            	int currSelected = getScreenSelectedErrorLog();
                // Only a change of entry counts, so a repeated event for the entry already
                // recorded is ignored. The field is updated before the checks, so a selection that
                // aborts is not retried on the next event for the same entry.
                if (currSelected != m_currSelectedLog) {
                	m_currSelectedLog = currSelected;
                    // Check if this type of report could be selected
                    if (isReportTypeInternal()) {
                        // User selected not allowed report
                        clearTable();
                        // Internal reports cannot be shown here. The table and Refresh are
                        // disabled and the title shows INT_REPORT_MSG, while Save and Clear stay
                        // enabled.
                        disableReportTable();
                        m_tableTitleLbl.setText(INT_REPORT_MSG);
                    } else {
                    	// Check if this type of report could be get
                    	if ((m_fileProtocolXferIndex[m_currSelectedLog - 1].intValue() ==
                    			m_protocolXferIndex) && (m_fileCompression[m_currSelectedLog - 1].intValue() == 
                    			COMPRESSION_TYPE_NONE)) {
                    		enableReportTable();
                    		// doClick fires whatever listener the screen attached to Refresh; the
                    		// report is fetched through it, not here.
                    		m_refreshBtn.doClick();
                    	}
                    	else {
                        	// Error occured abort report and warn user report and
                        	// terminate progress
                            if (m_reportTable.isEnabled()) {
                                clearTable();
                            }
                            disableReportTable();
                        	// abortProcess closes the progress monitor, so a monitor from an
                        	// earlier cycle must exist when this branch is taken.
                        	abortProcess(DEVICE_ERRORLOG_PROTOCOL_UNKNOWN);
                    	}
                    }
                }
            }

            Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                    "Exit ReportTypeHandler::actionPerformed()");
        }
    }

}
