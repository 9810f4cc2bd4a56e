/*
 * Builds the rule tables for the VLAN screen: a command table naming the device attributes each
 * rule reads or writes, a listener table saying which GUI event starts which rule, and an updater
 * table naming the GUI method that gets each rule's result. Rows in the three tables are tied
 * together by the shared keys 103, 101 and 102. Before any table is built, the constructor reads
 * the device's feature bitmap over SNMP. The answer picks one of two command tables that differ
 * only in attribute names.
 */
package css.device.common.screens;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CssConstants;

import java.util.StringTokenizer;

import pnm.util.Audit;

/**
 * This class makes the maps for a VLan screen
 *
 */
public class  CommonNewVlanScreenMaker extends GenericScreenMaker
{


  static private final String FILE = "CommonNewVlanScreenMaker";
  
  /**
   * The OID used to query Feature BitMap
   */
  private static final String NMA_FEATURE_BITMAP_OID = ".1.3.6.1.4.1.161.3.5.9.3";

  
	 /**
	  * ScreenMaker for vlan screen.
	  */
	 public CommonNewVlanScreenMaker()
	 {

		// The feature check must run before the command table is chosen below, so the attribute
		// names depend on what the device reports at construction; a failed or unreadable reply
		// counts as not supported and selects the older names.
		boolean newVlanScreenSupported = checkIfNewVlanSupported();
		
	    m_screenName     = "Vlan Screen";
	    
	    m_gui            = new CommonVlanScreen();
	    m_screenSize_X   = 300;
	    m_screenSize_Y   = 175;
	    
	    // In the listener table below, INI runs key 103 with no guard. The OK button runs key 101
	    // with m_window.lockWindow and TRUE, then key 102 only when userRequest gives true, taking
	    // its value from getVlanNumber.
	    m_handle         = this;
   
	    /* COMMAND HANDLER RULE TABLE */
	    if (newVlanScreenSupported) {
	        // Used when the bitmap's lowest bit is set; the agent-state row for key 101 is
	        // identical in both tables.
	        m_cmdHandlerRulesTable = new Object[][]
        	{
    			{ new Integer(103),
    			  new String[]{"nmaVLanNumberActual", "nmaVLanCount"},
    			  new String[]{"Integer", "Integer"},
    			  new Integer(1004)
    			},
    			{ new Integer(101),
    			  new String[]{"nmaAgentState"},
    			  new String[]{"Integer[]"},
    			  new Integer(1006)
    		    },
    			{ new Integer(102),
    			  new String[]{"nmaVLanNumberRequested"},
  			      new String[]{"int"},
    			  new Integer(1005)
    			}
        	};
	    }
	    else {
	        m_cmdHandlerRulesTable = new Object[][]
	        	{
        			{ new Integer(103),
        			  new String[]{"vlanNumberActual", "vlanCount"},
        			  new String[]{"Integer", "Integer"},
        			  new Integer(1004)
        			},
        			{ new Integer(101),
        			  new String[]{"nmaAgentState"},
        			  new String[]{"Integer[]"},
        			  new Integer(1006)
        		    },
        			{ new Integer(102),
        			  new String[]{"vlanNumberRequested"},
      			      new String[]{"int"},
        			  new Integer(1005)
        			}
	    	};
	    }

	    /* GUI LISTENER RULE TABLE */
		m_guiListenerRulesTable = new Object[][]
		{
		    { "INI",
				   new Integer(103),
   			       null, null, 
			       null,      /* always go do it */
			       null
		    },
		    { "m_okBtn",
				   new Integer(101),
   			       null, null, 
				   "m_window.lockWindow", Boolean.TRUE
			},
			{ "m_okBtn",
			       new Integer(102),
   			       new Boolean (true), "userRequest", /* ONLY if User done */
 				   "getVlanNumber",  null
			}
		};
	    
    
	    /* GUI UPDATER RULE TABLE */
		m_guiUpdaterRulesTable = new Object[][]
		{   
			{ new Integer(103), 
				  "updateCurrentVlanNumber",  	
				  new String[]{"-1"}   // 0=next_cmd
			},
			{ new Integer(101), 
					"updateAgentState", 			
					new String[]{"-1"}	 // 0=next_cmd
			},
			{ new Integer(102), 
				  "updateVlanNumber",  	
				  new String[]{"-2"}   // NEXT_CMD
			}
		};

	}
	
	
	/**
	 * This method gets the NMA Feature Bitmap and get the value corresponding
	 * to the new Vlan MIB change. 
	 * 
	 * @return true if value corresponding to new Vlan MIB implementation is present in NMA feature bitmap
	 * 
	 */
	private boolean checkIfNewVlanSupported() {
        // Starts false, so a null reply, a blank reply or any parse failure leaves the feature
        // unsupported.
        boolean featureSupported = false;
        
        Long featureBitMap = null;
        String featureBitMapStr = null;
	    Long muxFeatureValue = null;
        String muxFeatureValueStr = null;
	    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, CommonNewVlanScreenMaker.FILE, 
	                "Enter checkIfNewVlanSupported()" );

        
        featureBitMapStr = SnmpEngineUtilities.getSnmpValue(ConnectionService.getIPAddress(), 
                CommonNewVlanScreenMaker.NMA_FEATURE_BITMAP_OID);
        
        if (featureBitMapStr != null)
        {
            featureBitMapStr = featureBitMapStr.trim();
            try
            {
                StringTokenizer st = new StringTokenizer(featureBitMapStr, " ");

                
                // Only the last token survives the loop, so only the last group of the reply is
                // tested; for a reply of "00 00 01 05" the loop ends with "05".
                while (st.hasMoreTokens())
                {
                    featureBitMapStr = st.nextToken();
                    muxFeatureValueStr = featureBitMapStr;
                }
                // Null here means the trimmed reply held no tokens, as with a reply of only
                // spaces.
                if (muxFeatureValueStr != null)
                {
                    // Parsed as base 16, so "05" gives 5 and "1F" gives 31; a token that is not
                    // hex, or is too large for a long, throws and is caught below with the flag
                    // still false.
                    featureBitMap = new Long(Long.parseLong(muxFeatureValueStr, 16));
                    // check for last bit
                    muxFeatureValue = new Long(Long.parseLong ("1",16));
                    // The mask is 1, so only the lowest bit counts: 5 & 1 is 1 and sets the flag,
                    // while 4 & 1 is 0 and leaves it false.
                    if ((muxFeatureValue.byteValue() & featureBitMap.byteValue()) == 1) {
                        featureSupported = true;
                    }
                }

            }
            catch (Exception e)
            {
                Audit.audit(CssConstants.AUDIT_FATAL_EXCEPTION, CommonNewVlanScreenMaker.FILE, 
                            "Exception thrown while trying to get the Feature BitMap: " + e);

            }
            
        }
        else
        {
            Audit.audit(CssConstants.AUDIT_FATAL_EXCEPTION, CommonNewVlanScreenMaker.FILE, 
                    "Null returned when getting Feature Bitmap" );

        }
    	Audit.audit(CssConstants.AUDIT_EXIT_METHOD, CommonNewVlanScreenMaker.FILE, 
                    "Exit checkIfNewVlanSupported() supported = " + featureSupported);

        return featureSupported;
	
	}
	


}
