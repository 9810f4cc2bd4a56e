/*
 * Carries objects from a protocol to the application over a Java pipe. The constructor links a
 * PipedOutputStream to the caller's PipedInputStream and wraps it in an ObjectOutputStream.
 * setData serializes one object per call, and closeOutputStreams closes both streams.
 */
package css.device.common.protocol.cmdmgr;

import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import pnm.util.Audit;

// This class is used by the protocols to send data to the application
// through a pipe.
public class ApplicationMessenger implements CssConstants, DeviceConstants
{
    PipedOutputStream m_pos = null;
    ObjectOutputStream m_ostream = null;

	private static final String FILE = "ApplicationMessenger";
    public ApplicationMessenger (PipedInputStream in)
    {
		Audit.audit(AUDIT_ENTER_METHOD, FILE, 
			"Enter Constructor of ApplicationMessenger  class = " + in);
        try
        {
            // If either stream fails to open, the IOException is only audited, so the fields can
            // stay null.
            m_pos = new PipedOutputStream(in);
            // ObjectOutputStream writes its stream header here, and an ObjectInputStream on the
            // connected pipe needs that header before it can be built.
            m_ostream = new ObjectOutputStream(m_pos);
        }
        catch (IOException e)
        {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,
                        "Unable to open pipe");
        }
		Audit.audit(AUDIT_EXIT_METHOD, FILE, 
			"Exit Constructor of ApplicationMessenger Class");
    }

    public void setData (Object dataobj)
    {
		Audit.audit(AUDIT_ENTER_METHOD, FILE,
			"Enter setData method = " + dataobj);
        try
        {
            // dataobj must be a RealTimeDataObject; any other type throws an uncaught
            // ClassCastException.
            m_ostream.writeObject((RealTimeDataObject)dataobj);
            m_ostream.flush();
            // Resetting clears the stream's back-reference table, so writing the same object again
            // sends its current state instead of a handle to the earlier copy.
            m_ostream.reset();
            m_pos.flush();
        }
        catch (IOException e)
        {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,
                        "Unable to write data to pipe");
        }
		Audit.audit(AUDIT_EXIT_METHOD, FILE,
			"Exit setData method = ");
    }
    
    void closeOutputStreams()
    {
    	try
    	{
    		m_ostream.close();
    		m_pos.close();
    	}
    	catch(IOException e)
    	{
            Audit.audit(3, FILE,
                    "Exception in closing streams: " + e.getMessage());
    	}
    }
}
