/*
 * Site controller stand-in (simulated device, not a real site controller's code): the command-manager
 * port, UDP 127.0.0.1:1054. Datagram: 20-byte header (protocol version, size u16, flags u16, start,
 * seq, session version, size u16, session type, session id, session flags u16, start, opcode,
 * subOpcode, data size u16, start) then the data; replies go to the request's source address with
 * subOpcode = request opcode (opcode 0xFF = NAK). Opcodes: 5/6 protocol/session version, 4 device
 * mode, 3 set normal (2)/service (5) mode, 64 set channel number (1..30, echoed), 8 comparator
 * enable (0)/disable (1), 9 comparator state, 2 open session (reply type, id, port u32), 1 stop
 * session, 7 restart (no reply, silent for sim.cmd.restartms ms, default 3000; so are mode changes
 * after their reply). A session has its own UDP port: it echoes keep-alives, ACKs requests, stops on
 * opcode 1 and NAKs other opcodes. If 1054 is taken, the device runs without its command port.
 */
package sim;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.HashMap;
import java.util.Map;

final class CmdPort
{
    static final int PORT = 1054;

    private static DatagramSocket c_socket;
    private static final Map<Integer, DatagramSocket> c_sessions = new HashMap<>();
    private static volatile long c_silentUntil;
    private static int c_mode = 2;
    private static int c_channel = 1;
    private static int c_comparator = 0;
    private static int c_nextId = 1;

    private CmdPort()
    {
    }

    static synchronized void start() throws Exception
    {
        try
        {
            c_socket = new DatagramSocket(new InetSocketAddress(DeviceSim.HOST, PORT));
        }
        catch (java.net.BindException e)
        {
            System.err.println("sim: command port " + PORT + " in use, running without it");   // fixed port
            return;
        }
        c_mode = 2;
        c_channel = 1;
        c_comparator = 0;
        c_silentUntil = 0;
        DatagramSocket l_socket = c_socket;
        new Thread(() -> serve(l_socket, 0, 0), "sim-cmdport").start();
    }

    static synchronized void stop()
    {
        if (c_socket != null)
        {
            c_socket.close();
            c_socket = null;
        }
        closeSessions();
    }

    private static void thread(String name, Runnable body)
    {
        Thread l_thread = new Thread(body, name);
        l_thread.setDaemon(true);
        l_thread.start();
    }

    /** Receives datagrams on one socket: the command port (type 0) or a session's port. */
    private static void serve(DatagramSocket socket, int type, int id)
    {
        byte[] l_buffer = new byte[2048];
        while (!socket.isClosed())
        {
            try
            {
                DatagramPacket l_packet = new DatagramPacket(l_buffer, l_buffer.length);
                socket.receive(l_packet);
                if (l_packet.getLength() < 20 || System.currentTimeMillis() < c_silentUntil)
                {
                    continue;
                }
                byte[] l_in = l_packet.getData();
                int l_size = Math.min(((l_in[17] & 0xff) << 8) | (l_in[18] & 0xff), l_packet.getLength() - 20);
                byte[] l_data = new byte[Math.max(l_size, 0)];
                System.arraycopy(l_in, 20, l_data, 0, l_data.length);
                if (type == 0)
                {
                    command(socket, l_packet.getSocketAddress(), l_in[15] & 0xff, l_in[16] & 0xff, l_data);
                }
                else
                {
                    session(socket, l_packet.getSocketAddress(), type, id, l_in);
                }
            }
            catch (Exception e)
            {
                if (!socket.isClosed())
                {
                    System.err.println("sim command port: " + e);
                }
            }
        }
    }

