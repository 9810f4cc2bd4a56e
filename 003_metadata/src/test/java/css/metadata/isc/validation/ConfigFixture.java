/*
 * Test fixture: the ISC device stand-in on free ports and the configuration engine loaded with the
 * shipped ISC metadata; a daemon answers the dialogs the validators show and records their texts.
 */
package css.metadata.isc.validation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import pnm.config.configwindow.XField;
import pnm.config.engine.ConfigEngine;
import sim.DeviceSim;
import sim.IscConfig;

/**
 * All state is static and shared by every test in the package, so read() is the only place it is
 * set up or reset.
 */
final class ConfigFixture
{
    /**
     * The list is synchronized because the answerer thread adds to it while test threads read and
     * clear it.
     */
    static final List<String> MESSAGES = Collections.synchronizedList(new ArrayList<>());
    /** How the channel mapping error dialog is answered: Continue Saving, else closed. */
    static volatile boolean continueSaving = false;
    /**
     * The engine stays null until the first read() and is reused afterwards.
     */
    static ConfigEngine engine;

    /** Starts the device once (its configuration objects afresh each time), loads the metadata once and reads the configuration from the device. */
    static synchronized ConfigEngine read() throws Exception
    {
        // Ports, properties, metadata, the answerer and the device are set up only on the first
        // call.
        if (engine == null)
        {
            // Each UDP socket binds to port 0 so the system picks a free port. The socket is
            // closed and its number is stored in the property.
            for (String l_udp : new String[] { "css.snmp.port", "css.snmp.trapport" })
                try (DatagramSocket s = new DatagramSocket(0)) { System.setProperty(l_udp, "" + s.getLocalPort()); }
            for (String l_tcp : new String[] { "css.ftp.port", "css.serial.port" })
                try (ServerSocket s = new ServerSocket(0)) { System.setProperty(l_tcp, "" + s.getLocalPort()); }
            // These properties are set before the engine and device start, so that both can see
            // them.
            System.setProperty("css.io.devicestatus", "Active");
            System.setProperty("css.metadata.sleeptime", "50");
            engine = ConfigEngine.load(ConfigEngine.ISC_METADATA);
            // The thread is a daemon so that its endless loop does not keep the JVM alive after
            // the tests.
            Thread l_answerer = new Thread(ConfigFixture::answer, "dialog-answerer");
            l_answerer.setDaemon(true);
            l_answerer.start();
            // The device starts after the port properties are set, so it listens on the chosen
            // ports.
            DeviceSim.start("isc");
        }
        // The configuration objects are restarted on every call, so edits and writes from an
        // earlier test do not carry over.
        IscConfig.start();
        continueSaving = false;
        if (!engine.readFromDevice())
            throw new IllegalStateException("read failed: " + MESSAGES);
        // The messages are cleared after the read, so a test's MESSAGES holds only what its own
        // steps cause.
        MESSAGES.clear();
        return engine;
    }

    /**
     * Looks a field up by window name, field name and row.
     */
    static XField field(String g_window, String g_name, int g_row)
    {
        return engine.getField(g_window, g_name, g_row);
    }

    static XField channel(int g_channel, int g_index)
    {
        return TableDataStructure.getChannelField(g_channel, g_index);
    }

    static XField element(int g_element, int g_index)
    {
        return TableDataStructure.getBandPlanField(g_element, g_index);
    }

    /**
     * Every 100 ms it scans all windows, and it answers each dialog it sees.
     */
    private static void answer()
    {
        while (true)
        {
            try
            {
                Thread.sleep(100);
                for (Window w : Window.getWindows())
                {
                    // The "answered" root pane property marks a dialog as handled, so a dialog
                    // still showing on the next pass is not recorded or answered twice.
                    if (!(w instanceof JDialog) || !w.isShowing() || ((JDialog) w).getRootPane().getClientProperty("answered") != null)
                        continue;
                    final JDialog l_dialog = (JDialog) w;
                    l_dialog.getRootPane().putClientProperty("answered", Boolean.TRUE);
                    // Dialogs built by JOptionPane hold the option pane as the first component of
                    // their content pane.
                    Component l_first = l_dialog.getContentPane().getComponent(0);
                    if (l_first instanceof JOptionPane)
                    {
                        MESSAGES.add(String.valueOf(((JOptionPane) l_first).getMessage()));
                        // Setting the value on the Swing thread answers the option pane with OK.
                        SwingUtilities.invokeLater(() -> ((JOptionPane) l_first).setValue(JOptionPane.OK_OPTION));
                        continue;
                    }
                    // Any other dialog is recorded by its title.
                    MESSAGES.add(l_dialog.getTitle());
                    // The button is looked up before leaving the loop, and the lambda uses the
                    // result.
                    final AbstractButton l_continue = button(l_dialog.getContentPane(), "Continue Saving");
                    SwingUtilities.invokeLater(() -> {
                        if (continueSaving && l_continue != null)
                            l_continue.doClick();
                        else
                            l_dialog.dispatchEvent(new WindowEvent(l_dialog, WindowEvent.WINDOW_CLOSING));
                    });
                }
            }
            catch (Exception e)
            {
                // A failure is only printed, and the loop goes on with the next pass.
                e.printStackTrace();
            }
        }
    }

    /**
     * Searches depth-first and returns the first button with exactly that text, or null if there
     * is none.
     */
    private static AbstractButton button(Container g_root, String g_text)
    {
        for (Component c : g_root.getComponents())
        {
            if (c instanceof AbstractButton && g_text.equals(((AbstractButton) c).getText()))
                return (AbstractButton) c;
            if (c instanceof Container && button((Container) c, g_text) != null)
                return button((Container) c, g_text);
        }
        return null;
    }
}
