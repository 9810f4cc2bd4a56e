/*
 * Groups, for one port number, the InPort and OutPort that serve it, together with a count of
 * protocols using the port. The count starts at 1 when the entry is built and changes only when a
 * caller sets it through setCount. The port number and both handles are fixed at construction, and
 * the class only returns them.
 */
package css.device.common.protocol.cmdmgr;

import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;

import pnm.util.Audit;

class PortInfo implements CssConstants, DeviceConstants {

	private int 	m_portNumber;
	private InPort  m_inPortHandle;
	private OutPort m_outPortHandle;
	/**
	 * Starts at 1; only setCount writes it, and that method is synchronized, while getCount reads
	 * it without the lock.
	 */
	private int     m_protocolCount;
	
	public PortInfo(int port, InPort inport, OutPort outport) {
		Audit.audit(AUDIT_ENTER_METHOD, this.toString(), "Enter PortInfo Constructor.");
		m_portNumber     = port;
		m_inPortHandle   = inport;
		m_outPortHandle  = outport;
		m_protocolCount  = 1;
		Audit.audit(AUDIT_EXIT_METHOD, this.toString(), "Exit PortInfo Constructor");
	}
	public int getPortNumber(){
		return(m_portNumber);
	}
	public InPort getInPortHandle(){
		Audit.audit(AUDIT_ENTER_METHOD, this.toString(), "Enter PortInfo.getInPortHandle.");
		return(m_inPortHandle);
	}
	public OutPort getOutPortHandle(){
		Audit.audit(AUDIT_ENTER_METHOD, this.toString(), "Enter PortInfo.getOutPortHandle.");
		return(m_outPortHandle);
	}
	public int getCount(){
		Audit.audit(AUDIT_ENTER_METHOD, this.toString(), "Enter PortInfo.getCount. Count=" + m_protocolCount);
		return(m_protocolCount);
	}
	public synchronized void setCount(int count){
		Audit.audit(AUDIT_ENTER_METHOD, this.toString(), "Enter PortInfo.setCount. Count=" + count);
		m_protocolCount = count;
	}

}
