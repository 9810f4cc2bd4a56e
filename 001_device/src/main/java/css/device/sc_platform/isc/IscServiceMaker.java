package css.device.sc_platform.isc;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.PopupProperties;
import css.device.common.service.ServiceMaker;
import css.device.common.util.DeviceConstants;
import css.device.sc_platform.common.tables.ScCommonOidTable;
import css.device.sc_platform.isc.tables.IscOidTable;

import pnm.util.Audit;

/**
 * <code>IscServiceMaker</code>
 * This class will do the initialization of all the necessary items for
 * the ISC service.
 */
public class IscServiceMaker extends ServiceMaker implements CssErrorCodes, CssConstants, IscOidTable, DeviceConstants, ScCommonOidTable
{
    // A unique identifying string for this file
    public static final String FILE = "IscServiceMaker";

    public IscServiceMaker()
    {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter constructor method");
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit constructor method");
    }

    /**
     * <Code>initiateService</Code> method initalizes the necessary classes for PSC service.
     * 
     * @return Returns int value.
     */
    public int initiateService()
    {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter initiateService() method");
        // The common OID result is only logged and never changes err, so the return reflects only
        // the ISC OIDs and the error messages.
        int err = 0;
        
        // Add the common SCxxx OIDs to the SNMP Interface
        if (CSSUtilities.addOID(SCCOMMON_OID_TABLE, "Common Service Initialization").getError() != 0)
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "Trouble adding the common SC OIDs to SNMP Interface");

        // Add the ISC OIDs to the SNMP Interface
        err = CSSUtilities.addOID(ISC_OID_TABLE, "ISC Service Initialization").getError();
        // Error messages are added only if the ISC OIDs went in. Otherwise err keeps the OID
        // error.
        if (err == 0)
        {
            // Add the error messages
            err = PopupProperties.addMessages(SC_SERVICE_ERROR_MESSAGES_FILE);
        }
        else
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, "Unable to add error messages.", FILE);
        // This is set whatever err holds. The string matches the one the common dispatcher uses to
        // load the ISC handler.
        this.m_deviceType = "PSC 9600";
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit initiateService() method");
        // Zero means success. Any other value came from addOID or addMessages.
        return err;
    }
}
