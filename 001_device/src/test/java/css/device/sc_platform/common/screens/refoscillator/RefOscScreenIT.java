/*
 * Ref Osc Screen, ISC, from the Service menu against the device stand-in: the ethernet connection is
 * changed to serial through the connection dialog, the screen shows the device's value, ">" and Auto
 * Calculate set it on the device, Save stores it, Cancel with an unsaved change aborts back to it;
 * chosen again, it reopens the port. Then, on the screen alone: the value limits, the frequency
 * range, and the serial timeout.
 */
package css.device.sc_platform.common.screens.refoscillator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.CssLauncher;
import css.core.util.popup.PopupProperties;
import css.device.common.service.ServiceProtocolMultiplexer;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;
import sim.DeviceSim;

class RefOscScreenIT
{
    static final String TITLE = "Alignment - PSC Reference Oscillator Frequency";

    @AfterAll
    static void stopDevice()
    {
        DeviceSim.stop();
    }

    /** Free ports for the device stand-in and the host. */
    static void freePorts() throws Exception
    {
        for (String l_udp : new String[] { "css.snmp.port", "css.snmp.trapport" })
            try (DatagramSocket s = new DatagramSocket(0)) { System.setProperty(l_udp, "" + s.getLocalPort()); }
        for (String l_tcp : new String[] { "css.ftp.port", "css.serial.port" })
            try (ServerSocket s = new ServerSocket(0)) { System.setProperty(l_tcp, "" + s.getLocalPort()); }
    }

    /** Waits for the next option pane, answers it with g_answer and returns its message. */
    static String answer(Object g_answer) throws Exception
    {
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                {
                    JOptionPane l_pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    SwingUtilities.invokeAndWait(() -> l_pane.setValue(g_answer));
                    Thread.sleep(300);
                    return String.valueOf(l_pane.getMessage());
                }
        throw new AssertionError("no popup");
    }

