package css.metadata.isc.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CssConstants;

import pnm.config.configwindow.Field;
import pnm.config.misc.Constants;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 *  This call maps the SNMP system implementation of channel usage into
 *  messages that are suitable for the user.
 *
 */

public class ChannelUsageMapper
    implements CssConstants,
               Constants
{

	private static final String FILE = "ChannelUsageMapper";

	/**
	 * SNMP channel state codes. These differ from the screen codes, where 1 is configured and 0 is
	 * unconfigured.
	 */
	private static final String CHAN_CONFIGURED      = "2";
	private static final String CHAN_UNKNOWN         = "1";
	private static final String CHAN_UNCONFIGURED    = "3";

	// Integer equivalent of Channel status into number strings
	private static final int INT_CHAN_UNKNOWN       =  1;
	private static final int INT_CHAN_UNCONFIGURED  =  3;


    /**
     * Strings corresponding to using/not using a channel
     * These values directly correspond to the screen values for
     * easy mapping and hence are STATIC RESERVED VALUES and should
     * not be changed.
     */
	public static final String  SCR_CHAN_CONFIGURED    = "1";

	/**
	  * Integer equivalent of Channel status into number strings
	  */
	private static final int INT_SCR_CHAN_CONFIGURED   = 1;
	private static final int INT_SCR_CHAN_UNCONFIGURED = 0;


    /**
     * Maps the SNMP channel usage field of each channel to the screen
     * field that is to be displayed on the screen.
     *
     *
     */
    public static void mapSnmpFieldToScreenField()
    {
        // Only configured channels get their screen field written. Unknown or unconfigured
        // channels are disabled, and their screen value is left as it is.
        Audit.audit(AUDIT_APP_ENTER_METHOD,
            FILE,
            "mapSnmpFieldToScreenField()");

        Field snmpField = null;
        Field screenField = null;

        int channels;

        Object[] rtnValues = new Object[2];

        try
        {
        	
	    	// Channel numbers are 1-based and run up to and including CHANNEL_TABLE_SIZE.
	    	for(channels = 1; channels <= TableDataStructure.CHANNEL_TABLE_SIZE; channels++)
            {
                snmpField = TableDataStructure.getChannelField(channels,TableDataStructure.CHAN_STATE_INDEX);
                screenField = TableDataStructure.getChannelField(channels,TableDataStructure.CHAN_USAGE_INDEX);
	        	        	  

                // if the snmp field is unknown or unconfigured
                // disable the channel, otherwise map the screen
                // field to configured

                if(snmpField.get_current_value().equalsIgnoreCase(CHAN_UNKNOWN) ||
                    snmpField.get_current_value().equalsIgnoreCase(CHAN_UNCONFIGURED))
                {
                    ChannelSelectionValidator.disableChannel(channels);
                }
                else
                {
                    // The payload of the fld3__set_value event is the new value plus a flag. The
                    // saved and current values are set together so that they match.
                    rtnValues[0] = SCR_CHAN_CONFIGURED;
        	        rtnValues[1] = new Boolean(true);
        	        screenField.set_saved_value((String)rtnValues[0]);
        	        screenField.set_current_value((String)rtnValues[0]);
        	        PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", rtnValues),
        				    					 screenField);
                }
            }


        }
        catch(Exception e)
        {
            // An exception on one channel stops the loop, so the remaining channels are not
            // mapped.
            e.printStackTrace();
            Audit.error(FILE,
                "Caught " + e + " while trying to map ChannelUsage field to screen representation");
        }

        Audit.audit(AUDIT_APP_EXIT_METHOD,
            FILE,
            "Exit mapSnmpFieldToScreenField()");

    }

    /**
     * Map the screen field to internal type to be used by the engine
     *
     */

    public static void mapScreenFieldToSnmpField(String target_id)
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD,
            FILE,
            "mapScreenFieldToSnmpField()");

	        	
        	try
            {
	        	// if write_to_device, 
        	    // if the site is not down
        	    // get the latest state values of the scChannelState parameter
        	if (target_id.equalsIgnoreCase("write configuration to device") &&
        	   (System.getProperty("css.io.devicestatus").equalsIgnoreCase("Active")))
        	{
        	    int i;
        	    String[][] retTable = null;
        	    String[] fieldNames = new String[1];
        	    fieldNames[0] = "scChannelState";
        	    retTable = SnmpEngineUtilities.getDeviceTableFields(
                                                    ConnectionService.getIPAddress(),
        	                                        fieldNames);
        	    
        	    
        	    if(retTable!=null)
        	    {
	        	    // Row i-1 of the returned table belongs to channel i, and column 0 holds
	        	    // scChannelState. The table needs at least CHANNEL_TABLE_SIZE rows.
	        	    for(i=1;i<=TableDataStructure.CHANNEL_TABLE_SIZE;i++)
	        	    {
                        TableDataStructure.getChannelField(i,TableDataStructure.CHAN_STATE_INDEX).
                                    set_current_value(retTable[i-1][0]);
	        	    }
        	    }
        	    
        	}
	        	
	        	
	        	 // map field to values
	        	
	        	int i;
	        	
	        	int snmpChannelUsage;
	        	int screenChannelUsage;
	        	
	        	Field snmpField;
	        	Field screenField;
	        	
	        	// The SNMP state changes only when it disagrees with the screen. Other
	        	// combinations keep the device value as it is.
	        	for(i=1; i<=TableDataStructure.CHANNEL_TABLE_SIZE;i++)
	        	{
	        	    snmpField = 
	        	        TableDataStructure.getChannelField(i,TableDataStructure.CHAN_STATE_INDEX);
	        	    
	        	    screenField = 
	        	        TableDataStructure.getChannelField(i,TableDataStructure.CHAN_USAGE_INDEX);
	        	   
                    // A non-numeric state or usage value throws and leaves the remaining channels
                    // unmapped.
                    snmpChannelUsage = 
                        Integer.parseInt(snmpField.get_current_value());

	        	    screenChannelUsage = 
	        	        Integer.parseInt(screenField.get_current_value());
	        	    
	        	    // if the SNMP field is unknown / unconfigured
	        	    // and the screen field says that the channel is
	        	    // configured -> channel is CONFIGURED
	        	    if(((snmpChannelUsage == INT_CHAN_UNKNOWN) ||
	        	       (snmpChannelUsage == INT_CHAN_UNCONFIGURED)) &&
	        	       (screenChannelUsage == INT_SCR_CHAN_CONFIGURED))
                    {
                        // Current and saved values are set together so that both hold the mapped
                        // state.
                        snmpField.set_current_value(CHAN_CONFIGURED);
                        snmpField.set_saved_value(CHAN_CONFIGURED);
	        	    }
	        	    else if(
		        	    ((snmpChannelUsage != INT_CHAN_UNKNOWN) &&
		        	       (snmpChannelUsage != INT_CHAN_UNCONFIGURED)) &&
		        	       (screenChannelUsage == INT_SCR_CHAN_UNCONFIGURED))
	        	    {
	        	        // internal value is unconfigured
	        	        snmpField.set_current_value(CHAN_UNCONFIGURED);
                        snmpField.set_saved_value(CHAN_UNCONFIGURED);
                                
	        	    }
	        	}

            }
            catch(Exception e)
            {
                e.printStackTrace();
                Audit.error(FILE,
                    "Caught " + e + " while trying to map ChannelUsage field to internal representation");
            }


        Audit.audit(AUDIT_APP_EXIT_METHOD,
            FILE,
            "Exit mapScreenFieldToSnmpField()");

    }

}

// end of file
