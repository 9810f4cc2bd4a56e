/*
 * Sends each request to one protocol handler chosen by the numeric range of its protocol key: FTP,
 * SNMP, the command manager or serial ASCII. Each handler is built on first use and then reused.
 * Any nonzero handler error is turned negative and moved into a block for that protocol. A single
 * shared multiplexer is kept in a static field that callers set and read.
 */
package css.device.common.service;

import css.core.protocol.ascii.SerialAsciiOperation;
import css.core.protocol.ftp.FtpOperation;
import css.core.protocol.snmp.SnmpInterface;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.device.common.protocol.cmdmgr.CmdManager;
import css.device.common.tables.CssTranslationInfoRules;
import css.device.common.util.DeviceErrorCodes;

import pnm.util.Audit;

public class ServiceProtocolMultiplexer extends ProtocolMultiplexer implements
CssErrorCodes, CssConstants, DeviceErrorCodes
{ 
  /**
   * Command-manager handler, built on the first request whose key is in the command range.
   */
  private CmdManager m_command;

   // Routes the request by protocol key and maps any protocol error into
   // that protocol's negative error range.
   public DataObject process ( DataObject request )
   {
       DataObject response = null;

       // Ranges are checked in ascending order, so key 998 goes to FTP, key 999 to SNMP, key 1999
       // to the command manager and key 19999 to ASCII.
       if ( request.getProtocolKey() < 999 )
       {
           if ( m_ftp == null )
           {
               m_ftp = new FtpOperation();
           }
           response = m_ftp.doOperation( request );

           // The error is made negative whatever its sign, then offset. For example, 5 and -5 both
           // become -5 - 65536 = -65541, so the sign of the original error is lost.
           if ( response.getError() != 0 )
	   {
	       if ( response.getError() > 0 )
	       {
		   response.setError( -1 * response.getError() - 65536 );
               }
	       else
	       {
                   response.setError( response.getError() - 65536 );
               }
	   }
       }
       else
       if ( request.getProtocolKey() < 1999 )
       {
           if ( m_snmp == null )
           {
               m_snmp = new SnmpInterface();
           }
           response = m_snmp.doOperation( request );

	   if ( response.getError() != 0 )
	   {
	       if ( response.getError() > 0 )
	       {
		   response.setError( -1 * response.getError() - 196608 );
               }
	       else
	       {
                   response.setError( response.getError() - 196608 );
               }
	   }
       }
       else
       if ( request.getProtocolKey() < 19999 ) 
       {
           if ( m_command == null )
           {
               m_command = new CmdManager( CssTranslationInfoRules.cssCommandManagerRules );
           }
           response = m_command.doOperation( request );

	   if ( response.getError() != 0 )
	   {
	       if ( response.getError() > 0 )
	       {
		   // Here the block offset is added after negating. For example, an error of 3 becomes -3
		   // + CMD_PROT_ERROR_BLOCK_OFFSET.
		   response.setError( -1 * response.getError() + CMD_PROT_ERROR_BLOCK_OFFSET );
	       }
	       else
	       {
	           response.setError( response.getError() + CMD_PROT_ERROR_BLOCK_OFFSET );
	       }
	   }	
       }
       else 
       if ( request.getProtocolKey() < 29999 ) 
       {
           if ( m_ascii == null )
           {
              m_ascii = new SerialAsciiOperation();
           }
           response = m_ascii.doOperation( request );

  	   if ( response.getError() != 0 ) 
   	   { 
	       if ( response.getError() > 0 ) 
	       { 
		    response.setError( -1 * response.getError() - 131072 );
	       } 
	       else 
	       { 
	    	    response.setError( response.getError() - 131072 );
	       } 
	   } 
       }
       else
       {
           // No handler runs for keys of 29999 or more, so response stays null and the caller
           // receives null.
           Audit.error( this.toString(), "process: undefined protocal key " + request.getProtocolKey() );
       }

       return( response );
   }

   /**
    * Holds the shared instance; ServiceMaker sets it only when it is still null.
    */
   private static ServiceProtocolMultiplexer m_serviceProtocolMultiplexer = null;
   public static void setServiceProtocolMultiplexer(ServiceProtocolMultiplexer multiplexer){
     m_serviceProtocolMultiplexer = multiplexer;
   }

   public static ServiceProtocolMultiplexer getServiceProtocolMultiplexer(){
     return m_serviceProtocolMultiplexer;
   }

}
