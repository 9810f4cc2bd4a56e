/*
 * Derives two bit fields from a preference level when a field in a table window is validated. The
 * method finds the "channel_control_channel_preference_level" field in the same group and group id
 * as the changed field, and parses its current value rather than the passed-in value. It then sets
 * the "channel_control_channel_first_bit" and "channel_control_channel_second_bit" fields of that
 * group. Level 1 gives bits 0,0, level 2 gives 0,1, level 3 gives 1,0 and level 4 gives 1,1. Level
 * 0 and any other number leave the bits as they are. The result always reports the input as valid,
 * with a null message.
 */
package css.metadata.isc.validation;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

public class FormatControlChannelPreferenceLevel implements FieldValidatorIfc,Constants
{
	private static final String FILE = "FormatControlChannelPerferenceLevel" ;

	/**	Validate the field. Manipulate the other boolean values in this table.
		@param window - XWindow object for this table window.
		@param field - the object that has the focus (has changed)
		@param value - the string value
		@return Object[] of the results:
			1st value is Boolean - true if the input is OK for this field, false if not.
			2nd value is the String representing the error message. This is only non-null if the 
			Boolean value is false.
	*/
        public Object[] validate(Object window, Object field, String value) 
        {
		// Two-slot result in the layout described above; nothing in this method sets it to
		// invalid.
		Object[] objects = new Object[2];
		boolean bvalid = true;
		String message = null;	
		XWindow win = (XWindow)window;
		// The window's table fields are enumerated twice: once to find the level field, then again
		// in each case to find the bit fields.
		Enumeration win_fields = win.getTableFieldsInWindow();
		pnm.config.configwindow.XField temp_field;
		// A matching field must share both the group name (ignoring case) and the same group id
		// object, so only the row or group being edited is affected.
		String group = ((XField)field).get_group_name();
		Object group_id = ((XField)field).get_group_id();
		while (win_fields.hasMoreElements())
		{
			XField xt = (XField)win_fields.nextElement();
			if(xt.get_field_name().equalsIgnoreCase("channel_control_channel_preference_level") &&
			   xt.get_group_name().equalsIgnoreCase(group) && xt.get_group_id() == group_id)
			{
				// A non-numeric level makes parseInt throw NumberFormatException, which is not
				// caught here and reaches the caller.
				switch(Integer.parseInt(xt.get_current_value()))
				{
					// Level 0 leaves both bit fields unchanged.
					case 0:
						break;	
						
					case 1:
						Enumeration win_fields1 = win.getTableFieldsInWindow();
						while (win_fields1.hasMoreElements())
						{
							temp_field = (XField)win_fields1.nextElement();
							if(temp_field.get_field_name().equalsIgnoreCase("channel_control_channel_first_bit") &&
							   temp_field.get_group_name().equalsIgnoreCase(group) && temp_field.get_group_id() == group_id)
							{
								// Each Set_Value call takes a two-element array: the bit as an
								// Integer, then Boolean false (new Boolean("False") parses
								// case-insensitively to false).
								Object[] obj = new Object[2];
								obj[0] = new Integer(0);
								obj[1] = new Boolean("False");
								temp_field.Set_Value(obj);	
							}		
							else if(temp_field.get_field_name().equalsIgnoreCase("channel_control_channel_second_bit") &&
							   temp_field.get_group_name().equalsIgnoreCase(group) && temp_field.get_group_id() == group_id)
							{
								Object[] obj = new Object[2];	
								obj[0] = new Integer(0);
								obj[1] = new Boolean("False");
								temp_field.Set_Value(obj);	
							}		
						}
						break;	
						
					// Level 2 sets first bit 0 and second bit 1.
					case 2:
						Enumeration win_fields2 = win.getTableFieldsInWindow();
						while (win_fields2.hasMoreElements())
						{
							temp_field = (XField)win_fields2.nextElement();
							if(temp_field.get_field_name().equalsIgnoreCase("channel_control_channel_first_bit") &&
							   temp_field.get_group_name().equalsIgnoreCase(group) && temp_field.get_group_id() == group_id)
							{
								Object[] obj = new Object[2];
								obj[0] = new Integer(0);
								obj[1] = new Boolean("False");
								temp_field.Set_Value(obj);	
							}		
							else if(temp_field.get_field_name().equalsIgnoreCase("channel_control_channel_second_bit") &&
							   temp_field.get_group_name().equalsIgnoreCase(group) && temp_field.get_group_id() == group_id)
							{
								Object[] obj = new Object[2];	
								obj[0] = new Integer(1);
								obj[1] = new Boolean("False");
								temp_field.Set_Value(obj);	
							}		
						}
						break;	
						
					// Level 3 sets first bit 1 and second bit 0.
					case 3:
						Enumeration win_fields3 = win.getTableFieldsInWindow();
						while (win_fields3.hasMoreElements())
						{
							temp_field = (XField)win_fields3.nextElement();
							if(temp_field.get_field_name().equalsIgnoreCase("channel_control_channel_first_bit") &&
							   temp_field.get_group_name().equalsIgnoreCase(group) && temp_field.get_group_id() == group_id)
							{
								Object[] obj = new Object[2];
								obj[0] = new Integer(1);
								obj[1] = new Boolean("False");
								temp_field.Set_Value(obj);	
							}		
							else if(temp_field.get_field_name().equalsIgnoreCase("channel_control_channel_second_bit") &&
							   temp_field.get_group_name().equalsIgnoreCase(group) && temp_field.get_group_id() == group_id)
							{
								Object[] obj = new Object[2];	
								obj[0] = new Integer(0);
								obj[1] = new Boolean("False");
								temp_field.Set_Value(obj);	
							}		
						}
						break;	
					// Level 4 sets both bits to 1.
					case 4:
						Enumeration win_fields4 = win.getTableFieldsInWindow();
						while (win_fields4.hasMoreElements())
						{
							temp_field = (XField)win_fields4.nextElement();
							if(temp_field.get_field_name().equalsIgnoreCase("channel_control_channel_first_bit") &&
							   temp_field.get_group_name().equalsIgnoreCase(group) && temp_field.get_group_id() == group_id)
							{
								Object[] obj = new Object[2];
								obj[0] = new Integer(1);
								obj[1] = new Boolean("False");
								temp_field.Set_Value(obj);	
							}		
							else if(temp_field.get_field_name().equalsIgnoreCase("channel_control_channel_second_bit") &&
							   temp_field.get_group_name().equalsIgnoreCase(group) && temp_field.get_group_id() == group_id)
							{
								Object[] obj = new Object[2];	
								obj[0] = new Integer(1);
								obj[1] = new Boolean("False");
								temp_field.Set_Value(obj);	
							}		
						}
						break;
					// Levels outside 0 to 4 fall through with no change.
					default:
				}
			}
		}
		// The level only drives side effects on the bit fields and never makes the input invalid.
		objects[0] = new Boolean(bvalid);
		objects[1] = message;
		return objects;		
	}					
}
