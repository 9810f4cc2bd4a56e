package css.device.common.protocol.cmdmgr;

import css.core.service.NotFoundException;
import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.util.Vector;

import pnm.util.Audit;

/**
 * Class DeviceSessions contains methods used to manipulate data structures used by CmdManager for maintaining knowledge
 * of current sessions in the Common Service Services.
 */

class DeviceSessions implements CssConstants, CmdMgrConstants, DeviceConstants, DeviceErrorCodes { 
      
  /**
   * Each element is a SessionInfo. addEntry keeps session IDs unique; names and port numbers may
   * repeat.
   */
  private Vector m_sessionList;
  
/**
 * This constructor is used to initialize m_sessionList.
 */  
public DeviceSessions(){
   Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DeviceSessions Constructor");
   m_sessionList = new Vector();
   Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit DeviceSessions Constructor");
  }

/**
 * Method getSession gets the entire List of current sessions.
 * @return Vector Holds List of current sessions.
 */  
 
public Vector getSessions(){
 
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DeviceSessions.getSessions");
  // This returns the list itself, not a copy, so changes made by a caller change this structure.
  return m_sessionList;
 }

/**
 * Method addEntry adds session into List.
 * @param id Identifier for the Session being added to List Of Sessions.
 * @param sessionName Name of session being checked for in List Of Sessions.
 * @param portNumber Identifier that indicates which port is being used by the session.
 * @param handle pointer to protocol handle to track the protocol.
 * @return int status Value that indicated whether or not the sessionID exists.
 */  

public int addEntry(int id, String sessionName, int portNumber, Protocol handle){
  
  SessionInfo sessionInfo;
  int status = 0;
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DeviceSessions.addEntry." +
			   "  ID="+id + " Name="+sessionName + " Port="+portNumber);
  
  // A duplicate ID returns -1 and leaves the list unchanged. Only the ID is compared, not the name
  // or the port.
  for (int index = 0; index < m_sessionList.size() && status == 0; index++){
    SessionInfo curr = (SessionInfo) m_sessionList.elementAt(index);
    if (curr.getID() == id){
      status = -1;       //Session ID Already exists
      }
    }
  if (status == 0){
    sessionInfo = new SessionInfo(id, sessionName, portNumber, handle);
    m_sessionList.addElement(sessionInfo);
    }
  
  Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit DeviceSessions.addentry." +
			   " Status=" + status);
  
 return status;
  }

/**
 * Method deletePort deletes all sessions with a non-zero ID on a specified Port.
 * @param portNumber Identifier of the port whose sessions are deleted.
 * @return int status 0 if any session was deleted, -20 otherwise.
 */  
 
public int deletePort(int portNumber){
 
  SessionInfo sessionInfo;
  int status = PORT_ENTRY_NOT_FOUND;
  
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DeviceSessions.deletePort."+
			   " Port="+portNumber);
  
  // The list is walked from the end, so removeElementAt never shifts an entry that has not been
  // visited yet. A forward walk would skip the element after each removal. Sessions with ID 0 are
  // kept.
  for (int index = m_sessionList.size() - 1; index >= 0; index--){
    sessionInfo = (SessionInfo) m_sessionList.elementAt(index);
    if (portNumber == sessionInfo.getPortNumber() && sessionInfo.getID() != 0){
      m_sessionList.removeElementAt(index);
      status = 0;
      }
    }
 
  Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit DeviceSessions.deletePort." +
			   " Status="+status);
  return status;
 }

/**
 * Method deleteEntry deletes the session with the specified ID.
 * @param id Identifier for the Session being deleted from List Of Sessions.
 * @return int status 0 if the session was deleted, -20 if the session ID does not exist.
 */  
 
public int deleteEntry(int id){
  
  SessionInfo sessionInfo;
   
  int found = 0;
  int status = 0;
  
   Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DeviceSessions.deleteEntry."+
			    " ID="+id);
   
   // Only the first session with the ID is removed. The loop ends once found is set, so the index
   // shift after the removal does not matter.
   for (int index = 0; index < m_sessionList.size() && found == 0; index++){
     sessionInfo = (SessionInfo) m_sessionList.elementAt(index);
     if (id == sessionInfo.getID()){
       found = 1;
       m_sessionList.removeElementAt(index);
       }
     }
   if (found == 0){
     status = -20;
     }
   
   Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit DeviceSessions.deleteEntry." +
			    " Status="+status);
   
   return (status);
   
   }

/**
 * Method getProtocolHandlesFromPort returns handle specified by the port number.
 * @param portNumber Number of the Port that is being queried.
 * @return Vector Containing protocol objects resident on the port specified by the input parameter
 */

