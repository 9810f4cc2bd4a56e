/*
 * CSS host stand-in (not the CSS application's code): the host's FTP layer, written from its callers,
 * on Apache Commons Net. Protocol keys: 1 open a session, 2 close it, 3 get {source, destination}
 * over the open session, 7 pull {destination, source} in a session of its own. The device is
 * css.device.ip : css.ftp.port; passive mode, binary. Error codes: 0 ok, -1 no connection,
 * -2 login refused, -3 transfer failed, -4 bad request (unknown key, no session, missing names).
 */
package css.core.protocol.ftp;

import css.core.service.DataObject;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FtpOperation
{
    private FTPClient m_session;

    public FtpOperation()
    {
    }

    public synchronized DataObject doOperation(DataObject g_request)
    {
        String l_source = (String) g_request.getParameterValue("source");
        String l_destination = (String) g_request.getParameterValue("destination");
        int l_error;
        try
        {
            switch (g_request.getProtocolKey())
            {
                case 1:
                    close();
                    m_session = new FTPClient();
                    l_error = open(m_session);
                    break;
                case 2:
                    l_error = close();
                    break;
                case 3:
                    l_error = m_session == null ? -4 : get(m_session, l_source, l_destination);
                    break;
                case 7:
                    FTPClient l_client = new FTPClient();
                    l_error = open(l_client);
                    if (l_error == 0)
                    {
                        l_error = get(l_client, l_source, l_destination);
                    }
                    disconnect(l_client);
                    break;
                default:
                    l_error = -4;
            }
        }
        catch (IOException e)
        {
            l_error = -1;
        }
        g_request.setError(l_error);
        return g_request;
    }

    private static int open(FTPClient g_client) throws IOException
    {
        g_client.setConnectTimeout(5000);
        g_client.setDefaultTimeout(10000);
        g_client.setDataTimeout(Duration.ofSeconds(10));
        g_client.connect(System.getProperty("css.device.ip", "127.0.0.1"), Integer.getInteger("css.ftp.port", 16021));
        if (!FTPReply.isPositiveCompletion(g_client.getReplyCode()))
        {
            disconnect(g_client);
            return -1;
        }
        if (!g_client.login("anonymous", "css@"))
        {
            disconnect(g_client);
            return -2;
        }
        g_client.enterLocalPassiveMode();
        g_client.setFileType(FTP.BINARY_FILE_TYPE);
        return 0;
    }

    private static int get(FTPClient g_client, String g_source, String g_destination) throws IOException
    {
        if (g_source == null || g_destination == null)
        {
            return -4;
        }
        File l_file = new File(g_destination);
        boolean l_done;
        try (OutputStream l_out = new FileOutputStream(l_file))
        {
            l_done = g_client.retrieveFile(g_source, l_out);
        }
        if (!l_done)
        {
            l_file.delete();
            return -3;
        }
        return 0;
    }

    private int close()
    {
        if (m_session == null)
        {
            return 0;
        }
        disconnect(m_session);
        m_session = null;
        return 0;
    }

    private static void disconnect(FTPClient g_client)
    {
        try
        {
            if (g_client.isConnected())
            {
                g_client.logout();
            }
        }
        catch (IOException e)
        {
            // the session is dropped below anyway
        }
        try
        {
            g_client.disconnect();
        }
        catch (IOException e)
        {
            // nothing left to release
        }
    }
}
