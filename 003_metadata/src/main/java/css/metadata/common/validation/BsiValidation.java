package css.metadata.common.validation;

import css.core.util.CssConstants;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.util.Audit;

/**
 * Converts the field value to upper case and always accepts it.
 */
public class BsiValidation implements FieldValidatorIfc, CssConstants {

    private static final String FILE = "BsiValidation";


	public Object[] validate(Object       g_window,
							 Object       g_field,
							 String       g_fieldValue) {

	    // Arguments passed into this method.
	    XField  field = null;
	    String      fieldValue = null;

	    // The value computed by this method.
	    Object[] result = new Object[2] ;

        Audit.audit(AUDIT_ENTER_METHOD, FILE, "Enter validate() arguments: g_window = " + g_window + " g_field = " + g_field + " g_fieldValue = " + g_fieldValue);

	    //set the arguments for use
	    field = (XField) g_field;
	    fieldValue = g_fieldValue;
	
		Object[] rtnValuePair = new Object[2];
		// The pair handed to Set_Value holds the upper-cased text and a false flag. A null
		// g_fieldValue throws here before the field is changed.
		rtnValuePair[0] = fieldValue.toUpperCase();
		rtnValuePair[1] = new Boolean(false);		
		field.Set_Value(rtnValuePair);

 	    // The field is always reported valid with no message, so this validator only normalizes
 	    // case.
 	    result[0] = Boolean.TRUE;
        result[1] = null;

        Audit.audit(AUDIT_EXIT_METHOD, FILE, "Exit validate, arguments: result[0] = " + result[0]  + " result[1] = " + result[1]);
		return result;
	}
}
