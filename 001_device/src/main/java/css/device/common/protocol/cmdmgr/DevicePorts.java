package css.device.common.protocol.cmdmgr;

import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.util.Vector;

import pnm.util.Audit;

/**
 * DevicePorts is a key data structure used by CmdManager.  It is used to keep tracked of ports opened
 * for datagram communication.
 */

class DevicePorts implements CmdMgrConstants, CssConstants, DeviceConstants, DeviceErrorCodes {
   
   /**
    * Each element is a PortInfo; addPort(int, InPort, OutPort) creates an entry only when none has
    * that port number, so port numbers stay unique.
    */
   private Vector m_portList; // Holds list of ports open

/**
 * Constructor for members of the DevicePorts class.  Initializes Vector m_portList to hold list of open ports.
 */   

public DevicePorts(){
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DevicePorts Constructor.");	 
  m_portList = new Vector();
  Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit DevicePorts Constructor.");
  
  }
  
/**
 * getPorts returns the whole list of device ports.
 * @return Vector List of ports associated with CmdManager.
 */   

public Vector getPorts(){
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DevicePorts.getPorts.");
  // This returns the list itself, not a copy, so changes made by a caller change this structure.
  return m_portList;
  
  }
  
/**
 * getPort retrieves a single element from the List of ports.
 * @param portNumber Number of port that data is being retrieved from.
 * @return PortInfo Single device port.
 */   
  
public PortInfo getPort(int portNumber){
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DevicePorts.getPort");
  PortInfo portInfo = null;
  
  // The loop stops at the first match. The result is null when no entry has the number, so
  // getInPortHandle and getOutPortHandle need the port to exist.
  for (int index = 0; index < m_portList.size() && portInfo == null; index++){
    PortInfo curr = (PortInfo) m_portList.elementAt(index);
    if (portNumber == curr.getPortNumber()){
      portInfo = curr;
      }
    }
 
  Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit DevicePorts.getPort. portInfo="+portInfo);
  return portInfo; 
  
  }


/**
 * portExists indicates if the parameter choosen port exists.
 * @param portNumber Number of the Port that is queried.
 * @return boolean Indicates if the Port currently exists in Vector m_portList.
 */   

public boolean portExists(int portNumber){
  
  boolean found = false;
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DevicePorts.portExists.");
  
  for (int index = 0; index < m_portList.size() && !found; index++){
    PortInfo curr = (PortInfo) m_portList.elementAt(index);
    if (curr.getPortNumber () == portNumber){
         found = true;
      	}    
    }

  Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit DevicePorts.portExists." +
			   " Return="+found);
  return found;

}

/**
 * addPort - if a port does not exist, creates one with initial CNT. Otherwise increments the session count of the existing port.
 * @param portNumber Portnumber to host the specified protocol.
 * @param inPortHandle Used with InPort in protocol pair to receive messages.
 * @param outPortHandle Used in conjunction with InPort in protocol pair to send messages.
 * @return int Code indicating success or failure of add operation.
 **/

public synchronized int addPort(int portNumber, InPort inPortHandle, OutPort outPortHandle){
  
  PortInfo portInfo;
  int status = 0;
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DevicePorts.addPort(1).");
  
  // The first add stores the handles with a session count of 1. A later add for the same port only
  // raises the count and does not store the handles passed in. The status returned is 0 on both
  // branches.
  if (!portExists(portNumber)){
    portInfo = new PortInfo(portNumber, inPortHandle, outPortHandle);
    portInfo.setCount(1);
    m_portList.addElement(portInfo);
    }
  else {
    addPort(portNumber); //case of addPort with portNumber only
    }
  
  Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit DevicePorts.addPort(1).  " +
			   " Status="+status);
  return status;
  
  }


/**
 * addPort increments the session count of an existing port.
 * @param portNumber Number of the port being added to.
 * @return int 0 on success, -6 if the port does not exist.
 */

public int addPort(int portNumber){
  
  PortInfo curr;
  int status = 0;
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DevicePorts.addPort(2).");
  
  // This method is not synchronized itself. When it is reached from the synchronized addPort, that
  // lock is held. For example, a count of 1 becomes 2.
  if (portExists(portNumber)){
    curr = getPort(portNumber);
    curr.setCount(curr.getCount() + 1);
    }
  else {
    status = PORT_NOT_FOUND_ERROR;
    }
  
  Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit DevicePorts.addPort(2).  " +
			   " Status="+status);
  
  return (status);
  
  }



/**
 * deletePort decrements the session count of a port, terminating and removing the port when its last session goes.
 * @param portNumber Number of the port being deleted.
 */  

public synchronized int deletePort(int portNumber){
  
  PortInfo portInfo;
  int status = 0;
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DevicePorts.deletePort." +
			   " Port="+portNumber);
  
  // With a count of 3 the count only drops to 2. If the count drops from 2 to 1 on port 1054,
  // keep-alives are also turned off on both handles. With a count of 1 the port is terminated and
  // removed.
  if (portExists(portNumber)){
    portInfo = getPort(portNumber);
    int portInfoCount = portInfo.getCount();
    if (portInfoCount > 1){
      portInfo.setCount(--portInfoCount);
      if (portInfoCount == 1 && portNumber == 1054) {
	      	 getOutPortHandle (portNumber).setKeepAlives (false);
		 getInPortHandle (portNumber).setKeepAlives (false);
         }
     }
    else {
      // The handles are looked up through the list, so both ports must be terminated before the
      // entry is removed. Removing it first would make getPort return null.
      getInPortHandle(portNumber).terminate();    //Terminate InputPort associated with session count = 1
      getOutPortHandle(portNumber).terminate();   // Terminate outputPort associated with session count = 1
      m_portList.removeElement(portInfo);
    }
  }
  else {
    status = PORT_NOT_FOUND_ERROR;
   }

  Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit DevicePorts.deletePort. " +
					" Status="+status);
  
 return status;


 }

/**
 * getInPortHandle returns the handle to the InPort specified by the parameter, Port Number.
 * @param portNumber Number of the Port Handle being accessed.
 */

public InPort getInPortHandle(int portNumber){
  
  InPort inPort;
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DevicePorts.getPortHandle." +
			   " Port="+portNumber);
  
  inPort = getPort(portNumber).getInPortHandle();
  
  return inPort;
  
}

/**
 * getOutPortHandle returns the handle to the OutPort specified by the parameter, Port Number.
 * @param portNumber Number of the Port Handle being accessed.
 */

public OutPort getOutPortHandle(int portNumber){
  
  OutPort outPort;
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DevicePorts.getOutPortHandle." +
			   " Port="+portNumber);
  
  outPort = getPort(portNumber).getOutPortHandle();
  
  return outPort;
  
}


/**
 * dumpDevicePorts lists each port with its port number and session count.
 * @return String One line per port entry.
 */  

public String dumpDevicePorts() {
	Vector ports = this.getPorts();
	int index;
	PortInfo portInfo;
	String sdump = new String();	
	
	// Each entry is one line, for example "Entry 0: Port Number = 5000 Session Count = 2".
	for (index =0; index < ports.size(); index++) {
	portInfo = (PortInfo) ports.elementAt(index);
	sdump += new String ("Entry "+ index + ": Port Number = " + portInfo.getPortNumber ()
	+ " Session Count = " + portInfo.getCount ()+"\n");
 }
    return sdump;
}

}
