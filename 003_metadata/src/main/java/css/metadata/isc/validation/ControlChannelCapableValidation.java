package css.metadata.isc.validation;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/**
 * Field is valid if number of channels with "Control Channel Capable"
 * field set is 4 or less.
 *
 */

public class ControlChannelCapableValidation 
    implements FieldValidatorIfc,
               Constants 
{

  /**
   * Verify that current channel is capable of being a control channel
   * i.e. objective is to only have four channels with scChlControl = 1
   */

public Object[] validate(Object windowIdentifier,
						 Object field,
						 String fieldValue) 

  {
    Object[] rtnValues = new Object[2];
    Boolean isValid = Boolean.TRUE;
    String invalidMessage = null;
    int controlChannelCount = 0;

	Enumeration allFields;

	XField tempField;

    
    // Counts every scChlControl table field in the window with value "1". Validation fails at the
    // fifth one and stops the count there.
    allFields = ( (XWindow) windowIdentifier ).getTableFieldsInWindow();
    
    while(allFields.hasMoreElements())
    {
        tempField = (XField)allFields.nextElement();

        if(tempField.get_field_name().equals("scChlControl"))
        {
            if(tempField.get_current_value().equals("1"))
            {
                controlChannelCount += 1;
                
                if(controlChannelCount > 4)
                {
                    isValid = Boolean.FALSE;
            	    invalidMessage = "Already 4 Channels Are Used As Control Channels ! Make One Channel A Normal Channel";
            	    break;
                }
            }
        }
    }

    rtnValues[0] = isValid;
    rtnValues[1] = invalidMessage;

    return(rtnValues);

  } // validate
} // end of class
