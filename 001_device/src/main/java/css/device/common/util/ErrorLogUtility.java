package css.device.common.util;

import css.core.connection.ConnectionInfo;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.VersionInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Properties;
import java.util.StringTokenizer;

import pnm.util.Audit;

/*
ErrorLogUtility class
It contains all the methods for the Status report Window manipulate

Supports Method
-----------------------------------------------------------------------------------
public String getPath()
Return the path of the error log file

public int isFileExist(String filePath)
checks that the file exists and then loads its error codes

public String getErrorCode(String key)
It returns the error text stored for the given key

*/

public class ErrorLogUtility implements CssConstants
  {
	/**
	 * These keys must match the first column of m_cmdHandlerRulesTable, because processSyncRequest
	 * receives only the key and its arguments.
	 */
	final int FTP_GET_REQUEST_KEY           = 102;
    final int FTP_OPEN_SESSION_KEY          = 103;
    final int FTP_CLOSE_SESSION_KEY         = 104;

    private String m_errorLogFile = null;
    private Properties m_properties = null;
    private boolean m_logFileExist = false;
    private VersionInfo m_versionInfo = null;
    protected CmdHandler cmdHandler;	// generate cmdHandler
    /**
     * Each row holds the request key, parameter names, parameter types and an Integer. The GET
     * row's two String parameters, source then destination, fix the order of objectList in
     * getFile; open and close take no parameters.
     */
    private Object[][] m_cmdHandlerRulesTable = {

		{new Integer(FTP_GET_REQUEST_KEY), new String[]{"source","destination"}, new String[]{"String", "String"}, new Integer( 3 )},
		{new Integer(FTP_OPEN_SESSION_KEY), null, null, new Integer( 1 ) },
		{new Integer(FTP_CLOSE_SESSION_KEY), null, null, new Integer( 2 )}
	};
	
	public ErrorLogUtility()
	{
		Audit.audit(AUDIT_APP_ENTER_METHOD,  "Enter ErrorLogUtility Constructor",     "" );
		CmdHandlerRules	rules	=new CmdHandlerRules( m_cmdHandlerRulesTable );
		cmdHandler		=new CmdHandler( rules, "Status Report", ProtocolMultiplexer.getCoreProtocolMultiplexer() );
		Audit.audit(AUDIT_APP_EXIT_METHOD,  "Exit ErrorLogUtility Constructor",     "" );

	}//End Of Constructor

     /*
     This function will retrieve the file path of
     error log.
     */
    public String getPath()
    {
    	Audit.audit(AUDIT_APP_ENTER_METHOD, this.toString(),
		"Enter getPath" );

    	Audit.audit(AUDIT_APP_EXIT_METHOD,  this.toString()+"",
				"Exit getPath" );
		return m_errorLogFile;
    }

    /**
     * This function checks that the given file exists and, if so,
     * loads the error codes from it.
     *
     *@param filePath file name with a complete path.
     *@return 0 on success, otherwise an error code
     */
    public int isFileExist(String filePath)
    {
    	int result = 0;

	    if(filePath != null)
 	    {
 	        File logFile = new File(filePath);
    	    if(!logFile.exists())
    	    {
    	        result = -1;
    	    }
    	    // A null path or a missing file returns -1 and leaves the codes loaded earlier in
    	    // place; otherwise setErrorCode replaces them.
    	    if(result == 0)
    	    {
      	        result = setErrorCode(filePath);
    	    }
        }
        else
        {
           result = -1;
        }
        return result;
    }
    /*
     * This function fetches the error log file of the connected device
     * over FTP and stores it at the given destination.
     *
     *@param String destination
     */
    private int getFile(String destination)
    {
		int result = 0;
		String fileName = null;
		DataObject data = null;
		Object objectList[] = null;

    	try
    	{
		   String deviceType = ConnectionInfo.getDeviceType();
			// The comparison ignores case. Any other device type returns -1 without opening an FTP
			// session.
			if(deviceType.equalsIgnoreCase("STR 3000 Simulcast Radio"))
            {
				/* Get the file from the device */
				fileName = VersionInfo.getFilePath(16);
		    }
		    else if(deviceType.equalsIgnoreCase("ASTRO-TAC 9600"))
            {
				fileName = VersionInfo.getFilePath(17);
		    }
    		else
    		{
    			result = -1;
    		}

    		if ( result == 0 )
    		{
			   //open the session
			   data = cmdHandler.processSyncRequest( FTP_OPEN_SESSION_KEY );

			   // Get and close are sent only after open reports 0.
			   if ( data.getError() == 0 )
			   {
			      objectList = new Object[] {fileName, destination};
			      data = cmdHandler.processSyncRequest( FTP_GET_REQUEST_KEY, objectList );
			      result = data.getError();

                  // Close is sent whether or not the get succeeded. Its reply is ignored, so
                  // result keeps the get's error.
                  cmdHandler.processSyncRequest( FTP_CLOSE_SESSION_KEY );
			   }
			   else
			   {
    		      Audit.audit(AUDIT_UNEXPECTED_CONDITION, this.toString(),
				                  "For opening Ftp session Data Object = " + data.getError());

				   result = data.getError();
			   }
            }
    	}
    	catch(NotFoundException e)
    	{
    	    result = -1;
    	}

		return result;
    }


    /**
     * This Function Read line by line from the log file, and extract
     * code from that line, after this it stores the error code and error
     * as a key value pair in the properties.
     *
     *@param String logFile
     *@return integer
     */
    private int setErrorCode(String logFile)
    {
    	int result = 0;
    	String tempStr = null; // Stores the line that we are analysing
        RandomAccessFile fr = null;
        StringTokenizer st = null;
        String key = null;
        String value = null;

	    /* initialize the properties */
		m_properties = new Properties();

        Audit.audit(AUDIT_APP_ENTER_METHOD,  this.toString(),
                        "Enter the setErrorCode() method g_logFile"+logFile );
		// m_properties has already been replaced, so after an IOException only lines read before
		// the failure remain and earlier codes are lost.
		try
		{
			// RandomAccessFile.readLine turns each byte into one char, so multi-byte text does not
			// arrive as its characters.
			fr = new RandomAccessFile( logFile, "r" );

			while((tempStr = fr.readLine()) != null)
			{
				// ENTITY may appear anywhere in the line, not only as its first word; the first
				// token is skipped either way.
				if(tempStr.indexOf("ENTITY") != -1)
				{
					st = new StringTokenizer(tempStr); //String tokenizer

					st.nextToken(); //first token ENTITY
					String temp = st.nextToken(); // second token SSLKDJF345
					// Only a second token starting with lowercase 's' yields an entry, with the
					// 's' removed: "s1024" gives key "1024". Short lines make nextToken throw
					// NoSuchElementException, which propagates to the caller.
					if(temp.charAt(0) == 's')
					{
						key = temp.substring(1, temp.length());

						temp = st.nextToken();
						// The value is the third token minus its first character and last two: the
						// 7-character token "Busy"> gives Busy. Text after further whitespace is
						// dropped, and a repeated key overwrites the earlier value.
						value = temp.substring(1, (temp.length() - 2));

						/* to the property set value */
						m_properties.setProperty(key, value);
					}// end of if

				}// end of if
			}//end of while
		}
		catch(IOException e)
		{
 		     Audit.audit(AUDIT_UNEXPECTED_CONDITION, this.toString(),
				                  "Unable to get file "+e );
            result = -1;

		}
		finally
		{
		   try
		   {
		     // If opening failed, fr is still null; the NullPointerException from close is caught
		     // below and only audited.
		     fr.close();
		   }
		   catch( Exception e )
		   {
	         Audit.audit(AUDIT_UNEXPECTED_CONDITION, this.toString(),
			                  "Unable to close stream" +e );
		   }
		}

        Audit.audit(AUDIT_EXIT_METHOD,  this.toString(),
                        "Exit the setErrorCode() method "+result);
		return result;

    }

    /**
     *This function returns the value stored
     *for the given key.
     *@param key the error key
     *@return the error text for the key
     */
    public String getErrorCode(String key)
	{
        String error = null;

        Audit.audit(AUDIT_APP_ENTER_METHOD,  this.toString(),
                        "Enter the getErrorcode() method "  );

   	    // Valid only after isFileExist has loaded a file, since m_properties is null before that.
   	    // An unknown key returns null.
   	    error = m_properties.getProperty(key);

        Audit.audit(AUDIT_APP_EXIT_METHOD,  this.toString(),
                        "Exit the getErrorcode() method "+ error);

     	return error;
	}
}