    static JDialog dialog(String g_title) throws Exception
    {
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && g_title.equals(((JDialog) w).getTitle()))
                    return (JDialog) w;
        throw new AssertionError("no dialog " + g_title);
    }

    static <T> T find(Container g_in, Class<T> g_kind)
    {
        for (Component c : g_in.getComponents())
        {
            if (g_kind.isInstance(c))
                return g_kind.cast(c);
            T l_found = c instanceof Container ? find((Container) c, g_kind) : null;
            if (l_found != null)
                return l_found;
        }
        return null;
    }

    /** Waits until the progress bar shows g_text. */
    static void shows(JProgressBar g_bar, String g_text) throws Exception
    {
        for (int i = 0; i < 50 && !g_text.equals(g_bar.getString()); i++)
            Thread.sleep(100);
        assertEquals(g_text, g_bar.getString());
    }

    /** The device's answer to one command on its serial port (a line of its own). */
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

    static void click(Object g_gui, String g_button) throws Exception
    {
        Object l_button = g_gui.getClass().getField(g_button).get(g_gui);
        SwingUtilities.invokeLater(((javax.swing.AbstractButton) l_button)::doClick);
    }

    @Test
    void refOscOverSerialSetsSavesAndAbortsOnDevice() throws Exception
    {
        freePorts();
        DeviceSim.start("isc");
        UIMainWindow l_window = (UIMainWindow) CssLauncher.launch();

        JMenuItem l_item = (JMenuItem) l_window.getMenu("Service").getMenuComponent(4);
        assertEquals("Ref Osc Screen", l_item.getName());
        SwingUtilities.invokeLater(l_item::doClick);
        assertTrue(answer(JOptionPane.YES_OPTION).contains("serial"));
        assertTrue(answer("Serial").contains("Connect"));

        JDialog l_dialog = dialog(TITLE);
        ScRefOscScreen l_gui = find(l_dialog.getContentPane(), ScRefOscScreen.class);
        JProgressBar l_bar = find(l_gui, JProgressBar.class);
        shows(l_bar, "1234");
        assertTrue(l_gui.m_autoCalcBtn.isEnabled());

        SwingUtilities.invokeAndWait(() -> find(l_gui, JComboBox.class).setSelectedItem("100"));
        click(l_gui, "m_upBtn");
        shows(l_bar, "1334");
        assertEquals("REFOSC 1334", device("REFOSC GET"));

        // 5.000001 MHz is 1e-6 / 1.4e-10 = 7143 steps too high
        SwingUtilities.invokeAndWait(() -> find(l_gui, JTextField.class).setText("5.000001"));
        click(l_gui, "m_autoCalcBtn");
        shows(l_bar, "-5809");
        assertEquals("REFOSC -5809", device("REFOSC GET"));

        click(l_gui, "m_saveBtn");
        Thread.sleep(500);
        click(l_gui, "m_downBtn");
        shows(l_bar, "-5909");
        assertEquals("REFOSC -5909", device("REFOSC GET"));

        // Cancel with an unsaved change: asked to save; No aborts back to the saved value
        click(l_gui, "m_cancelBtn");
        assertTrue(answer(JOptionPane.NO_OPTION).contains("Save"));
        for (int i = 0; i < 50 && l_dialog.isShowing(); i++)
            Thread.sleep(100);
        assertFalse(l_dialog.isShowing());
        assertEquals("REFOSC -5809", device("REFOSC GET"));

        // chosen again: the port is opened anew and the screen shows the device's value
        SwingUtilities.invokeLater(l_item::doClick);
        shows(find(dialog(TITLE).getContentPane(), JProgressBar.class), "-5809");
        close(l_gui);
    }

    /** The screen built by its maker, as the handler does once the line is serial. */
    static ScRefOscScreen open() throws Exception
    {
        freePorts();
        DeviceSim.start("isc");
        if (ServiceProtocolMultiplexer.getServiceProtocolMultiplexer() == null)
            ServiceProtocolMultiplexer.setServiceProtocolMultiplexer(new ServiceProtocolMultiplexer());
        PopupProperties.addMessages("css/device/sc_platform/common/util/sc_platform_error_msg.txt");
        new Thread(new ScRefOscScreenMaker()::buildService).start();
        ScRefOscScreen l_gui = find(dialog(TITLE).getContentPane(), ScRefOscScreen.class);
        shows(find(l_gui, JProgressBar.class), "1234");
        return l_gui;
    }

    static void close(ScRefOscScreen g_gui) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(g_gui).setVisible(false));
    }

    @Test
    void valueStopsAtItsLimitAndAutoCalculateRefusesOutOfRange() throws Exception
    {
        ScRefOscScreen l_gui = open();
        JProgressBar l_bar = find(l_gui, JProgressBar.class);
        SwingUtilities.invokeAndWait(() -> find(l_gui, JComboBox.class).setSelectedItem("10000"));
        for (String l_value : new String[] { "11234", "21234", "31234", "32767" })
        {
            click(l_gui, "m_upBtn");
            shows(l_bar, l_value);
        }
        assertEquals("REFOSC 32767", device("REFOSC GET"));
        click(l_gui, "m_upBtn");
        assertTrue(answer(JOptionPane.OK_OPTION).contains("maximum"));

        JTextField l_freq = find(l_gui, JTextField.class);
        SwingUtilities.invokeAndWait(() -> l_freq.setText("5.1"));
        click(l_gui, "m_autoCalcBtn");
        assertTrue(answer(JOptionPane.OK_OPTION).contains("frequency"));
        // 4.99999 MHz needs 71429 steps up from 32767
        SwingUtilities.invokeAndWait(() -> l_freq.setText("4.99999"));
        click(l_gui, "m_autoCalcBtn");
        assertTrue(answer(JOptionPane.OK_OPTION).contains("calibrate"));
        assertEquals("REFOSC 32767", device("REFOSC GET"));
        close(l_gui);
    }

    @Test
    void deviceThatStopsAnsweringIsASerialTimeout() throws Exception
    {
        ScRefOscScreen l_gui = open();
        DeviceSim.stop();
        click(l_gui, "m_upBtn");
        assertTrue(answer(JOptionPane.OK_OPTION).contains("Timeout"));
        shows(find(l_gui, JProgressBar.class), "Timeout Occurred, please check connection");
        close(l_gui);
    }
}
