/*
 * Configures the battery equalization screen: it creates the screen, sets its name, session type
 * and size, and fills three rule tables keyed by the command constants. The command table pairs
 * each key with template names, template types and a number. The listener table ties the "INI" and
 * "X" entries and m_batteryBtn to keys. The updater table names the screen method for each key.
 * The two m_batteryBtn rows give opposite condition values for isBatteryEqualizationOn, pairing
 * true with SET_BATTERY_OFF and false with SET_BATTERY_ON.
 */
package css.device.sc_platform.scsummit.screens;

import css.core.protocol.ascii.AsciiCmdsRulesTable;
import css.core.util.CssConstants;
import css.core.util.component.CssUIInternalFrame;
import css.device.common.screens.GenericScreenMaker;

import pnm.util.Audit;

public class SCSummitBatteryEqualizationScreenMaker extends GenericScreenMaker 
	                                     implements AsciiCmdsRulesTable  {

    private CssUIInternalFrame m_window;
	private static final String FILE = "SCSummitBatteryEqualizationScreenMaker";

	//Command needed to be sent and its possible response
	final int OPEN_PORT_KEY = 1;
	/**
	 * These integers join rows across all three tables, and each key appears once in the command
	 * and updater tables, so a renumbered key must stay unique.
	 */
	final int SET_BATTERY_OFF = 2;
	final int SET_BATTERY_ON = 3;
	final int GET_BATTERY_STATUS = 4;
	final int GET_BATTERY_TYPE = 5;
	final int CLOSE_PORT_KEY = 6;

	
	/////////////////////////////////////////////////////////
	//   Constructor
	/////////////////////////////////////////////////////////

	public SCSummitBatteryEqualizationScreenMaker()
	{
		Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter constructor method");		
		
		//Set the screen properties
		m_screenName  = "Battery Equalization Screen";
		m_sessionType = "Battery Equalization Session";
		// The updater rows name handleStartSession, updateBatteryType, updateBatteryEqualization
		// and updateBatteryEqualizationSet on this screen, and the listener rows name its
		// m_batteryBtn field, so these strings must match those names. Among these methods, the
		// ones listed with "-1" take an int and a String, and the ones listed with "-2" take only
		// an int.
		m_gui         = new SCSummitBatteryEqualizationScreen();
		m_handle      = this;

		// Same 455 by 390 size as the GPS information screen.
		m_screenSize_X = 455;
		m_screenSize_Y = 390;
		
		//m_cmdHandlerRulesTable = 
		// command key, command template names, command template types, numeric command setting
		  m_cmdHandlerRulesTable = new Object[][]
			{
				{new Integer( OPEN_PORT_KEY ),					new String[] {"openport"},	 
					new String[] {"String"}, new Integer(21000)},
				{new Integer( GET_BATTERY_TYPE),				new String[] {"type"}, 
					new String[] {"String"}, new Integer(22303)},
				{new Integer( GET_BATTERY_STATUS),			new String[] {"status"},
					new String[] {"String"}, new Integer(22302)},
					// the next 2 entries expect no response fields
				{new Integer( SET_BATTERY_OFF),			    	null,
					null, new Integer(22300)},
				{new Integer( SET_BATTERY_ON),			    	null,
					null, new Integer(22301)},
				{new Integer( CLOSE_PORT_KEY),			    new String[] {"closeport"},	 
					new String[] {"String"}, new Integer(21001)}
			};
        
	    //m_guiListenerRulesTable = 
	    // component name, command key, condition value, condition method, two further optional settings
	    m_guiListenerRulesTable = new Object[][]
           {
               {"INI",                       new Integer( OPEN_PORT_KEY), null, null, null, Boolean.TRUE},
               {"INI",                       new Integer( GET_BATTERY_TYPE ), null, null, null, Boolean.TRUE},
               {"INI",                       new Integer( GET_BATTERY_STATUS ), null, null, null, null},
               {"X",                     	 new Integer( CLOSE_PORT_KEY), null, null, null, null},
               {"m_batteryBtn", new Integer(SET_BATTERY_OFF), new Boolean(true), "isBatteryEqualizationOn", null, null},
			   {"m_batteryBtn", new Integer(SET_BATTERY_ON), new Boolean(false), "isBatteryEqualizationOn", null, null},
	        };
	   
	    //m_guiUpdaterRulesTable = 
	    // command key, screen method, screen method argument keys 
	    m_guiUpdaterRulesTable = new Object[][]
           {
               {new Integer( OPEN_PORT_KEY),                       "handleStartSession", new String[] {"-2"}},
               {new Integer( GET_BATTERY_TYPE ),                       "updateBatteryType", new String[] {"-1"}},
               {new Integer( GET_BATTERY_STATUS ),                       "updateBatteryEqualization", new String[] {"-1"}},
               {new Integer( SET_BATTERY_OFF),                       "updateBatteryEqualizationSet", new String[] {"-2"}},
               {new Integer( SET_BATTERY_ON ),                 "updateBatteryEqualizationSet", new String[] {"-2"}},
               {new Integer( CLOSE_PORT_KEY ),                  "closeScreen", new String[] {"-2"}},
	        };
			
	}
	
	

}
