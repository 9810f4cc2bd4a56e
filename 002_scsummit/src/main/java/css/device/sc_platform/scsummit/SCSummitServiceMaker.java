package css.device.sc_platform.scsummit;

import css.core.service.CmdHandler;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.PopupProperties;
import css.device.common.service.ServiceMaker;
import css.device.common.service.ServiceProtocolMultiplexer;
import css.device.common.util.DeviceConstants;
import css.device.sc_platform.common.tables.ScCommonOidTable;
import css.device.sc_platform.scsummit.tables.SCSummitOidTable;

import pnm.util.Audit;

/**
 * This is SCSummit Service Maker class which is to initialize the Service specfic configuration
 * Initialize all the needed tables here
 *  
 */
public class SCSummitServiceMaker extends ServiceMaker implements 
		   CssErrorCodes, 
		   CssConstants,
		   SCSummitOidTable,
		   DeviceConstants,		   
		   ScCommonOidTable
{
	
		private static final String FILE = "SCSummitServiceMaker";
 
		/*
		 * The ServiceProtocolMultiplexer object.
		 */
	 	ServiceProtocolMultiplexer serviceMux = ServiceProtocolMultiplexer.getServiceProtocolMultiplexer();
	 	
	 	/*
	 	 * The Command Handler
	 	 */
		CmdHandler cmdHndlr;	
	   
	   /**
		 * Return the status.  A non-zero status indicates that a 
		 * trouble occurred during the build.
		 */
		public int initiateService()
		{		
			// Non-zero means the build failed. It carries the service OID error, then the
			// error-message result, and is forced to -1 for an unknown device.
			int buildStatus;
			
			Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,  
					"Enter initiateService method for " + FILE);	
			
			// Need to add the common OID table first
			// ---------
			if (CSSUtilities.addOID(SCCOMMON_OID_TABLE
	    			,"Common Service Initialization").getError() != 0)
			{
				// A failure here is only audited and does not change the returned status.
				Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, 
							FILE,	
						    "Trouble adding the common SC OIDs to SNMP Interface");
			}	
			
			// Need to add the service specific OID table now
			// ---------
			buildStatus = CSSUtilities.addOID(SC_SUMMIT_OID_TABLE,
							"SC Summit Service Initialization").getError();
			// On failure the error messages are not loaded, and the addOID error is returned
			// unless the device check below replaces it.
			if (buildStatus != 0)
			{
				Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, 
							"Unable to add error messages.", 
							FILE);
			}
			else
			{
					// Add the service specific error messages
					buildStatus = PopupProperties.addMessages(
							SC_SERVICE_ERROR_MESSAGES_FILE);					
			}			
			
			// Set up the Service type.  This is static and in any screen that type check
			// should reference this var.
			// ----------
			//
			// The device type property should have been set at the startup 
			// of the service.  If not, the comparisson here will put us into an unknown type
			// where GUI support will not be provided.
			// ----------
			String deviceType = System.getProperty( "css.core.deviceandhwtype" , "UNKNOWN");  

			// Put in the device check
			if (!deviceType.equals("UNKNOWN")) 
			{														
				// Matching is by substring, and PSC 9600 is tested first, so a value containing
				// both names is taken as PSC 9600.
				if (deviceType.indexOf("PSC 9600") >= 0)
				{
					m_deviceType = "PSC 9600";
				}
				else if (deviceType.indexOf("HPDSC") >= 0)
				{
					m_deviceType = "HPDSC";
				}
				else
				{
						// An unrecognised type overrides an earlier success and leaves
						// m_deviceType unset here.
						buildStatus = -1;
				}
			}
			else
			{
					buildStatus = -1;
			}					
								
		
			Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD,  
							FILE, "Exit initiateService method for " + FILE);
									
			return buildStatus;		
						
		}
}
