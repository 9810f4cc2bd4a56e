/*
 * Splits incoming datagrams into two first-in, first-out lists according to bit 0 of their session
 * flags. Datagrams with the bit set go to a worker loop in run, which waits on this object's
 * monitor until one arrives and passes each to the protocol handle found by session ID through the
 * command manager. The others stay queued until getReplyIfAvailable takes them off the front.
 * addDatagram, getReplyIfAvailable, clearReplyQueue and the run loop all synchronize on this
 * object, and terminateQueueThread stops the loop and empties both lists.
 */
package css.device.common.protocol.cmdmgr;

import css.core.service.NotFoundException;
import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.util.Vector;

import pnm.util.Audit;

public class DatagramQueue 
    implements 
    Runnable, 
    CssConstants, 
    CmdMgrConstants, 
    DeviceConstants, 
    DeviceErrorCodes {

    /**
     * Datagrams without the real-time bit, taken oldest first by getReplyIfAvailable.
     */
    private Vector m_datagrams;
    /**
     * Real-time datagrams, drained by run.
     */
    private Vector m_realTimedatagrams;
    /**
     * terminateQueueThread sets this to false; run checks it before each wait and after each
     * wake-up.
     */
    private boolean m_isActive = true;
    private CmdManager m_manager;  

    /**
     * DatagramQueue class constructor
     * @param cmdMgrInstance
     */
    public DatagramQueue(CmdManager cmdMgrInstance) {
        Audit.audit(
            CssConstants.AUDIT_ENTER_METHOD, 
            this.toString(), 
            "Enter Constructor of DatagramQueue");
        m_datagrams = new Vector();
        m_realTimedatagrams = new Vector();
        m_manager = cmdMgrInstance;
        Audit.audit(
            CssConstants.AUDIT_EXIT_METHOD, 
            this.toString(), 
            "Exit Constructor of DatagramQueue Class");
    } 

    /**
     * This thread watches the real time datagram queue and forwards 
     * datagrams to the correct protocol handle.
     */
    public void run() {
        Datagram packet = null;
        while (m_isActive) {
            synchronized (this) {
                try {
                    // wait only while nothing is queued and no termination is asked for
                    if (m_isActive && m_realTimedatagrams.isEmpty()) {
                        // The m_isActive check matters here: if terminateQueueThread ran after the
                        // outer loop test, its notify found no waiter, and without the check this
                        // wait would never end.
                        wait();
                    }
                } catch (InterruptedException e) {          
                    // An interrupt is only logged, and the outer loop continues for as long as
                    // m_isActive is true.
                    Audit.audit(
                        CssConstants.AUDIT_FATAL_EXCEPTION, this.toString(),
                        "sendDatagram:Wait timer expired. " + e);
                } catch (IllegalMonitorStateException e) {
                    Audit.audit(
                        CssConstants.AUDIT_FATAL_EXCEPTION, this.toString(), 
                        "sendDatagram:Current thread is not the owner of the object's monitor. "
                        + e);
                }
            }
            // The emptiness test runs outside the monitor while the removal runs inside it, so the
            // list can change in between.
            while (!m_realTimedatagrams.isEmpty()) {
                try {                     
                    synchronized (this) { 
                        packet = (Datagram) (m_realTimedatagrams.elementAt(0));
                        m_realTimedatagrams.removeElementAt(0);
                    }
                    // The reply call runs outside the monitor, so addDatagram is not blocked while
                    // a handle processes a packet.
                    m_manager.getDeviceSessions().
                          getProtocolHandle(packet.getSessionID()).
                          reply(packet);                  
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Reached when the list is emptied between the isEmpty test and elementAt, for
                    // example by terminateQueueThread, whose clear calls do not take this monitor.
                    Audit.audit(
                        CssConstants.AUDIT_UNEXPECTED_CONDITION, 
                        this.toString(),
                        "Array Index out of bounds in m_datagrams. " + e);
                } catch (NotFoundException e) {
                    // The packet has already been removed, so it is dropped and the loop moves on
                    // to the next one.
                    Audit.audit(
                        CssConstants.AUDIT_UNEXPECTED_CONDITION, this.toString(),
                        "CmdManager:doOperation: Can't find protocol handle from session id.");
                }
            }  
        }      
    }
    
    /**
     * This method stores incoming datagrams in to the queue.
     * @param newDatagram
     * @return success or error code
     */
    public int addDatagram(Datagram newDatagram) {
        int flags;
        int result = 0;
        // The short flags widen with their sign into int, and only bit 0 is tested, so 0x0001 and
        // 0x0003 go to the real-time list while 0x0002 goes to the reply list.
        flags = newDatagram.getSessionFlags();
        synchronized (this) { 
            // bit 0 of the session flags marks real time data
            if ((flags & 1) != 0) { 
                m_realTimedatagrams.addElement(newDatagram);
                try {
                    notify(); 
                } catch (IllegalMonitorStateException e) {
                    Audit.audit(
                        CssConstants.AUDIT_FATAL_EXCEPTION, this.toString(),
                        "sendDatagram:Current thread is not the owner of the object's monitor. "
                        + e);
                    // The method returns 0 on success, and this error code is its only other
                    // result.
                    result = THREAD_NOT_MONITOR_OWNER_ERROR; 
                }  
            } else {
                m_datagrams.addElement(newDatagram);
            }
        } 
        return result; 
    }
    
    /**
     * This method stops the queue thread and clears both queues.
     */
    public void terminateQueueThread() {
        // Set before the notify so that the woken run loop exits instead of waiting again.
        m_isActive = false;
        m_datagrams.clear();
        m_realTimedatagrams.clear();
        synchronized (this) { 
            try {
                notify(); 
            } catch (IllegalMonitorStateException e) {
                Audit.audit(
                    CssConstants.AUDIT_FATAL_EXCEPTION, this.toString(), 
                    "terminateQueueThread:Current thread is not the owner of the object's monitor. "
                    + e);
            }  
        }              
    }

    /**
     * Removes and returns the oldest non-real-time datagram, or returns null at once when none is
     * queued; it never waits.
     */
    public Datagram getReplyIfAvailable() {
        Datagram packet = null;
        synchronized (this) { 
            if (!m_datagrams.isEmpty()) { 
                packet = (Datagram) m_datagrams.elementAt(0);
                m_datagrams.removeElementAt(0);
            }
        } 
        return packet;
    }

    public void clearReplyQueue() { 
        synchronized (this) {  
            // Discards pending non-real-time datagrams and leaves the real-time list untouched.
            m_datagrams.clear(); 
        }
    }

}
