/*
 * Routes DataObjects from the application by protocol key: destroy, device restart, the command
 * manager's own Protocol on port 1054, or a session's Protocol looked up by session name. After a
 * successful restart or mode change, handleRestart closes every session on every port and starts
 * an Alarm, whose alarmCall polls the header version until the device answers or the wait time
 * runs out, then reports to ScreenManager. The m_resetCmdPort flag marks that port 1054 must be
 * rebuilt, and handleCmdMgrPortReset does the rebuild before the command manager next uses its
 * port. Blocks that change the shared port table synchronize on ref_DevicePorts.
 */
package css.device.common.protocol.cmdmgr;

import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.core.util.CssConstants;
import css.device.common.service.ScreenManager;
import css.device.common.util.Alarm;
import css.device.common.util.Alarmable;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.util.Vector;

import pnm.util.Audit;

// The CmdManager acts as a middle layer to handle commands from the application
// level as well as to keep track of the sessions and ports of all protocols.
public class CmdManager implements CmdMgrConstants, CssConstants, DeviceConstants, DeviceErrorCodes,Alarmable
{
    private final String FILE = "CmdManager";

    DeviceSessions ref_DeviceSessions;
    DevicePorts ref_DevicePorts;
    /**
     * The command manager's own session on port 1054; closeSessionsOnPort replies to it but never
     * closes it.
     */
    private Protocol m_protocol;
    private Alarm m_alarm;
    /**
     * Set by handleRestart and read by alarmCall to measure how long the device has been
     * restarting.
     */
    private long m_startResetTime;
    /**
     * Set after a failed command-manager operation or an unconfirmed restart, and cleared by
     * handleCmdMgrPortReset when it rebuilds port 1054; alarmCall writes it outside any
     * synchronized method.
     */
    private volatile boolean m_resetCmdPort = false;

    public CmdManager(Object[][] translationInfoTable)
    {
		Audit.audit(AUDIT_ENTER_METHOD, FILE,
			"Enter CmdManager Constructor");
        // Create  the required data structures to manage the Current Sessions
        // and the Ports
        ref_DeviceSessions = new DeviceSessions();
        ref_DevicePorts = new DevicePorts();

        // Create a Protocol Object for the Command Manager on port 1054
        m_protocol = new Protocol((byte)0, 1054, (byte)0,
                                  translationInfoTable, this, new DataObject());
		Audit.audit(AUDIT_EXIT_METHOD, FILE,
			"Exit CmdManager Constructor");
    }

