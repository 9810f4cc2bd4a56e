package css.device.common.service;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.component.WaitPopup;

import java.util.Vector;

import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 *  Module Name:
 *      ScreenManager.java
 *
 *  Description:
 *      It is the class which will keep track of all the open windows ( creation and destruction ),
 *      such that they can be closed for diagnostics.
 *
 *  Exported Methods:
 *      newInstance(), suspend(), closeScreen(), registerScreen(), removeScreen(), update(), shutDown()
 *      
 */

public class ScreenManager
{
    private static final String FILE = "ScreenManager";
    /**
     * Set only by newInstance, and every static method below dereferences it, so newInstance must
     * run first. A later newInstance drops the old instance, with its registered screens and
     * popup, without closing them.
     */
    private static ScreenManager c_instance = null;
    private static ServiceMaker c_deviceServiceMaker = null;
    private Vector m_screens = null;
    /**
     * Starts true and is cleared only by shutDown. After that, suspend, registerScreen,
     * removeScreen and both update methods do nothing, while closeScreen still runs.
     */
    private boolean m_isAvailable;
    private WaitPopup m_resetPopup = null;

    /*------------------------------------------------------------------------
    | Declare Public methods.
    ------------------------------------------------------------------------*/
    /**
     * This is the private constructor of the ScreenManager class. This will initialize the class with the 
     * appropriate values.
     */
    private ScreenManager ()
    {
	Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter ScreenManager()");
        m_screens = new Vector();
	m_isAvailable = true;
	Audit.audit ( CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit ScreenManager()");
    }
 
    /**
     * Creates the shared instance of this class, replacing any previous one.
     *
     * @return Returns the new instance of the ScreenManager class.
     */
    static ScreenManager newInstance ()
    {
	Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter newInstance()");
	Audit.audit ( CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit newInstance()");
	return c_instance = new ScreenManager();
    }
 
    /**
     * This method closes all the registered windows, empties the queue and displays
     * a wait popup while the device resets.
     *
     * @param none
     * @return none
     */
    public static void suspend ()
    {
	Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter suspend()");
	if ( c_instance.m_isAvailable )
	{
            Serviceable service = null;

	    synchronized ( c_instance.m_screens )
	    {
	        // Walks from the end so screens close newest first. If closing a screen also removes
	        // it from this vector, the entries still to be visited keep their indices.
	        for ( int i = c_instance.m_screens.size(); i > 0; i-- )
	        {
	            service = (Serviceable)c_instance.m_screens.get( i - 1 );

		    service.closeScreen( true );
	        }

	        // Clears whatever the close calls left behind, so the vector is always empty
	        // afterwards.
	        c_instance.m_screens.removeAllElements();
	    }

	    // Kept in m_resetPopup so a later update call can hide it. A second suspend before then
	    // replaces the reference without hiding the first popup.
	    c_instance.m_resetPopup = new WaitPopup ( null );
	    c_instance.m_resetPopup.display( "Please Wait While Device Resets." );
	}
	Audit.audit ( CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit suspend()");
    }

    /**
     * This method is called to close all the registered windows, starting with the last
     * one, and to empty the queue.
     *
     * @param none
     * @return none
     */
    public static void closeScreen ()
    {
	Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter closeScreen()");
        Serviceable service = null;
	synchronized ( c_instance.m_screens )
	{
	    // Same reverse walk as suspend, but it runs even after shutDown has cleared m_isAvailable.
	    for ( int i = c_instance.m_screens.size(); i > 0; i-- )
	    {
	        service = (Serviceable)c_instance.m_screens.get( i - 1 );

	        service.closeScreen( true );
	    }

	    c_instance.m_screens.removeAllElements();
	}

        Audit.audit ( CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit closeScreen()");
    }

    /**
     * This method is called to add the window to the Vector of active screens. This 
     * function QUEUES the screen for destruction later.
     *
     * @param g_screen The window to register.
     * @return none
     */
    public static void registerScreen ( Serviceable g_screen )
    {
	Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter registerScreen() g_screen = " + g_screen );

	if ( c_instance.m_isAvailable )
	{
	    synchronized ( c_instance.m_screens )
	    {
	        // Duplicate registrations are ignored, so each screen is closed at most once per pass.
	        if ( !c_instance.m_screens.contains( g_screen ))
	        {
		    c_instance.m_screens.add( g_screen );
	        }
	    }
	}

        Audit.audit ( CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit registerScreen()");
    }

    /**
     * This method is called to remove the window from the Vector of active screens. This method
     * REMOVES the screen from the queue, thus this is called when a particular screen has been
     * closed thus there is no reason to keep it.
     *
     * @param g_screen The window to remove.
     * @return none
     */
    public static void removeScreen ( Serviceable g_screen )
    {
	Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter removeScreen() g_screen = " + g_screen );
	if ( c_instance.m_isAvailable )
	{
	    synchronized ( c_instance.m_screens )
	    {
                // Removing a screen that was never registered leaves the vector unchanged.
                c_instance.m_screens.removeElement( g_screen );
	    }
	}

        Audit.audit ( CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit removeScreen()");
    }

    /**
     * Hides the reset wait popup and reports the outcome of the device restart,
     * either as an error dialog or as a status bar message.
     *
     * @param rebootOK If true will mean that the device has restarted successfully.
     *                 If false will mean that the device failed to reset in time.
     * @return none
     */
    public static void update ( boolean rebootOK )
    {
	Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter update()");
	if ( c_instance.m_isAvailable )
	{
	   // Must hide wait popup before
	   // popping up error dialogs.

	   if ( c_instance.m_resetPopup != null )
	   {		
	       c_instance.m_resetPopup.hide();
	       // Clearing the reference makes a repeated update a no-op for the popup.
	       c_instance.m_resetPopup = null;
	   }

	    synchronized ( c_instance.m_screens )
	    {
                if ( !rebootOK )
                {
	           PnmDialog.error( EngineUtilities.getMainApplicationWindow(), "Timed Out While Waiting For Device To Be Restarted" );
	        }
		else
		{
	            EngineUtilities.getMainApplicationWindow().getStatusBar().update( "Device is restarted successfully" );
		}
	    }
	}
        Audit.audit ( CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit update()");
    }

    /**
     * This method is called to close the reset Popup dialog without reporting anything.
     *
     * @param none
     * @return none
     */
    public static void update ()
    {
	Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter update()");
	if ( c_instance.m_isAvailable )
	{
	   // Same popup handling as update(boolean), but no outcome is reported. It does nothing when
	   // no popup is showing.
	   if ( c_instance.m_resetPopup != null )
	   {		
	       c_instance.m_resetPopup.hide();
	       c_instance.m_resetPopup = null;
	   }
	}
        Audit.audit ( CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit update()");
    }

    /**
     * This method disables the service menu, closes and removes all the queued windows
     * and makes the manager unavailable.
     *
     * @param none
     * @return none
     */
    public static void shutDown ()
    {
	Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter shutDown()");
	if ( c_instance.m_isAvailable )
	{
	    Serviceable service = null;
	    CSSUtilities.disableServiceMenu();

	    synchronized ( c_instance.m_screens )
	    {
	        for ( int i = c_instance.m_screens.size(); i > 0; i-- )
	        {
	            service = (Serviceable)c_instance.m_screens.get( i - 1 );

		    service.closeScreen( true );
	        }

	        c_instance.m_screens.removeAllElements();
	    }
	    // Cleared last, so a second shutDown neither disables the menu nor closes screens again.
	    c_instance.m_isAvailable = false;
	}
        Audit.audit ( CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit shutDown()");
    }

    /**
     * Store the device specific ServiceMaker instance to use in global
     * device specific processing.
     *
     * @param deviceServiceMaker ServiceMaker instance specific to the connected device
     * @return none
     */
    public static void setDeviceServiceMakerHandle (ServiceMaker deviceServiceMaker)
    {
	Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter setDeviceServiceMakerHandle()");
	c_deviceServiceMaker = deviceServiceMaker;
        Audit.audit ( CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit setDeviceServiceMakerHandle()");
    }

    /**
     * Return the device specific ServiceMaker instance to reference
     * device specific methods.
     *
     * @param none
     * @return ServiceMaker instance specific to the connected device
     */
    public static ServiceMaker getDeviceServiceMakerHandle()
    {
	Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter/Exit setDeviceServiceMakerHandle()");
        // Null until setDeviceServiceMakerHandle is called. ServiceMaker sets it only after the
        // device class returns status 0.
        return c_deviceServiceMaker;
    }
}
