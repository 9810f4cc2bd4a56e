/*
 * Shows a caution dialog over the main application window at most once until the flag is reset.
 * validate accepts every value and only triggers the dialog; displayWarning can also be called
 * directly by other validators. The static flag is shared across all instances and callers, and
 * initialize re-arms it.
 */
package css.metadata.isc.validation;

import css.core.util.CssConstants;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

public class DisplayObtWarning
	implements FieldValidatorIfc,
		Constants,
		CssConstants 
{
	
		private static final String FILE = "DisplayObtWarning";
	
		private static final String MSG = 
				"CAUTION! The configuration changes you are making could potentially\n" +
				"cause very serious interruptions to system operation. If you need\n" +
				"assistance, please consult with your Northwind field engineer or the\n" +
				"Northwind System Support Center.";
				
		/**
		 * Static, so one dialog showing silences the warning for every caller until initialize
		 * runs.
		 */
		private static boolean m_displayWarning = true;
		
		public Object[] validate(Object windowIdentifier,
							 Object field,
							 String fieldValue) 
		{
			Audit.audit(AUDIT_APP_ENTER_METHOD,
				FILE,
				"Enter validate(): " +
				"field = " + field +
				" , " + "fieldValue = " + fieldValue);
			
			Object[] rtnValues = new Object[2];
			rtnValues[0] = Boolean.TRUE;
			rtnValues[1] = null;
			
			// The return value is always valid, so this validator never rejects input.
			displayWarning();
            
			
			Audit.audit(AUDIT_APP_EXIT_METHOD,
				FILE,
				"Exit validate(): " +
				"result = " + rtnValues);
			
			return (rtnValues);
		}


		
		public static void initialize() {
			m_displayWarning = true;
		}
		
		public static void displayWarning() {
			
			// the warning is shown only once until initialize() is called again
			if( m_displayWarning) {
				  // The flag is cleared before the dialog opens, so the warning is not repeated
				  // even if the dialog call fails.
				  m_displayWarning = false;
		      	  PnmDialog.info(EngineUtilities.getMainApplicationWindow(),    
		      	     MSG);
		    }
		}
}
