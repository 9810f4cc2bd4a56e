/*
 * Checks a configuration save or device write before it proceeds and returns whether it may go on.
 * For a write, it reads the device's actual hardware platform over SNMP and rejects the write if
 * it differs from the "scHardwarePlat" field in the "isc_config" window. On platform 2 it also
 * drops the SNMP view and map entries for two config tables. It then runs subband and channel
 * mapping checks, and only on success maps channel usage and band plan fields to their SNMP
 * fields.
 */
package css.metadata.isc.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.Popup;

import java.util.Enumeration;

import pnm.config.configwindow.Field;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.core.BasicSnmpView;
import pnm.config.core.SnmpMap;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

public class WriteValidator implements ObjectValidatorIfc,CssConstants
{
	
	private final  String FILE = "WriteValidator";
	
	/**
	 * Actual hardware platform value that causes the switch-port and expansion-device table
	 * mappings to be deleted before a write.
	 */
	private final int PSC = 2;
	
	public boolean validate(Object[] args)
	{
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE,"Enter validate(): args = " + args);
		int hwPlatformActual = 0;
		int hwPlatform=0;
		Popup errorPopup= new ErrorPopup();
		Enumeration enum1 = null;
        XWindow window1 = null;
        Field field = null;
        String[] nameArray   = new String[1];
		nameArray[0] = "hd_scHardwarePlatAct"; 
		String hwActVal[]= null;

        // Runs for every operation, save or write, before the write-only hardware check.
        TxRxOffsetMapper.mapScreenFieldToSnmpField();   
		
		if(((String)args[0]).equalsIgnoreCase("write configuration to device"))
		{
			try
			{
				// A non-numeric value or a missing element throws, and the catch below makes
				// validate return false.
				hwActVal= SnmpEngineUtilities.getDeviceFieldValues(ConnectionService.getIPAddress(),nameArray);
				hwPlatformActual = Integer.parseInt(hwActVal[0]);
			
				 enum1 = Window.getInstances();
						// If no window matches, window1 is left at the last window enumerated;
						// with no windows at all the null dereference is caught and validate
						// returns false.
						while(enum1.hasMoreElements())
						{
							window1 = (XWindow) enum1.nextElement();
	
							if(window1.get_window_name().equalsIgnoreCase("isc_config"))
							{
								break;
							}
						}
				
						Enumeration enum2 = window1.getFieldsInWindow();
							while (enum2.hasMoreElements())
							{
								field = (XField)enum2.nextElement();

								if(field.get_field_name().equalsIgnoreCase("scHardwarePlat"))
								{   
									 hwPlatform = Integer.parseInt(field.get_current_value());
								}
							
							}	
				// Example: a field value of 1 against a device reporting 2 blocks the write with
				// an error popup.
				if(hwPlatform!= hwPlatformActual)
				{
					errorPopup.display("Requested Hardware Platform is different than Actual Hardware Platform ");
					Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD,FILE,"Exit validate() return false");
					return false;
				}
				}
				catch (Exception  e)
				{
					Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION,FILE,"Exit validate() return false because exception was catch");
					return false;
				}

					
				if(hwPlatformActual == PSC)
				{
				
					// Every BasicSnmpView whose object type is one of the two table types is
					// deleted; the same filter is applied to SnmpMap below.
					Enumeration enum3 = BasicSnmpView.getInstances();
					if(enum3 != null)
					{
						while(enum3.hasMoreElements())
							{
								BasicSnmpView basicview = (BasicSnmpView)enum3.nextElement();
					
								if(basicview.get_object_type_name().equals("scCommonSwitchPortConfigTableOType") || basicview.get_object_type_name().equals("scCommonExpDeviceConfigTableOType"))
								{
									BasicSnmpView.delete(basicview);
								}
							}
					}

					Enumeration enum4 = SnmpMap.getInstances();
					if(enum4 != null)
					{
						while(enum4.hasMoreElements())
						{
							SnmpMap snmpmap = (SnmpMap)enum4.nextElement();
					
							if(snmpmap.get_object_type_name().equals("scCommonSwitchPortConfigTableOType") || snmpmap.get_object_type_name().equals("scCommonExpDeviceConfigTableOType"))
							{
								SnmpMap.delete(snmpmap);	
							}
						}
					}
				
				}
			
		}
	
		if(((String)args[0]).equalsIgnoreCase("write configuration to device"))
		{
			// A write to a device whose status is not Active returns true here, skipping subband
			// and channel mapping validation.
			if(!(System.getProperty("css.io.devicestatus")).equalsIgnoreCase("Active"))
			{
				return  true;
			}
		}

		SubbandValidator.validateOnWrite();		

		ChannelMappingValidator channelMappingValidator = new ChannelMappingValidator();		
		boolean result = channelMappingValidator.validateChannelMapping((String)args[0]);
		 	
		if(!result)
		{
			// The error message key follows the operation: write_failed for a device write,
			// save_failed otherwise.
			if(((String)args[0]).equalsIgnoreCase("write configuration to device"))
			{
				PnmDialog.error(EngineUtilities.getMainApplicationWindow(),"write_failed");
			}
			else
			{
				PnmDialog.error(EngineUtilities.getMainApplicationWindow(),"save_failed");
			}

			
		}
		else
		{
							
			// These mappings run only after channel mapping validation passes.
			ChannelUsageMapper.mapScreenFieldToSnmpField((String)args[0]);
				
			BandPlanValidator.mapIdEnableScreenFieldToSnmpField();
			
		}	
				
		 Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD,FILE,"Exit validate(): result = " + result);
		return result;
			
	}


}
