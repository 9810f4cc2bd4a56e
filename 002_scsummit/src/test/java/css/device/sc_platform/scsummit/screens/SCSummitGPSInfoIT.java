/*
 * GPS Information, SC Summit: from the Service menu against the device stand-in (free ports). Opened
 * while the device does not answer, the screen shows its read error and stays usable; Refresh then
 * reads the device's GPS receiver and satellite table and shows them decoded.
 */
package css.device.sc_platform.scsummit.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.CssLauncher;
import css.core.util.DateAndTimeConversion;
import css.core.util.popup.PopupProperties;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.concurrent.Callable;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;
import sim.DeviceSim;
import sim.Mib;
import sim.SnmpAgent;

class SCSummitGPSInfoIT
{
    @AfterAll
    static void stopDevice()
    {
        DeviceSim.stop();
    }

    @Test
    void gpsInformationFromServiceMenu() throws Exception
    {
        for (String l_udp : new String[] { "css.snmp.port", "css.snmp.trapport" })
            try (DatagramSocket s = new DatagramSocket(0)) { System.setProperty(l_udp, "" + s.getLocalPort()); }
        for (String l_tcp : new String[] { "css.ftp.port", "css.serial.port" })
            try (ServerSocket s = new ServerSocket(0)) { System.setProperty(l_tcp, "" + s.getLocalPort()); }
        DeviceSim.start("scsummit");
        UIMainWindow l_window = (UIMainWindow) CssLauncher.launch();

        // the device stops answering: the screen shows its read error and is not left locked
        SnmpAgent.stop();
        for (Component c : l_window.getMenu("Service").getMenuComponents())
            if ("GPS Information".equals(c.getName()))
                SwingUtilities.invokeLater(((JMenuItem) c)::doClick);
        SCSummitGPSInfoScreen l_gps = waitFor(() -> find(l_window.getDesktop(), SCSummitGPSInfoScreen.class));
        assertEquals(PopupProperties.getText(-458756), answerPopup());
        waitFor(() -> l_gps.m_window.isLocked() ? null : l_gps);

        // the device answers again: Refresh reads and decodes it
        SnmpAgent.start();
        SwingUtilities.invokeAndWait(l_gps.m_refreshButton::doClick);
        JTable l_table = find(l_gps, JTable.class);
        waitFor(() -> "4".equals(String.valueOf(l_table.getValueAt(0, 0))) && !l_gps.m_window.isLocked() ? l_gps : null);
        int l_time = (Integer) Mib.get("1.3.6.1.4.1.161.3.6.23.2.9.4.1.6.1");
        String l_labels = labels(l_gps);
        assertTrue(l_labels.contains("|42\u00ba 3' 9\" N|88\u00ba 3' 20\" W|240") && l_labels.contains("50|"
                   + DateAndTimeConversion.getDate(l_time) + "  " + DateAndTimeConversion.getTime(l_time) + "|1.2|6|3D Fix|"),
                   l_labels);
        assertEquals("Available for position|47", l_table.getValueAt(0, 1) + "|" + l_table.getValueAt(0, 2));
        assertEquals("28|Satellite Time Available|35",
                     l_table.getValueAt(5, 0) + "|" + l_table.getValueAt(5, 1) + "|" + l_table.getValueAt(5, 2));
        assertEquals(" ", String.valueOf(l_table.getValueAt(6, 0)));
    }

    static String labels(Container g_root)
    {
        StringBuilder l_texts = new StringBuilder("|");
        for (Component c : g_root.getComponents())
            if (c instanceof JLabel)
                l_texts.append(((JLabel) c).getText()).append('|');
            else if (c instanceof Container)
                l_texts.append(labels((Container) c).substring(1));
        return l_texts.toString();
    }

    /** The first showing component of that class under g_root (null: in any showing window). */
    static <T> T find(Container g_root, Class<T> g_class)
    {
        for (Component c : g_root == null ? Window.getWindows() : g_root.getComponents())
        {
            if (g_class.isInstance(c) && c.isShowing())
                return g_class.cast(c);
            T l_found = c instanceof Container ? find((Container) c, g_class) : null;
            if (l_found != null)
                return l_found;
        }
        return null;
    }

    /** Presses OK on the showing message dialog and returns its message. */
    static String answerPopup() throws Exception
    {
        JOptionPane l_pane = waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JOptionPane.class) != null)
                    return find((JDialog) w, JOptionPane.class);
            return null;
        });
        SwingUtilities.invokeAndWait(() -> l_pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION)));
        return String.valueOf(l_pane.getMessage());
    }

    static <T> T waitFor(Callable<T> g_probe) throws Exception
    {
        for (int i = 0; i < 150; i++, Thread.sleep(100))
        {
            T l_result = g_probe.call();
            if (l_result != null)
                return l_result;
        }
        throw new AssertionError("timed out");
    }
}