    public synchronized DataObject doOperation(DataObject dobj)
    {
        int status = 0;
        Protocol protocol;

		Audit.audit(AUDIT_ENTER_METHOD, FILE,
			"Enter CmdManager.doOperation");

        int protocolId = dobj.getProtocolKey();

        // stop the device
        if (protocolId == DESTROY_KEY)
            destroy();
        else
        {
            if (dobj.getSessionName() == null)
            {
                status = UNKNOWN_SESSION_NAME;
                dobj.setError(status);
            }
            else
            {
                String sessionName = dobj.getSessionName();

                //Special Case 1 : RESET DEVICE
                if (protocolId == RESTART_KEY)
                {
                    // Rebuilds port 1054 first if an earlier failure flagged it, so restartDevice
                    // runs on a working port.
                    handleCmdMgrPortReset();
                    status = m_protocol.restartDevice();
                    dobj.setError(status);
                    // Check if the restart failed.
                    if (status != 0)
                        m_resetCmdPort = true;

                }
                // Commands handled by the command manager's own protocol
                else if (protocolId >= COMMAND_ACKNOWLEDGE_KEY && protocolId <= LAST_COMMAND_MANAGER_KEY)
                {
                    handleCmdMgrPortReset();

                    // These commands require compatible header versions
                    if (protocolId >= START_REAL_TIME_STATUS_SESSION_KEY && protocolId <= START_MISCELLANEOUS_SESSION_KEY)
                    {
                        if (m_protocol.getHeaderVersion((byte)5) != 1)
                        {
                            status = INCORRECT_PROTOCOL_VERSION;
                            dobj.setError(status);
                        }
                        else
                        {
                            if (m_protocol.getHeaderVersion((byte)6) != 1)
                            {
                                status = INCORRECT_SESSION_VERSION;
                                dobj.setError(status);
                            }
                        }
                    }
                    // Keys outside the session-start range leave status at 0 and always reach
                    // m_protocol.
                    if (status == 0)
                    {
                        dobj = m_protocol.doOperation(dobj);
                    }
                    // Both a local version error and an error set by m_protocol flag the port for
                    // a rebuild on the next command-manager call.
                    if (status != 0 || dobj.getError() != 0)
                        m_resetCmdPort = true;
                }
                // Normal Case : Send to Appropriate Protocol
                else
                {
                   try
                   {
                        // A session name with no registered protocol throws NotFoundException,
                        // which is mapped to UNKNOWN_SESSION_NAME below.
                        protocol = ref_DeviceSessions.getProtocolHandleFromName(sessionName);
                        dobj = protocol.doOperation(dobj);
                        status = dobj.getError();
                   }
                   catch (NotFoundException ne)
                   {
                        Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,
                            "CmdManager:doOperation: Can't find protocol " +
                            "handle from session name. Name=" + sessionName);
                        status = UNKNOWN_SESSION_NAME;
                        dobj.setError(status);
                   }
                }

                // Handle Restart
                if (status == 0 &&
                    ((protocolId == RESTART_KEY) ||
                    (protocolId == SET_NORMAL_MODE_KEY) ||
                    (protocolId == SET_SERVICE_MODE_KEY)))
                {
                    handleRestart();
                }
            }
        }
		Audit.audit(AUDIT_EXIT_METHOD, FILE,
			"Exit CmdManager.doOperation." + " Status = " + status);
        // The returned object may differ from the argument, because each dispatch branch reassigns
        // dobj to the protocol's result.
        return dobj;
    }

    public DeviceSessions getDeviceSessions()
    {
		// Each call audits a full dump of the session table before returning the live reference.
		Audit.audit(AUDIT_ENTER_METHOD, FILE,
			"Enter CmdManager.getDeviceSessions." +
                        ref_DeviceSessions.dumpDeviceSessions());
		return ref_DeviceSessions;
    }

    public DevicePorts getDevicePorts()
    {
		Audit.audit(AUDIT_ENTER_METHOD, FILE,
			"Enter CmdManager.getDevicePorts." +
                        ref_DevicePorts.dumpDevicePorts());
		return ref_DevicePorts;
    }

    /**
     * Sends one reply datagram, carrying opCode and errorCode, to every session on the port and
     * closes each one except m_protocol. It then removes the port's sessions and unwinds the
     * port's count. For example, port 2000 with count 3 takes two deletePort calls in the loop to
     * reach 1, then one more removes it; port 1054 is left with count 1.
     */
    public synchronized void closeSessionsOnPort (int port, byte opCode, byte errorCode)
    {
        Datagram dgram = new Datagram();
        dgram.setOpcode(opCode);
        dgram.setSubOpcode(errorCode);
        Vector sessions_on_port = ref_DeviceSessions.getProtocolHandlesFromPort (port);
        Protocol protocol;
        for (int i = 0; i < sessions_on_port.size(); i++)
        {
            protocol = (Protocol)sessions_on_port.elementAt(i);
            protocol.reply(dgram);
            if (!protocol.equals(m_protocol))
                protocol.close();
        }

        // Protect the Potentially dangerous code
        synchronized(ref_DevicePorts)
        {
            ref_DeviceSessions.deletePort(port);
            if (ref_DevicePorts.portExists(port))
            {
                //de-reference the ref_DevicePorts
                while (ref_DevicePorts.getPort(port).getCount() > 1)
                    ref_DevicePorts.deletePort(port);
                // remove it if it is not the base port.
                if (port != 1054)
                    ref_DevicePorts.deletePort(port);
            }
        }
    }

    /**
     * Closes sessions on every port with RESETTING_DEVICE, then stops both handles of port 1054,
     * which survives closeSessionsOnPort.
     */
    public void destroy()
    {
        int i;
        Vector devicePorts = null;
        synchronized(ref_DevicePorts)
		{
			devicePorts = ref_DevicePorts.getPorts();
		}

        // The loop runs outside the ref_DevicePorts lock, because each closeSessionsOnPort call
        // takes that lock itself.
        for (i = 0; i < devicePorts.size(); i++)
        {
            closeSessionsOnPort (((PortInfo)devicePorts.elementAt(i)).getPortNumber(),
                                 (byte)-1, (byte)RESETTING_DEVICE);
        }
        synchronized(ref_DevicePorts)
		{
            // Depends on port 1054 still being registered, and closeSessionsOnPort never removes
            // that port.
            PortInfo portinfo = ref_DevicePorts.getPort(1054);
            portinfo.getInPortHandle().terminate();
            portinfo.getOutPortHandle().terminate();
		}
    }

    /**
     * Closes every session like destroy but leaves port 1054 running, then arms a 15000 ms Alarm
     * whose alarmCall checks whether the device came back.
     */
    public void handleRestart()
    {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
			"Enter handleRestart()");
        int i;
		Vector devicePorts = null;
        synchronized(ref_DevicePorts)
		{
			devicePorts = ref_DevicePorts.getPorts();
		}

        for (i = 0; i < devicePorts.size(); i++)
        {
            closeSessionsOnPort (((PortInfo)devicePorts.elementAt(i)).getPortNumber(),
                                 (byte)-1, (byte)RESETTING_DEVICE);
        }
        m_alarm = new Alarm(15000,this);
        m_alarm.start();
        m_startResetTime = System.currentTimeMillis();
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,
			"Exit handleRestart()");
    }

    /**
     * Does nothing unless the flag is set, and clears the flag before rebuilding so that only one
     * rebuild runs for each flagging.
     */
    private synchronized void handleCmdMgrPortReset()
    {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
			"Enter handleCmdMgrPortReset()");
        OutPort outPort;
        InPort inPort;
        Thread inThread;
        Thread outThread;

        if (m_resetCmdPort)
        {
            m_resetCmdPort = false;

            // Restart the command manager port
            synchronized(ref_DevicePorts)
            {
                // The old entry is dropped before the new InPort and OutPort pair is registered
                // under the same port number.
                ref_DevicePorts.deletePort(1054);

                inPort = new InPort(1054, false, this);
                // The OutPort reuses the InPort's datagram socket, so both directions share one
                // socket.
                outPort = new OutPort(1054, false, this,inPort.getDatagramSocket());
                inThread = new Thread(inPort);
                outThread = new Thread(outPort);
                inThread.start();
                outThread.start();

                ref_DevicePorts.addPort(1054, inPort, outPort);
            }
        }
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,
			"Exit handleCmdMgrPortReset()");
    }

    /**
     * Rebuilds port 1054 if it is flagged, then treats header version 1 for selector 5 as proof
     * the device restarted. Otherwise it polls every 1000 ms until css.resetwaittime (default
     * 120000 ms) has passed since handleRestart. For example, the first call comes at about 15000
     * ms, then polls continue until elapsed time reaches 120000 ms, and then update(false) is
     * called.
     */
    public void alarmCall(Object obj)
    {
		Audit.audit(AUDIT_APP_ENTER_METHOD, FILE,
			"Enter alarmCall()");
        try
        {
            handleCmdMgrPortReset();

            // Check if device restarted.
            byte version = m_protocol.getHeaderVersion((byte)5);
            if (version != 1)
            {
                long now = System.currentTimeMillis();
                long elapsedTime = now - m_startResetTime;
                String str = System.getProperty("css.resetwaittime","120000");
                // A non-numeric property throws NumberFormatException, which the catch below turns
                // into update(false).
                long waitTime = Long.parseLong(str);
                // Check if we're still waiting for restarting.
                if (elapsedTime < waitTime)
                {
                    // Keep checking if the restart happened.
                    m_alarm = new Alarm(1000,this);
                    m_alarm.start();
                }
                else
                    ScreenManager.update(false);
                // Flags the port on every failed check, so the next poll or command-manager call
                // starts on a fresh port 1054.
                m_resetCmdPort = true;
            }
            else
                ScreenManager.update(true);
        }
        catch (Exception ex)
        {
            // Any exception stops the polling without setting a new alarm and reports failure to
            // the screen.
            ex.printStackTrace();
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,"Caught exception " + ex + " while checking for device to restart");
            ScreenManager.update(false);
        }
		Audit.audit(AUDIT_APP_EXIT_METHOD, FILE,
			"Exit alarmCall()");
    }
}
