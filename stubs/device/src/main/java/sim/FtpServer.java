/*
 * Site controller stand-in (simulated device, not a real site controller's code): the device's FTP
 * server on 127.0.0.1:css.ftp.port, read-only, serving the files of one folder (the log agent's).
 * Any user and password; passive mode (PASV/EPSV) only. Commands: USER PASS SYST TYPE MODE STRU PWD
 * CWD NOOP PASV EPSV SIZE RETR QUIT. A file sent with RETR is reported to LogAgent.sent().
 */
package sim;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FtpServer
{
    private static ServerSocket c_server;

    private FtpServer()
    {
    }

    public static synchronized void start(Path root) throws IOException
    {
        stop();
        final ServerSocket l_server = new ServerSocket(DeviceSim.port("css.ftp.port", 16021), 10,
                                                       InetAddress.getByName(DeviceSim.HOST));
        c_server = l_server;
        daemon(() -> {
            while (!l_server.isClosed())
            {
                try
                {
                    Socket l_control = l_server.accept();
                    daemon(() -> session(l_control, root));
                }
                catch (IOException e)
                {
                    // closed by stop()
                }
            }
        });
    }

    public static synchronized void stop()
    {
        if (c_server != null)
        {
            try
            {
                c_server.close();
            }
            catch (IOException e)
            {
                // closing anyway
            }
            c_server = null;
        }
    }

    private static void daemon(Runnable body)
    {
        Thread l_thread = new Thread(body, "device ftp");
        l_thread.setDaemon(true);
        l_thread.start();
    }

    private static void session(Socket control, Path root)
    {
        ServerSocket l_passive = null;
        try (Socket l_socket = control)
        {
            BufferedReader l_in = new BufferedReader(new InputStreamReader(l_socket.getInputStream(),
                                                                           StandardCharsets.ISO_8859_1));
            Writer l_out = new OutputStreamWriter(l_socket.getOutputStream(), StandardCharsets.ISO_8859_1);
            reply(l_out, "220 Site controller FTP ready");
            String l_line;
            while ((l_line = l_in.readLine()) != null)
            {
                int l_space = l_line.indexOf(' ');
                String l_cmd = (l_space < 0 ? l_line : l_line.substring(0, l_space)).toUpperCase();
                String l_arg = l_space < 0 ? "" : l_line.substring(l_space + 1).trim();
                // Every argument is resolved from the served folder with leading slashes dropped,
                // whatever was sent before, so no path is ever taken relative to a working
                // directory.
                Path l_file = root.resolve(l_arg.replaceFirst("^/+", "")).normalize();
                boolean l_exists = l_file.startsWith(root) && Files.isRegularFile(l_file);
                switch (l_cmd)
                {
                    case "USER": reply(l_out, "331 Password required"); break;
                    case "PASS": reply(l_out, "230 Logged in"); break;
                    case "SYST": reply(l_out, "215 UNIX Type: L8"); break;
                    // TYPE, MODE and STRU are acknowledged but change nothing: files always go out
                    // byte for byte, so a client asking for ASCII type gets no line-ending
                    // conversion, unlike the FTP standard.
                    case "TYPE": case "MODE": case "STRU": case "NOOP": reply(l_out, "200 OK"); break;
                    case "PWD": reply(l_out, "257 \"/\" is the current directory"); break;
                    // CWD is acknowledged but moves nowhere, unlike the FTP standard, so PWD keeps
                    // reporting the root.
                    case "CWD": reply(l_out, "250 OK"); break;
                    case "SIZE": reply(l_out, l_exists ? "213 " + Files.size(l_file) : "550 No such file"); break;
                    case "PASV":
                    case "EPSV":
                        if (l_passive != null)
                        {
                            l_passive.close();
                        }
                        l_passive = new ServerSocket(0, 1, InetAddress.getByName(DeviceSim.HOST));
                        l_passive.setSoTimeout(10000);
                        int l_port = l_passive.getLocalPort();
                        reply(l_out, l_cmd.equals("EPSV") ? "229 Entering Extended Passive Mode (|||" + l_port + "|)"
                              : "227 Entering Passive Mode (127,0,0,1," + (l_port >> 8) + "," + (l_port & 255) + ")");
                        break;
                    case "RETR":
                        if (!l_exists)
                        {
                            reply(l_out, "550 No such file");
                        }
                        else if (l_passive == null)
                        {
                            reply(l_out, "425 Use PASV first");
                        }
                        else
                        {
                            reply(l_out, "150 Opening BINARY mode data connection");
                            try (Socket l_data = l_passive.accept(); OutputStream l_stream = l_data.getOutputStream())
                            {
                                Files.copy(l_file, l_stream);
                            }
                            l_passive.close();
                            l_passive = null;
                            LogAgent.sent(root.relativize(l_file).toString());
                            reply(l_out, "226 Transfer complete");
                        }
                        break;
                    case "QUIT":
                        reply(l_out, "221 Bye");
                        return;
                    default:
                        reply(l_out, "502 Command not implemented");
                }
            }
        }
        catch (IOException e)
        {
            // the client went away
        }
        finally
        {
            try
            {
                if (l_passive != null)
                {
                    l_passive.close();
                }
            }
            catch (IOException e)
            {
                // nothing left to release
            }
        }
    }

    private static void reply(Writer out, String line) throws IOException
    {
        out.write(line + "\r\n");
        out.flush();
    }
}
