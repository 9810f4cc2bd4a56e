package css.device.sc_platform.isc;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.util.CssConstants;
import css.device.common.screens.CommonNewVlanScreenMaker;
import css.device.common.screens.CommonStatusReportPanelMaker;
import css.device.common.screens.CommonVersionMaker;
import css.device.sc_platform.common.screens.refoscillator.ScRefOscScreenMaker;
import css.device.sc_platform.isc.screens.IscStatusPanelMaker;

import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.OperationHandlerIfc;

/**
 * <code>IscServiceOperationalHandler</code> controls the operation landing in
 * Operational Screen.
 */
public class IscServiceOperationalHandler implements OperationHandlerIfc, CssConstants
{
    // A unique identifying string for this file
    public static final String FILE = "IscServiceOperationalHandler";

    // Label for Tools not connected error dialog
    private final String TOOLS_NOT_CONNECTED_SERIAL = "serial_connection_not_established";

    /**
     * Each maker is created and built on its first selection and then kept. Later selections call
     * initialize on the same instance.
     */
    private IscStatusPanelMaker iscStatusPanelMaker;

    private CommonVersionMaker iscVersionMaker;

    private CommonStatusReportPanelMaker iscStatusReportPanelMaker;

    private CommonNewVlanScreenMaker iscVlanScreenMaker;

    private ScRefOscScreenMaker refOscScreenMaker;

    /**
     * Constructor
     */
    public IscServiceOperationalHandler()
    {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter constructor method");
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit constructor method");        
    }

    /**
     * This method is called by the OperationalScreenMaker when the user
     * selects an operation on the GUI.
     * <p>
     *  
     * @param g_operationName
     *                 Name of the selected operation name.
     * @param g_sourceObject
     *                 Source of the operation.
     */
    public void operationSelected(String g_operationName, Object g_sourceObject)
    {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter operation selected method g_operationName ="
                + g_operationName + "g_sourceObject" + g_sourceObject);

        // Names compare case-insensitively. A null name throws here.
        if (g_operationName.equalsIgnoreCase("Status Panel Screens"))
        {
            if (iscStatusPanelMaker == null)
            {
                //Launch the ISC Status Panel screen with a new instance of the maker.
                iscStatusPanelMaker = new IscStatusPanelMaker();
                iscStatusPanelMaker.buildService();
            }
            else
            {
                //Else launch with the instance of the maker that already exists
                iscStatusPanelMaker.initialize();
            }
        }
        else if (g_operationName.equalsIgnoreCase("Status Report Screen"))
        {
            if (iscStatusReportPanelMaker == null)
            {
                //Launch the Status Report Console Panel screen with a new instance of the maker.
                iscStatusReportPanelMaker = new CommonStatusReportPanelMaker();
                iscStatusReportPanelMaker.buildService();
            }
            else
            {
                //Else launch with the instance of the maker that already exists
                iscStatusReportPanelMaker.initialize();
            }
        }
        else if (g_operationName.equalsIgnoreCase("Versions Screen"))
        {
            if (iscVersionMaker == null)
            {
                //Launch the Versions Screen with a new instance of the maker.
                iscVersionMaker = new CommonVersionMaker();
                iscVersionMaker.buildService();
            }
            else
            {
                //Else launch with the instance of the maker that already exists
                iscVersionMaker.initialize();
            }
        }
        else if (g_operationName.equalsIgnoreCase("Vlan Screen"))
        {
            if (iscVlanScreenMaker == null)
            {
                //Launch the NEW GUI VLAN screen with a new instance of the maker.
                iscVlanScreenMaker = new CommonNewVlanScreenMaker();
                iscVlanScreenMaker.buildService();
            }
            else
            {
                //If the instance already exists, show it
                iscVlanScreenMaker.initialize();
            }
        }
        else if (g_operationName.equalsIgnoreCase("Ref Osc Screen"))
        {
            // If not connected thru serial, offer to change the connection
            if (ConnectionInfoObject.getConnectionState() != 1
                    || ConnectionInfoObject.getConnectionType().equalsIgnoreCase("ethernet"))
            {
                // The prompt appears when the connection state is not 1 or the connection type is
                // ethernet. The connection screen opens only if the user confirms.
                if (PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(), TOOLS_NOT_CONNECTED_SERIAL))
                {
                    handleConnectionScreen();
                }
            }
            // If we are connected thru serial then show the screen
            if (ConnectionInfoObject.getConnectionState() == 1
                    && ConnectionInfoObject.getConnectionType().equalsIgnoreCase("serial"))
            {
                // The connection is checked again after the prompt, so a switch to serial made
                // there opens the screen in the same call. Otherwise nothing opens and nothing is
                // logged.
                if (refOscScreenMaker == null)
                {
                    //Launch the Reference Oscillator Screen with a new instance of the maker.
                    refOscScreenMaker = new ScRefOscScreenMaker();
                    // buildService shows a modal dialog, so this call returns only after the user
                    // closes it.
                    refOscScreenMaker.buildService();
                }
                else
                {
                    //Else launch with the instance of the maker that already exists
                    refOscScreenMaker.initialize();
                }
            }
        }
        else
        {
            // Unknown names are only logged, and no exception is raised.
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "No such operation name exist");
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit operation selected method");

    }

    /**
     * This method handles the popup connection screen
     */
    public static void handleConnectionScreen()
    {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter handleConnectionScreen");
        // This method is static, so it can be called without a handler instance.
        ConnectionService.changeConnection();
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit handleConnectionScreen");

    }
}
