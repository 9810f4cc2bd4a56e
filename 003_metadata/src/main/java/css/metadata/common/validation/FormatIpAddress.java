/*
 * Checks an IP address field on a configuration window and reports whether it is valid. validate()
 * scans every field of the window for ones whose name and group match the validated field, runs
 * each non-null current value through IpAddressValidater, and returns a pair of a Boolean verdict
 * and a message key, which is null when the address is valid.
 */
package css.metadata.common.validation;

import css.core.util.CssErrorCodes;
import css.core.util.IpAddressValidater;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/**
 * Validates IP address.
 */
public class FormatIpAddress implements FieldValidatorIfc, Constants, CssErrorCodes {


	public Object[] validate(Object       g_window,
							 Object       g_field,
							 String       g_fieldValue) {
	
		// The value computed by this method.
	    Object[] result = new Object[2] ;
	    String message = null;
	    Boolean cond = Boolean.TRUE;

	    // The list of fields in the window.
	    Enumeration fields;
        XField      field;

		int pos = 0;
		fields = ((XWindow)g_window).getFieldsInWindow();
		field  = (XField) g_field;
		String name = field.get_field_name();
		String panel = field.get_group_name();
		// Names and groups are compared ignoring case, and the check reads each field's current
		// value rather than g_fieldValue; cond is only ever set to FALSE, so one failing match
		// makes the whole result fail.
		while (fields.hasMoreElements()) {
			field = (XField) fields.nextElement();
            
            if (field.get_field_name().equalsIgnoreCase(name) && field.get_group_name().equalsIgnoreCase(panel)) {
                String addr = field.get_current_value();
                if (addr != null) {
                    pos = IpAddressValidater.validate(addr);
                    // -44: invalid IP address
                    if (pos == -44) {
                        cond = Boolean.FALSE;
                        message = "invalid_ip_address";
                    }
                }
            }
        }
		
 	    result[0] = cond;
        result[1] = message;

		return result;
	}
}
