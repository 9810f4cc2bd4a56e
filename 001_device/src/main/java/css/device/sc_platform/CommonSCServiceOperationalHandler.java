package css.device.sc_platform;

import css.core.util.CssConstants;

import pnm.util.Audit;
import pnm.util.OperationHandlerIfc;

/**
 * <code>CommonSCServiceOperationalHandler</code> responsible for loading
 * dynamically common class respective DEVICE Operational Handler classes during
 * run time.
 * 
 * This handler class can be used to load SSC, ISC and SCSummit Service Operational
 * Handler classes.
 */
public class CommonSCServiceOperationalHandler implements OperationHandlerIfc, CssConstants
{
    /**
     * One handler per platform, each loaded on first use and then reused for every later call.
     */
    private OperationHandlerIfc sscApp;
    private OperationHandlerIfc iscApp;
    private OperationHandlerIfc summitPlat;
    // A unique identifying string for this file
    private static final String FILE = "CommonSCServiceOperationalHandler";

    /**
     * This method will load dynamically required Device Operational Handler
     * class.
     * <p>
     * 
     * @param g_operationName
     *            Name of the selected operation name.
     * @param g_sourceObject
     *            Operation source object.
     */
    public void operationSelected(String g_operationName, Object g_sourceObject)
    {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter operation selected method g_operationName ="
                + g_operationName + "g_sourceObject" + g_sourceObject);
        try
        {
            // The property is read on every call, so the platform can change between calls. The
            // default "UNKNOWN" matches no branch and only logs.
            String hardWareType = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
            // Get the classloader
            ClassLoader loader = ClassLoader.getSystemClassLoader();
            // The substring checks run in this order, so a value containing more than one platform
            // name goes to the first match.
            if (hardWareType.indexOf("GCP 8000") >= 0)
            {
                // load the scsummit class
                if (summitPlat == null)
                {
                    // Load the SC Summit Class
                    summitPlat = (OperationHandlerIfc) loader.loadClass(
                            "css.device.sc_platform.scsummit.SCSummitServiceOperationalHandler").newInstance();
                }
                summitPlat.operationSelected(g_operationName, g_sourceObject);
            }
            else if (hardWareType.indexOf("MTC 9600") >= 0)
            {
                // load the ssc class
                if (sscApp == null)
                {
                    // Load the SSC Class
                    sscApp = (OperationHandlerIfc) loader.loadClass(
                            "css.device.sc_platform.ssc.SscServiceOperationalHandler").newInstance();
                }
                sscApp.operationSelected(g_operationName, g_sourceObject);
            }
            else if (hardWareType.indexOf("PSC 9600") >= 0)
            {
                // load the isc class
                if (iscApp == null)
                {
                    // Load the ISC Class
                    iscApp = (OperationHandlerIfc) loader.loadClass(
                            "css.device.sc_platform.isc.IscServiceOperationalHandler").newInstance();
                }
                iscApp.operationSelected(g_operationName, g_sourceObject);
            }
            else
                Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "No such operation name exist");
        }
        catch (Exception e)
        {
            // Any failure from loading, casting or the delegate ends here and is only logged. A
            // handler that failed to load stays null and is tried again on the next call.
            Audit.error(FILE, e.toString() + " while running the operation " + g_operationName);
        }
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit operation selected method");
    }
}
