package css.device.common.util;

import javax.swing.table.DefaultTableModel;

public class CommonTableModel  extends DefaultTableModel 
{
 	/**
  	 *  This method is overwritten to disable cell editing
  	 *  @param row - The row number of the cell being checked.
  	 *  @param column - The column number of the cell being checked.
  	 *  @return boolean - The cell status.
  	 */
 	public boolean isCellEditable (int row, int column)
 	{
 		// Always false, so no cell in any row or column can be edited.
 		return false;
 	}
}
