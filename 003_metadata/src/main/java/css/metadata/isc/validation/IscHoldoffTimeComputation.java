package css.metadata.isc.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Field;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

/**
 * ComputationIfc class for the IscHoldoffTimeComputation
 */

public class IscHoldoffTimeComputation  implements ComputationIfc, CssConstants
{
	/** File Constants for Audit */
	private static final String FILE = "IscHoldoffTimeComputation" ;

	public IscHoldoffTimeComputation()
	{
	}

	/**
	 * Produces the value shown in scSiteTrnkgHoldoffTimeActual: recovery timer + holdoff time +
	 * 10. For example, 30 + 5 + 10 gives "45". The result is "0" when the holdoff time is 0.
	 * result[0] is always false and result[2] is always 0.
	 */
	public Object[] compute(Vector vec, Object obj) 
	{
		int ch = 0;
		int hfc = 0;
		int actualHoldoffTime = 0;
		int id = 0;
		Object[] result = { new Boolean(false), "0", new Integer(0)};

		try
		{
			Object fieldName = null;
		 	Object tmpField  = null;
			XWindow site_window = null;

			//get the instance of site table windows only
			Enumeration site_enum = pnm.config.configwindow.Window.getInstances();

			// Stops at the first window named isc_site. If none matches, site_window is left as
			// the last instance. With no instances it stays null, and the exception is caught
			// below.
			while (site_enum.hasMoreElements()) 
			{
				site_window =(XWindow) site_enum.nextElement();
				if(site_window.get_window_name().equalsIgnoreCase("isc_site"))
					break;
			}

			//Collect information of all fields associated with site tables
			Enumeration fieldEnum = site_window.getFieldsInWindow();
			while (fieldEnum.hasMoreElements()) 
			{
				tmpField = fieldEnum.nextElement();
				Field field =(XField) tmpField;
				fieldName = field.get_field_name() ;
				// Assign value for TRUNK TRACKING DELAY COMPENSATION
				if (((String)fieldName).equalsIgnoreCase("scSiteTrunkRecoveryTimeoutTimer"))
				{
					String systemValue = field.get_current_value();
					// A non-numeric value in any of these three fields ends the computation in the
					// catch.
					ch = Integer.parseInt(systemValue);
				}
				// Assign value for Transmit HOLDOFF TIME
				else if(((String)fieldName).equalsIgnoreCase("scSiteTrnkgHoldoffTime"))
				{
					String userValue = field.get_current_value();
					hfc = Integer.parseInt(userValue);
				} // End else if
				else if (((String)fieldName).equalsIgnoreCase("scSiteTrnkgHoldoffTimeActual"))
				{
					String triggerValue = field.get_current_value();
					actualHoldoffTime = Integer.parseInt(triggerValue);
				}
				else
				{
					// ignore other fields
				}			

			} // end while hasMoreElements


			getFieldInWindow("scSiteTrnkgHoldoffTimeActual",obj); 
			
			if (hfc==0)
			{
				result[0] = new Boolean(false);
				result[1] = Integer.toString(hfc);
				result[2] = new Integer(0);
			}
			else
			{
				// 10 is the extra hold time
				id = ch + hfc + 10;
				result[0] = new Boolean(false);
				result[1] = Integer.toString(id);
				result[2] = new Integer(0);
			}

		}

		catch(Exception e)
		{
			// On any exception the initial result {false, "0", 0} is returned.
			Audit.audit(CssConstants.AUDIT_FATAL_EXCEPTION,FILE,"Error in computing dependency for field: scSiteTrnkgHoldoffTimeActual value");
		} //end catch all

		return result;
	}

	private XField getFieldInWindow(String fieldName, Object obj)
	{
		Enumeration fld_enum = ((XWindow)obj).getFieldsInWindow();	
		XField field = null;
		while (fld_enum.hasMoreElements()) 
		{
			XField temp_field = (XField) fld_enum.nextElement();
			if(temp_field.get_field_name().equals(fieldName))
			{
				field = temp_field;	
				break;
			}
		}
		return field;

	}

} // end class IscHoldoffTimeComputation
