package css.metadata.common.validation;

/**
 * Contains methods for converting frequency, value, channel spacing or any other field value with
 * a known scale to an integer.
 */
public class ValidationUtilities {

	private static final int MAX_FREQ_LENGTH = 9;

	public static int frequencyToInt(String freqString) {
		return doubleToInt(freqString, 1000000); 
				//multiply for converting MHz to Hz
	}

	public static int channelSpacingToInt(String channelSpacingString) {
		return doubleToInt(channelSpacingString, 1000); //multiply for converting kHz to Hz.
	}

	public static int offsetToInt(String offsetString) {
		return doubleToInt(offsetString, 1000);
	}

	public static int powerToInt(String powerString) {
		return doubleToInt(powerString, 1000);
	}

	/**
	 * The value is rounded half up to a long and then narrowed to int. For example, "3.25" with
	 * 1000 gives 3250. Anything above 2147483647, such as a frequency above 2147.48 MHz, does not
	 * fit and wraps.
	 */
	public static int doubleToInt(String freqString, int multiply) {
		double freq = Double.parseDouble(freqString);
		freq *= (double) multiply;
		return (new Long(Math.round(freq))).intValue();
	}
}