public Vector getProtocolHandlesFromPort(int portNumber){
  
  SessionInfo sessionInfo;
  Vector handles;
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DeviceSessions.getProtocolHandlesFromPort." +
			   " Port="+portNumber);
  
  // This is a new Vector, empty when no session uses the port. Unlike deletePort, it includes
  // sessions with ID 0.
  handles = new Vector();
  
  for (int index = 0; index < m_sessionList.size(); index++) {
    sessionInfo = (SessionInfo) m_sessionList.elementAt(index);
    if (portNumber == sessionInfo.getPortNumber()) {
      handles.addElement(sessionInfo.getHandle());
      }
    }
  
  Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit DeviceSessions.getProtocolHandleFromPort.");

 return handles;
  
  }

/**
 * Method getProtocolHandle returns a handle specified by the session ID.
 * @param id Session ID for the handle in question.
 * @return Protocol Protocol object connected to the port designated by the session ID.
 * @exception NotFoundException Thrown if the ID specified is not an ID currently in  use.
 **/  
public Protocol getProtocolHandle(int id) throws NotFoundException {
  
  Protocol handle = null;
  
  int found = 0;
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DeviceSessions.getProtocolHandle." +
			   " ID"+id);
 
  // The first session with the ID wins. An unknown ID throws NotFoundException instead of
  // returning null.
  for (int index = 0; index < m_sessionList.size() && found == 0; index++){
    SessionInfo sessionInfo = (SessionInfo) m_sessionList.elementAt(index);
    if (id == sessionInfo.getID()){
      found = 1;
      handle = sessionInfo.getHandle();
     }
    }
  
  if (found == 0){
    throw new NotFoundException ("No handle found in getProcotolHandle");
   }
  
  Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit DeviceSessions.getProtocolHandle");
  
  return handle;
  
  }

/**
 * Method getProtocolHandlefromName returns a handle to a protocol which is specified by the session name.
 * @param sessionName of the Name of the protocol handle in question
 * @return Protocol Protocol which is found to have specified session Name.
 * @exception NotFoundException Thrown if the name specified is not a name currently in  use.
 **/  

public Protocol getProtocolHandleFromName(String sessionName) throws NotFoundException {
  
  Protocol handle = null;
  
  int found = 0;
  
  Audit.audit (AUDIT_ENTER_METHOD, this.toString (), "Enter DeviceSessions.getProtocolHandleFromName." +
			   " Name="+sessionName);
  
  for (int index = 0; index < m_sessionList.size() && found == 0; index++){
    
    SessionInfo sessionInfo = (SessionInfo) m_sessionList.elementAt(index);
    
    // The match ignores case and the earliest added session wins. A null sessionName never
    // matches, so it ends in NotFoundException.
    if (sessionInfo.getName().equalsIgnoreCase(sessionName)){
      found = 1;
      handle = sessionInfo.getHandle();
      }
    }
  
  if (found == 0){
    throw new NotFoundException ("Protocol not found in getProtocolHandleFromName");
    }
  
  Audit.audit (AUDIT_EXIT_METHOD, this.toString (), "Exit DeviceSessions.getProtocolHandleFromName.");

  return (handle);
  
  }


/**
 * Method getPort returns the port number used by the session with the specified ID.
 * @param id Session ID in question
 * @return int portNumber number in question, or -1 if the session ID does not exist
 **/
public int getPort(int id){

  SessionInfo sessionInfo;
    int found = 0;
    int port = -1;

    // An unknown ID leaves port at -1. This method writes no audit entries.
    for (int index = 0; index < m_sessionList.size() && found == 0; index++){
     sessionInfo = (SessionInfo) m_sessionList.elementAt(index);
     if (id == sessionInfo.getID()){
      found = 1;
      port = sessionInfo.getPortNumber();
      }
    }
return port;
}

/**
 * dumpDeviceSessions lists each session with its name, ID and port number.
 * @return String Concatenated session descriptions.
 */  

public String dumpDeviceSessions() {
	Vector sessions = this.getSessions();
	int index;
	SessionInfo session;
	String sdump = new String();	

	// Sessions are appended one after another with no separator between them.
	for (index =0; index < sessions.size(); index++) {
	session = (SessionInfo) sessions.elementAt(index);
	sdump += new String ("Session Name = " + session.getName ()
	+ " Session ID = " + session.getID () 
	+ " Port Number = " + session.getPortNumber ());
	}
return sdump;
  }

}
