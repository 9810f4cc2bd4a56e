/*
 * Turns a channel's editable fields on or off from its channel usage value. compute reads a flat
 * list of field name/value pairs, takes the channel index and usage from it, and calls
 * enableChannel or disableChannel unless the window is being populated. Both work on the field
 * array that TableDataStructure.getChannel returns for that channel, so their changes are seen by
 * every caller sharing that structure. Enabling first opens the general fields, then the Rx band
 * element for explicit assignment, and then lets updateCapabilityDependency open the capability
 * fields that the current capability values allow.
 */
package css.metadata.isc.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;

public class ChannelSelectionValidator 
					implements ComputationIfc, CssConstants, Constants
{
	private static final String FILE = "ChannelSelectionValidator";
	
	/**
	 * Field states handed to set_field_state: enabled fields are marked CONFIGURED and disabled
	 * ones UNCONFIGURED.
	 */
	private static final int CONFIGURED    = 1;
	private static final int UNCONFIGURED  = 0;
	
	/**
	 * Channels numbered above 4 never get their control capable or preference level fields enabled
	 * by updateCapabilityDependency.
	 */
	private static final int MAX_CNTL_CHAN_CAP_CHAN_NO = 4;
	
    /**
     * A capability counts as on only when its field's current value equals "1", compared ignoring
     * case.
     */
    private static final String ENABLED_VALUE  = "1"; 
    private static final String DISABLED_VALUE = "2"; 

    // Value of the channel assignment type field (scChlExplicitFlag) for an explicit channel
    private static final String EXPLICIT  = "2";  
                               	
	public ChannelSelectionValidator() {
	}
	
	

	/**
	 * Enables or disables the fields of a channel depending on its
	 * channel usage value.
	 */

	public Object[] compute(Vector fieldValueList, Object windowIdentifier) 
	{

		int channelNo = 0;
		int channelUsage = 0;
		
		int i;
		String fieldName;
		String fieldValue;
		
		
		Audit.audit(AUDIT_APP_ENTER_METHOD,
			FILE,
			"Enter compute(): " +
			"fieldValueList = " + fieldValueList);
 	    
        // These three values are returned unchanged on every path: populating, success and error
        // alike.
        Object rtnValues[] = 
    	{
    		Boolean.TRUE,
    		"0",
    		new Integer(0)
    	};
 		
 		// windowIdentifier must be an XWindow; the cast sits outside the try, so a wrong type is
 		// not caught here.
 		XWindow window = (XWindow) windowIdentifier;
 		
 		/* validate iff the update is not part of a window population routine */
 		if ( window.get_populating_window() == 0) 
 		{

			try
			{

		        // The list alternates name, value, name, value, so i moves by two each pass. If a
		        // name repeats, the last value wins. If scChlConfigIndex is absent, channelNo
		        // stays 0.
		        for(i = 0;i < fieldValueList.size(); )
		        {
		            fieldName = (String)fieldValueList.elementAt(i++);
		            fieldValue = (String)fieldValueList.elementAt(i++);
		            
		            if(fieldName.equalsIgnoreCase("scChlConfigIndex"))
		            {
		                channelNo = Integer.parseInt(fieldValue);
		            }
		            else if(fieldName.equalsIgnoreCase("scChannelUsage"))
		            {
		                channelUsage = Integer.parseInt(fieldValue);
		            }
		        }
		        
		        // Any nonzero usage enables the channel; for example 1 enables, while 0 or a
		        // missing usage field disables.
		        if(channelUsage != 0)
		        {
		            enableChannel(channelNo);
		        }
		        else
		        {
		            disableChannel(channelNo);
		        }
		        
				
			}
			catch (Exception nfe)
			{
				// This also catches exceptions thrown from enableChannel or disableChannel, which
				// are logged with the same message; the return values stay as set above.
				Audit.error(
					FILE,
					"Configured field has a non numeric value");
			}
		}
		
    	Audit.audit(AUDIT_APP_EXIT_METHOD,
    		FILE,
                    "Exit compute(): " +
                    "rtnValues = " + rtnValues);
                    
    	return (rtnValues);

    } // compute
	
	/**
	 * Public and static so other classes in the package can call it. Fields at index 0 to 2 are
	 * never touched, and fields whose display value is 0 are skipped.
	 */
	public static void disableChannel(int channelNo)
	{
	    XField[] channel = null;
	    
	    XField tempField = null;
	    
	    channel = TableDataStructure.getChannel(channelNo);
        
        for(int field = 3; field < channel.length; field++)
        {
            tempField = channel[field];
            
            if(tempField.get_display() != 0)
            {
                tempField.set_field_state(UNCONFIGURED);
                PnmField.setEditable(tempField.get_field_id(), false);
                tempField.setDisabledByDependency(true);
            }
        }
        
	}
	
	public static void enableChannel(int channelNo)
	{
	    XField[] channel = null;
	    XField tempField = null;
	    
	    channel = TableDataStructure.getChannel(channelNo);
	    
	    // Starting at 8 leaves fields at index 3 to 7 exactly as they are, even if disableChannel
	    // turned them off.
	    for(int field = 8; field < channel.length; field++)
        {
            tempField = channel[field];
            
            // The four excluded fields stay as they were here. The Rx band element is handled just
            // below, and the BSI callsign is handled by updateCapabilityDependency.
            if(tempField.get_display() != 0 &&
                field != TableDataStructure.TX_OTA_CHAN_NUM_INDEX &&
                field != TableDataStructure.RX_OTA_CHAN_NUM_INDEX &&
                field != TableDataStructure.RX_BAND_ELEM_INDEX &&
                field != TableDataStructure.BSI_CALLSIGN_INDEX)
            {
                tempField.set_field_state(CONFIGURED);
                PnmField.setEditable(tempField.get_field_id(), true);
                tempField.setDisabledByDependency(false);
            }
        }
    
    
        // EXPLICIT is "2"; for any other assignment type, the Rx band element keeps its prior
        // state.
        if (channel[TableDataStructure.CHAN_ASSIGN_TYPE_INDEX].get_current_value().equalsIgnoreCase(EXPLICIT))
        {
            // enable the Rx band element field
            enableField(channel[TableDataStructure.RX_BAND_ELEM_INDEX]);
        }
       
        // This step runs after the general loop and can only enable fields; it never disables any.
        updateCapabilityDependency( channel[TableDataStructure.DFB_CAP_INDEX],
                                    channel[TableDataStructure.BSI_CAP_INDEX], 
                                    channel[TableDataStructure.FAILSOFT_CAP_INDEX],
                                    channel[TableDataStructure.CC_CAP_INDEX],
                                    channel[TableDataStructure.CC_PREF_INDEX],
                                    channel[TableDataStructure.BSI_CALLSIGN_INDEX], 
                                    channelNo);
        
	}

    
    /**
     * Enables the capability fields whose dependencies on the other
     * capability fields allow it.
     */
    private static void updateCapabilityDependency( XField dfb_capable,
                                    XField bsi_capable, 
                                    XField failsoft_capable,
                                    XField control_capable,
                                    XField pref_level,
                                    XField bsi_callsign, 
                                    int chan_no)
    {
        // Each flag starts at 1, except the callsign flag, and every capability that is on clears
        // the flags of the ones it excludes. Example: with only BSI on, DFB and control are
        // cleared, the callsign is set, and preference is cleared because control is off, so BSI,
        // failsoft and the callsign are enabled.
        int enable_dfb_capable          = 1;
        int enable_bsi_capable          = 1;
        int enable_failsoft_capable     = 1;
        int enable_control_capable      = 1;
        int enable_pref_level           = 1;
        int enable_bsi_callsign         = 0;
        
        if((dfb_capable.get_current_value()).equalsIgnoreCase(ENABLED_VALUE))
        {
            enable_bsi_capable = 0;
            enable_failsoft_capable = 0;
            enable_control_capable = 0;
        }
        
        if((bsi_capable.get_current_value()).equalsIgnoreCase(ENABLED_VALUE))
        {
            enable_dfb_capable = 0;
            enable_control_capable = 0;
            enable_bsi_callsign = 1;
            
        }
        

        if((failsoft_capable.get_current_value()).equalsIgnoreCase(ENABLED_VALUE))
        {
            enable_dfb_capable = 0;
        }
        
        
        if((control_capable.get_current_value()).equalsIgnoreCase(ENABLED_VALUE))
        {
            enable_dfb_capable = 0;
            enable_bsi_capable = 0;
        }
        else
        {
            // Preference level can be enabled only while the control capability is on.
            enable_pref_level = 0;
        }
        
        
        if(enable_dfb_capable == 1) {
        	enableField( dfb_capable);
        }
        
        if(enable_bsi_capable== 1) {
        	enableField( bsi_capable);  
        }
        
        if( enable_failsoft_capable == 1) {
        	enableField( failsoft_capable); 
        }
        
        if(chan_no <= MAX_CNTL_CHAN_CAP_CHAN_NO &&
        		enable_control_capable == 1) {
        	enableField( control_capable); 
        	
        }
        
        if(chan_no <= MAX_CNTL_CHAN_CAP_CHAN_NO &&
        		enable_pref_level == 1) {
        	enableField( pref_level); 
        	
        }
        
        if( enable_bsi_callsign == 1) {
        	enableField( bsi_callsign);
        }
        

    } // updateCapabilityDependency

    
    /**
     * Performs the same three steps as the general loop in enableChannel, applied to a single
     * field.
     */
    private static void enableField(XField field)
    {
    	field.set_field_state(CONFIGURED);
        PnmField.setEditable(field.get_field_id(), true);
        field.setDisabledByDependency(false);
    }


}

// end of file
