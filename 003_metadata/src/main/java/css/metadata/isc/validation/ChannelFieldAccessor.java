/*
 * Lets the shared form code read channel table rows: getField passes the row and field index to
 * TableDataStructure.getChannelField, and getNumRows reports CHANNEL_TABLE_SIZE.
 */
package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.FormFieldAccessor;

import pnm.util.Audit;

public class ChannelFieldAccessor implements FormFieldAccessor, CssConstants {
	private final String FILE = "ChannelFieldAccessor";

	public Object getField(int row, int fieldIndex) {
		Audit.audit(AUDIT_ENTER_METHOD, FILE, "Enter/Exit getField(): row=" + row + " field index=" + fieldIndex);
		return (TableDataStructure.getChannelField(row, fieldIndex));
	}

	public int getNumRows() {
		Audit.audit(AUDIT_ENTER_METHOD, FILE, "Enter/Exit getNumRows()");
		return TableDataStructure.CHANNEL_TABLE_SIZE;
	}
}
