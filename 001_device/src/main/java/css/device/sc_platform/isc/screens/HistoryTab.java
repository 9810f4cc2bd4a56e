/*
 * Builds and drives the History tab of the site controller status screen: a label for the site
 * controller's status and a four-column Swing table of Date/Time, Object Name, State and Cause
 * events, with Start/Stop Log and Clear Log buttons. buildScreen must run first, since it creates
 * the label, table, buttons and window reference that every other method uses. Events arrive
 * through updateHistoryTable, which turns the time into text, appends a tab-separated line to the
 * open log file and adds a table row. The log file lives in m_log: actionPerformed opens it
 * through a file chooser and closeFile ends it, while writeToLog and closeLog are the only places
 * that write to or close it. isFileOpen lets the parent ask the user before leaving while logging
 * is on.
 */
package css.device.sc_platform.isc.screens;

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
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * The constant interfaces it implements supply the audit levels and error codes used below without
 * qualification, and the class listens to its own two buttons.
 */
public class HistoryTab extends JPanel implements ActionListener,CssConstants,DeviceErrorCodes
{
   /**
    * Tag passed to every Audit.audit call, so that audit entries can be traced back to this class.
    */
   public static final String FILE                 = "HistoryTab";

   /*===============================================================================
    * Symbolic Constants
    *===============================================================================*/
   private final String STATUS_PANEL               = "Status Panel: History";
   /**
    * Text of the caption label; its leading and trailing spaces pad it inside its grid cell.
    */
   private final String SITE_CONTROLLER_STATUS     = " Site Controller Status:  ";
   /**
    * The start/stop button only ever shows this caption or STOP_LOG. actionPerformed reads the
    * caption to decide whether a click starts or stops logging, so the caption must only be set
    * from these two fields.
    */
   private final String START_LOG                  = "Start Log";
   private final String STOP_LOG                   = "Stop Log";
   private final String CLEAR_LOG                  = "Clear Log";
   /**
    * Shown until the first valid status arrives, and again after initialize.
    */
   private final String N_A                        = "N/A";
   /**
    * Captions for status codes 1, 2 and 3 in updateSCStatus.
    */
   private final String ACTIVE                     = "Active";
   private final String STANDBY                    = "Standby";
   private final String NON_REDUNDANT              = "Non Redundant";

   /*===============================================================================
    * Private Globals
    *===============================================================================*/
   public  JTable               m_table;
   /**
    * Model behind m_table. clearHistoryTable replaces it rather than emptying it, so do not keep
    * an older reference to it.
    */
   private DefaultTableModel    m_model;
   private JLabel               m_scStatusLbl;
   private JButton              m_startStopLogBtn,m_clearLogBtn;
   /**
    * Set by buildScreen. It parents the file chooser, and popupError checks its visibility.
    */
   private UIInternalFrame      m_window;
   private ErrorPopup           m_errPopup = new ErrorPopup();
   /**
    * Open log file, or null before the first Start Log. m_log is never reset to null after a
    * close, so each write or close checks both null and isLogEnabled.
    */
   private Logger               m_log; //Log file.
   /**
    * Shared by log timestamps and table times. SimpleDateFormat is not thread-safe, and this class
    * does not synchronise access to it.
    */
   SimpleDateFormat             m_formatter = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");

   /**
    * Parent screen, told to startWriteToFile once a log file has been opened.
    */
   IscStatusPanel          m_mainPanel;    // Reference to main parent screen - IscStatusPanel

   /*===============================================================================
    * Public Methods
    *===============================================================================*/
    public HistoryTab(IscStatusPanel mainPanel)
    {
       m_mainPanel = mainPanel;
       setLayout(new  GridBagLayout());
   }

