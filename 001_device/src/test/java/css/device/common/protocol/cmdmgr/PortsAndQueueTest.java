/*
 * The command manager's ports and real-time queue on loopback: datagrams queued before the OutPort's
 * thread waits all leave at once; a real-time datagram queued before the queue's thread waits still
 * reaches the session's pipe; a closed InPort queues no stale copy of the last datagram it received.
 */
package css.device.common.protocol.cmdmgr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.service.RealTimeDataObject;
import css.device.common.tables.CssTranslationInfoRules;
import java.io.ObjectInputStream;
import java.io.PipedInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import org.junit.jupiter.api.Test;

/**
 * The three tests each open their own sockets or managers and close them before returning, so they
 * share no state and can run in any order.
 */
class PortsAndQueueTest
{
    @Test
    void datagramsQueuedBeforeTheOutPortWaitsLeaveAtOnce() throws Exception
    {
        try (DatagramSocket l_device = new DatagramSocket(0, InetAddress.getLoopbackAddress()))
        {
            // Both datagrams are handed to the port before its thread starts, so its run loop
            // begins with two already waiting; the test fails if only the first leaves before the
            // loop blocks.
            OutPort l_port = new OutPort(l_device.getLocalPort(), false, null, new DatagramSocket());
            l_port.sendDatagram(new Datagram((byte) 0, (byte) 0, (byte) 5, (byte) 0));
            l_port.sendDatagram(new Datagram((byte) 0, (byte) 0, (byte) 6, (byte) 0));
            new Thread(l_port).start();
            // With a 2000 ms timeout, a datagram that never leaves makes receive throw instead of
            // hanging the test.
            l_device.setSoTimeout(2000);
            for (int l_opcode = 5; l_opcode <= 6; l_opcode++)
            {
                DatagramPacket l_packet = new DatagramPacket(new byte[64], 64);
                l_device.receive(l_packet);
                // The test expects the third constructor argument (5, then 6) at byte 15 of each
                // packet, in the order queued.
                assertEquals(l_opcode, l_packet.getData()[15]);
            }
            l_port.terminate();
        }
    }

    @Test
    void realTimeDatagramQueuedBeforeTheQueueWaitsIsDelivered() throws Exception
    {
        CmdManager l_manager = new CmdManager(CssTranslationInfoRules.cssCommandManagerRules);
        DatagramQueue l_queue = new DatagramQueue(l_manager);
        try
        {
            PipedInputStream l_pipe = new PipedInputStream();
            // Session 0's protocol handle writes what it delivers into this pipe, which the test
            // then reads as serialized objects.
            l_manager.getDeviceSessions().getProtocolHandle(0).setApplicationPipe(new ApplicationMessenger(l_pipe));
            Datagram l_version = new Datagram((byte) 0, (byte) 0, (byte) 5, (byte) 0);
            l_version.setSessionFlags((short) 1);
            l_version.setData(new byte[] {1});
            // Queued before the thread exists, so the datagram is already waiting when the queue's
            // loop first runs; this is the case under test.
            l_queue.addDatagram(l_version);
            new Thread(l_queue).start();
            ObjectInputStream l_in = new ObjectInputStream(l_pipe);
            // Polls up to 20 × 100 ms, about 2 s, and stops as soon as the pipe holds unread
            // bytes.
            for (int i = 0; i < 20 && l_pipe.available() == 0; i++)
                Thread.sleep(100);
            assertTrue(l_pipe.available() > 0, "nothing delivered");
            // The opcode-5 datagram should arrive as an entry named protocolVersion that carries
            // the datagram's data bytes unchanged.
            RealTimeDataObject l_data = (RealTimeDataObject) l_in.readObject();
            assertEquals("protocolVersion", l_data.getName(0));
            assertArrayEquals(new byte[] {1}, (byte[]) l_data.getValue(0));
        }
        finally
        {
            // Done in finally so the queue thread and the manager are shut down even when an
            // assertion fails.
            l_queue.terminateQueueThread();
            l_manager.destroy();
        }
    }

    @Test
    void closedInPortQueuesNoStaleDatagram() throws Exception
    {
        CmdManager l_manager = new CmdManager(CssTranslationInfoRules.cssCommandManagerRules);
        try (DatagramSocket l_device = new DatagramSocket())
        {
            InPort l_port = new InPort(0, false, l_manager);
            new Thread(l_port).start();
            byte[] l_reply = new Datagram((byte) 0, (byte) 0, (byte) 5, (byte) 0).pack();
            // The fake reply is sent to whatever port getSourcePort() reports, not to a fixed
            // number.
            l_device.send(new DatagramPacket(l_reply, l_reply.length, InetAddress.getLoopbackAddress(), l_port.getSourcePort()));
            DatagramQueue l_queue = l_port.getDatagramQueue();
            Datagram l_received = null;
            // getReplyIfAvailable gives null while nothing is queued, so the loop ends on the
            // first reply or after about 2 s.
            for (int i = 0; i < 20 && (l_received = l_queue.getReplyIfAvailable()) == null; i++)
                Thread.sleep(100);
            assertNotNull(l_received);
            // After terminate and a 300 ms pause, the queue must still be empty; a port that
            // re-queued its last received datagram on shutdown would fail here.
            l_port.terminate();
            Thread.sleep(300);
            assertNull(l_queue.getReplyIfAvailable());
        }
        finally
        {
            l_manager.destroy();
        }
    }
}
