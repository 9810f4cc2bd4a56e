/*
 * Receives datagrams on one UDP port on its own thread and acknowledges those that ask for it
 * through a companion OutPort on a second socket. Each non-empty datagram goes to a DatagramQueue
 * running on another thread for CmdManager. The constructor must finish before run(), which loops
 * until terminate() or an error clears m_remainActive. With keep-alives on, a 15-second receive
 * timeout counts as lost keep-alives and closes the port's sessions through CmdManager.
 * DevicePorts.deletePort switches keep-alives off through setKeepAlives when port 1054 drops to
 * one session.
 */
package css.device.common.protocol.cmdmgr;

import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

import pnm.util.Audit;



/**
 * Package-private class for use by CmdManager to process incoming datagrams.
 */

class InPort implements Runnable, CssConstants, CmdMgrConstants, DeviceConstants, DeviceErrorCodes {

   private DatagramPacket m_datagramPacket;
   private DatagramSocket m_ackDatagramSocket;
   private DatagramSocket m_datagramSocket;
   private InputStream m_inputStream;
   /**
    * Volatile because setKeepAlives and terminate write these from other threads while run reads
    * them on every loop.
    */
   private volatile boolean m_keepAlives;
   private volatile boolean m_remainActive;
   private CmdManager m_manager;
   /**
    * One 2048-byte buffer is reused for every received packet, so a longer datagram is cut to this
    * size.
    */
   private byte[] buffer = new byte[2048];
   private DatagramQueue m_datagramQueue;
   private int m_sourcePort;
   /**
    * Requested port number, which is also where acks are sent; m_sourcePort holds the port
    * actually bound, which differs when the fallback socket is used.
    */
   private int m_destPort;
   private OutPort ackPort = null;

/**
 * InPort constructor used for constructing InPort object.
 */

InPort(int port, boolean keepAlives, CmdManager manager){

   Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter InPort");
      
       try{ 	
        m_keepAlives = keepAlives;
        m_remainActive = true;
        // try and open port with specified port number or any available one
		  try { 
		      	// If the requested port cannot be bound, the catch opens a socket on any free
		      	// port, so the InPort still listens but on another number.
		      	m_datagramSocket = new DatagramSocket(port);
			} catch (Exception e) {
			Audit.audit (AUDIT_FATAL_EXCEPTION, this.toString(), "InPort:" +
			" Port could be in Use. General Exception. " + e);
			if (m_datagramSocket != null) {
			m_datagramSocket.close ();
			}
			m_datagramSocket = new DatagramSocket();
			} 
	   	  if (m_keepAlives){
              // A 15-second timeout makes receive throw when nothing arrives, which run treats as
              // missing keep-alives.
              m_datagramSocket.setSoTimeout(15000);
		        }
             m_datagramQueue = new DatagramQueue(manager);
             new Thread(m_datagramQueue).start();
             m_manager = manager;
	         m_sourcePort = m_datagramSocket.getLocalPort();
	         m_destPort = port;
			 // Acknowledgements are sent through their own socket and OutPort thread, aimed at the
			 // requested port number.
			 m_ackDatagramSocket = new DatagramSocket ();
             ackPort = new OutPort (m_destPort, false, manager, m_ackDatagramSocket);
	         new Thread(ackPort).start();
         } 
       catch(SocketException e){
			// On failure the receiving socket is closed and only an audit is written; fields set
			// after the failing step stay null.
			if (m_datagramSocket != null) {
			m_datagramSocket.close ();
			}
          Audit.audit (AUDIT_FATAL_EXCEPTION, this.toString (), "InPort:" +
			   " Socket Creation Error. " + e);
          }
        catch (IllegalThreadStateException e) {
			if (m_datagramSocket != null) {
			m_datagramSocket.close ();
			}
		Audit.audit (AUDIT_FATAL_EXCEPTION, this.toString (), "InPort:" + 
					 " Thread Already Exists. " + e);
		}
		catch (Exception e){
		if (m_datagramSocket != null) {
			m_datagramSocket.close ();
			}		 
		Audit.audit (AUDIT_FATAL_EXCEPTION, this.toString (), "InPort:" + 
					 " General Exception. " + e);
		}
    
	Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit InPort.");
}

/**
 * run reads datagrams from the port, acknowledges those that request it and
 * places them on the datagram queue for processing.
 */

public void run(){
    
    Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter InPort:run.");

	PortInfo portInfo;
	m_manager.getDevicePorts();
	
	try{
	  while (m_remainActive) {
	    m_datagramPacket  = new DatagramPacket (buffer, buffer.length);
		try {
	    	m_datagramSocket.receive(m_datagramPacket);
		 } catch (IOException e) { 
			// A timeout with keep-alives off sets the timeout to zero, so later receives block
			// until data arrives.
			if (!m_keepAlives){
	        	try{
	           		m_datagramSocket.setSoTimeout(0);
	        	}
	        	catch(SocketException e1){
	           System.out.println("Inport Run: Exception occured " + e1);
	        		}
	       		}
	     	else if (m_destPort != 1054) {   
            	Audit.audit (AUDIT_FATAL_EXCEPTION, this.toString(), "InPort:run: No More Keep Alives."); 
            	m_manager.closeSessionsOnPort (m_destPort, (byte) -1, (byte) NO_KEEP_ALIVE);
            	m_remainActive = false;
		 	}      
	    	else {
			  portInfo = m_manager.getDevicePorts ().getPort(m_destPort);
			  if (portInfo != null && portInfo.getCount () > 1) {
			    m_manager.closeSessionsOnPort (m_destPort, (byte) -1, (byte) NO_KEEP_ALIVE);
            	}
	       }
	       // nothing was received: the buffer still holds the previous datagram
	       continue;
        }

       // Each successful receive restarts the 15-second window.
       if (m_keepAlives){
	    try{
               m_datagramSocket.setSoTimeout(15000);
             }
	    catch(SocketException e){
	       System.out.println("INPORT: Run Exception occured " + e);
	    }
        }
      Datagram datagram = new Datagram ();
      datagram.unpack (m_datagramPacket.getData ());
	  // No need to Queue an empty data packet.
	  if ((datagram.getOpcode()) == 0x00 && (datagram.getSubOpcode()==0x00)) continue; 
			// Flag value 2 requests an ack: a reply with the same session type, session ID and
			// sequence number, with flags cleared, is sent before the datagram is queued.
			if ((datagram.getProtocolFlags() & 2) != 0) { 
				Datagram ackDatagram = new Datagram (datagram.getSessionType (), 
				datagram.getSessionID (), (byte) 1, datagram.getProtocolSequenceNumber ());
				ackDatagram.setProtocolFlags((short)0);
				ackDatagram.setProtocolSequenceNumber (datagram.getProtocolSequenceNumber());
				ackDatagram.setSessionFlags((short)0);
				ackPort.sendDatagram (ackDatagram);
			}
	   // Put the datagram into the datagramQueue
       m_datagramQueue.addDatagram(datagram);
    } 
	}
	  catch (Exception e){
	   Audit.audit (AUDIT_FATAL_EXCEPTION, this.toString (), "InPort:run: " +
				"General Exception." + e.toString ());
	  // Any other failure closes the port's sessions with GENERAL_INPORT_ERROR and stops the loop.
	  m_manager.closeSessionsOnPort(m_destPort, (byte) -1, (byte) GENERAL_INPORT_ERROR);
	  m_remainActive = false;
	  }
	
    Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit InPort:run.");

}
    
/**
 * Terminates the run method in Inport.
 */      
public void terminate() {
   
   Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter InPort.terminate");
   // Clearing m_remainActive and closing m_datagramSocket makes a blocked receive throw, so run
   // goes back to the loop test and exits; with keep-alives on and a port other than 1054, that
   // throw first takes the keep-alive close branch.
   ackPort.terminate ();
   m_remainActive = false;
   m_datagramQueue.terminateQueueThread();
   m_ackDatagramSocket.close ();
   m_datagramSocket.close();
}

public void setKeepAlives (boolean flag) {
    Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter InPort.setKeepAlives." +
			"  Setting="+flag);
    m_keepAlives = flag;
  }

public DatagramSocket getDatagramSocket() {
  return m_datagramSocket;
}

public DatagramQueue getDatagramQueue() {
  return m_datagramQueue;
}

/**
 * Port actually bound, which may differ from the one requested in the constructor.
 */
public int getSourcePort() {
  return m_sourcePort;
}

}