  /*-----------------------------------------------------------------------------*
   * void    buildScreen(UIInternalFrame g_window, StatusBarListener g_statusBarListener)
   *
   * Description: The method takes care of simple construction of the screen by
   *              adding the different components of the screen to apropriate
   *              positions.
   *
   * Arguments:   g_window -> Reference to the internal frame.
   *              g_statusBarListener -> Reference to the control panel used for
   *                                displaying status messages.
   *
   * Return:      None.
   *
   * Notes:
   *-----------------------------------------------------------------------------*/
    public void buildScreen(UIInternalFrame g_window,
                            StatusBarListener g_statusBarListener)
    {
       String auditStr = "Enter buildScreen()";
       String errMsg   = " arguments:g_window = " + g_window +
                         " g_statusBarListener = " +
                         g_statusBarListener;
       // Enter and exit audit records bracket each public method; the exit record is written only
       // on a normal return.
       Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,auditStr + errMsg);

       // Must be set before any popup can appear, because popupError reads it.
       m_window = g_window;


       // Create and add the panel to show the SC status at label and label.
       JPanel panel = new JPanel();
       // One row of three equal cells: the caption, the live status value and an empty filler, so
       // the caption and the value each take a third of the width.
       panel.setLayout(new GridLayout(1,3));

       JLabel lbl = new JLabel(SITE_CONTROLLER_STATUS);
       lbl.setToolTipText("Current Status of the Site Controller");
       panel.add(lbl);
       // Starts as N/A; updateSCStatus overwrites it only for codes 1 to 3.
       m_scStatusLbl = new JLabel(N_A);
       panel.add(m_scStatusLbl);

       JLabel blankLbl = new JLabel();
       panel.add(blankLbl);

       GridBagAdder.add(this,
                        panel,
                        0,
                        0,
                        0.0,
                        0.0,
                        1,
                        1,
                        GridBagConstraints.WEST,
                        GridBagConstraints.BOTH,
                        0,
                        0,
                        0,
                        0,
                        0);

       // Create and add empty labels for formating the screen.
       JLabel labelHead = new JLabel();
       // This spacer and labelTail have a fixed size and sit before each button in the four-cell
       // button row, so the buttons line up with the table.
       labelHead.setPreferredSize(new Dimension(50,15));

       JLabel labelTail = new JLabel();
       labelTail.setPreferredSize(new Dimension(50,15));

       // Build an empty table and add the columns
       Object obj[][] = { {"","","",""}
                         };
       String colName[] = { "Date/Time", "Object Name", "State", "Cause" };

       // The model starts with a single row of empty strings. updateHistoryTable reads an empty
       // first cell as a sign that this placeholder row is unused, and fills it in place instead
       // of adding a row.
       m_model = new DefaultTableModel(obj,colName);
       m_table = new JTable(m_model);
       // Columns keep the widths set below, and the scroll pane scrolls sideways instead of
       // squeezing them.
       m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
       // Column order is fixed, so view and model indexes match; updateHistoryTable and
       // writeToFile address cells by index.
       m_table.getTableHeader().setReorderingAllowed(false);

       TableColumn column = null;
       m_table.setShowHorizontalLines(true);
       m_table.setShowVerticalLines(true);

       // Add the table to the scroll pane and show this in the scrollPane.
       JScrollPane scrollPanel = new JScrollPane(m_table);
       // This is only the preferred size; the layout may give the pane more room.
       scrollPanel.setPreferredSize(new Dimension(400,250));
       GridBagAdder.add(this,
                        scrollPanel,
                        0,
                        1,
                        1.0,
                        1.0,
                        4,
                        4,
                        GridBagConstraints.WEST,
                        GridBagConstraints.BOTH,
                        0,
                        0,
                        0,
                        0,
                        0);

       // Disable the editing of cells.
       TableCellEditor cellEditor = m_table.getCellEditor(0,0);
       // For a DefaultTableModel column, getCellEditor returns Swing's default editor for Object
       // values, whose component is a JTextField. Disabling that field keeps users from typing
       // into cells. The cast would fail if a different editor were installed.
       JTextField textField = (JTextField)cellEditor.getTableCellEditorComponent(m_table, null, true, 0, 0);
       textField.setEnabled(false);
       cellEditor = m_table.getCellEditor(0,0);
       textField = (JTextField)cellEditor.getTableCellEditorComponent(m_table, null, true, 0, 1);
       textField.setEnabled(false);
       cellEditor = m_table.getCellEditor(0,0);
       textField = (JTextField)cellEditor.getTableCellEditorComponent(m_table, null, true, 0, 2);
       textField.setEnabled(false);
       cellEditor = m_table.getCellEditor(0,0);
       textField = (JTextField)cellEditor.getTableCellEditorComponent(m_table, null, true, 0, 3);
       textField.setEnabled(false);

