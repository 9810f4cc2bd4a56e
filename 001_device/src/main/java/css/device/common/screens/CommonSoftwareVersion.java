/*
 * Shows three labels for the current, next and fallback index of the executing software, above a
 * seven-column table with one row per software entry. buildScreen creates every label, the table
 * and its model, so it must run before initialize, updateIndexes or updateTable, since they all
 * use those fields. The table starts with a placeholder row reading No, Information, Available.
 * initialize restores that row and sets the index labels to N/A. updateTable overwrites the
 * placeholder with the first entry and appends each later entry as a new row.
 */
package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * This class displays the executing software indexes and the
 * software version information in a table.
 *
 */
public class CommonSoftwareVersion  extends javax.swing.JPanel 
                                     implements CssConstants
{

    private final String CURRENT_INDEX = "Current Executing Software "; 
    private final String NEXT_INDEX = "Next Index of Executing Software "; 
    private final String FALLBACK_INDEX = "FallBack Index of Executing Software "; 
    
    /**
     * View column indexes for the table; their order must match the header labels built in
     * buildScreen and initialize and the order of values that updateTable writes.
     */
    private final int NAME_COLUMN         = 0;
    private final int VERSION_COLUMN      = 1;
    private final int STATUS_COLUMN       = 2;
    private final int LOCATION_ID_COLUMN = 3;
    private final int SYS_UPGRADE_DATE = 4;
    private final int BOX_UPGRADE_DATE_COLUMN  = 5;
    private final int ACTIVATION_DATE_COLUMN  = 6;
    

    private JTable m_table;
    private JLabel m_currentIndexLbl;
    private JLabel m_nextIndexLbl;
    private JLabel m_fallbackIndexLbl;
    /**
     * The model currently shown by the table; updateTable appends to it, so initialize must
     * replace this field and the table's model together.
     */
    private DefaultTableModel m_model;

    JPanel tablePanel          = new JPanel();
    private UIInternalFrame m_window;

    
    
    
    //------------------------------------------------------------------------
    /**
     * Construct the generate display.
     *
     */
    public CommonSoftwareVersion()  
    {
        // GridBagLayout is set here because buildScreen places every part on this panel through
        // GridBagAdder.
        this.setLayout(new GridBagLayout());
    }
  
    //------------------------------------------------------------------------
    /**
     * Build the screen.
     *
     * @param g_window The window process
     */ 
    public void  buildScreen(UIInternalFrame g_window, StatusBarListener g_statusBarListener)
    {
        Audit.audit (AUDIT_APP_ENTER_METHOD, this.toString(), 
                    "Enter buildScreen() arguments:" + "g_window = " + g_window
                    + " g_statusBarListener = " + g_statusBarListener);
        m_window = g_window;

         // Current Index
        JLabel l_curIndex = new JLabel(CURRENT_INDEX);
        l_curIndex.setToolTipText("Current Index Of The Executing Software");
        GridBagAdder.add( this, l_curIndex, 0, 0, 0, 0,
						   1, 1, GridBagConstraints.WEST,
						   GridBagConstraints.NONE, 0, 0, 0, 0, 0, 0 );

        m_currentIndexLbl = new JLabel("");                              
        GridBagAdder.add( this, m_currentIndexLbl, 2, 0, 0, 0,
						   1, 1, GridBagConstraints.WEST,
						   GridBagConstraints.NONE, 0, 0, 0, 0, 0, 0 );
        
        JLabel space = new JLabel("");
        // This empty label has no text, so its 100 by 20 preferred size is what gives it room; it
        // is added at position arguments 1, 0, between the title at 0, 0 and the value at 2, 0.
        space.setPreferredSize(new Dimension(100,20));
        GridBagAdder.add( this, space, 1, 0, 0, 0,
				   1, 1, GridBagConstraints.WEST,
				   GridBagConstraints.NONE, 0, 0, 0, 0, 0, 0 );
        
        //Next Boot Index
        JLabel l_nextIndex = new JLabel(NEXT_INDEX);
        l_nextIndex.setToolTipText("Next Index Of The Executing Software");
        GridBagAdder.add( this, l_nextIndex, 0, 1, 0, 0,
						   1, 1, GridBagConstraints.WEST,
						   GridBagConstraints.NONE, 0, 0, 0, 0, 0, 0 );

        m_nextIndexLbl = new JLabel("");                              
        GridBagAdder.add( this, m_nextIndexLbl, 2, 1, 0, 0,
						   1, 1, GridBagConstraints.WEST,
						   GridBagConstraints.NONE, 0, 0, 0, 0, 0, 0 );
        
        // Fallback Index
        JLabel l_fallbackindex = new JLabel(FALLBACK_INDEX);
        l_fallbackindex.setToolTipText("Fallback Index Of The Executing Software");
        GridBagAdder.add( this, l_fallbackindex, 0, 2, 0, 0,
						   1, 1, GridBagConstraints.WEST,
						   GridBagConstraints.NONE, 0, 0, 0, 0, 0, 0 );

        m_fallbackIndexLbl = new JLabel("");                              
        GridBagAdder.add( this, m_fallbackIndexLbl, 2, 2, 0, 0,
						   1, 1, GridBagConstraints.WEST,
						   GridBagConstraints.NONE, 0, 0, 0, 0, 0, 0 );
        
        // Placeholder row; updateTable recognizes it by its first three cells, so these words must
        // match the test there and the copy in initialize.
        Object[][] data = {
               {"No", "Information", "Available", "", "", "", ""},
        }; 
        String[] label = {
                "Name", "Version", "Status", "Location ID", "Sys Upgrade Date", 
                "Box Upgrade Date", "Activation Date"
        }; 
        m_model = new DefaultTableModel(data, label);
        m_table = new JTable(m_model);
        // Fixing the column order keeps view indexes equal to model indexes, so the constants used
        // with getColumn and getValueAt name the intended columns.
        m_table.getTableHeader().setReorderingAllowed(false);

        // Set preferred size for columns
        TableColumnModel columnModel = m_table.getColumnModel();
        // The preferred widths add up to 75 + 75 + 50 + 50 + 150 × 3 = 700, the same as the scroll
        // pane's preferred width set below.
        columnModel.getColumn(NAME_COLUMN).setPreferredWidth(75);
        columnModel.getColumn(VERSION_COLUMN).setPreferredWidth(75);
        columnModel.getColumn(STATUS_COLUMN).setPreferredWidth(50);
        columnModel.getColumn(LOCATION_ID_COLUMN).setPreferredWidth(50);
        columnModel.getColumn(SYS_UPGRADE_DATE).setPreferredWidth(150);
        columnModel.getColumn(BOX_UPGRADE_DATE_COLUMN).setPreferredWidth(150);
        columnModel.getColumn(ACTIVATION_DATE_COLUMN).setPreferredWidth(150);
        // initialize() gives the table a new model of these columns: keep them and their widths
        m_table.setAutoCreateColumnsFromModel(false);

        JScrollPane scroller = null;
        // With AUTO_RESIZE_ALL_COLUMNS the table fits its width to the viewport and shares any
        // change across all columns, starting from the preferred widths set above.
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_table.setShowHorizontalLines(true);
        m_table.setShowVerticalLines(true);
        scroller = new JScrollPane(m_table);
        scroller.setPreferredSize(new Dimension(700,100));
        
        tablePanel.setLayout(new GridLayout(1,1,1,1));
        tablePanel.add(scroller);
        // The table panel is the only part added with weights 1.0, 1.0 and
        // GridBagConstraints.BOTH, so it takes up the spare room when the window grows.
        GridBagAdder.add( this, tablePanel, 0, 3, 1.0, 1.0,
						4, 4, GridBagConstraints.WEST,
						GridBagConstraints.BOTH, 0, 0, 0, 0, 0, 0 );
        
             
        // Make the table non-editable
        for (int index=0; index <m_table.getColumnCount(); index ++){
            // Every column of a DefaultTableModel reports class Object, so all cells use the
            // table's one default editor, whose component is a JTextField. Each pass of the loop
            // fetches that same field, and disabling it stops editing in every cell. The cast
            // depends on that default editor staying in place.
            JTextField text = (JTextField) m_table.getCellEditor(0,0)
            .getTableCellEditorComponent(m_table, null, true, 0,index);
            text.setEnabled(false);
            
        }
        
        // setting the tool tip on the header
        TableCellRenderer render = m_table.getColumnModel().getColumn(NAME_COLUMN).getHeaderRenderer();
        // The instanceof test is false for a null renderer, so a column without a header renderer
        // of its own gets no tooltip and raises no exception.
        if (render instanceof DefaultTableCellRenderer)
            ((DefaultTableCellRenderer)render).setToolTipText("Name");
        
        render = m_table.getColumnModel().getColumn(VERSION_COLUMN).getHeaderRenderer();
        if (render instanceof DefaultTableCellRenderer)
            ((DefaultTableCellRenderer)render).setToolTipText("Version");
        
        render = m_table.getColumnModel().getColumn(STATUS_COLUMN).getHeaderRenderer();
        if (render instanceof DefaultTableCellRenderer)
            ((DefaultTableCellRenderer)render).setToolTipText("Status");
        
        render = m_table.getColumnModel().getColumn(LOCATION_ID_COLUMN).getHeaderRenderer();
        if (render instanceof DefaultTableCellRenderer)
            ((DefaultTableCellRenderer)render).setToolTipText("Location ID");
        
        render = m_table.getColumnModel().getColumn(SYS_UPGRADE_DATE).getHeaderRenderer();
        if (render instanceof DefaultTableCellRenderer)
            ((DefaultTableCellRenderer)render).setToolTipText("System Upgrade Date");
            
        render = m_table.getColumnModel().getColumn(BOX_UPGRADE_DATE_COLUMN).getHeaderRenderer();
        if (render instanceof DefaultTableCellRenderer)
            ((DefaultTableCellRenderer)render).setToolTipText("Box Upgrade Date");
        
        render = m_table.getColumnModel().getColumn(ACTIVATION_DATE_COLUMN).getHeaderRenderer();
        if (render instanceof DefaultTableCellRenderer)
            ((DefaultTableCellRenderer)render).setToolTipText("Activation Date");
        
        Audit.audit (AUDIT_APP_EXIT_METHOD,  this.toString(), "Exit buildScreen()");

    }


    //------------------------------------------------------------------------
    /**
     * Initializes this object.
     *
     */
    public void initialize()
    {
        Audit.audit (AUDIT_APP_ENTER_METHOD, this.toString(), "Enter initialize()");

        // buildScreen leaves these value labels empty, but a reset shows N/A until updateIndexes
        // supplies real values.
        m_currentIndexLbl.setText("N/A");
        m_nextIndexLbl.setText("N/A");
        m_fallbackIndexLbl.setText("N/A");
        
        Object[][] data = {
                {"No", "Information", "Available", "", "", "", ""},
         }; 
         String[] label = {
                 "Name", "Version", "Status", "Location ID", "Sys Upgrade Date", 
                 "Box Upgrade Date", "Activation Date"
         };  
        // A new model drops every appended row. Assigning it to m_model as well as to the table
        // makes later addRow calls go to the model being shown.
        m_model = new DefaultTableModel(data, label);
        m_table.setModel(m_model);
        Audit.audit (AUDIT_APP_EXIT_METHOD, this.toString(), "Exit initialize()");
    }
    
    //------------------------------------------------------------------------
    /**
     * Update the indexes with new information.
     *
     * @param g_curIndex  current index of the loaded software
     * @param g_nextIndex  next index of the loaded software
     * @param g_fallbackIndex  fallback index of the loaded software
     *
     */
    public void updateIndexes( String g_curIndex, String g_nextIndex, String g_fallbackIndex )
    {
         Audit.audit (AUDIT_APP_ENTER_METHOD, this.toString(), 
                                "Enter updateTable() arguments:" + 
                                "g_curIndex = " + g_curIndex +
                                " g_nextIndex = " + g_nextIndex +
                                "g_fallbackIndex = " + g_fallbackIndex);

         
        m_currentIndexLbl.setText(g_curIndex);
        m_nextIndexLbl.setText(g_nextIndex);
        m_fallbackIndexLbl.setText(g_fallbackIndex);
        
        Audit.audit (AUDIT_APP_EXIT_METHOD, this.toString(), "Exit updateIndexes()");
        
    }
    //------------------------------------------------------------------------
    /**
     * Update the table with new information.
     *
     * @param g_name  name of the loaded software
     * @param g_version version of the loaded software
     * @param g_status  status of the loaded software
     * @param g_locId  locationId of the loaded software
     * @param g_sysUpgradeDate System upgrade date of the loaded software
     * @param g_boxUpgradeDate box upgrade date of the loaded software
     * @param g_activationDate activation date of the loaded software
     */
    public void updateTable(String g_name, String g_version, String g_status, String g_locId, 
                            String g_sysUpgradeDate, String g_boxUpgradeDate, String g_activationDate )
    {
        
        Audit.audit (AUDIT_APP_ENTER_METHOD, this.toString(), 
                "Enter updateTable() arguments:" + 
                "g_name = " + g_name +
                " g_version = " + g_version +
                "g_status = " + g_status + 
                " g_locId = " + g_locId +
                "g_sysUpgradeDate = " + g_sysUpgradeDate +
                " g_boxUpgradeDate = " + g_boxUpgradeDate +
                "g_activationDate = " + g_activationDate);
        
        
        // The first row counts as the placeholder only while its first three cells read No,
        // Information and Available, ignoring case. Example: on a fresh table, a call with name A
        // fills row 0 in place, leaving one row; a second call with name B fails this test and
        // appends, giving two rows. The cast and equalsIgnoreCase need non-null strings in those
        // three cells.
        if((((String)m_table.getValueAt(0,0)).equalsIgnoreCase("No")) && 
                (((String)m_table.getValueAt(0,1)).equalsIgnoreCase("Information")) && 
                (((String)m_table.getValueAt(0,2)).equalsIgnoreCase("Available"))){
            
            // There is no information on the table
                m_table.setValueAt(g_name,0,0);
                m_table.setValueAt(g_version,0,1);
                m_table.setValueAt(g_status,0,2);
                m_table.setValueAt(g_locId,0,3);
                m_table.setValueAt(g_sysUpgradeDate,0,4);
                m_table.setValueAt(g_boxUpgradeDate,0,5);
                m_table.setValueAt(g_activationDate,0,6);
        } else {
           
            Object[] nextRow =
            { 
                        
               g_name, g_version, g_status, g_locId, g_sysUpgradeDate, 
               g_boxUpgradeDate, g_activationDate
            };
                 
            // addRow notifies the table through the model's listeners, so the new row appears
            // below the existing ones.
            m_model.addRow(nextRow);  
            this.m_table.setModel(m_model);
        } 

        return;
    }
    


    
}
