/*
 * CSS host stand-in (not the CSS application's code): the host's serial-ASCII layer, written from its
 * callers. The serial line is a TCP socket to 127.0.0.1:css.serial.port (the device stand-in). Each
 * request sends the command of its protocol key (AsciiCmdsRulesTable) as one line and reads one reply
 * line; css.serialCmdPacer (ms) is kept between a command's reply and the next command.
 * Errors (the multiplexer offsets them): 1 refused/unexpected reply, 2 port not open, 3 no such
 * command, 15 no reply in time.
 */
package css.core.protocol.ascii;

import css.core.service.DataObject;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SerialAsciiOperation implements AsciiCmdsRulesTable
{
    public static final int ERROR_REFUSED = 1;
    public static final int ERROR_PORT_NOT_OPEN = 2;
    public static final int ERROR_NO_COMMAND = 3;
    public static final int ERROR_TIMEOUT = 15;

    private static final int OPEN_PORT = 21000;
    private static final int CLOSE_PORT = 21001;
    private static final int REPLY_TIMEOUT_MS = 3000;

    // one serial line for the whole host
    private static Socket c_line;
    private static BufferedReader c_in;
    private static Writer c_out;
    private static long c_nextCommandTime;

    public SerialAsciiOperation()
    {
    }

    public DataObject doOperation(DataObject g_request)
    {
        synchronized (SerialAsciiOperation.class)
        {
            g_request.setError(send(g_request));
            return g_request;
        }
    }

    private static int send(DataObject g_request)
    {
        Object[] l_rule = null;
        for (int i = 0; i < ASCII_CMDS_RULES.length; i++)
        {
            if (((Integer) ASCII_CMDS_RULES[i][0]).intValue() == g_request.getProtocolKey())
            {
                l_rule = ASCII_CMDS_RULES[i];
            }
        }
        if (l_rule == null)
        {
            return ERROR_NO_COMMAND;
        }
        // the command line: "{i}" is the request's value i; the other fields are the reply's
        String l_command = (String) l_rule[1];
        ArrayList<Integer> l_replyFields = new ArrayList<Integer>();
        for (int i = 0; i < g_request.getTotalNumOfParameters(); i++)
        {
            String l_mark = "{" + i + "}";
            if (l_command.contains(l_mark))
            {
                l_command = l_command.replace(l_mark, String.valueOf(g_request.getParameterValue(i)));
            }
            else
            {
                l_replyFields.add(Integer.valueOf(i));
            }
        }
        try
        {
            if (g_request.getProtocolKey() == OPEN_PORT)
            {
                // opening the port starts the line afresh
                closeLine();
                c_line = new Socket();
                c_line.connect(new InetSocketAddress("127.0.0.1", Integer.getInteger("css.serial.port", 16023).intValue()),
                               REPLY_TIMEOUT_MS);
                c_line.setSoTimeout(REPLY_TIMEOUT_MS);
                c_in = new BufferedReader(new InputStreamReader(c_line.getInputStream(), StandardCharsets.US_ASCII));
                c_out = new OutputStreamWriter(c_line.getOutputStream(), StandardCharsets.US_ASCII);
            }
            if (c_line == null)
            {
                return ERROR_PORT_NOT_OPEN;
            }
            long l_wait = c_nextCommandTime - System.currentTimeMillis();
            if (l_wait > 0)
            {
                Thread.sleep(l_wait);
            }
            c_out.write(l_command + "\r\n");
            c_out.flush();
            String l_reply = c_in.readLine();
            c_nextCommandTime = System.currentTimeMillis() + Integer.getInteger("css.serialCmdPacer", 0).intValue();
            if (l_reply == null)
            {
                throw new IOException("serial line closed");
            }
            if (g_request.getProtocolKey() == CLOSE_PORT)
            {
                closeLine();
            }
            Matcher l_match = Pattern.compile((String) l_rule[2]).matcher(l_reply.trim());
            if (!l_match.matches())
            {
                return ERROR_REFUSED;
            }
            for (int i = 0; i < l_replyFields.size(); i++)
            {
                g_request.setParameterValue(l_replyFields.get(i).intValue(),
                                            i < l_match.groupCount() ? l_match.group(i + 1) : l_reply.trim());
            }
            return 0;
        }
        catch (IOException e)
        {
            // nothing answers on the line (no device, or it went away): the reply never comes
            closeLine();
            return ERROR_TIMEOUT;
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            return ERROR_TIMEOUT;
        }
    }

    private static void closeLine()
    {
        try
        {
            if (c_line != null)
            {
                c_line.close();
            }
        }
        catch (IOException e)
        {
            // already gone
        }
        c_line = null;
    }
}
