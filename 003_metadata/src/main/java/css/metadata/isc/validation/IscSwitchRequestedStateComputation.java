package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Hashtable;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Field;
import pnm.config.configwindow.XField;
import pnm.util.Audit;

/**
 * Computation to update the requested port states of the switch table.
 */

public class IscSwitchRequestedStateComputation implements ComputationIfc, CssConstants
{
    /** Audit string. */
    private final static String FILE = "IscSwitchRequestedStateComputation";

    /** CDIS code for other architecture. */
    private final static String OTHER = "1";

    /** CDIS code for GTR8000 architecture. */
    private final static String GTR8000 = "2";

    /** CDIS code for "enabled" state. */
    private final static String ENABLE = "1";

    /** CDIS code for "disabled" state. */
    private final static String DISABLE = "2";

    /** CDIS code for "explicitly disabled" state. */
    private final static String EXP_DISABLE = "1";
   
    /** Default requested state for each port in the interesting range (1-17). */
    private final static String[] defaultRequestedState = { EXP_DISABLE, DISABLE, EXP_DISABLE, EXP_DISABLE, EXP_DISABLE,
                                                            EXP_DISABLE, DISABLE, DISABLE, DISABLE, DISABLE,
                                                            DISABLE,     DISABLE, EXP_DISABLE, EXP_DISABLE, EXP_DISABLE,
                                                            EXP_DISABLE, EXP_DISABLE};

    /**
     * inputs index 1 holds the site architecture code. States change only when it equals OTHER
     * ("1"); the window is refreshed in every case. The result is always {true, "1", 0}.
     */
    public Object[] compute(Vector inputs, Object table_handle) 
    {
	Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE,"Updating requested state of switch table.");

        Object[] results = {new Boolean(true), "1", new Integer(0)};

        String siteArchitecture = (String)inputs.get(1);

        Vector portFields = CSSUtilities.getFieldInTable("isc_switch","scSwitchPortNumber");
        Vector userStateFields = CSSUtilities.getFieldInTable("isc_switch","scSwitchPortUserRequestedState");

        Hashtable userStateHash = new Hashtable();

        Field portField = null;
        Field userStateField = null;

        // buid a table of user state fields by row id.
        for (int i = 0; i < userStateFields.size(); i++)
        {
		userStateField = (Field)userStateFields.get(i);
		// Keyed by row id, so a later field with the same row id replaces an earlier one.
		userStateHash.put(userStateField.get_row_id(),userStateField);
        }

        // iterate over regular switch port number rows.
	int regSwitchPorts = 0;
        for (int i = 0; i < portFields.size(); i++)
        {
                portField = (Field)portFields.get(i);
                // A non-numeric port number throws NumberFormatException out of compute.
                int portNum = Integer.parseInt(portField.get_current_value());

		// if the port number is of interest.
                if (portNum >= 1 && portNum <= defaultRequestedState.length)
                {
	                Audit.audit(CssConstants.AUDIT_BACKEND,FILE,"Found a port in the interesting range!");
            		// Gives null when no user state field shares this row id.
            		userStateField = (Field)userStateHash.get(portField.get_row_id());

			// and if the selected architecture code is "1".
                        if(siteArchitecture.equals(OTHER))
                        {
				// set the default requested state for the port.
                                CSSUtilities.setFieldCurrentValue((XField)userStateField,defaultRequestedState[portNum - 1]);
                        }
                }
        }

        Vector expDeviceStateFields = CSSUtilities.getFieldInTable("isc_switch","scExpDeviceUserRequestedState");
	XField userField = null;	
        for (int x = 0; x < expDeviceStateFields.size(); x++ )
	{
                // The architecture is tested for each field, so for any code other than OTHER this
                // loop changes nothing.
                if(siteArchitecture.equals(OTHER))
                {
			Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE,"Disabling expansion switch ports.");
	                userField = (XField)expDeviceStateFields.get(x);
			CSSUtilities.setFieldCurrentValue(userField,"1");
			// enforce the dependencies of the updated field
 			userField.forceEnforceDependency();
		}
	}
        // Runs even when no state was changed.
        CSSUtilities.forceConfigWindowRefresh("isc_switch");

	return results;

    }

}
