/*
 * Enables or disables the fields of one band plan entry when its valid flag changes, and copies
 * each entry's state between the valid flag field and the Identifier Enable screen field. compute
 * reads a flat list of alternating field names and values, finds the entry index and its flag, and
 * calls disableElement or enableElement for that entry. The two static map methods walk rows 1 to
 * BAND_PLAN_TABLE_SIZE in opposite directions. All field state lives in TableDataStructure.
 */
package css.metadata.isc.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Field;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

public class BandPlanValidator implements ComputationIfc, css.core.util.CssConstants, Constants {
	private static final String FILE = "BandPlanValidator";

	/**
	 * VALID_ELEMENT and INVALID_ELEMENT are the values written to the valid flag field;
	 * VALID_ELEMENT is also copied into the screen field for valid rows.
	 */
	private static final String VALID_ELEMENT = "1";

	private static final String INVALID_ELEMENT = "2";

	private static final String SCR_INVALID_ELEMENT = "0"; // value of

	// Identifier Enable
	// screen field.

	public Object[] compute(Vector fieldValueList, Object window) {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter compute(): fieldValueList = " + fieldValueList);

		// This array is returned unchanged on every path: TRUE, "0" and Integer 0.
		Object[] rtnValues = new Object[] { Boolean.TRUE, SCR_INVALID_ELEMENT, new Integer(0) };

		// Get current band plan index for which Identifier Enable field has
		// been set.
		int idx = 0;
		// While the window is populating, nothing is enabled or disabled.
		if (((XWindow) window).get_populating_window() == 0) {
			try {
				String fieldName;
				String valueStr;
				int idEnableFlag = 0;
				// The list alternates name, value, name, value, so each pass reads two elements
				// and advances i by two. Names match ignoring case, and a repeated name keeps its
				// last value. If a name is absent, idx or the flag stays 0.
				for (int i = 0; i < fieldValueList.size();) {
					fieldName = (String) fieldValueList.elementAt(i++);
					valueStr = (String) fieldValueList.elementAt(i++);

					if (fieldName.equalsIgnoreCase("freqBandPlanIndex")) {
						idx = Integer.parseInt(valueStr);
					} else if (fieldName.equalsIgnoreCase("freqBandPlanEntryValidFlag")) {
						idEnableFlag = Integer.parseInt(valueStr);
					}
				}
				// Only a flag of 0 disables. For example, a flag of 1 with index 3 enables entry
				// 3, while a missing flag with a missing index disables entry 0.
				if (idEnableFlag == 0) {
					disableElement(idx);
				} else {
					enableElement(idx);
				}
			} catch (Exception e) {
				Audit.error(FILE, "Configured field has a non numeric value");
			}
		}

		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit compute(): rtnValues = " + rtnValues);
		return (rtnValues);
	}

	/**
	 * Starts at array index 2, so indexes 0 and 1 are never changed. Each displayed field gets
	 * state 0, is made non-editable by its field id, and is marked as disabled by dependency;
	 * enableElement reverses exactly these three settings.
	 */
	public static void disableElement(int idx) {
		XField[] bandPlanElement = TableDataStructure.getBandPlanElement(idx);

		// First disable all fields except Identifier Enable field
		for (int i = 2; i < bandPlanElement.length; i++) { // Identifier Enable
			// field ID = 1
			XField xField = bandPlanElement[i];
			// Fields with display 0 are left as they are.
			if (xField.get_display() != 0) {
				xField.set_field_state(0);
				PnmField.setEditable(xField.get_field_id(), false);
				xField.setDisabledByDependency(true);
			}
		}
	}

	public static void enableElement(int idx) {
		XField[] bandPlanElement = TableDataStructure.getBandPlanElement(idx);

		// First enable all fields except Identifier Enable field
		for (int i = 2; i < bandPlanElement.length; i++) { // Identifier Enable
			// field ID = 1
			XField xField = bandPlanElement[i];
			if (xField.get_display() != 0) {
				xField.set_field_state(1);
				PnmField.setEditable(xField.get_field_id(), true);
				xField.setDisabledByDependency(false);
			}
		}
	}

	/**
	 * For each row whose valid flag is "1", the screen field gets "1" as both its saved and
	 * current value, and a "fld3__set_value" event carrying the value and TRUE is sent to that
	 * field. Any other flag disables the row and leaves its screen field value unchanged.
	 */
	public static void mapIdEnableSnmpFieldToScreenField() {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter mapIdEnableSnmpFieldToScreenField()");

		try {
			for (int i = 1; i <= TableDataStructure.BAND_PLAN_TABLE_SIZE; i++) {
				Field srcField = TableDataStructure.getBandPlanField(i, TableDataStructure.VALID_FLAG_INDEX);
				Field destField = TableDataStructure.getBandPlanField(i, TableDataStructure.IDENTIFIER_ENABLE_INDEX);

				if (srcField.get_current_value().equalsIgnoreCase(VALID_ELEMENT)) {
					Object[] rtnValues = { VALID_ELEMENT, new Boolean(true) }; // Assume
					// successful
					// map.

					destField.set_saved_value((String) rtnValues[0]);
					destField.set_current_value((String) rtnValues[0]);

					PnmEvent event = new PnmEvent("fld3__set_value", rtnValues);
					PnmEventDistributor.generateEvent(event, destField);

				} else {
					disableElement(i);
				}
			}
		} catch (Exception e) {
			// An exception stops the loop; rows already handled keep their changes.
			e.printStackTrace();
			Audit.error(FILE, "Caught " + e + " while trying to map Identifier Enable field to screen representation");
		}

		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit mapIdEnableSnmpFieldToScreenField()");
	}

	/**
	 * The screen value "0" becomes INVALID_ELEMENT ("2"), and any other value becomes
	 * VALID_ELEMENT ("1"). Both the current and saved values are set.
	 */
	public static void mapIdEnableScreenFieldToSnmpField() {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter mapScreenFieldToSnmpField()");

		try {
			for (int i = 1; i <= TableDataStructure.BAND_PLAN_TABLE_SIZE; i++) {
				Field srcField = TableDataStructure.getBandPlanField(i, TableDataStructure.VALID_FLAG_INDEX);
				Field destField = TableDataStructure.getBandPlanField(i, TableDataStructure.IDENTIFIER_ENABLE_INDEX);

				if (destField.get_current_value().equalsIgnoreCase(SCR_INVALID_ELEMENT)) {
					srcField.set_current_value(INVALID_ELEMENT);
					srcField.set_saved_value(INVALID_ELEMENT);
				} else {
					srcField.set_current_value(VALID_ELEMENT);
					srcField.set_saved_value(VALID_ELEMENT);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Audit.error(FILE, "Caught " + e
					+ " while trying to map Identifier Enable field to internal representation");
		}

		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit mapScreenFieldToSnmpField()");
	}
}
