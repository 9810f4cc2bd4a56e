package css.device.common.util;

import css.core.util.CssConstants;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import pnm.util.Audit;

/**
 * Table model for status report data.
 */
public class StatusReportTableModel
    extends AbstractTableModel implements CssConstants {
  /**
   * The only constructor always replaces these defaults.
   */
  String[] columnNames = { // Table Header
      " "};
  Object[][] c_data = { // Table Body
      {"                               "}};
  Object[][] data = c_data; // Table Body
  String m_headerInfo;

  // constructor
  public StatusReportTableModel(String[] g_header, Object[][] g_data) {
    Audit.audit(AUDIT_APP_ENTER_METHOD, "StatusReportTableModel class",
        "Enter constructor" + "g_header=" + g_header + "g_data=" + g_data);
    columnNames = g_header;
    // Stored by reference, so later writes through setValueAt change the caller's array. May be
    // null, from ClearTable or an empty column list; getRowCount then reports 0, and JTable asks
    // for no cells.
    data = g_data;
    Audit.audit(AUDIT_APP_EXIT_METHOD, "StatusReportTableModel class",
        "Exit constructor");
  }

  /**
   * Get the number of columns
   * 
   * @return columnNames length
   */
  public int getColumnCount() {
    return columnNames.length;
  }

  /**
   * Get number of rows
   * 
   * @return rtnValue int
   */
  public int getRowCount() {
    int rtnValue = 0;
    Audit.audit(AUDIT_APP_ENTER_METHOD, "StatusReportTableModel class",
        "Enter getRowCount");
    if (data != null) {
      rtnValue = data.length;
    }
    Audit.audit(AUDIT_APP_EXIT_METHOD, "StatusReportTableModel class",
        "Exit getRowCount:" + "rtnValue" + rtnValue);
    return rtnValue;
  }

  /**
   * Get the column name
   * 
   * @param g_col int
   * 
   * @return columnNames String
   */
  public String getColumnName(int g_col) {
    return columnNames[g_col];
  }

  /**
   * Get the cell value
   * 
   * @param g_row
   *          int
   * @param g_col
   *          int
   * 
   * @return data Object
   */
  public Object getValueAt(int g_row, int g_col) {
    return data[g_row][g_col];
  }

  /**
   * Get the col names of the table
   * 
   * @return String [ ]
   */
  public String[] getColumsArray() {
    return columnNames;
  }

  /**
   * Get the class name of each col
   * 
   * @param g_col
   *          int
   * 
   * @return Class
   */
  public Class getColumnClass(int g_col) {
    // Takes the class from row 0, so it needs at least one row with a non-null cell in that
    // column.
    return getValueAt(0, g_col).getClass();
  }

  /**
   * returns booleen
   * 
   * @param g_row
   *          int
   * @param g_col
   *          int
   * 
   * @return boolean
   */
  public boolean isCellEditable(int g_row, int g_col) {
    return false;
  } // we can't edit any cell in the table

  /**
   * set the value at the cell in the table at g_row and g_col
   * 
   * @param g_value
   *          Object
   * @param g_row
   *          int
   * @param g_col
   *          int
   * 
   * returns void
   */
  public void setValueAt(Object g_value, int g_row, int g_col) {
    Audit.audit(AUDIT_APP_ENTER_METHOD, "StatusReportTableModel class",
        "Enter setValueAt " + "g_value = " + g_value + " g_row = " + g_row
            + " g_col = " + g_col);
    data[g_row][g_col] = g_value;
    fireTableCellUpdated(g_row, g_col);
    Audit.audit(AUDIT_APP_EXIT_METHOD, "StatusReportTableModel class",
        "Exit setValueAt");

  } // end of setvalue

  /**
   * clears the table of the current data by setting the data to an empty value
   * 
   * @param g_model
   *          StatusReportTableModel
   * 
   * @return tableModel StatusReportTableModel
   */
  public static StatusReportTableModel ClearTable(StatusReportTableModel
      g_model) {
    // The given model is left unchanged. The caller must install the returned model, which has the
    // same column names and no rows.
    StatusReportTableModel tableModel = new StatusReportTableModel(g_model
        .getColumsArray(), null);
    return tableModel;
  }

  /**
   * Action written to the specified file
   * 
   * @param g_fileWriter
   *          FileWriter
   * 
   * returns void
   * 
   */
  public void WriteTableTofile(FileWriter g_fileWriter) throws IOException {
    Audit.audit(AUDIT_APP_ENTER_METHOD, "StatusReportTableModel class",
        "Enter WriteTableTofile " + "g_fileWriter = " + g_fileWriter);
    // write the seperator to file
    g_fileWriter
        .write("\n--------------------------------------------------------------------------\n");
    // write the column name to file
    for (int i = 0; i < columnNames.length; i++) {
      // Tab-separated with a trailing tab. A null cell is written as "null" by string
      // concatenation.
      g_fileWriter.write(columnNames[i] + "\t");
    }
    g_fileWriter
        .write("\n--------------------------------------------------------------------------\n");
    // write out the data to file
    if (data != null) {
      for (int i = 0; i < data.length; i++) {
        for (int col = 0; col < data[i].length; col++) {
          g_fileWriter.write(data[i][col] + "\t");
        } // for loop
        g_fileWriter.write("\n"); // next line
      } // for loop
    }
    Audit.audit(AUDIT_APP_EXIT_METHOD, "StatusReportTableModel class",
        "Exit WriteTableTofile");
  }// end of WriteTableTofile

  /**
   * set the header information
   * 
   * @param headerInfo
   *          String
   */
  public void setHeaderInfo(String headerInfo) {
    m_headerInfo = headerInfo;
  } // end of setHeaderInfo

  /**
   * get the header information
   * 
   * @param newLine
   *          String
   * @return m_headerInfo String
   */
  public String getHeaderInfo(String newLine) {
    return m_headerInfo;
  } // end of getHeaderInfo

  /**
   * set the table data in the table of this model
   * 
   * @param g_tableData
   *          java.util.Vector
   * 
   * @return tableModel StatusReportTableModel
   * 
   */
  public static StatusReportTableModel setTableNewValues(Vector g_tableData) {
    StatusReportTableModel tableModel = null;
    String[] colNames = null; // col-names
    Object[][] tableInfo = null; // table info
    Audit.audit(AUDIT_APP_ENTER_METHOD, "StatusReportTableModel class",
        "Enter setTableNewValues " + "g_tableData = " + g_tableData);

    try {
      // An empty vector gives a model with no columns and no rows. A null vector throws
      // NullPointerException, which is caught, so null is returned.
      if (g_tableData.size() > 0) {
        ErrorLogsColInfo colInfo;
        // Create the col names
        colNames = new String[g_tableData.size()];
        // for each col
        for (int colIndex = 0; colIndex < g_tableData.size(); colIndex++) {
          // set the col names
          colInfo = (ErrorLogsColInfo) g_tableData.elementAt(colIndex);
          // Column names also go through Translater, so underscores become spaces.
          colNames[colIndex] = Translater.translateString(colInfo.getColName());

          Vector colValues = colInfo.getColValues(); // col values

          // The row count comes from the first column only. For example, if column 0 has 3 values
          // and column 1 has 4, the fourth value throws ArrayIndexOutOfBoundsException and null is
          // returned. Fewer values leave null cells.
          if (colIndex == 0) {
            // create the rows
            tableInfo = new Object[colValues.size()][g_tableData.size()];
          }

          for (int rowIndex = 0; rowIndex < colValues.size(); rowIndex++) {
            // fill out the value for this row and col, with locale change
            // if need
            if (colInfo.getColType().equals("epochTime")) {
              tableInfo[rowIndex][colIndex] = Translater
                  .translateToEpochTime((String) colValues
                      .elementAt(rowIndex));
            } // if
            else {
              tableInfo[rowIndex][colIndex] = Translater
                  .translateString((String) colValues.elementAt(rowIndex));
            } // else
          } // end of row for loop
        } // end of col for loop

        tableModel = new StatusReportTableModel(colNames, tableInfo);
      } // if
      else {
        tableModel = new StatusReportTableModel(new String[0], null);
      } // else

    } catch (NullPointerException nPtrExp) {
      Audit.audit(AUDIT_UNEXPECTED_CONDITION, "StatusReportTableModel class",
          "NullPointerException  :" + nPtrExp.toString());
    } catch (ArrayIndexOutOfBoundsException indexExp) {
      Audit.audit(AUDIT_UNEXPECTED_CONDITION, "StatusReportTableModel class",
          "ArrayIndexOutOfBoundsException  :" + indexExp.toString());
    } catch (Exception e) {
      Audit.audit(AUDIT_UNEXPECTED_CONDITION, "StatusReportTableModel class",
          "generic  exception:" + e.toString());
    } // end of try catch

    Audit.audit(AUDIT_APP_EXIT_METHOD, "StatusReportTableModel class",
        "Exit setTableNewValues");
    // Null whenever any exception was caught above; callers must check before use.
    return tableModel;
  } // end of setTableNewValues
}
