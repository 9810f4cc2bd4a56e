/*
 * Sends UDP datagrams to the device's address from one worker thread. A caller passes a Datagram
 * to sendDatagram, which packs it to bytes, appends it to a queue and wakes the thread. run drains
 * the queue in order and sends each buffer on the shared socket. When the queue is empty, run
 * waits up to five seconds on this object's monitor. When keep-alives are enabled, each pass of
 * the loop first sends a zeroed keep-alive. terminate clears the loop flag and closes the socket,
 * so the loop stops at its next check.
 */
package css.device.common.protocol.cmdmgr;

import css.core.connection.ConnectionInfo;
import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.LinkedList;

import pnm.util.Audit;

public class OutPort implements CssConstants,
								CmdMgrConstants,
								DeviceConstants,
								DeviceErrorCodes,
								Runnable {

    private boolean                   m_remainActive = true;
	/**
	 * Holds packed byte arrays, guarded by this object's monitor; sendDatagram appends at the tail
	 * and run removes from the head.
	 */
	private LinkedList				  m_OutportQueue = new LinkedList();
	private int						  m_port;
	/**
	 * Read once per loop pass, so a change through setKeepAlives applies at the next pass, within
	 * about five seconds when idle.
	 */
	private boolean					  m_keepAlives;
	private InetAddress				  m_ipAddress;
	
	// Declare member variables
	DatagramPacket					  ref_DatagramPacket;
	DatagramSocket					  ref_DatagramSocket;
	/**
	 * Reused only by sendKeepAlive, which resets every header field before each pack.
	 */
	Datagram						  ref_Datagram;
	
    //	Reference to the associated CommandManager.  
    private CmdManager                m_manager;
    
	public OutPort(int port, boolean keepAlives, CmdManager manager, DatagramSocket socket) {
		try {
			Audit.audit(AUDIT_ENTER_METHOD, this.toString(), "Enter OutPort Constructor");
			//Store connection information
			m_ipAddress = InetAddress.getByName(ConnectionInfo.getDeviceIpAddress());
			m_port = port;
			m_keepAlives = keepAlives;
			
			// Create a Datagram object
			ref_Datagram = new Datagram();
			
			// Save socket handle
			ref_DatagramSocket = socket;

			// Save manager handle
			m_manager = manager;
		} catch (Exception e) {
			Audit.audit(AUDIT_FATAL_EXCEPTION, this.toString(), "OutPort: General Exception. " + e);
		}
		Audit.audit(AUDIT_EXIT_METHOD, this.toString(), "Exit OutPort Constructor.");
		
	}	
	public void run() {
		byte buffer[];
		
		Audit.audit(AUDIT_ENTER_METHOD, this.toString(), "Enter OutPort:run");
		// Exceptions are caught inside the loop, so a failed send is audited and the loop carries
		// on; that buffer has already been removed from the queue.
		while(m_remainActive) {
			try {
				synchronized(this) {
					try {
						Thread.yield();
						// a datagram queued while the last ones were sent is sent at once
						if (m_OutportQueue.isEmpty()) {
							// Wakes on a notify from sendDatagram or after 5000 ms; checking
							// emptiness under the lock means a buffer queued before the wait is
							// sent at once instead of after the timeout.
							this.wait(5000);
						}
					} catch (InterruptedException e) {
						Audit.audit(AUDIT_FATAL_EXCEPTION, this.toString(), "OutPort:run:Wait timer expired.");
					} catch (IllegalMonitorStateException e) {
						Audit.audit(AUDIT_FATAL_EXCEPTION, this.toString(), e.toString());
					}
				}
    			// Sent once per pass, so an idle port gets one roughly every five seconds, and a
    			// busy one gets one before each batch.
    			if(m_keepAlives) {
					sendKeepAlive();
    			}
    			while(true) {
    				// Get the first element on the queue and send it, until the queue is empty
    				synchronized(this) {
    					if (m_OutportQueue.isEmpty()) {
    						break;
    					}
    					// Removed under the lock but sent outside it, so sendDatagram can queue
    					// more while a send is in progress.
    					buffer = (byte [])m_OutportQueue.removeFirst();
    				}
    				ref_DatagramPacket = new DatagramPacket(buffer, buffer.length, m_ipAddress, m_port);
    				ref_DatagramSocket.send(ref_DatagramPacket);
    				synchronized(this) {
						try {
   	    					this.notify();
						} catch (IllegalMonitorStateException e) {
							Audit.audit(AUDIT_FATAL_EXCEPTION, this.toString(), e.toString());
							m_remainActive = false;
						}
    				}
    			}
			} catch (IllegalArgumentException e) { 
				Audit.audit(AUDIT_FATAL_EXCEPTION, this.toString(), "OutPort:run:Bad argument in method call.");
			} catch (NullPointerException e) { 
				Audit.audit(AUDIT_FATAL_EXCEPTION, this.toString(), "OutPort:run:Trying to write a null pointer.");
			} catch (IOException e) {
				Audit.audit(AUDIT_FATAL_EXCEPTION, this.toString(), "OutPort:run:AN IO error occurred.");
			}
		}
		Audit.audit(AUDIT_EXIT_METHOD, this.toString(), "Exit OutPort:run.");
	}
	/**
	 * Zeroes every protocol and session field, packs and sends; send errors are only audited, and
	 * the result is always 0.
	 */
	public int sendKeepAlive(){
		int rc = 0;
		byte buffer[] = null;
		
		Audit.audit(AUDIT_ENTER_METHOD, this.toString(), "Enter sendKeepAlive");
		ref_Datagram.setProtocolFlags((short) 0);
		ref_Datagram.setProtocolSequenceNumber((byte) 0);
		ref_Datagram.setSessionID((byte) 0);
		ref_Datagram.setSessionFlags((short) 0);
		ref_Datagram.setOpcode((byte) 0);
		ref_Datagram.setSubOpcode((byte) 0);
		buffer = ref_Datagram.pack();
		try {
			ref_DatagramPacket = new DatagramPacket(buffer, buffer.length, m_ipAddress, m_port);
			ref_DatagramSocket.send(ref_DatagramPacket);
		} catch (Exception e) {
			Audit.audit(AUDIT_UNEXPECTED_CONDITION, this.toString(), "OutPort:sendKeepAlive:An IO error occurred.");
		}
		Audit.audit(AUDIT_EXIT_METHOD, this.toString(), "Exit sendKeepAlive.");
		return(rc);
	}
	public void terminate(){
		Audit.audit(AUDIT_ENTER_METHOD, this.toString(), "Enter OutPort:terminate");
		m_remainActive = false;
		m_keepAlives = false;
		ref_DatagramSocket.close();
		Audit.audit(AUDIT_EXIT_METHOD, this.toString(), "Exit OutPort:terminate");
	}
	/**
	 * Synchronized, so the notify below holds the monitor; returns 0 on success or
	 * THREAD_NOT_MONITOR_OWNER_ERROR if the monitor check fails.
	 */
	public synchronized int sendDatagram(Datagram datagram){
		int rc = 0;
		Audit.audit(AUDIT_ENTER_METHOD, this.toString(), "Enter sendDatagram");
		try{
			m_OutportQueue.add(datagram.pack());
			this.notify();
		} catch (IllegalMonitorStateException e) {
			Audit.audit(AUDIT_FATAL_EXCEPTION, this.toString(), "sendDatagram:Current thread is not the owner of the object's monitor.");
			rc = THREAD_NOT_MONITOR_OWNER_ERROR;
		}
		Audit.audit(AUDIT_EXIT_METHOD, this.toString(), "Exit sendDatagram.");
		return(rc);
	}
	
	// Set methods
	public void	setKeepAlives(boolean alive){
		Audit.audit(AUDIT_ENTER_METHOD, this.toString(), "Enter OutPort:setKeepAlives");
		m_keepAlives = alive;
		Audit.audit(AUDIT_EXIT_METHOD, this.toString(), "Exit OutPort:setKeepAlives.");
	}
}
