/*
 * Routes menu operation names to screen makers, and each maker is cached in a field for the life
 * of this handler. The first time an operation is chosen, its maker is created and its
 * buildService is called. Later selections call initialize on the cached maker instead. The
 * reference oscillator and battery equalization screens need a serial connection. For them, a
 * missing or ethernet connection first prompts the user to change the connection, and the state is
 * checked again before the screen opens. Unknown names are only audited.
 */
package css.device.sc_platform.scsummit;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.util.CssConstants;
import css.device.common.screens.CommonNewVlanScreenMaker;
import css.device.common.screens.CommonStatusReportPanelMaker;
import css.device.common.screens.CommonVersionMaker;
import css.device.sc_platform.common.screens.refoscillator.ScRefOscScreenMaker;
import css.device.sc_platform.scsummit.screens.SCSummitBatteryEqualizationScreenMaker;
import css.device.sc_platform.scsummit.screens.SCSummitGPSInfoScreenMaker;
import css.device.sc_platform.scsummit.screens.SCSummitStatusPanelMaker;

import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.OperationHandlerIfc;

/**
 * This is an O&M Service Operation Handler
 * Provides Service Specific operations that are defined by the Service developer
 * 		
 */
public class SCSummitServiceOperationalHandler implements 
		OperationHandlerIfc,			
		CssConstants	
{
	/**
	 * Passed as the message of the confirmation dialog shown before either serial-only screen
	 * opens.
	 */
	private final String TOOLS_NOT_CONNECTED_SERIAL    = "serial_connection_not_established";
	
	
	private static final String FILE = 
		"SCSummitServiceOperationalHandler";	
			
	/*
	 * The screen makers, created on first use.
	 */
	private CommonVersionMaker commonVersionMaker;
	private SCSummitStatusPanelMaker scsummitStatusPanelMaker;
	private CommonStatusReportPanelMaker commonStatusReportScreenMaker;
	
	private CommonNewVlanScreenMaker commonNewVlanScreenMaker;	
	private SCSummitGPSInfoScreenMaker scsummitGPSInfoScreenMaker;
	private ScRefOscScreenMaker refOscScreenMaker;
	
	private SCSummitBatteryEqualizationScreenMaker scsummitBatteryEqualizationScreenMaker;
	

	//-----------------------------------------------------------
   // OPERATIONAL INTERFACE METHODS
   //-----------------------------------------------------------
	
   /**
	* Process the request operation.
	*/
	public void operationSelected(String g_operationName,
		Object g_sourceObject) {
		
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,  
				"Enter operation selected method g_operationName ="
				+g_operationName
				+"g_sourceObject"
				+ g_sourceObject);
		
		// Names are matched without regard to case, so "versions screen" also matches. A null name
		// throws NullPointerException here, after the entry audit has already run.
		if (g_operationName.equalsIgnoreCase("Versions Screen")) {
			// A null field means this screen has never been built, so it is built once here. Later
			// selections take the else branch and only reinitialize the same maker.
			if(commonVersionMaker == null) {
				commonVersionMaker = new CommonVersionMaker();
				commonVersionMaker.buildService();				
			}
			else {
				commonVersionMaker.initialize();
			}
		}
		else if (g_operationName.equalsIgnoreCase("Status Panel Screens")) {
			if(scsummitStatusPanelMaker == null) {
				scsummitStatusPanelMaker = new SCSummitStatusPanelMaker();
				scsummitStatusPanelMaker.buildService();
				
			}
			else {
				scsummitStatusPanelMaker.initialize();
			}
		}
		else if (g_operationName.equalsIgnoreCase("Status Report Screen")) {
			if(commonStatusReportScreenMaker == null) {
				commonStatusReportScreenMaker = new CommonStatusReportPanelMaker();
				commonStatusReportScreenMaker.buildService();				
			}
			else {
				commonStatusReportScreenMaker.initialize();
			}
		}
		else if (g_operationName.equalsIgnoreCase("Vlan Screen")) {
			if(commonNewVlanScreenMaker == null) {
				commonNewVlanScreenMaker = new CommonNewVlanScreenMaker();
				commonNewVlanScreenMaker.buildService();				
			}
			else {
				commonNewVlanScreenMaker.initialize();
			}
		}
		else if (g_operationName.equalsIgnoreCase("Ref Osc Screen")) {
			// Check if a connection has been established, otherwise prompt the user for connection
			// --------			
			if (( ConnectionInfoObject.getConnectionState() != 1 ) ||
					(ConnectionInfoObject.getConnectionType().equalsIgnoreCase("ethernet"))) {				
				// If the user declines, handleConnectionScreen is skipped. Unless the connection
				// changes in the meantime, the check below then fails and no screen opens.
				if ( PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(),
						TOOLS_NOT_CONNECTED_SERIAL) )
				{
					handleConnectionScreen();					
				}				
			}			
			// The connection is checked again because the prompt above may have changed it. Both
			// tests must pass: the state must equal 1 and the type must be "serial". For example,
			// a connection in state 1 with a type other than "serial" or "ethernet" gets no prompt
			// above and fails this test, so nothing opens and nothing is audited.
			if ((ConnectionInfoObject.getConnectionState() == 1) &&
					(ConnectionInfoObject.getConnectionType().equalsIgnoreCase("serial"))) 
				{			
				if (refOscScreenMaker == null) {
					refOscScreenMaker = new ScRefOscScreenMaker();
					refOscScreenMaker.buildService();					
				}
				else {
					refOscScreenMaker.initialize();
				}
			}	
		}
		else if (g_operationName.equalsIgnoreCase("GPS Information")) {
			if(scsummitGPSInfoScreenMaker == null) {
				scsummitGPSInfoScreenMaker = new SCSummitGPSInfoScreenMaker();
				scsummitGPSInfoScreenMaker.buildService();				
			}
			else {
				scsummitGPSInfoScreenMaker.initialize();
			}
		}
		else if (g_operationName.equalsIgnoreCase("Battery Equalization Screen")) {
			
			// Check if a connection has been established, otherwise prompt the user for connection
			// --------
			
			if (( ConnectionInfoObject.getConnectionState() != 1 ) ||
					(ConnectionInfoObject.getConnectionType().equalsIgnoreCase("ethernet"))) 
			{				
				// Same prompt as for the reference oscillator screen. Declining leaves the
				// connection unchanged, so the serial check below fails.
				if ( PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(),
						TOOLS_NOT_CONNECTED_SERIAL) )
				{
					handleConnectionScreen();					
				}				
			}			
			
			// The maker is created or reinitialized only when a serial connection is confirmed at
			// this point. Otherwise the selection ends silently, apart from the exit audit.
			if ((ConnectionInfoObject.getConnectionState() == 1) &&
					(ConnectionInfoObject.getConnectionType().equalsIgnoreCase("serial")))
			{			
				
				if(scsummitBatteryEqualizationScreenMaker == null) {
					scsummitBatteryEqualizationScreenMaker = new SCSummitBatteryEqualizationScreenMaker();
					scsummitBatteryEqualizationScreenMaker.buildService();				
				}
				else {
					scsummitBatteryEqualizationScreenMaker.initialize();
				}				
			}	
		}		
		else {
			// Unknown operation name
			// --------
			Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, 
					FILE,
					"No such operation name exist");
			
			
		}				
		
		// Reached for every name that does not throw, including unknown names and serial screens
		// that were not opened.
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,  
				"Exit operation selected method");
		
	}	  
	
	  /**
		* Handle the connection screen popup.
		*/
	  private void handleConnectionScreen()
	  {
		  Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,  
					"Enter handleConnectionScreen");
		  
		  // Delegates the connection change to ConnectionService. The callers read the connection
		  // state again after this returns.
		  ConnectionService.changeConnection();
		  
		  Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,  
				  "Exit handleConnectionScreen");
	  
	  }	
	
}