       // Set the column header tool tips.
       setTableTooltips(null, m_table.getColumnModel().getColumn(0));

       // Adjust the column width
       for ( int i=0; i<colName.length; i++)
       {
           // Widths are 125 for Date/Time, 85 each for Object Name and State, and 140 for Cause,
           // 435 pixels in all. That is wider than the 400-pixel preferred size of the scroll
           // pane, so at that size the table scrolls sideways.
           if ( i == 0 ) // "Date/Time"
           {
              column = m_table.getColumnModel().getColumn(i);
              column.setMinWidth( 125 );
              column.setPreferredWidth( 125 );
              column.setMinWidth( 125 );
           }
           else if ( i == 1 ) // "Object Name"
           {
              column = m_table.getColumnModel().getColumn( i );
              column.setMinWidth( 85 );
              column.setPreferredWidth( 85 );
              column.setMinWidth( 85 );
           }
           else if ( i == 2 ) // "State"
           {
              column = m_table.getColumnModel().getColumn( i );
              column.setMinWidth( 85 );
              column.setPreferredWidth( 85 );
              column.setMinWidth( 85 );
           }
           else if ( i == 3 ) // "Cause"
           {
              column = m_table.getColumnModel().getColumn( i );
              column.setMinWidth( 140 );
              column.setPreferredWidth( 140 );
              column.setMinWidth( 140 );
           }
       }

       // To align the buttons evenly to the table, add an empty label.
       JPanel buttonPanel = new JPanel();
       // Four equal cells: spacer, Start/Stop Log, spacer, Clear Log.
       buttonPanel.setLayout(new GridLayout(1,4));
       buttonPanel.add(labelHead);

       // Starts as Start Log because no file is open after construction.
       m_startStopLogBtn = new JButton(START_LOG);
       m_startStopLogBtn.addActionListener(this);
       m_startStopLogBtn.setToolTipText("Starts/Stops the storing of event logs.");
       buttonPanel.add(m_startStopLogBtn);

       // The labelTail variable contains the reference to a label.
       // This should be added for the proper looks.
       buttonPanel.add(labelTail);

       m_clearLogBtn = new JButton(CLEAR_LOG);
       m_clearLogBtn.addActionListener(this);
       m_clearLogBtn.setToolTipText("Clears the entries in the displayed table.");
       buttonPanel.add(m_clearLogBtn);

       // Register the status bar messages for the buttons.
       g_statusBarListener.registerComponent(m_clearLogBtn,
              "Click this button to clear the entries in the displayed table.");
       g_statusBarListener.registerComponent(m_startStopLogBtn,
              "Click this button to start/stop the storing of event logs.");

       // Add the buttons panel to the 7th row and first column.
       GridBagAdder.add(this,
                        buttonPanel,
                        0,
                        7,
                        0,
                        0,
                        1,
                        1,
                        GridBagConstraints.WEST,
                        GridBagConstraints.BOTH,
                        0,
                        0,
                        0,
                        0,
                        0);

