/*
 * Shows a site controller's event history in a four-column Swing table, with a status label for
 * its redundancy state and buttons that start or stop a text log file and clear the table. The
 * constructor only sets the layout, so buildScreen must run before any other method, since it
 * creates the table, label, buttons and window reference they all use. Each event passed to
 * updateSCSummitHistoryTable is formatted, written to the open log and shown in the table. The log
 * field is shared by the start/stop handler, closeFile, appendString, writeToFile and isFileOpen,
 * and the start button's label tracks whether a log is open.
 */
package css.device.sc_platform.scsummit.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;
import css.core.util.Logger;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Tab housing the History Info 
 */
public class SCSummitHistoryTab extends JPanel implements ActionListener, CssConstants, DeviceErrorCodes
{
	/**
	 * Source name passed with every audit record written here.
	 */
	private final static String FILE = "SCSummitHistoryTab";
	
	private final String STATUS_PANEL     = "Status Panel: History";
	private final String SITE_CONTROLLER_STATUS    = " Site Controller Status:  ";
	private final String START_LOG        = "Start Log";
	private final String STOP_LOG         = "Stop Log";
	private final String CLEAR_LOG        = "Clear Log";
	/**
	 * Status text shown before any status is read, and again after initialize.
	 */
	private final String N_A              = "N/A";
	/**
	 * Texts that updateSCStatus shows for status codes 1, 2 and 3, in that order.
	 */
	private final String ACTIVE           = "Active";
	private final String STANDBY          = "Standby";
	private final String NON_REDUNDANT    = "Non Redundant";

	private JTable      m_table;
	/**
	 * Model behind m_table; clearSCSummitHistoryTable replaces it, and updateSCSummitHistoryTable
	 * adds rows to whichever model this field holds at the time.
	 */
	private DefaultTableModel m_model;
	private JLabel      m_scStatusLbl;
	/**
	 * The start/stop button's label doubles as the log state: START_LOG while no log is open,
	 * STOP_LOG while one is.
	 */
	private JButton     m_startStopLogBtn,
                        m_clearLogBtn;
	/**
	 * Parent for the save dialog; popupError shows nothing while this window is hidden.
	 */
	private UIInternalFrame m_window;
	private ErrorPopup      m_errPopup = new ErrorPopup();
	/**
	 * Timestamp layout for table cells and log stamps: year-month-day, a slash, then 24-hour time
	 * to the second.
	 */
	private SimpleDateFormat m_formatter = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
	/**
	 * Owner panel, told to start writing once a new log has opened.
	 */
	private SCSummitStatusPanel m_mainPanel;
	/**
	 * Open event log, or null until the first one starts; closeFile and the write-failure path
	 * close it but do not reset the field to null.
	 */
	private Logger      m_log;
	
	/**
	 * Only installs the grid-bag layout; the child components come later from buildScreen, so no
	 * other method may run before that call.
	 */
	public SCSummitHistoryTab(SCSummitStatusPanel g_mainPanel)
	{
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE ," Enter Constructor");
		m_mainPanel = g_mainPanel;
		
