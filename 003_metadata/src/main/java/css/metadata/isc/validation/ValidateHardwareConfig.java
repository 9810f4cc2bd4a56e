package css.metadata.isc.validation;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;

import java.util.Enumeration;

import pnm.config.configwindow.Field;
import pnm.config.configwindow.XField;
import pnm.config.core.AttributeType;
import pnm.config.core.EnumValue;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.config.misc.Convert;
import pnm.ui.PnmDialog;
import pnm.ui.PnmWindow;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * <B>ValidateHardwareConfig </B>
 * <P>
 * This class is the entry point of the Validate hardware configuration button. When the button is pressed
 * configButtonPressed() checks that a PSC 9600 device is connected and calls run(), which reads the actual
 * hardware platform from the device, compares it with the configured value and displays the result.
 * <P>
 * The class extends the AbstractConfigButtonAppln class and provides the following methods.
 * <OL>
 * <LI><A HREF="#configButtonPressed()">configButtonPressed()</A>
 * <LI><A HREF="#run()">run()</A>
 * </OL>
 * </P>
 */

public class ValidateHardwareConfig extends AbstractConfigButtonAppln
	implements CssConstants,CssErrorCodes
{
   	private static final String FILE="ValidateHardwareConfig";	
	private ErrorPopup errorPopup = new ErrorPopup();
	private InfoPopup infoPopup = new InfoPopup();
	/**
    * The method is called when the user selects the configuration button to
    * initiate the special operation.
    * <P>
    * @param owner The Frame owner of this button.
    */
    public void configButtonPressed(Object owner)
    {
    	Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE,
					"Enter configButtonPressed(): " + owner);
		// Only connection state 1 lets the check run; any other state shows the connect-to-device
		// error and reads nothing.
		if (ConnectionInfoObject.getConnectionState()==1)
		{
			if(ConnectionInfoObject.getDeviceType().equals("PSC 9600"))
			{
				// The owner window stays locked while run() talks to the device, and the finally
				// block unlocks it even if run() throws.
				PnmWindow.lock(owner);
				try
				{
					run();
				}
				finally
				{
					PnmWindow.unlock(owner);
				}
		    }
		    else
		    {
		    	PnmDialog.error(EngineUtilities.getMainApplicationWindow(),"unable_to_verify_device_type");
		    }
		}
		else
		{
			PnmDialog.error(EngineUtilities.getMainApplicationWindow(),"please_connect_to_device_to_performed_this_operation");
		}
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD,FILE,
					"Exit configButtonPressed(): " );		
    }
    
    
    
    /**
     * Reads the actual hardware platform from the device and compares it with the configured value.
     * If the values differ an error message listing the mismatch is displayed, otherwise an
     * information message is displayed.
     * <P>
     */
     public void run()
     {
     	Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE,"Enter run(): ");
        
        // These arrays run in parallel: index i of the field names, labels, matchedValues, errMsg
        // and rsltset all refer to the same field.
        String[] rqstedFieldNames  = {"scHardwarePlat"};
        boolean[] matchedValues = new boolean[rqstedFieldNames.length];
        String[]  fieldlabelNames = {"Hardware Platform"};							
        // Rule rows give each request id its parameter names and types. Request 1009 takes an
        // Object[][] and request 1 returns "hd_scHardwarePlatAct" as Integer[].
        Object[][] rulesarr = { {new Integer(1009),
								new String[]{"deviceOidParName"},
								new String[]{"Object[][]"},
								new Integer(1009)
								},
	                            {new Integer(1),
	                            new String[]{"hd_scHardwarePlatAct"},
	                            new String[]{"Integer[]"},
	                            new Integer(1006),
	                           								  }
	                                      };
			CmdHandlerRules   rules   = new CmdHandlerRules(rulesarr);		
			CmdHandler	cmdhandler = new CmdHandler(rules,"Validate HW Config",ProtocolMultiplexer.getCoreProtocolMultiplexer());
			
		// One row holding the parameter name used by request 1, its OID and a byte flag. The name
		// must match the request 1 rule row.
		Object[][] scHardwarePlat   		= new Object[1][3];
		
		scHardwarePlat[0][0] 				= "hd_scHardwarePlatAct";
		scHardwarePlat[0][1] 				= ".1.3.6.1.4.1.161.3.6.23.2.4.4.1.5";
		scHardwarePlat[0][2]				= new Byte((byte)2);
		
		// Request 1009 must succeed before request 1 is sent; a nonzero error at any step ends
		// with popup -64.
		DataObject setResultObject = cmdhandler.processSyncRequest(1009, new Object[]{scHardwarePlat});	

		String[] errMsg = new String [500];
		if(setResultObject.getError() == 0)
		{
			DataObject resultObject = cmdhandler.processSyncRequest(1);

			if(resultObject.getError() == 0)
			{
				resultObject.convertAllTypeToDefault();
				
				if(resultObject.getError() == 0 )
				{
					// Each returned parameter must be an Integer[]; only its first element is
					// kept, in the order the names were requested.
					int [] rsltset = new int [resultObject.getTotalNumOfParameters()];
					for(int i=0; i<rsltset.length; i++)
					{
						rsltset[i] = ((Integer[])resultObject.getParameterValue(i))[0];
					}
						Enumeration field = Field.getInstances();
					for( int i=0; i<matchedValues.length;i++)
						matchedValues[i] = false;
					while(field.hasMoreElements())
					{
					  	XField f = (XField) field.nextElement();
						int bufIndex = -1;
						for( int i=0; i<rqstedFieldNames.length;i++)
						{
							if( f.get_field_name().equals(rqstedFieldNames[i]) )
						
							{
							bufIndex = i;
							break;
							}
						}
						if( bufIndex != -1)
						{	
						String dbValue = Convert.uiValToDBVal(
								f.get_field_type(),f.get_current_value());
							int attrDataType = AttributeType.getByKeys(
								f.get_field_type()).get_data_type();
						// data type 2 denotes an enumerated attribute
						if(attrDataType == 2)
							{
							// A later matching enum value overwrites the fallback text. The final
							// message is the label of the device's value, or "Invalid
							// Configuration Value in Station" if no value matches.
							Enumeration evfield = EnumValue.getInstances();
							while(evfield.hasMoreElements())
							{
								EnumValue ev = (EnumValue) evfield.nextElement();
								if(ev.get_attribute_type().equals(f.get_field_type()) && ev.get_value() == rsltset[bufIndex]) 
									{
									        		errMsg[bufIndex] =  fieldlabelNames[bufIndex] +": "+ev.get_value_label();
 								   				}

								if(errMsg[bufIndex] == null)
								{
								    errMsg[bufIndex] = fieldlabelNames[bufIndex] + ": "+ "Invalid Configuration Value in Station";
										   		
								}
									
							}
						}
							// The configured DB value must parse as an int, otherwise the
							// exception leaves run() (the window is still unlocked).
							int x = Integer.valueOf(dbValue).intValue(); 
							if(x == rsltset[bufIndex]) 
								matchedValues[bufIndex] = true;	
						}
						
					}
						
					// Stays 1 only if every requested field matched; any mismatch sets it to 0.
					int reference = 1;
	
					String[] localFullErrMsg = new String [matchedValues.length];
				    for( int i=0;i<matchedValues.length;i++)		
		    		{
		    			if( matchedValues[i] == false)
		    			{
		    				// Each mismatch goes on its own line. Matched entries get "" so the
		    				// array passed to the popup keeps one slot per field.
		    				localFullErrMsg[i] = "\n"+errMsg[i];
							reference = 0;
		    			}
		    			else
		    			{
		    				localFullErrMsg[i] = "";
							
		    			}
		    			
		    		}
		    		if( reference == 0)
			       {
			    		errorPopup.display(-214, localFullErrMsg); 		    	
					}
					else
					{
					infoPopup.display(-65); 
					}
				}
					else
				{
					errorPopup.display(-64);					
				}
			}
			else
			{
				errorPopup.display(-64);					
			}
		}
		else
		{
			errorPopup.display(-64);					
		}
    	Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD,FILE,"Exit run(): ");
    }
    
}