       // Same exit record pattern as every other public method.
       auditStr = "Exit buildScreen()";
       errMsg   = "";
       Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,auditStr + errMsg);
  }

  /*-----------------------------------------------------------------------------*
   * void    initialize()
   *
   * Description: Initializes the Web Screen.
   *
   * Arguments : None.
   *
   * Return: None.
   *
   * Notes:
   *
   *-----------------------------------------------------------------------------*/
    public void initialize()
    {
       String auditStr = "Enter initialize()";
       String errMsg   = "";
       Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,auditStr + errMsg);

       // Clear the table and the SC Status label.
       clearHistoryTable();
       // Resets the tab: the table is rebuilt and the status returns to N/A, but any open log file
       // stays open and keeps logging.
       m_scStatusLbl.setText(N_A);

       auditStr = "Exit initialize()";
       errMsg   = "";
       Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,auditStr + errMsg);
    }

  /*-----------------------------------------------------------------------------*
   * void    updateSCStatus(int g_error, Integer g_scStatus)
   *
   * Description: This method takes care of updating the label value of the
   *              SC Status with the valid status string.
   *
   * Arguments:   g_error    -> error code;
   *              g_scStatus -> SC state.
   *
   * Return:      None.
   *
   * Notes:
   *-----------------------------------------------------------------------------*/
    public void updateSCStatus(int     g_error,
                               Integer g_scStatus)
    {
       String auditStr = "Enter updateSCStatus()";
       String errMsg   = "arguments: g_error = " + g_error +
                         "g_scStatus = " + g_scStatus;
       Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,auditStr + errMsg);

       // Any non-zero code counts as a failure. The label keeps its previous text, and the user is
       // told only if the frame is visible.
       if ( g_error == 0 )
       {
           // g_scStatus is unboxed only on success, so it may be null when g_error is non-zero but
           // not when g_error is zero. Codes outside 1 to 3 match no case and leave the label
           // unchanged; for example, 4 keeps whatever was shown before.
           switch ( g_scStatus.intValue() )
           {
              case 1 : m_scStatusLbl.setText(ACTIVE);
                       break;
              case 2 : m_scStatusLbl.setText(STANDBY);
                       break;
              case 3 : m_scStatusLbl.setText(NON_REDUNDANT);
                       break;
           }
       }
       else
       {
           // Protocol Error. Display the same
           errMsg   = "Error in getting SC Status";
           Audit.audit(AUDIT_UNEXPECTED_CONDITION,FILE,errMsg);
           // Shows the popup only while the window is visible; the audit record above is written
           // either way.
           popupError(SITE_CONTROLLER_STATUS_GET_ERROR);
       }

       auditStr = "Exit updateSCStatus()";
       errMsg = "";
       Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,auditStr + errMsg);
    }
  /*-----------------------------------------------------------------------------*
   * void    clearHistoryTable()
   *
   * Description: Clears the values in the table.
   *
   * Arguments:   None.
   *
   * Return:      None.
   *
   * Notes:
   *-----------------------------------------------------------------------------*/
    public void clearHistoryTable()
    {
       String auditStr = "Enter clearHistoryTable()";
       String errMsg   = "";
       Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, auditStr + errMsg);

       Object obj[][] = { {"","","",""}
                         };
       String colName[] = { "Date/Time", "Object Name", "State", "Cause" };

       // A fresh model drops every row and restores the single empty placeholder row. setModel
       // then rebuilds the table's columns from the new model, which is why the header tooltips
       // and widths are applied again below.
       m_model = new DefaultTableModel(obj,colName);
       m_table.setModel(m_model);

       // Set the column header tool tips.
       setTableTooltips(null, m_table.getColumnModel().getColumn(0));

       // Adjust the column width
       for ( int i=0; i<colName.length; i++)
       {
           // Each column object is fetched again from the rebuilt column model; the objects from
           // buildScreen no longer belong to the table.
           TableColumn column = null;

           if ( i == 0 ) // "Date/Time"
           {
              column = m_table.getColumnModel().getColumn(i);
              column.setMinWidth( 125 );
              column.setPreferredWidth( 125 );
              column.setMinWidth( 125 );
           }
           else if ( i == 1 ) // "Object Name"
           {
              column = m_table.getColumnModel().getColumn( i );
              column.setMinWidth( 85 );
              column.setPreferredWidth( 85 );
              column.setMinWidth( 85 );
           }
           else if ( i == 2 ) // "State"
           {
              column = m_table.getColumnModel().getColumn( i );
              column.setMinWidth( 85 );
              column.setPreferredWidth( 85 );
              column.setMinWidth( 85 );
           }
           else if ( i == 3 ) // "Cause"
           {
              column = m_table.getColumnModel().getColumn( i );
              column.setMinWidth( 140 );
              column.setPreferredWidth( 140 );
              column.setMinWidth( 140 );
           }
       }

       auditStr = "Exit clearHistoryTable()";
       errMsg   = "";
       Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, auditStr + errMsg);
    }

  /*-----------------------------------------------------------------------------*
   * void    actionPerformed(ActionEvent g_ae)
   *
   * Description: Event Handler for the buttons.
   *
   * Arguments : ActionEvent g_ae
   *
   * Return:      None.
   *
   * Notes:
   *-----------------------------------------------------------------------------*/
    public void actionPerformed(ActionEvent g_ae)
    {
       String auditStr = "Enter clearHistoryTable()";
       String errMsg   = "arguments: ActionEvent: " + g_ae;
       Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, auditStr + errMsg);

       // Only the two buttons register this listener, so any event not from Clear Log is handled
       // as a click on the start/stop button.
       if ( g_ae.getSource() == m_clearLogBtn )
       {
           // Clearing affects only the displayed rows; lines already written to the log file stay
           // there.
           clearHistoryTable();
       }
       else
       {
           // The caption is the logging state: Start Log means no file is being written, anything
           // else means a stop was requested.
           if ( m_startStopLogBtn.getText() == START_LOG )
           {
              // The chooser opens in the process's working directory. Cancelling leaves both the
              // button and m_log unchanged.
              JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));

              // Bring up the popup window showing all the files in current directory
              if ( chooser.showSaveDialog(m_window) ==
                   JFileChooser.APPROVE_OPTION )
              {
                  File logFile = chooser.getSelectedFile();
                  // A file rejected here leaves logging off and the caption at Start Log.
                  if (CSSUtilities.isValidLogFile(logFile, m_errPopup))
                  {
                     try
                     {
                         // A new Logger replaces any earlier one. The caption changes to Stop Log
                         // only after the start timestamp is written, so a failed first write
                         // leaves it at Start Log.
                         m_log = new Logger (logFile);
                         Date now = new Date();
                         String dateTime = m_formatter.format(now);
                         String dateTimeStr = "Start Log Time is: " + dateTime + "\n";
                         // This write is not flushed; later writes made with flush set push it out
                         // to the file.
                         writeToLog(dateTimeStr);
                         m_startStopLogBtn.setText(STOP_LOG);
                         // Only runs after the file is open and the start line is written, so the
                         // parent starts writing to a live log.
                         m_mainPanel.startWriteToFile();
                     }
                     catch (IOException ioe)
                     {
                         auditStr = "Unable to create file for writing";
                         errMsg   = "" + ioe;
                         Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, auditStr + errMsg);
                         // writeToLog has already shown its own popup and reset the caption before
                         // rethrowing. closeFile(false) then shows a second popup and closes the
                         // file only if the logger still reports itself enabled.
                         closeFile(false);
                     }
                  }
              }
           }
           else // Clicked "Stop Log"
           {
               // Writes the stop timestamp and closes the file. The caption is reset inside
               // closeFile and again here.
               closeFile(true);
               m_startStopLogBtn.setText(START_LOG);
           }
       }

       auditStr = "Exit actionPerformed()";
       errMsg   = "";
       Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, auditStr + errMsg);
    }
  /*-----------------------------------------------------------------------------*
   * void    closeFile(boolean g_userClicked)
   *
   * Description: Closes the file opened for this screen.
   *
   * Arguments:   g_userClicked -> true when the user asked to stop logging;
   *                             false on a file error, which is shown to the user.
   *
   * Return:      None.
   *
   * Notes:
   *-----------------------------------------------------------------------------*/
    public void closeFile(boolean g_userClicked)
    {
       String auditStr = "Enter closeFile()";
       String errMsg   = "arguments: g_userClicked: " + g_userClicked;
       Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, auditStr + errMsg);

       // A user stop always tries both steps: a failed timestamp write is audited and does not
       // prevent the close.
       if ( g_userClicked == true )
       {
           try
           {
              // Put the closing time stamp in the log file
              Date now = new Date();
              String dateTime = m_formatter.format(now);
              String dateTimeStr = "Stop Log Time is: " + dateTime + "\n";
              // If this write fails, writeToLog shows a popup and resets the caption before the
              // catch below audits the failure.
              writeToLog(dateTimeStr);
           }
           catch (IOException ioe)
           {
              auditStr = "Unable to write the closing time stamp";
              errMsg   = "" + ioe;
              Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, auditStr + errMsg);
           }
           try
           {
              closeLog();
           }
           catch (IOException ioe)
           {
              auditStr = "Unable to close file for writing";
              errMsg   = "" + ioe;
              Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, auditStr + errMsg);
           }
       }
       else // Display the message to the user
       {
           // On the error path the user is told only while the logger is still enabled. A log that
           // was already closed, or never opened, produces no popup.
           if ( m_log != null )
           {
              if (m_log.isLogEnabled())
              {
                 popupError(WRITE_TO_FILE_ERROR);
                 try
                 {
                     closeLog();
                 }
                 catch(IOException ioe)
                 {
                     auditStr = "Unable to close file for writing";
                     errMsg   = "" + ioe;
                     Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, auditStr + errMsg);
                 }
              }
           }
       }
       // Logging is treated as off on every path here, so the caption always returns to Start Log.
       m_startStopLogBtn.setText(START_LOG);

       auditStr = "Exit closeFile()";
       errMsg   = "";
       Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, auditStr + errMsg);
    }
  /*-----------------------------------------------------------------------------*
   * void    updateHistoryTable(String g_time, String g_object, String g_state,
   *                            String g_cause)
   *
   * Description: Updates the values in the History table.
   *
   * Arguments:   g_time   -> Time/Date for the particular row.
   *              g_object -> Name of the Object.
   *              g_state  -> State of this object
   *              g_cause  -> Reason for state of the object.
   *
   * Return:      None.
   *
   * Notes:
   *-----------------------------------------------------------------------------*/
    public void updateHistoryTable(String g_time,
                                   String g_object,
                                   String g_state,
                                   String g_cause)
    {
       String auditStr = "Enter updateHistoryTable()";
       String errMsg   = "arguments: g_time: " + g_time +
                         "g_object: " + g_object + "g_state: " + g_state + "g_cause: " + g_cause;
       Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, auditStr + errMsg);

       // Always replaced below by a formatted time, so it never stays empty.
       String dateTime = "";
       // The time is given in seconds; turn it into milliseconds.
       String timeInMilliSecStr = g_time + "000";
       try
       {
          Long timeInMilliSecObj = new Long(timeInMilliSecStr);
          long timeInMilliSec = timeInMilliSecObj.longValue();
          Date now = new Date(timeInMilliSec);
          dateTime = m_formatter.format(now);
       }
       catch (NumberFormatException nfe)
       {
           // Get current time
           Audit.audit(3,FILE,"Couldn't get time. Using current time: "+nfe.getMessage());
           Date now = new Date();
           dateTime = m_formatter.format(now);
       }
       // Each event is written and flushed to the file as it arrives, tab-separated in the same
       // column order as the table.
       if ( m_log != null )
       {
           if (m_log.isLogEnabled())
           {
               try
               {
                  String dataString =  dateTime + "\t"+
                                       g_object + "\t" +
                                       g_state  + "\t" +
                                       g_cause  + "\n";
                  writeToLog(dataString, true);
               }
               catch(IOException ioe)
               {
                  auditStr = "Unable to write to File";
                  errMsg   = "" + ioe;
                  Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, auditStr + errMsg);
                  try
                  {
                     // A failed write closes the file directly. writeToLog has already shown an
                     // error and reset the caption, so no second popup appears here, unlike
                     // appendString.
                     closeLog();
                  }
                  catch(IOException e)
                  {
                     Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Unable to close file for writing" + e);
                  }
               }
           }
       }

       // The formatted time is never empty. Once the placeholder row is filled, its first cell
       // stays non-empty and every later event becomes a new row, until clearHistoryTable restores
       // the placeholder. The cast holds because every cell is given a String.
       String objectName = (String)m_table.getValueAt(0,0);
       if ( objectName.equals("") ) // Table is empty, put values
       {
           m_table.setValueAt(dateTime,0,0);
           m_table.setValueAt(g_object,0,1);
           m_table.setValueAt(g_state, 0,2);
           m_table.setValueAt(g_cause, 0,3);
       }
       else
       {
           Object obj[] = {dateTime,
                           g_object,
                           g_state,
                           g_cause};
           m_model.addRow(obj);
           m_table.setModel(m_model);
       }

       auditStr = "Exit updateHistoryTable()";
       errMsg   = "";
       Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, auditStr + errMsg);
    }

    /**
     * Writes a snapshot of the whole tab to the open log: the status label, a header line and
     * every table row. Nothing is written unless a log file is open and enabled.
     */
    public void writeToFile()
    {
       String auditStr = "Enter writeToFile()";
       String errMsg   = "";
       Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, auditStr + errMsg);

       // add all the current values in the screen.
       String dataString = "Object Name: History Screen\n";

       // Records the status text as currently displayed, N/A included.
       dataString += "Site Controller Status: "+m_scStatusLbl.getText()+ "\n";

       dataString += "Time/Date" + "\t" + "Object Name" + "\t" +
                    "State" + "\t" + "Cause" + "\n";

       // Write the table and its values.
       int rowCnt = m_table.getRowCount();
       for ( int i=0; i<rowCnt; i++)
       {
           // Column count is fixed at four by the model, so every row line has the same shape.
           int colCnt = m_table.getColumnCount();
           for ( int j=0; j<colCnt; j++ )
           {
              // Each cell is followed by a tab, so every row line ends with a tab before its
              // newline; an unused placeholder row comes out as four tabs.
              dataString += m_table.getValueAt(i,j) + "\t";
           }
           dataString+= "\n";
       }
       // The whole snapshot is written in one flushed write.
       appendString(dataString);

       auditStr = "Exit writeToFile()";
       errMsg   = "";
       Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, auditStr + errMsg);
    }

    /**
     * Writes a string to the open log with a flush, and does nothing when no log is open. A write
     * failure ends logging through closeFile(false).
     */
    public void appendString(String g_string)
    {
       String auditStr = "Enter appendString()";
       String errMsg   = "arguments: g_string = " + g_string;
       Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, auditStr + errMsg);

       // Write the values to the File
       if ( m_log != null )
       {
           if (m_log.isLogEnabled())
           {
              try
              {
                  writeToLog(g_string, true);
              }
              catch(IOException ioe)
              {
                  auditStr = "Unable to write to File";
                  errMsg   = ""+ioe;
                  Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, auditStr + errMsg);
                  // Closes the file, resets the caption and, while the logger is still enabled,
                  // shows a second popup after the one from writeToLog.
                  closeFile(false);
              }
           }
       }

       auditStr = "Exit appendString()";
       errMsg   = "";
       Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, auditStr + errMsg);
    }
  /*-----------------------------------------------------------------------------*
   * boolean    isFileOpen()
   *
   * Description: The method tells the caller whether the log file of this
   *              screen is still open. If it is, the user is asked whether
   *              to close it.
   * Arguments : None.
   *
   * Return: true -> When the file stays open / false -> When file is not opened.
   *
   * Notes:
   *
   *-----------------------------------------------------------------------------*/
    public boolean isFileOpen()
    {
        // Returns true only when logging is active and the user declines to close it. If the user
        // agrees, the stop timestamp is written, the file is closed and false is returned, just as
        // when no log was open.
        boolean retVal = false;
        String auditStr = "Enter isFileOpen()";
        String errMsg   = "";
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, auditStr + errMsg);

        if ( m_log != null )
        {
            if (m_log.isLogEnabled())
           {
               ConfirmationPopup confPopup = new ConfirmationPopup();
               confPopup.display(LOG_CLOSE_CONFIRMATION);
               // Closing uses the same path as a Stop Log click, so the file also gets its stop
               // timestamp.
               if ( true == confPopup.getStatus() )
               {
                  closeFile(true);
               }
               else
               {
                  retVal = true;
               }
           }
       }

        return retVal;
    }


  /*===============================================================================
    * Private Methods
    *===============================================================================*/
  /*-----------------------------------------------------------------------------*
   * void    popupError(int g_error)
   *
   * Description: The method takes the error code as argument and displays
   *              the corresponding error message.
   *
   * Arguments:   g_error -> Code of the error message to display.
   *
   * Return:      None.
   *
   * Notes:
   *-----------------------------------------------------------------------------*/
    private void popupError(int g_error)
    {
       // Requires buildScreen to have set m_window. While the frame is hidden, the error is not
       // shown to the user.
       if ( m_window.isVisible() )
       {
          m_errPopup.display(g_error);
       }
    }

    /**
     * Sets the header tooltip only on columns whose header renderer is a DefaultTableCellRenderer;
     * the other columns get no tooltip. The first column comes from the argument and the other
     * three are looked up on m_table.
     */
    private void setTableTooltips(TableCellRenderer renderer,
                                  TableColumn column)
    {
       TableCellRenderer headerRenderer;

       headerRenderer = column.getHeaderRenderer();
       if(headerRenderer instanceof DefaultTableCellRenderer){
          DefaultTableCellRenderer def =
               (DefaultTableCellRenderer)headerRenderer;
          def.setToolTipText("Date/Time");
       }

       headerRenderer = m_table.getColumnModel().getColumn(1).getHeaderRenderer();
       if(headerRenderer instanceof DefaultTableCellRenderer){
          DefaultTableCellRenderer def =
               (DefaultTableCellRenderer)headerRenderer;
          def.setToolTipText("Object Name");
       }

       headerRenderer = m_table.getColumnModel().getColumn(2).getHeaderRenderer();
       if(headerRenderer instanceof DefaultTableCellRenderer){
          DefaultTableCellRenderer def =
               (DefaultTableCellRenderer)headerRenderer;
          def.setToolTipText("State");
       }

       headerRenderer = m_table.getColumnModel().getColumn(3).getHeaderRenderer();
       if(headerRenderer instanceof DefaultTableCellRenderer){
          DefaultTableCellRenderer def =
               (DefaultTableCellRenderer)headerRenderer;
          def.setToolTipText("Cause");
       }

       // Repaints so that the header reflects any renderer change.
       m_table.repaint();
    }
    /**
     * Unflushed write, used for the start and stop timestamps.
     */
    private void writeToLog(String logEntry) throws IOException
    {
       writeToLog(logEntry, false);
    }

    /**
     * Writes only while a log is open and enabled, and otherwise returns without error. On a
     * failed write it shows the cannot-write popup and resets the caption before rethrowing, so
     * callers only need to audit the failure and close the file.
     */
    private void writeToLog(String logEntry, boolean flush) throws IOException
    {
       if ((m_log != null) && (m_log.isLogEnabled()))
       {
           try
           {
              m_log.write(logEntry);
              if (flush)
              {
                  // Flushing after each event keeps the file up to date even if the logger is
                  // never closed.
                  m_log.flush();
              }
           }
           catch(IOException ioe)
           {
              popupError(UNABLE_TO_START_LOG_CANNOT_WRITE);
              m_startStopLogBtn.setText(START_LOG);
              throw ioe;
           }
       }
    }

    /**
     * Closes the log only if it is open and enabled. m_log is not cleared, so later guards rely on
     * isLogEnabled.
     */
    private void closeLog() throws IOException
    {
       if ((m_log != null) && (m_log.isLogEnabled()))
       {
           try
           {
              m_log.close();
           }
           catch(IOException ioe)
           {
              throw ioe;
           }
       }
    }
}