		//----------------------------------------
		//   Layout initialization
		//----------------------------------------
		setLayout(new GridBagLayout());

		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, " Exit Contructor");
	}

	/**
	 * Builds the status row, the history table and the control row, and keeps the window for
	 * dialogs and popups; it must run once before initialize, updateSCStatus or any table method,
	 * since they use the components created here.
	 */
	public void buildScreen(UIInternalFrame g_window, StatusBarListener g_statusBarListener)
	{
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
			"Enter buildScreen() arguments:g_window = " + g_window +
			" g_statusBarListener = " + g_statusBarListener);
			
		m_window = g_window;
		
		//----------------------------------------
		//  Status Panel
		//----------------------------------------
		JPanel statusPanel = new JPanel();
		// Three equal cells: caption, status value and an empty filler label.
		statusPanel.setLayout(new GridLayout(1,3));
		JLabel spacerLbl;
		
		JLabel scStatusCaptionLbl = new JLabel(SITE_CONTROLLER_STATUS);
		scStatusCaptionLbl.setToolTipText("Current Status of the Site Controller");
		statusPanel.add(scStatusCaptionLbl);
		// Holds the readable status text that updateSCStatus sets and writeToFile copies into the
		// log.
		m_scStatusLbl = new JLabel(N_A);
		statusPanel.add(m_scStatusLbl);
		spacerLbl = new JLabel();
		statusPanel.add(spacerLbl);
		GridBagAdder.add(this, statusPanel, 0, 0, 0.0, 0.0, 1, 1, 
			GridBagConstraints.WEST, GridBagConstraints.BOTH, 0, 0, 0, 0, 0);

		//----------------------------------------
		//   Table
		//----------------------------------------
		//  Spacers for the control panel.
		JLabel leftSpace  = new JLabel();
		leftSpace.setPreferredSize(new Dimension(50,15));
		JLabel rightSpace = new JLabel();
		rightSpace.setPreferredSize(new Dimension(50,15));
		// Starts with one blank row, which updateSCSummitHistoryTable fills before it adds any
		// rows; the model sizes each row to the four column names.
		Object tableData[][] = {
			{"","","","",""} };
		String columnNames[] = { "Date/Time", "Object Name", "State","Cause"};
			
		m_model  = new DefaultTableModel (tableData, columnNames);
		m_table = new JTable(m_model);
			
		// Keeps each column at the widths set below instead of squeezing them into the view; the
		// widths add to 125+85+85+140 = 435 pixels, wider than the 400-pixel scroll pane, so the
		// table can scroll sideways.
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// A fixed column order keeps view and model indexes equal, which the index-based
		// getValueAt and setValueAt calls in updateSCSummitHistoryTable and writeToFile depend on.
		m_table.getTableHeader().setReorderingAllowed(false);

		m_table.setShowHorizontalLines(true);
		m_table.setShowVerticalLines(true);
		
		JScrollPane scrollPane = new JScrollPane(m_table);
		scrollPane.setPreferredSize(new Dimension(400,250));

		GridBagAdder.add(this,scrollPane, 0,1,1.0,1.0,4,4,
			GridBagConstraints.WEST,GridBagConstraints.BOTH,0,0,0,0,0);


		//  Set the cells to disable editing.
		JTextField myField = (JTextField) m_table.getCellEditor( 0, 0 ).
			getTableCellEditorComponent(m_table,null,true,0,0);
		// Each call asks the editor of cell (0,0) for its component and casts it to JTextField, so
		// all four calls reach the text field of that one editor; disabling it keeps a
		// double-click from offering editable text.
		myField.setEnabled(false);

		myField = (JTextField) m_table.getCellEditor( 0, 0 ).
			getTableCellEditorComponent(m_table,null,true,0,1);
		myField.setEnabled(false);

		myField = (JTextField) m_table.getCellEditor( 0, 0 ).
			getTableCellEditorComponent(m_table,null,true,0,2);
		myField.setEnabled(false);

		myField = (JTextField) m_table.getCellEditor( 0, 0 ).
			getTableCellEditorComponent(m_table,null,true,0,3);
		myField.setEnabled(false);
		
		//---------------------------------------------------
		//  Add tooltips to the column headers of the table.
		//---------------------------------------------------
		setTableTooltips(null,m_table.getColumnModel().getColumn(0));
				
		//-----------------------------------------------------------
		//  Set Min/Preferred column widths.
		//-----------------------------------------------------------
		for (int i=0; i<columnNames.length; i++) 
		{
			// Minimum and preferred widths per column: 125 for Date/Time, 85 each for Object Name
			// and State, and 140 for Cause.
			if (i==0) 
			{
				TableColumn column = m_table.getColumnModel().getColumn(i);
				column.setMinWidth(125);
				column.setPreferredWidth(125);
				column.setMinWidth(125);
			}
			else if (i==1) 
			{
				TableColumn column = m_table.getColumnModel().getColumn(i);
				column.setMinWidth(85);
				column.setPreferredWidth(85);
				column.setMinWidth(85);
			}
			else if (i==2) 
			{
				TableColumn column = m_table.getColumnModel().getColumn(i);
				column.setMinWidth(85);
				column.setPreferredWidth(85);
				column.setMinWidth(85);
			}
			else if (i==3) 
			{
				TableColumn column = m_table.getColumnModel().getColumn(i);
				column.setMinWidth(140);
				column.setPreferredWidth(140);
				column.setMinWidth(140);
			}
			
		}
				
		//----------------------------------------
		//   Control Panel
		//----------------------------------------
		JPanel controlPanel = new JPanel();
		// Four equal cells: spacer, start/stop button, spacer, clear button.
		controlPanel.setLayout(new GridLayout(1,4));
		controlPanel.add(leftSpace);
		m_startStopLogBtn = new JButton(START_LOG);
		m_startStopLogBtn.addActionListener(this);
		m_startStopLogBtn.setToolTipText("Starts/Stops the storing of event logs.");
		controlPanel.add(m_startStopLogBtn);
		controlPanel.add(rightSpace);
		m_clearLogBtn = new JButton(CLEAR_LOG);
		m_clearLogBtn.addActionListener(this);
		m_clearLogBtn.setToolTipText("Clears the entries in the displayed table.");
		controlPanel.add(m_clearLogBtn);
		g_statusBarListener.registerComponent(m_clearLogBtn,
			"Click this button to clear the entries in the displayed table.");
		g_statusBarListener.registerComponent(m_startStopLogBtn,
			"Click this button to start/stop the storing of event logs.");

		GridBagAdder.add(this,controlPanel, 0,7,0.0,0.0,1,1,
			GridBagConstraints.WEST,GridBagConstraints.BOTH,0,0,0,0,0);

		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE , "Exit buildScreen()");
	}
	
	//************************************************************************************************
	//	Method Name    : initialize ()
	//
	//	Description    : resets the screen to its initial setup
	//
	//	Arguments      : none
	//************************************************************************************************ 
	public void initialize()
	{
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE , "Enter initialize()");
		
		// Replaces the model with a fresh one-row placeholder, then resets the status label; any
		// open log is left as it is.
		clearSCSummitHistoryTable();
		
		// default settings
		m_scStatusLbl.setText(N_A); // just updates the display text
		
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE , "Exit initialize()");
	}

	//************************************************************************************************
	//	Method Name    : updateSCStatus()
	//	Description    : shows the status of the SiteController in a corresponding label
	//	Arguments      : int g_error, Integer g_scStatus
	//************************************************************************************************ 
	public void updateSCStatus(int g_error, Integer g_scStatus)
	{
Audit.audit(AUDIT_APP_ENTER_METHOD, FILE , "Enter updateSCStatus()" +
"arguments: " +
"g_error = " + g_error +
"g_scStatus = " + g_scStatus);
		
// 0 means the status was read successfully
if (g_error == 0)
{
switch(g_scStatus.intValue())
{
case 1:
	m_scStatusLbl.setText(ACTIVE);
	break;

case 2:
	m_scStatusLbl.setText(STANDBY);
	break;

case 3:
	m_scStatusLbl.setText(NON_REDUNDANT);
	break;

default:
	break;
}
}
else
{
Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Error in getting SC Status" );
popupError(SITE_CONTROLLER_STATUS_GET_ERROR);
}

Audit.audit(AUDIT_APP_EXIT_METHOD, FILE , "Exit updateSCStatus()");
	} // end updateSCStatus()	

	//************************************************************************************************
	//	Method Name    : clearSCSummitHistoryTable()
	//	Description    : clears the History Table
	//	Arguments      : none
	//************************************************************************************************ 
	/**
	 *  Clears the History Table
	 */
	public void clearSCSummitHistoryTable()
	{
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter clearSCSummitHistoryTable()");

		// Builds a new model rather than removing rows, so the table again starts with one blank
		// placeholder row.
		Object tableData[][] = {
			{"","","",""} };
		String columnNames[] = { "Date/Time", "Object Name", "State","Cause"};
		// set cell data.
		m_model  = new DefaultTableModel (tableData, columnNames);
		// Setting a new model makes the table rebuild its columns, which drops their widths and
		// header renderers, so tooltips and widths are applied again below.
		m_table.setModel(m_model);
		
		// add tooltips.
		setTableTooltips(null,m_table.getColumnModel().getColumn(0));

		//-----------------------------------------------------------
		//  Set Min/Preferred column widths.
		//-----------------------------------------------------------
		for (int i=0; i<columnNames.length; i++) 
		{
			if (i==0) 
			{
				TableColumn column = m_table.getColumnModel().getColumn(i);
				column.setMinWidth(125);
				column.setPreferredWidth(125);
				column.setMinWidth(125);
			}
			else if (i==1) 
			{
				TableColumn column = m_table.getColumnModel().getColumn(i);
				column.setMinWidth(85);
				column.setPreferredWidth(85);
				column.setMinWidth(85);
			}
			else if (i==2) 
			{
				TableColumn column = m_table.getColumnModel().getColumn(i);
				column.setMinWidth(85);
				column.setPreferredWidth(85);
				column.setMinWidth(85);
			}
			else if (i==3) 
			{
				TableColumn column = m_table.getColumnModel().getColumn(i);
				column.setMinWidth(140);
				column.setPreferredWidth(140);
				column.setMinWidth(140);
			}
			
		}
		
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit clearSCSummitHistoryTable()");
	}// end clearSCSummitHistoryTable

	//************************************************************************************************
	//	Method Name    : actionPerformed()
	//	Description    : Clears the table and starts or stops the recording of events of the History of
	//						site controller
	//	Arguments      : ActionEvent g_e
	//************************************************************************************************ 
	public void actionPerformed(ActionEvent g_e)
	{
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
		"Enter clearSCSummitHistoryTable()" +
		  "arguments: ActionEvent: " + g_e);
				
		// A clear click only empties the table and leaves any log open. Otherwise the start/stop
		// button's label picks the branch: START_LOG opens a save dialog in the working directory,
		// and any other label closes the log with a stop stamp.
		if (g_e.getSource() == m_clearLogBtn)
			clearSCSummitHistoryTable();
		else if (m_startStopLogBtn.getText()==START_LOG)
				{
					// Now allow the user to make a file
					JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));					
					// Cancelling the dialog or failing the isValidLogFile check leaves the button
					// on START_LOG and opens nothing.
					if (chooser.showSaveDialog(m_window)==JFileChooser.APPROVE_OPTION)
					{
						File file      = chooser.getSelectedFile();					
						if (CSSUtilities.isValidLogFile(file,m_errPopup))
						{
							try
							{
								// An IOException from the Logger constructor or from the first
								// write goes to closeFile(false), which shows an error, closes the
								// logger the field holds and puts the label back to START_LOG.
								m_log = new Logger(file);

								Date now = new Date();
								String timeString = m_formatter.format(now);
						m_log.write("Start Log Time is: " +timeString+"\n");
						m_startStopLogBtn.setText(STOP_LOG);
								// Notifies the owner panel only once the start stamp has been
								// written and the label switched.
								m_mainPanel.startWriteToFile();
							}
							catch (IOException e)
							{
								Audit.audit(AUDIT_UNEXPECTED_CONDITION,FILE,
									"Unable to create file for writing" + e);	

								closeFile(false);
							}
						}
					}
				}
				else
					closeFile(true);

Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit actionPerformed()");
    } // actionPerformed()

	/**
	 * With g_userClicked true, a stop stamp is written before closing, and either failure shows a
	 * popup. With false, the call reports a failure, so the popup comes first and no stamp is
	 * written. Both paths, and a null log, end with the button back on START_LOG.
	 */
	private void closeFile(boolean g_userClicked)
	{
Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
"Enter closeFile()arguments: " +
"g_userClicked: " + g_userClicked);
			
		// User is done with the log so close file and change button to start screen
		if (m_log != null)
		{
			if (g_userClicked)
			{
				// Write out Termination to file	
				try
				{
				Date now = new Date();
				String timeString = m_formatter.format(now);
				m_log.write("Stop Log Time is: " +timeString+"\n");
			}
				catch (IOException e)
				{
					popupError(UNABLE_TO_START_LOG_CANNOT_WRITE);						
				
					Audit.audit(AUDIT_UNEXPECTED_CONDITION,FILE,
						"Unable to write the closing time stamp" + e);	
				}
				try
				{
					m_log.close();
				}
				catch (IOException e)
				{
					popupError(UNABLE_TO_START_LOG_CANNOT_WRITE);

					Audit.audit(AUDIT_UNEXPECTED_CONDITION,FILE,
						"Unable to close file for writing" + e);
				}
			}   
			else
			{
				popupError(UNABLE_TO_START_LOG_CANNOT_WRITE);	
				try
				{
					m_log.close();
				}
				catch (IOException e)
				{
				Audit.audit(AUDIT_UNEXPECTED_CONDITION,FILE,
					"Unable to close file for writing" + e);	
			}
				}

		}
		// Runs even when no log exists, so the label always ends on START_LOG after this call.
		m_startStopLogBtn.setText(START_LOG);
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit closeFile()");
    }

	//************************************************************************************************
	//	Method Name    : updateSCSummitHistoryTable()
	//	Description    : inserts an object into the History Table
	//	Arguments      : String g_time
	//						String g_object,g_state,g_cause
	//************************************************************************************************ 
	/**
	 * Inserts an object into the History Table
	 */
	public void updateSCSummitHistoryTable(String g_time, String g_object, 
		String g_state, String g_cause)
	{
Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
"Enter updateSCSummitHistoryTable() " +
"arguments: g_time: " + g_time + " g_object: " + 
g_object + " g_state: " + g_state + " g_cause: " + 
g_cause);
		
		String timeString = "";
		// time arrives in seconds; append milliseconds
		String temp_time = g_time + "000";
		try
		{
			// Worked case: "1700000000" becomes "1700000000000", read as milliseconds for Date. A
			// null time gives "null000", and that, any other non-numeric text or a value too long
			// for a long throws NumberFormatException, so the current time is used instead.
			long longTime = new Long(temp_time).longValue();
			Date myDate = new Date(longTime);
			timeString = m_formatter.format(myDate);
		}
		catch (NumberFormatException e)
		{
Audit.audit(3, FILE,
"Couldn't get time. Using current time: " + e.getMessage());
			
			Date now = new Date();
			timeString = m_formatter.format(now);
		}

		// add this to log if log is writing
		if(m_log != null && m_log.isLogEnabled()) 
		{
			try
			{		
				// Each event becomes one tab-separated line of time, object, state and cause;
				// flushing after every line keeps the file current while the log stays open.
				String write_string = timeString +"\t";
				write_string = write_string + g_object+"\t";
				write_string = write_string + g_state+"\t";
				write_string = write_string + g_cause+"\n";		

				m_log.write(write_string);
				m_log.flush();
			}
			catch (IOException e)
			{
				// A failed write shows an error, puts the button back on START_LOG and closes the
				// log; the event is still shown in the table below.
				popupError(UNABLE_TO_START_LOG_CANNOT_WRITE);
				m_startStopLogBtn.setText(START_LOG);
				Audit.audit(AUDIT_UNEXPECTED_CONDITION,FILE,"Unable to write to File" + e);	
				try
				{
					m_log.close();
				}
				catch (IOException e1)
				{
					Audit.audit(AUDIT_UNEXPECTED_CONDITION,FILE,"Unable to close file for writing" + e1);
				}
			}
		}

		// add this to the display
		String value = (String) m_table.getValueAt(0,0);

		// An empty Date/Time cell in row 0 marks the placeholder row left by buildScreen or a
		// clear, so the first event overwrites it and later events are appended. The cast needs
		// row 0, column 0 to hold a String.
		if (value.equals("")) 
		{
			m_table.setValueAt(timeString, 0,0);
			m_table.setValueAt(g_object, 0,1);
			m_table.setValueAt(g_state,0,2);
			m_table.setValueAt(g_cause,0,3);
		}
		else 
		{
			// Rows are appended at the end, so the table lists events in arrival order.
			m_model.addRow(new Object[] {timeString,g_object, g_state, g_cause});
			m_table.setModel(m_model);
		}  

		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit updateSCSummitHistoryTable()");
	}

	//************************************************************************************************
	//	Method Name    : writeToFile()
	//	Description    : Writes the History table to file
	//	Arguments      : none
	//************************************************************************************************ 
	/**
	 * Writes the History table to file
	 */
	public void writeToFile()
	{
Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter writeToFile()");
		
		// Builds one text block: a title line, the status label's text, a header row, then every
		// table row with each cell followed by a tab, including a placeholder row that is still
		// blank. Nothing reaches the file unless a log is open and enabled, since appendString
		// checks that.
		String writeString = "Object Name: History Screen"+"\n";
		writeString = writeString+"Site Controller Status: "+m_scStatusLbl.getText()+"\n";
		writeString = writeString + "Time/Date"+"\t" + "Object Name" + "\t" + "State" + "\t"+ "Cause"+"\n";
		for (int i = 0; i < m_table.getRowCount(); i++)
		{
			for (int j = 0; j < m_table.getColumnCount(); j++)
			{
				writeString = writeString+m_table.getValueAt(i,j)+"\t";

			}
			writeString = writeString + "\n";
		}
		appendString(writeString);

Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit writeToFile()");
    }	

	//************************************************************************************************
	//	Method Name    : appendString()
	//	Description    : Appends the string to the current HistoryTab file current log.
	//
	//	Arguments      : String g_string
	//************************************************************************************************ 
	/**
	 * Appends the string to the current HistoryTab file current log.
	 */
	public void appendString(String g_string)
	{
Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
"Enter appendString()" +
"arguments: g_string = " + g_string);
			
		// Writes and flushes only while a log is open and enabled; otherwise the string is
		// dropped. A write failure goes to closeFile(false), which shows an error and closes the
		// log.
		if(m_log != null && m_log.isLogEnabled()) 
		{
			try
			{		
				m_log.write(g_string);
				m_log.flush();
			}
			catch (IOException e)
			{
				Audit.audit(AUDIT_UNEXPECTED_CONDITION,FILE,"Unable to write to File" + e);	
			
				closeFile(false);
			}
		}

Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit appendString()");
	}

	//************************************************************************************************
	//	Method Name    : isFileOpen()
	//	Description    : Is the Log File open.
	//	Arguments      : none
	//************************************************************************************************ 
	/**
	 * Is the Log File open.
	 */
	public boolean isFileOpen()
	{
		boolean result = false;

		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter isFileOpen()");

		// With no enabled log, the result is false and nothing is shown. Otherwise the user is
		// asked to confirm closing: yes closes the log with a stop stamp and returns false, and no
		// leaves it open and returns true.
		if(m_log != null && m_log.isLogEnabled()) 
		{
			ConfirmationPopup popUp = new ConfirmationPopup();
			popUp.display(LOG_CLOSE_CONFIRMATION);

			if (true==popUp.getStatus())
				closeFile(true);
			else
				result = true;
		}

		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit isFileOpen()");

		return result;
	}

	//************************************************************************************************
	//	Method Name    : popupError()
	//	Description    : Function used for the error popup.
	//	Arguments      : int
	//************************************************************************************************ 
	/**
	 * Function used for the error popup.
	 */
	private void popupError(int g_errorCode)
	{
		// Errors are shown only while the window is visible, and m_window must already be set by
		// buildScreen.
		if (m_window.isVisible())
			m_errPopup.display(g_errorCode);
	}//end error messaging

	//************************************************************************************************
	//	Method Name    : setTableTooltips()
	//	Description    : Sets the tooltips for the History Table headers.
	//	Arguments      : TableCellRenderer g_renderer, TableColumn g_column
	//************************************************************************************************ 
	/**
	 * Sets the tooltips for the History Table headers.
	 */
	private void setTableTooltips(TableCellRenderer g_renderer, TableColumn g_column)
	{
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter setTableTooltips()");
		
		//---------------------------------------------------
		//  Add tooltips to the column headers of the table.
		//---------------------------------------------------
		TableCellRenderer headerRenderer = g_column.getHeaderRenderer();
		// Column 0 comes from g_column and columns 1 to 3 from the table's own column model. A
		// column gets a tooltip only when its header renderer is a DefaultTableCellRenderer, so a
		// null renderer is skipped.
		if (headerRenderer instanceof DefaultTableCellRenderer) 
			((DefaultTableCellRenderer)headerRenderer).setToolTipText("Date/Time");
				
		headerRenderer = m_table.getColumnModel().getColumn(1).getHeaderRenderer();
		if (headerRenderer instanceof DefaultTableCellRenderer) 
			((DefaultTableCellRenderer)headerRenderer).setToolTipText("Object Name");
				
		headerRenderer = m_table.getColumnModel().getColumn(2).getHeaderRenderer();
		if (headerRenderer instanceof DefaultTableCellRenderer) 
			((DefaultTableCellRenderer)headerRenderer).setToolTipText("State");
				
		headerRenderer = m_table.getColumnModel().getColumn(3).getHeaderRenderer();
		if (headerRenderer instanceof DefaultTableCellRenderer) 
			((DefaultTableCellRenderer)headerRenderer).setToolTipText("Cause");

		m_table.repaint();

		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit setTableTooltips()");
	}
		
}
