/*
 * Holds one entry of the session table: the ID, name, port number and Protocol instance of an open
 * session. All four values are set once in the constructor and only read afterwards. Each getter
 * writes an audit entry before returning its value.
 */
package css.device.common.protocol.cmdmgr;

import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;

import pnm.util.Audit;

/**
 *  This SessionInfo class holds a session's ID, name,
 *  device port and Protocol handle.
 * 
 */
class
SessionInfo
    implements CssConstants, DeviceConstants
{
    private String m_name;

    private int m_ID;
    private int m_portNumber;
    /**
     * Gives a session-table lookup access to the Protocol that owns this session.
     */
    private Protocol m_instanceHandle;


    /**
     * This constructor is use to hold the SessionID, name, Port Number and Protocol handle.
     */
    public
    SessionInfo( int ID, String protocolName, int portNumber, Protocol instanceHandle )
    {
      // SessionInfo does not override toString, so the audit source is Object's default text, the
      // class name followed by a hash.
      Audit.audit( AUDIT_ENTER_METHOD, this.toString(),
        "Enter SessionInfo Constructor.  ID=" + ID + " Name=" + protocolName + " Port=" + portNumber );

      m_ID = ID;
      m_name = protocolName;
      m_portNumber = portNumber;
      m_instanceHandle = instanceHandle;

      Audit.audit( AUDIT_EXIT_METHOD, this.toString(),"Exit SessionInfo Constructor" );
    }

    public int
    getID()
    {
      Audit.audit( AUDIT_ENTER_METHOD, this.toString(), "Enter SessionInfo.getID.  ID=" + m_ID );
      return m_ID;
    }

    public int
    getPortNumber()
    {
      Audit.audit( AUDIT_ENTER_METHOD, this.toString(), "Enter SessionInfo.getPortNumber.  Port=" + m_portNumber );
      return m_portNumber;
    }


    public String
    getName()
    {
      Audit.audit( AUDIT_ENTER_METHOD, this.toString(), "Enter SessionInfo.getName.  Name=" + m_name );
      return m_name;
    }

    public Protocol
    getHandle()
    {
      Audit.audit( AUDIT_ENTER_METHOD, this.toString(), "Enter SessionInfo.getHandle" );
      return m_instanceHandle;
    }

}
