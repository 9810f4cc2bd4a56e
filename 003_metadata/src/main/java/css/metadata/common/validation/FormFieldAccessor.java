package css.metadata.common.validation;

/**
 * Gives a FormView the engine fields it shows: one form a row, one widget a field index.
 * Implemented for each table a form view is built over (e.g. ChannelFieldAccessor).
 */
public interface FormFieldAccessor {

	/**
	 * Returns the field (a pnm.config.configwindow.XField) of a row.
	 * @param row - the 1-based row shown by the form
	 * @param fieldIndex - the column index of the caller's table structure
	 */
	public Object getField(int row, int fieldIndex);

	/**
	 * Returns the number of rows the form navigates over.
	 */
	public int getNumRows();
}
