package css.device.common.service;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.CSSUtilities;
import css.core.util.ClassFinder;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.PopupProperties;
import css.device.common.tables.CommonOidTable;
import css.device.common.util.DeviceConstants;

import java.io.IOException;
import java.util.Iterator;
import java.util.jar.JarFile;

import pnm.util.Audit;

/**
 *
 * Class Name: ServiceMaker
 *
 * Description: This class adds the common OIDs, creates the screen manager and
 *              locates and starts the device specific ServiceMaker class.
 *
 * Exported Methods: initiateService(), getDeviceType()
 *
 */

public class ServiceMaker implements CssErrorCodes, CssConstants, DeviceConstants, CommonOidTable
{
    private final String FILE = "ServiceMaker";

    /**
     * Static, so one value is shared by the common class and every device subclass. It stays
     * "UNKNOWN" unless set elsewhere.
     */
    protected static String m_deviceType = "UNKNOWN";

    public ServiceMaker ()
    {	
    }
  
   /**
    * This will initialize the appropriate objects to start retrieving
    * data from the device.
    *
    * @param none
    * @return Status of the initialization, 0 on success.
    */
    public int initiateService ()
    {
        Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter initiateService()");
	// Stays -1 when no device class is found or any exception is thrown.
	int status = -1;
	ServiceMaker serviceMaker = null;
	JarFile jFile = null;

	// Add common OID's to interface
	if ( CSSUtilities.addOID ( CommonOidTable.COMMON_OID_TABLE, "Common Service Initialization" ).getError() != 0 )
	{
            // A failure to add the common OIDs is only audited, and initialisation carries on.
            Audit.audit ( CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "Trouble adding the common OIDs to SNMP Interface" );
	}


	// Create the Service Screen Manager
	ScreenManager.newInstance();
	// Created only if absent, so an existing multiplexer and its protocol handlers survive a
	// repeated call.
	if ( ServiceProtocolMultiplexer.getServiceProtocolMultiplexer() == null )
	    ServiceProtocolMultiplexer.setServiceProtocolMultiplexer ( new ServiceProtocolMultiplexer() );

	// Locate, build, and start a customized ( device dependant )
	// service maker class for the connected device.
	try
	{
	    // Jar File passed from the MAS
 	    String jarFilename = MetadataAcquisitionService.getServiceFilename();

	    // Create a new Jar file using the file name passed from the MAS
	    jFile = new JarFile ( jarFilename );

	    // Locate the device service maker class in the classes
    	    Iterator iterator = new ClassFinder( jFile, "css.device" ).findClass ("ServiceMaker", 2);

	    // Loop until you find a class name other than the common ServiceMaker.
	    while ( iterator.hasNext() )
	    {
		String name = (String) iterator.next();

		// Skipping the common class stops this method from loading and running itself again.
		// Because of the break, only the first other match is used.
		if ( !name.equals( "css.device.common.service.ServiceMaker" ) )
		{	
	            Audit.audit ( 8, FILE, "Found a match of the Class Name " + name );

	            // Loaded through the system class loader, not from jFile, so the class must
	            // already be on the class path. The jar only supplies its name.
	            serviceMaker = (ServiceMaker) ClassLoader.getSystemClassLoader().loadClass( name ).newInstance();

		    status = serviceMaker.initiateService();

		    if ( status == 0 )
		    {
                        ScreenManager.setDeviceServiceMakerHandle( serviceMaker );

	                // The result of adding the messages replaces the device status as the returned
	                // value.
	                status = PopupProperties.addMessages ( COMMON_SERVICE_ERROR_MESSAGES_FILE );
		    }

		    break;	    
		}
	    }
	}

	catch (Exception e)
	{
	    Audit.error ( FILE, e.toString() + " while trying to find/instantiate device ServiceMaker class" );
	}
	finally
	{
	    try
	    {
		// Closed whether or not a class was found. jFile is still null if the JarFile constructor
		// threw.
		if ( jFile != null )
		    jFile.close();
	    }
	    catch ( IOException e )
	    {
		Audit.error ( FILE, e.toString() + " while closing " + jFile.getName() );
	    }
	}

        Audit.audit ( CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit initiateService() status = " + status );
	return status;
    }

   /**
    * This function returns the type of the connected device to the caller.
    *
    * @param none
    * @return m_deviceType The type of the device.
    */
    public static String getDeviceType ()
    {
        return m_deviceType;
    }

   /**
    * Handle device specific dependencies between menu items. The common
    * implementation does nothing; device specific subclasses may override it.
    *
    */
    public void handleMenuItemDependencies ( String version )
    {
    }

}
