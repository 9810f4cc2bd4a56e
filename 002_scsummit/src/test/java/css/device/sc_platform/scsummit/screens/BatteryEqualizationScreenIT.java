/*
 * Battery Equalization Screen, SC Summit, from the Service menu against the device stand-in: after the
 * connection dialog switches to serial, the screen shows the device's battery type and equalization
 * state, and its button turns equalization on and off on the device. Ref Osc Screen on the same GCP 8000
 * then opens without asking and shows the device's value with Auto Calculate disabled.
 */
package css.device.sc_platform.scsummit.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.CssLauncher;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;
import sim.DeviceSim;

class BatteryEqualizationScreenIT
{
    @AfterAll
    static void stopDevice()
    {
        DeviceSim.stop();
    }

    static String answer(Object g_answer) throws Exception
    {
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                {
                    JOptionPane l_pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    SwingUtilities.invokeAndWait(() -> l_pane.setValue(g_answer));
                    return String.valueOf(l_pane.getMessage());
                }
        throw new AssertionError("no popup");
    }

    static <T> List<T> all(Container g_in, Class<T> g_kind, List<T> g_found)
    {
        for (Component c : g_in.getComponents())
        {
            if (g_kind.isInstance(c))
                g_found.add(g_kind.cast(c));
            if (c instanceof Container)
                all((Container) c, g_kind, g_found);
        }
        return g_found;
    }

    static String device(String g_command) throws Exception
    {
        try (Socket s = new Socket("127.0.0.1", Integer.getInteger("css.serial.port").intValue());
             BufferedReader l_in = new BufferedReader(new InputStreamReader(s.getInputStream()));
             PrintWriter l_out = new PrintWriter(s.getOutputStream(), true))
        {
            l_out.print("PORT OPEN\r\n" + g_command + "\r\n");
            l_out.flush();
            l_in.readLine();
            return l_in.readLine();
        }
    }

    /** The labels' texts once the screen shows g_state (equalization after the pacing delay). */
    static List<String> labels(Container g_gui, String g_state) throws Exception
    {
        List<String> l_texts = new ArrayList<>();
        for (int i = 0; i < 100 && !l_texts.contains(g_state); i++, Thread.sleep(100))
        {
            l_texts.clear();
            for (JLabel l : all(g_gui, JLabel.class, new ArrayList<>()))
                l_texts.add(l.getText());
        }
        return l_texts;
    }

    @Test
    void batteryEqualizationOverSerialTurnsOnAndOffOnDevice() throws Exception
    {
        for (String l_udp : new String[] { "css.snmp.port", "css.snmp.trapport" })
            try (DatagramSocket s = new DatagramSocket(0)) { System.setProperty(l_udp, "" + s.getLocalPort()); }
        for (String l_tcp : new String[] { "css.ftp.port", "css.serial.port" })
            try (ServerSocket s = new ServerSocket(0)) { System.setProperty(l_tcp, "" + s.getLocalPort()); }
        DeviceSim.start("scsummit");
        UIMainWindow l_window = (UIMainWindow) CssLauncher.launch();

        SwingUtilities.invokeLater(l_window.getActionItem("Battery Equalization Screen")::doClick);
        assertTrue(answer(JOptionPane.YES_OPTION).contains("serial"));
        answer("Serial");
        JInternalFrame l_frame = null;
        for (int i = 0; i < 50 && l_frame == null; i++, Thread.sleep(100))
            for (JInternalFrame f : l_window.getDesktop().getAllFrames())
                if (f.isShowing() && f.getTitle().equals("Battery Equalization Screen"))
                    l_frame = f;
        SCSummitBatteryEqualizationScreen l_gui = all(l_frame, SCSummitBatteryEqualizationScreen.class, new ArrayList<>()).get(0);
        assertTrue(labels(l_gui, "Equalization is OFF").contains("C&D TEL SERIES AGM VRLA"));

        SwingUtilities.invokeLater(l_gui.m_batteryBtn::doClick);
        labels(l_gui, "Equalization is ON");
        assertEquals("Turn Equalization OFF", l_gui.m_batteryBtn.getText());
        assertEquals("BATEQ ON", device("BATEQ STATUS"));
        SwingUtilities.invokeLater(l_gui.m_batteryBtn::doClick);
        assertTrue(labels(l_gui, "Equalization is OFF").contains("Equalization is OFF"));
        assertEquals("BATEQ OFF", device("BATEQ STATUS"));

        // already on serial: Ref Osc opens at once; GCP 8000 hardware has no Auto Calculate
        SwingUtilities.invokeLater(l_window.getActionItem("Ref Osc Screen")::doClick);
        JDialog l_dialog = null;
        for (int i = 0; i < 50 && l_dialog == null; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getTitle().startsWith("Alignment"))
                    l_dialog = (JDialog) w;
        JProgressBar l_bar = all(l_dialog, JProgressBar.class, new ArrayList<>()).get(0);
        for (int i = 0; i < 50 && !"1234".equals(l_bar.getString()); i++)
            Thread.sleep(100);
        assertEquals("1234", l_bar.getString());
        for (JButton b : all(l_dialog, JButton.class, new ArrayList<>()))
            assertEquals(!b.getText().equals("Auto Calculate"), b.isEnabled(), b.getText());
        final JDialog l_shown = l_dialog;
        SwingUtilities.invokeAndWait(() -> l_shown.setVisible(false));
    }
}
