package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Field;
import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * This call verifies that Channel spacing is valid based on the frequency
 * band that it belongs to.
 *
 * For frequencies up to 174 MHZ, spacing should be divisible by 2.5 or 6.25.
 * For frequencies above 174 MHZ, spacing should be divisible by 5 or 6.25.
 */

public class ChannelSpacingValidator 
    implements FieldValidatorIfc,
               ComputationIfc,
               Constants,
               CssConstants
{

	private static final String FILE = "ChannelSpacingValidator";

    /**
     * In kHz, the same form the user types. compute returns it as the replacement spacing.
     */
    private final String DEFAULT_SPACING = "6.25";

    /**
     * Verify that channel spacing is divisible by
     * 2.5, 5 or 6.25 depending on the frequency band that it belongs to
     *
     * It is presumed that this validator is called with appropriate fields
     * as parameters.
     *
     */

  public Object[] validate(Object windowIdentifier,
							 Object field,
							 String input_value) 

	{
		Audit.audit(AUDIT_APP_ENTER_METHOD,
					FILE,
					"Enter validate(): " +
					"field = " + field +
					" , " + "fieldValue = " + input_value);
    
		Object[] rtnValues = new Object[2];

		Boolean isValid = Boolean.TRUE;

		String invalidMessage = null;
        
        // show the other band trunking warning
        DisplayObtWarning.displayWarning();

			try
			{
				
				Object rowId =  ((XField)field).get_row_id();

				// Works on whole integers to avoid floating-point remainders. For example, 12.5
				// kHz becomes 12500, and 12500 % 2500 == 0, so it is valid.
				int user_chan_spacing = ValidationUtilities.offsetToInt(input_value);

				Field tempField = TableDataStructure.getBandPlanField(rowId,
																	  TableDataStructure.BASE_FREQ_INDEX);

                // With no base frequency the value is accepted, but the warning text is still
                // returned as the message.
                if(tempField == null)
                {
                    isValid = Boolean.TRUE;
                    invalidMessage = 
                        "Unable To Determine Frequency Band. Value Is Not Validated!";
                }
                else
                {

                    int freqBand = ValidationUtilities.frequencyToInt(
                                                                tempField.get_current_value());

                    int divideBy1 = 0;
                    int divideBy2 = 0;
                    String divideByText = null;

                    // 174 MHZ itself belongs to the lower band

					if (freqBand <= FrequencyValidator.MAX_VHF_RANGE)
					{
						// In the same units as user_chan_spacing, where 2500 stands for 2.5 kHz.
						divideBy1 = 2500;    // 2.5 KHz
						divideBy2 = 6250;    // 6.25 KHz
						divideByText = "2.5 Or 6.25";
					}
					else
					{
						divideBy1 = 5000;    // 5 KHz
						divideBy2 = 6250;    // 6.25 KHz
						divideByText = "5 Or 6.25";
                    }

                    // The value is valid if either divisor fits. Above 174 MHZ, 7.5 kHz gives 7500
                    // % 5000 = 2500 and 7500 % 6250 = 1250, so it is rejected.
                    if ( ((user_chan_spacing % divideBy1) != 0) &&
                         ((user_chan_spacing % divideBy2) != 0) )
                    {
                        isValid = Boolean.FALSE;
                        
                        // provide error message
                        
                        invalidMessage = "Invalid Value. Please Enter A Value ";              
                        invalidMessage += "That Is Divisible By Either " + divideByText + " kHz";


                    }
                }
            }
            catch(Exception e)
            {
				// this is to catch number format exceptions

				Audit.audit(AUDIT_UNEXPECTED_CONDITION,
							FILE,
							"NumberFormatException while validating " +
							((XField)field).get_field_name());
				// Any exception, including a failed field cast, is reported to the user as a
				// non-numeric value.
				isValid = Boolean.FALSE;
				invalidMessage = "Invalid Value. Please Enter A Numeric Floating Point Value";

			}

		rtnValues[0] = isValid;
		rtnValues[1] = invalidMessage;

		Audit.audit(AUDIT_APP_EXIT_METHOD,
					FILE,
					"Exit validate(): " +
					"result = " + rtnValues);

		return (rtnValues);

    } // validate



	/**
	 * Resets the receive channel spacing to the default spacing when it
	 * does not fit a base frequency above 174 MHZ or is not numeric.
	 */

	public Object[] compute(Vector fieldValueList, Object windowIdentifier) 
	{
		String fieldName;
		String fieldValue;

		int i;

		String baseFreq = null;
		String chanSpacing = null;
		
		Audit.audit(AUDIT_APP_ENTER_METHOD,
			FILE,
			"Enter compute(): " +
			"fieldValueList = " + fieldValueList);
		
			Object rtnValues[] = 
            	{
            		Boolean.TRUE,
            		"0",
            		new Integer(0)
            	};
		    
		XWindow window = (XWindow) windowIdentifier;

		/* validate iff the update is not part of a window population routine */

		if ( window.get_populating_window() == 0)
		{
			try
			{

		        // assemble the table fields to perform computation

		        for(i = 0;i < fieldValueList.size(); )
		        {
		            fieldName = (String)fieldValueList.elementAt(i++);
		            fieldValue = (String)fieldValueList.elementAt(i++);
		            
		            if(fieldName.equalsIgnoreCase("freqBandPlanRxBaseFreq"))
		            {
		                baseFreq = fieldValue;
		            }
		            else if(fieldName.equalsIgnoreCase("freqBandPlanRxChlSpacing"))
		            {
		                chanSpacing = fieldValue;
		            }
		        }

		        int freq = ValidationUtilities.frequencyToInt(baseFreq);

		        int validChanSpacing = ValidationUtilities.channelSpacingToInt(chanSpacing);

		        // By default the spacing is returned unchanged. Only a spacing above the VHF limit
		        // that fits neither 5 nor 6.25 kHz is replaced.
		        rtnValues[1] = chanSpacing;

		        if ((freq > FrequencyValidator.MAX_VHF_RANGE) &&
		        	((validChanSpacing % 5000) != 0) &&
		        	((validChanSpacing % 6250) != 0))
		        {
		          rtnValues[1] = DEFAULT_SPACING;
		        }
			}
			catch (Exception nfe)
			{
				Audit.error(
					FILE,
					nfe.toString() + " Configured field has a non numeric value");
				// A value that cannot be parsed is also reset to the default spacing.
				rtnValues[1] = DEFAULT_SPACING;
			}
		}
		
    	Audit.audit(AUDIT_APP_EXIT_METHOD,
    		FILE,
                    "Exit compute(): " +
                    "rtnValues = " + rtnValues);
                    
    	return (rtnValues);

    } // compute

} // end of class
