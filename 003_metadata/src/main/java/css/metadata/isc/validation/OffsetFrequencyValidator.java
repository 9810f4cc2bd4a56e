package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.Field;
import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/* OffsetFrequencyValidator.java */

/* This class validates modulation offset freq text field entrys.
   The offset frequency needs to be divisible by the channel spacing. */

public class OffsetFrequencyValidator implements FieldValidatorIfc, Constants, CssConstants
{
	/** The identifier for auditing for the class. */
	private static final String FILE = "OffsetFrequencyValidator";

	/**	Validate a frequency value.
		@param window - XWindow object for this window.
		@param field - the object that has the focus (has changed)
		@param value - the string value
		@return Object[] of the results:
			<ul><li>1st value is Boolean - true if the input is OK for this field,</li>
			<li>false if not.</li>
			<li>2nd value is the String representing the error message. This is only</li>
			<li>non-null if the Boolean value is false.</li></ul>
	*/
        public Object[] validate(Object window, Object field, String value) 
        {
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter validate(): field = " + field + " , fieldValue = " + value);

		Object[] objects = new Object[2];
		Boolean bvalid = true;
		String message = null;

		// Shown on every call, before the value is parsed.
		DisplayObtWarning.displayWarning();

		try 
		{
			// get row id for the modulation offset freq
			Object rowId = ((XField)field).get_row_id();	

			// convert the offset frequency value
			int input = ValidationUtilities.offsetToInt(value);

			// get band plan and channel spacing fields
			Field bandPlan = TableDataStructure.getBandPlanField(rowId, TableDataStructure.BASE_FREQ_INDEX);
			// Both fields are found through the row id of the offset field being validated.
			Field channelSpacing = TableDataStructure.getBandPlanField(rowId, TableDataStructure.CHAN_SPACING_INDEX);

			// ensure that the band plan was found
			if (bandPlan == null)
			{
				// A missing band plan still passes, but the message is non-null even though the
				// result is valid.
				bvalid = true;
				message = "Unable To Determine Frequency Band. Value Is Not Validated!";
			}
			else if ( ValidationUtilities.frequencyToInt(bandPlan.get_current_value()) <= FrequencyValidator.MAX_UHF_RANGE )
			{
				// VHF or UHF range offsets must be divisible by the channel spacing
				if ( (input % ValidationUtilities.channelSpacingToInt(channelSpacing.get_current_value())) != 0 )
				{
					// Applies when the band's base frequency is at most MAX_UHF_RANGE. With a
					// spacing of 12500, 25000 passes and 30000 fails.
					bvalid = false;
					message = "Invalid Value. Please Enter A Value That Is Divisible By The Channel Spacing";
				}
			}

			else
			{
				// must be 250 kHz (700/800MHz)
				if ( (input % 250000) != 0)
				{
					// Above UHF only 250 kHz steps are accepted, whatever the channel spacing. For
					// example, 500000 passes and 600000 fails.
					bvalid = false;
					message = "Invalid Value. Please Enter A Value That Is In Increments Of 250 kHz";
				}
			} 
		}
		catch (Exception e)
		{
			// Also reached when the channel spacing converts to 0, because integer % 0 throws
			// ArithmeticException.
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "NumberFormatException while validating " + ((XField)field).get_field_name());
			bvalid = false;
			message = "Invalid Value. Please Enter A Numeric Floating Point Value";
		}

		objects[0] = new Boolean(bvalid);
		objects[1] = message;

		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit validate(): result = " + objects);

		return objects;

	}
}
