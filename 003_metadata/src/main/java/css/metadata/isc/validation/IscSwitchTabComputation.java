package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.util.Audit;

/**
 * Computation to change the disabled state of xhub tabs.
 */

public class IscSwitchTabComputation implements ComputationIfc, CssConstants
{
    /** Audit string. */
    private final static String FILE = "IscSwitchTabComputation";

    public Object[] compute(Vector inputs, Object table_handle) 
    {
    	Object[] results = {new Boolean(true), "1", new Integer(0)};
	Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE,"Disabling XHUB Tabs");

	// Index 1 builds the tab name, so "2" gives "xhub2_tab". Index 3 holds the expansion device
	// state.
	String xhubnumber = (String)inputs.get(1);
	String exp_dev_state =(String)inputs.get(3);

	// tab state depends on the expansion device state ("1" or "3" give false)
	if(exp_dev_state.equals("1") || exp_dev_state.equals("3") )
		CSSUtilities.setTabState("xhub" + xhubnumber + "_tab", false);
	else
		CSSUtilities.setTabState("xhub" + xhubnumber + "_tab", true);	
		
	// Always {true, "1", 0}, whatever the tab state.
	return results;
    }

}
