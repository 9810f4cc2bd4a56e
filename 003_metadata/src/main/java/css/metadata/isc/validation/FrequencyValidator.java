package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/* FrequencyValidator.java */

/* This class validates frequency entrys */

public class FrequencyValidator implements FieldValidatorIfc, Constants, CssConstants
{
	/** The identifier for auditing for the class. */
	private static final String FILE = "FrequencyValidator";

	/** Constant defining the min VHF band range (132MHz). */
	public static final int MIN_VHF_RANGE = 132000000;
	/** Constant defining the max VHF band range (174MHz). */
	public static final int MAX_VHF_RANGE = 174000000;
	/** Constant defining the min UHF band range (380MHz). */
	public static final int MIN_UHF_RANGE = 380000000;
	/** Constant defining the max UHF band range (520MHz). */
	public static final int MAX_UHF_RANGE = 520000000;
	/** Constant defining the min 800MHz Tx band range (851MHz). */
	public static final int MIN_800_TX_RANGE = 851006250;
	/** Constant defining the max 800MHz Tx band range (869MHz). */
	public static final int MAX_800_TX_RANGE = 869993750;
	/** Constant defining the min 800MHz Rx band range (806MHz). */
	public static final int MIN_800_RX_RANGE = 806006250;
	/** Constant defining the max 800MHz Rx band range (824MHz). */
	public static final int MAX_800_RX_RANGE = 824993750;
	/** Constant defining the min 700MHz Tx band range (762MHz). */
	public static final int MIN_700_TX_RANGE = 762006250;
	/** Constant defining the max 700MHz Tx band range (775MHz). */
	public static final int MAX_700_TX_RANGE = 775993750;
	/** Constant defining the min 700MHz Rx band range (792MHz). */
	public static final int MIN_700_RX_RANGE = 792006250;
	/** Constant defining the max 700MHz Rx band range (805MHz). */
	public static final int MAX_700_RX_RANGE = 805993750;

	/**	Validate a frequency value.
		@param window - XWindow object for this window.
		@param field - the object that has the focus (has changed)
		@param value - the string value
		@return Object[] of the results:
			<ul><li>1st value is Boolean - true if the input is OK for this field,</li>
			<li>false if not.</li>
			<li>2nd value is the String representing the error message. This is only</li>
			<li>non-null if the Boolean value is false.</li></ul>
	**/
        public Object[] validate(Object window, Object field, String value)
        {
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter validate(): field = " + field + " , fieldValue = " + value);

		Object[] objects = new Object[2];
		Boolean bvalid = true;
		String message = null;

		String fieldName = ((XField)field).get_field_name();

		// if on the OTHER BAND TRUNKING window, need to displ warning
		if ( ((XWindow)window).get_window_name().equalsIgnoreCase("isc_other_band_trunking"))
			DisplayObtWarning.displayWarning();

		try
		{
			// Values are whole Hz, so 132000000 is 132 MHz. Any exception from the conversion goes
			// to the catch below.
			int input = ValidationUtilities.frequencyToInt(value);

			// ensure that the input is divisible by 5kHz or 6.25 kHz
			if ( input <= MAX_VHF_RANGE )
			{
				// VHF frequencies can be divisible by 2.5kHz
				if ( ((input % 6250) != 0) && ((input % 2500) != 0) )
				{
					// Anything at or below MAX_VHF_RANGE, including values under MIN_VHF_RANGE,
					// may use a 2.5 kHz step. For example, 150002500 passes because it is a
					// multiple of 2500.
					bvalid = false;
					message = "Invalid Value. Please Enter A Value That Is Divisible By 6.25 Or 2.5 kHz";
				}
			}

			else
			{
				// UHF and 800/700MHz must be in 5khz or 6.25Khz only
				if ( ((input % 6250) != 0) && ((input % 5000) != 0) )
				{
					// 450002500 fails here because it is a multiple of neither 6250 nor 5000.
					bvalid = false;
					message = "Invalid Value. Please Enter A Value That Is Divisible By 6.25 Or 5 kHz";
				}
			} // end else

			// Band ranges are checked only after the step check passes, so a step error keeps its
			// own message.
			if (bvalid)
			{
				// set RX ranges as default
				int min800Range = MIN_800_RX_RANGE;
				int max800Range = MAX_800_RX_RANGE;
				int min700Range = MIN_700_RX_RANGE;
				int max700Range = MAX_700_RX_RANGE;

				// The match is case-sensitive. Names containing "Tx" are checked against the
				// transmit 700/800 ranges and all other names against the receive ranges.
				if ( fieldName.indexOf("Tx") >= 0 )
				{	// change ranges to working with Tx freqs
					min800Range = MIN_800_TX_RANGE;
					max800Range = MAX_800_TX_RANGE;
					min700Range = MIN_700_TX_RANGE;
					max700Range = MAX_700_TX_RANGE;
				}

				// non-base freqs must be within the selected Tx or Rx ranges
				if ( fieldName.indexOf("Base") < 0 &&
				     !((input >=  MIN_VHF_RANGE && input <= MAX_VHF_RANGE) ||
				       (input >=  MIN_UHF_RANGE && input <= MAX_UHF_RANGE) ||
				       (input >=  min700Range && input <= max700Range) ||
				       (input >=  min800Range && input <= max800Range)))
				{
					// Non-Base fields must fall in VHF, UHF or the 700/800 range for their own
					// direction. For example, 815000000 passes in an Rx field but fails in a Tx
					// field.
					bvalid = false;
					message = "Invalid Value. Please Enter A Value That Is Within\nValid Ranges For Either The VHF, UHF, 700MHz OR 800MHz Bands";
				}
				// all freqs must be within one of the Tx or Rx ranges
				else if ( !((input >=  MIN_VHF_RANGE && input <= MAX_VHF_RANGE) ||
				       (input >=  MIN_UHF_RANGE && input <= MAX_UHF_RANGE) ||
				       (input >=  MIN_700_TX_RANGE && input <= MAX_700_TX_RANGE) ||
				       (input >=  MIN_700_RX_RANGE && input <= MAX_700_RX_RANGE) ||
				       (input >=  MIN_800_RX_RANGE && input <= MAX_800_RX_RANGE) ||
				       (input >=  MIN_800_TX_RANGE && input <= MAX_800_TX_RANGE)))
				{
					// This matters only for names containing "Base". They may use any of the six
					// ranges, whatever their direction.
					bvalid = false;
					message = "Invalid Value. Please Enter A Value That Is Within\nValid Ranges For Either The VHF, UHF, 700MHz OR 800MHz Bands";
				}
			}
			else
				bvalid = false;
		}
		catch (Exception e)
		{
			// Catches every exception, not only number format errors, and always asks for a
			// numeric value.
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "NumberFormatException while validating " + fieldName);
			bvalid = false;
			message = "Invalid Value. Please Enter A Numeric Floating Point Value";
		}

		objects[0] = new Boolean(bvalid);
		objects[1] = message;

		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit validate(): result = " + objects);

		return objects;

	}

}
