/*
 * Configures the GPS information screen in the same way: it creates SCSummitGPSInfoScreen, sets
 * the screen name, session type and size, and fills the three rule tables. Both commands share the
 * numeric setting 1006 but list different template names: eight for GPS information and four for
 * the channel table, with one Integer[] type for each name. The "INI" rows and the m_refreshButton
 * rows each list GPSINFORMATION before GPSCHANNELTABLE. The updater rows send the results to
 * updateGPSInformation and updateGPSChannelTable.
 */
package css.device.sc_platform.scsummit.screens;

import css.core.util.CssConstants;
import css.core.util.component.CssUIInternalFrame;
import css.device.common.screens.GenericScreenMaker;

import pnm.util.Audit;

////////////////////////////////////////////////////////////
//   Class SCSummitGPSInfoScreenMaker
/////////////////////////////////////////////////////////

public class SCSummitGPSInfoScreenMaker extends GenericScreenMaker 
 {

    private CssUIInternalFrame m_window;
    private static final String FILE = "SCSummitGPSInfoScreenMaker";

	//Command needed to be sent and its possible response
	final int GPSINFORMATION 		 = 1;
	/**
	 * Keys that join rows across the three tables; only the refresh button's GPSINFORMATION row
	 * carries "resetFlag" in its fifth column.
	 */
	final int GPSCHANNELTABLE 		 = 2;
    
	/////////////////////////////////////////////////////////
	//   Constructor
	/////////////////////////////////////////////////////////

	public SCSummitGPSInfoScreenMaker()
	{
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter constructor method");		
		
		//Set the screen properties
		m_screenName  = "GPS Information";
		m_sessionType = "GPS Information Session";
		m_gui      = new SCSummitGPSInfoScreen();
		m_handle   = this;

		// Same size as the battery equalization screen.
		m_screenSize_X = 455;
		m_screenSize_Y = 390;

		//m_cmdHandlerRulesTable = 
		// command key, command template names, command template types, numeric command setting
		  m_cmdHandlerRulesTable = new Object[][]
			{     
				{new Integer( GPSINFORMATION),				new String[] {"scCommonGPSConfigIndexID", "scGPSInitialLatPos", "scGPSInitialLonPos", "scGPSAltitude",
						"scGPSCurrentTimeMessage", "scGPSCurrDOP", "scGPSNumOfTrackedSat", "scGPSChannelReceiverStatus"},	
					new String[] {"Integer[]","Integer[]","Integer[]","Integer[]","Integer[]","Integer[]","Integer[]","Integer[]"},       	new Integer(1006)},
				{new Integer( GPSCHANNELTABLE),				new String[] {"scChannelInstance", "scGPSChannelSVID", "scGPSChannelMode", "scGPSChannelSignalStrength"},	 
					new String[] {"Integer[]","Integer[]","Integer[]","Integer[]"},	  			         new Integer(1006)},
			};
		  
		//m_guiListenerRulesTable = 
        // component name, command key, condition value, condition method, two further optional settings
        m_guiListenerRulesTable = new Object[][]
           {
            	{"INI",         			   new Integer( GPSINFORMATION), null,null, null, Boolean.TRUE},
        		{"INI", 					new Integer(GPSCHANNELTABLE), null, null, null, null},
        		{"m_refreshButton",         new Integer(GPSINFORMATION), null,null, "resetFlag", Boolean.TRUE},
        		{"m_refreshButton", 		new Integer(GPSCHANNELTABLE), null, null, null, null}, 
			};
		   
		//m_guiUpdaterRulesTable = 
        // command key, screen method, screen method argument keys 
        m_guiUpdaterRulesTable = new Object[][]
           {

        	{new Integer(GPSINFORMATION),                   "updateGPSInformation", new String[] {"-1"}},
        	{new Integer(GPSCHANNELTABLE),          "updateGPSChannelTable", new String[] {"-1"}},
	        };
	    
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit constructor()");
		
	}   
}
