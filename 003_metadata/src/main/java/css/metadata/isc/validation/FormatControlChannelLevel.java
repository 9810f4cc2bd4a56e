package css.metadata.isc.validation;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Sets a channel's control channel preference level from its two control bit fields. It always
 * returns valid with no message.
 */
public class FormatControlChannelLevel 
							implements FieldValidatorIfc 
{
	


private static final String FILE = "FormatControlChannelLevel";


/*
 * For the first control bit field of the current group (same group name and
 * group id), find that group's second control bit field and set its
 * preference level field from the two bits:
 *  bit 0 & 1 set to 00 -> preference level 1
 *  bit 0 set to 0, bit 1 set to 1 -> preference level 2
 *  bit 0 set to 1, bit 1 set to 0 -> preference level 3
 *  bit 0 & 1 set to 1 -> preference level 4
 *
 * @param windowIdentifier - identifies the window which contains the table
 *                   of channel fields
 * @param targetField - target field - its group identifies the current channel
 */

  public Object[] validate( Object windowIdentifier,
							Object targetField,
							String  fieldValue) {

  	Object[] rtnValues = new Object[2];
  	String message = null;

	Boolean isValid = Boolean.TRUE;

	String groupName;
	Object groupId;

	Object newValue[];

	XField tableField;

    int firstBit;
    int secondBit;


	Enumeration allFields;
	Enumeration secondBitFields;
	Enumeration levelFields;


    //  Table fields of the current group window


	allFields = ( (XWindow) windowIdentifier ).getTableFieldsInWindow();

	groupName =  ((XField)targetField).get_group_name();
	groupId =  ((XField)targetField).get_group_id();



	// for all fields within the window and the current group

	while( allFields.hasMoreElements() ) {
		tableField = (XField) allFields.nextElement();

		if ( tableField.get_field_name().equalsIgnoreCase("channel_control_channel_first_bit") &&
		     tableField.get_group_name().equalsIgnoreCase(groupName) &&
		     tableField.get_group_id() == groupId) {
			// The bit fields must hold integers. A non-numeric value throws out of validate,
			// because there is no catch.
			firstBit = Integer.parseInt(tableField.get_current_value());

			// A new enumeration is needed for each scan because an Enumeration cannot be rewound.
			secondBitFields = ( (XWindow) windowIdentifier ).getTableFieldsInWindow();

			while( secondBitFields.hasMoreElements() ) {
		 		tableField = (XField) secondBitFields.nextElement();

		 		if ( tableField.get_field_name().equalsIgnoreCase("channel_control_channel_second_bit") && tableField.get_group_id() == groupId) {

					secondBit = Integer.parseInt(tableField.get_current_value());

			        // The level equals firstBit * 2 + secondBit + 1, so bits 1 and 0 give 3. Bits
			        // other than 0 or 1 leave the level unchanged.
			        if ( firstBit == 0 && secondBit == 0 ) {
						levelFields = ( (XWindow) windowIdentifier ).getTableFieldsInWindow();
						while( levelFields.hasMoreElements() ) {
				 			tableField = (XField) levelFields.nextElement();
				 			if (  tableField.get_field_name().equalsIgnoreCase("channel_control_channel_preference_level") && tableField.get_group_id() == groupId) {
				 			newValue = new Object[2];
			        		// Set_Value receives the level as an Integer and the Boolean false,
			        		// since "False" parses as false.
			        		newValue[0] = new Integer(1);
        					newValue[1] = new Boolean("False");

							tableField.Set_Value(newValue);

				 			// Only the first preference level field of the group is updated.
				 			break;
				 		}
			 		}
      }
			else if ( firstBit == 0 && secondBit == 1 ) {
						levelFields = ( (XWindow) windowIdentifier ).getTableFieldsInWindow();
						while( levelFields.hasMoreElements() ) {
				 			tableField = (XField) levelFields.nextElement();
				 			if (  tableField.get_field_name().equalsIgnoreCase("channel_control_channel_preference_level") && tableField.get_group_id() == groupId) {
				 			newValue = new Object[2];
			        		newValue[0] = new Integer(2);
        					newValue[1] = new Boolean("False");

							tableField.Set_Value(newValue);
				 			break;
				 		}
			 		}
      }
      else if ( firstBit == 1 && secondBit == 0 ) {
						levelFields = ( (XWindow) windowIdentifier ).getTableFieldsInWindow();
						while( levelFields.hasMoreElements() ) {
				 			tableField = (XField) levelFields.nextElement();
				 			if (  tableField.get_field_name().equalsIgnoreCase("channel_control_channel_preference_level") && tableField.get_group_id() == groupId) {
				 			newValue = new Object[2];
			        		newValue[0] = new Integer(3);
        					newValue[1] = new Boolean("False");

							tableField.Set_Value(newValue);
				 			break;
				 		}
			 		}
      }
      else if ( firstBit == 1 && secondBit == 1 ) {
						levelFields = ( (XWindow) windowIdentifier ).getTableFieldsInWindow();
						while( levelFields.hasMoreElements() ) {
				 			tableField = (XField) levelFields.nextElement();
				 			if (  tableField.get_field_name().equalsIgnoreCase("channel_control_channel_preference_level") && tableField.get_group_id() == groupId) {
				 			newValue = new Object[2];
			        		newValue[0] = new Integer(4);
        					newValue[1] = new Boolean("False");

							tableField.Set_Value(newValue);
				 			break;
				 		}
			 		}
      }
        	}
    	}

	}
}
rtnValues[0] = isValid;
rtnValues[1] = message;

return rtnValues;
}
}