    private static synchronized void command(DatagramSocket socket, SocketAddress to, int op, int sub, byte[] data)
        throws Exception
    {
        byte[] l_reply = null;
        boolean l_restart = false;
        switch (op)
        {
            case 0:
                return;                                      // acknowledge / keep-alive: no answer
            case 5:
            case 6:
                l_reply = new byte[] {1};
                break;
            case 4:
                l_reply = new byte[] {(byte) c_mode};
                break;
            case 3:
                if (sub == 2 || sub == 5)
                {
                    c_mode = sub;
                    l_reply = new byte[0];
                    l_restart = true;
                }
                break;
            case 64:
                if (data.length == 1 && data[0] >= 1 && data[0] <= 30)
                {
                    c_channel = data[0];
                    l_reply = new byte[] {(byte) c_channel};
                }
                break;
            case 8:
                if (sub <= 1)
                {
                    c_comparator = 1 - sub;
                    l_reply = new byte[] {(byte) c_comparator};
                }
                break;
            case 9:
                l_reply = new byte[] {(byte) c_comparator};
                break;
            case 2:
                if (sub >= 1 && sub <= 4)
                {
                    l_reply = openSession(sub);
                }
                break;
            case 1:
                DatagramSocket l_session = data.length == 1 ? c_sessions.remove(Integer.valueOf(data[0])) : null;
                if (l_session != null)
                {
                    l_session.close();
                    l_reply = new byte[0];
                }
                break;
            case 7:
                restart();
                return;
            default:
                break;
        }
        send(socket, to, 0, 0, l_reply == null ? 0xff : 0, op, 0, l_reply);
        if (l_restart)
        {
            restart();
        }
    }

    private static byte[] openSession(int type) throws Exception
    {
        int l_id = c_nextId;
        c_nextId = c_nextId % 127 + 1;
        DatagramSocket l_socket = new DatagramSocket(new InetSocketAddress(DeviceSim.HOST, 0));
        c_sessions.put(Integer.valueOf(l_id), l_socket);
        thread("sim-session-" + l_id, () -> serve(l_socket, type, l_id));
        int l_port = l_socket.getLocalPort();
        return new byte[] {(byte) type, (byte) l_id, 0, 0, (byte) (l_port >> 8), (byte) l_port};
    }

    /** A session port: keep-alives are echoed, requests ACKed; opcode 1 ends it, others are NAKed. */
    private static synchronized void session(DatagramSocket socket, SocketAddress to, int type, int id, byte[] in)
        throws Exception
    {
        int l_op = in[15] & 0xff;
        int l_seq = in[6] & 0xff;
        if (l_op == 0 && in[16] == 0)
        {
            send(socket, to, type, id, 0, 0, 0, null);
            return;
        }
        if ((in[4] & 2) != 0 || l_op == 1)
        {
            send(socket, to, type, id, 1, l_seq, l_seq, null);
        }
        if (l_op == 1)
        {
            c_sessions.remove(Integer.valueOf(id));
            socket.close();
        }
        else if (l_op != 0xff)
        {
            send(socket, to, type, id, 0xff, l_op, 0, null);
        }
    }

    /** Restart: sessions end and the device answers nothing for sim.cmd.restartms. */
    private static void restart()
    {
        closeSessions();
        c_silentUntil = System.currentTimeMillis() + Integer.getInteger("sim.cmd.restartms", 3000).intValue();
    }

    private static synchronized void closeSessions()
    {
        for (DatagramSocket l_socket : c_sessions.values())
        {
            l_socket.close();
        }
        c_sessions.clear();
    }

    private static void send(DatagramSocket socket, SocketAddress to, int type, int id, int op, int sub, int seq,
                             byte[] data) throws Exception
    {
        int l_n = data == null ? 0 : data.length;
        byte[] l_out = new byte[20 + l_n];
        l_out[0] = 1;
        l_out[1] = (byte) ((20 + l_n) >> 8);
        l_out[2] = (byte) (20 + l_n);
        l_out[5] = 7;
        l_out[6] = (byte) seq;
        l_out[7] = 1;
        l_out[8] = (byte) ((13 + l_n) >> 8);
        l_out[9] = (byte) (13 + l_n);
        l_out[10] = (byte) type;
        l_out[11] = (byte) id;
        l_out[14] = 8;
        l_out[15] = (byte) op;
        l_out[16] = (byte) sub;
        l_out[17] = (byte) (l_n >> 8);
        l_out[18] = (byte) l_n;
        l_out[19] = 5;
        if (l_n > 0)
        {
            System.arraycopy(data, 0, l_out, 20, l_n);
        }
        socket.send(new DatagramPacket(l_out, l_out.length, to));
    }
}
