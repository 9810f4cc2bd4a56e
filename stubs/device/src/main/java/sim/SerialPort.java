/*
 * Site controller stand-in (simulated device, not a real site controller's code): the serial service
 * port, a TCP server on 127.0.0.1:css.serial.port standing in for the serial line. One command a line,
 * one reply line: PORT OPEN / PORT CLOSE; REFOSC GET | SET n | SAVE | ABORT (reference-oscillator DAC
 * value, -32768..32767, SAVE stores it, ABORT returns to the stored value); BATTYPE GET; BATEQ STATUS |
 * ON | OFF. A refused command gets "ERR <reason>"; only PORT OPEN is taken on a port not opened.
 */
package sim;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves each TCP connection on its own daemon thread and answers every command line with one
 * reply line ended by CR LF. The open flag belongs to each connection, while the oscillator,
 * battery and equalize values are shared by all connections and set afresh by start. stop closes
 * the listening socket and each accepted connection, which ends the accept loop and the readers.
 */
final class SerialPort
{
    private static ServerSocket c_server;
    private static final List<Socket> c_lines = new ArrayList<>();
    private static int c_refOsc;
    private static int c_refOscStored;
    private static int c_batteryType;
    private static boolean c_equalizing;

    private SerialPort()
    {
    }

    static synchronized void start(String type) throws IOException
    {
        c_refOsc = c_refOscStored = 1234;
        c_batteryType = type.equals("isc") ? 1 : type.equals("hpdsc") ? 19 : 5;
        c_equalizing = false;
        c_server = new ServerSocket(DeviceSim.port("css.serial.port", 16023), 5, InetAddress.getByName(DeviceSim.HOST));
        ServerSocket l_server = c_server;
        thread("sim-serial", () -> accept(l_server));
    }

    static synchronized void stop()
    {
        try
        {
            if (c_server != null)
            {
                c_server.close();
            }
            for (Socket l_line : c_lines)
            {
                l_line.close();
            }
        }
        catch (IOException e)
        {
            // closing anyway
        }
        c_server = null;
        c_lines.clear();
    }

    private static void thread(String name, Runnable body)
    {
        Thread l_thread = new Thread(body, name);
        l_thread.setDaemon(true);
        l_thread.start();
    }

    private static void accept(ServerSocket server)
    {
        while (!server.isClosed())
        {
            try
            {
                Socket l_line = server.accept();
                synchronized (SerialPort.class)
                {
                    c_lines.add(l_line);
                }
                thread("sim-serial-line", () -> serve(l_line));
            }
            catch (IOException e)
            {
                // server closed
            }
        }
    }

    private static void serve(Socket line)
    {
        boolean l_open = false;
        try (BufferedReader l_in = new BufferedReader(new InputStreamReader(line.getInputStream(), StandardCharsets.US_ASCII));
             PrintWriter l_out = new PrintWriter(line.getOutputStream(), true, StandardCharsets.US_ASCII))
        {
            String l_command;
            while ((l_command = l_in.readLine()) != null)
            {
                l_command = l_command.trim();
                String l_reply;
                if (l_command.equals("PORT OPEN"))
                {
                    l_open = true;
                    l_reply = "OK PORT OPEN";
                }
                else if (!l_open)
                {
                    l_reply = "ERR PORT NOT OPEN";
                }
                else if (l_command.equals("PORT CLOSE"))
                {
                    l_open = false;
                    l_reply = "OK PORT CLOSED";
                }
                else
                {
                    l_reply = answer(l_command);
                }
                l_out.print(l_reply + "\r\n");
                l_out.flush();
            }
        }
        catch (IOException e)
        {
            // line dropped
        }
    }

    private static synchronized String answer(String command)
    {
        if (command.equals("REFOSC GET"))
        {
            return "REFOSC " + c_refOsc;
        }
        if (command.startsWith("REFOSC SET "))
        {
            try
            {
                int l_value = Integer.parseInt(command.substring(11).trim());
                if (l_value < -32768 || l_value > 32767)
                {
                    return "ERR OUT OF RANGE";
                }
                c_refOsc = l_value;
                return "OK";
            }
            catch (NumberFormatException e)
            {
                return "ERR BAD VALUE";
            }
        }
        if (command.equals("REFOSC SAVE"))
        {
            c_refOscStored = c_refOsc;
            return "OK";
        }
        if (command.equals("REFOSC ABORT"))
        {
            c_refOsc = c_refOscStored;
            return "OK";
        }
        if (command.equals("BATTYPE GET"))
        {
            return "BATTYPE " + c_batteryType;
        }
        if (command.equals("BATEQ STATUS"))
        {
            return "BATEQ " + (c_equalizing ? "ON" : "OFF");
        }
        if (command.equals("BATEQ ON") || command.equals("BATEQ OFF"))
        {
            if (c_batteryType == 1)
            {
                return "ERR NO BATTERY";
            }
            c_equalizing = command.equals("BATEQ ON");
            return "OK";
        }
        return "ERR UNKNOWN COMMAND";
    }
}
