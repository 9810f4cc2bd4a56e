package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * This class creates panel that shows Hardware information including
 * module name, kit number and activation date
 */

public class CommonHardwareVersion extends JPanel implements CssConstants {

	private JTable m_table;

	private DefaultTableModel m_model;

	private UIInternalFrame m_window;

	/**
	 * JPanel will have Gridbaglayout and when any components is added it will
	 * as per rules specified in GridBaglayout
	 */
	public CommonHardwareVersion() {
		setLayout(new GridBagLayout());
	}

	/**
	 * This method creates a JTable and adds to JPanel. It also sets the header
	 * tool tips for module, kit number and activation date in the table
	 * 
	 * @param g_window
	 * @param g_statusBar
	 */

	public void buildScreen(UIInternalFrame g_window, StatusBarListener g_statusBar) {

		Object [] [] data;
		String [] columnNames ;
		Audit.audit(AUDIT_APP_ENTER_METHOD, this.toString(), "Enter buildScreen() "
				+ "arguments:g_window = "
				+ g_window
				+ " g_statusBarListener = "
				+ g_statusBar);

		m_window = g_window;

		// This placeholder row marks an empty table. updateTable looks for exactly these three
		// strings to decide whether to overwrite row 0.
		data = new Object [] [] {{"No",
				"Information",
				"Available"}};
		columnNames = new String [] {"Module",
				"Kit Number",
				"Activation Date"};
		m_model = new DefaultTableModel(data, columnNames);

		m_table = new JTable(m_model);

		m_table.setShowHorizontalLines(true);
		m_table.setShowVerticalLines(true);
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// With column reordering off, view column indexes stay equal to model indexes, which the
		// getValueAt checks in updateTable rely on.
		m_table.getTableHeader().setReorderingAllowed(false);
		JScrollPane scr = new JScrollPane(m_table);
		scr.setPreferredSize(new Dimension(450, 350));
		GridBagAdder.add(this, scr, 0, 1, 1.0, 1.0, 4,
				4, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, 0, 0, 0, 0, 0);

		// The cast relies on the Object-column editor being based on a JTextField, as JTable's
		// default editor is. Another editor type would throw ClassCastException.
		for (int i = 0; i < m_table.getColumnCount(); i++) {
			((JTextField) m_table.getCellEditor(0, 0)
					.getTableCellEditorComponent(m_table, null, true, 0, i))
					.setEnabled(false);
		}
		// getHeaderRenderer is null unless a renderer was set on the column. The instanceof test
		// also covers null, so no tooltip is set in that case.
		TableCellRenderer rendererModule = m_table.getColumnModel().getColumn(
				0).getHeaderRenderer();
		if (rendererModule instanceof DefaultTableCellRenderer)
			((DefaultTableCellRenderer) rendererModule)
					.setToolTipText("Module");

		TableCellRenderer rendererKitNo = m_table.getColumnModel().getColumn(
				1).getHeaderRenderer();
		if (rendererKitNo instanceof DefaultTableCellRenderer)
			((DefaultTableCellRenderer) rendererKitNo)
					.setToolTipText("Kit Number");

		TableCellRenderer rendererDateTime = m_table.getColumnModel()
				.getColumn(2)
				.getHeaderRenderer();
		if (rendererDateTime instanceof DefaultTableCellRenderer)
			((DefaultTableCellRenderer) rendererDateTime)
					.setToolTipText("Activation Date");
		Audit.audit(AUDIT_APP_EXIT_METHOD, this.toString(), "Exit buildScreen()");

	}

	/**
	 * This method sets default values into table.
	 */

	public void initialize() {
		Object [] [] data;
		String [] columnNames;
		Audit.audit(AUDIT_APP_ENTER_METHOD, this.toString(), "Enter initialize()");
		 
		data = new Object [] [] {{"No",
				"Information",
				"Available"}};
		columnNames = new String [] {"Module",
				"Kit Number",
				"Activation Date"};

		// A fresh model brings the placeholder row back, so the next updateTable overwrites row 0
		// again instead of appending.
		m_model = new DefaultTableModel(data, columnNames);

		m_table.setModel(m_model);
		Audit.audit(AUDIT_APP_EXIT_METHOD, this.toString(), "Exit initialize()");

	}

	/**
	 * method is to add rows into the table with values; the placeholder row
	 * is overwritten first.
	 * 
	 * @param g_name
	 * @param g_version
	 * @param g_activationDate
	 */

 public void updateTable(String g_name, String g_version,String g_activationDate) 
 {
		Audit.audit(AUDIT_APP_ENTER_METHOD, this.toString(),
				"Enter updateTable() " + "arguments:g_name = " + g_name
						+ " g_version = " + g_version + "g_activationDate = "
						+ g_activationDate);
		// The comparison ignores case, so a real row reading "no", "information", "available"
		// would also be overwritten. With no rows in the table, getValueAt(0, …) throws.
		if (((String)m_table.getValueAt(0, 0)).equalsIgnoreCase("No")
				&& ((String)m_table.getValueAt(0, 1)).equalsIgnoreCase("Information")
				&& ((String)m_table.getValueAt(0, 2)).equalsIgnoreCase("Available")) {
			m_table.setValueAt(g_name, 0, 0);
			m_table.setValueAt(g_version, 0, 1);
			m_table.setValueAt(g_activationDate,  0, 2);
		} else {			
			// Every row after the first is appended, so repeated calls with the same values
			// produce duplicate rows.
			m_model.addRow(new Object [] {g_name, g_version, g_activationDate});
			m_table.setModel(m_model);
		}

		Audit.audit(AUDIT_APP_EXIT_METHOD, this.toString(), "Exit updateTable()");
	}
}
