/*
 * Test fixture of the device screens' tests (001 and, through 001's test-jar, 002): the device
 * stand-in on free ports and the host's launcher, the Service menu, component look-ups, waits,
 * the answers to dialogs, table rows and label texts, traps and the device's serial port.
 */
package css.device;

import css.core.CssLauncher;
import css.core.service.RealTimeDataObject;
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
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import pnm.ui.UIMainWindow;
import sim.DeviceSim;

public class ScreenFixture
{
    @AfterAll
    public static void stopDevice()
    {
        DeviceSim.stop();
    }

    /** Starts the device stand-in of that type on free ports. */
    public static void start(String g_type) throws Exception
    {
        // Port 0 lets the OS pick a free port. The socket closes at once and only its number is
        // published, before DeviceSim.start runs.
        for (String l_udp : new String[] { "css.snmp.port", "css.snmp.trapport" })
            try (DatagramSocket s = new DatagramSocket(0)) { System.setProperty(l_udp, "" + s.getLocalPort()); }
        // The FTP and serial ports are TCP, so they are probed with server sockets; the SNMP and
        // trap ports above are UDP.
        for (String l_tcp : new String[] { "css.ftp.port", "css.serial.port" })
            try (ServerSocket s = new ServerSocket(0)) { System.setProperty(l_tcp, "" + s.getLocalPort()); }
        DeviceSim.start(g_type);
    }

    /** Starts the device stand-in and the host's launcher against it. */
    public static UIMainWindow launch(String g_type) throws Exception
    {
        start(g_type);
        // The launcher's window must be a UIMainWindow, or this cast throws.
        return (UIMainWindow) CssLauncher.launch();
    }

    /**
     * Matches the item's component name, not its text, and clicks every item of that name. The
     * click is posted to the Swing thread, so the caller is not blocked by a modal dialog the item
     * opens.
     */
    public static void choose(UIMainWindow g_window, String g_operation)
    {
        for (Component c : g_window.getMenu("Service").getMenuComponents())
            if (g_operation.equals(c.getName()))
                SwingUtilities.invokeLater(((JMenuItem) c)::doClick);
    }

    /** The texts of the Service menu's items. */
    public static List<String> operations(UIMainWindow g_window)
    {
        List<String> l_items = new ArrayList<>();
        // Every Service menu component is cast to JMenuItem, so the menu must hold only items.
        for (Component c : g_window.getMenu("Service").getMenuComponents())
            l_items.add(((JMenuItem) c).getText());
        return l_items;
    }

    /** Chooses the operation and waits for its screen showing on the desktop. */
    public static <T> T screen(UIMainWindow g_window, String g_operation, Class<T> g_class) throws Exception
    {
        choose(g_window, g_operation);
        return shown(g_window.getDesktop(), g_class);
    }

    /** Waits for a showing component of that class under g_root (null: in any window). */
    public static <T> T shown(Container g_root, Class<T> g_class) throws Exception
    {
        // Unlike find, this always requires the component to be showing, whatever the root.
        return waitFor(() -> find(g_root, g_class, true));
    }

    /** The first component of that class under g_root (null: showing, in any showing window). */
    public static <T> T find(Container g_root, Class<T> g_class)
    {
        // Given a root, hidden components count too; only the whole-desktop search (null root)
        // requires showing.
        return find(g_root, g_class, g_root == null);
    }

    private static <T> T find(Container g_root, Class<T> g_class, boolean g_showing)
    {
        // Depth first, in component order. When showing is required, a hidden component's whole
        // subtree is skipped.
        for (Component c : g_root == null ? Window.getWindows() : g_root.getComponents())
        {
            if (g_showing && !c.isShowing())
                continue;
            if (g_class.isInstance(c))
                return g_class.cast(c);
            T l_found = c instanceof Container ? find((Container) c, g_class, g_showing) : null;
            if (l_found != null)
                return l_found;
        }
        return null;
    }

    /**
     * Does not stop at a match, so a matching container's descendants are collected too. Hidden
     * components are included, and g_root must not be null.
     */
    public static <T> List<T> all(Container g_root, Class<T> g_class)
    {
        List<T> l_found = new ArrayList<>();
        for (Component c : g_root.getComponents())
        {
            if (g_class.isInstance(c))
                l_found.add(g_class.cast(c));
            if (c instanceof Container)
                l_found.addAll(all((Container) c, g_class));
        }
        return l_found;
    }

    public static AbstractButton button(Container g_root, String g_text)
    {
        // The first button with exactly that text, in depth-first order, hidden ones included;
        // null if there is none.
        for (AbstractButton b : all(g_root, AbstractButton.class))
            if (g_text.equals(b.getText()))
                return b;
        return null;
    }

    /** Clicks the button once it is enabled. */
    public static void click(AbstractButton g_button) throws Exception
    {
        waitFor(() -> g_button.isEnabled() ? g_button : null);
        // Posted, not awaited, so this returns before the button's action has run.
        SwingUtilities.invokeLater(g_button::doClick);
    }

    /** The showing dialog whose title starts with g_title. */
    public static JDialog dialog(String g_title) throws Exception
    {
        return waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith(g_title))
                    return (JDialog) w;
            return null;
        });
    }

    /** Waits for the next option pane, answers it with g_answer and returns its message. */
    public static String answer(Object g_answer) throws Exception
    {
        JOptionPane l_pane = waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                    return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            return null;
        });
        // Setting the value is what closes a JOptionPane's dialog; it is done on the Swing thread.
        SwingUtilities.invokeAndWait(() -> l_pane.setValue(g_answer));
        // A fixed pause, with no check, so the code waiting on the dialog can go on before the
        // caller does.
        Thread.sleep(300);
        return String.valueOf(l_pane.getMessage());
    }

    /** Presses OK on the showing message dialog and returns its message. */
    public static String answerPopup() throws Exception
    {
        // An Integer, because that is the value type the pane's callers compare against.
        return answer(Integer.valueOf(JOptionPane.OK_OPTION));
    }

    /** Answers the showing message or question with that text. */
    public static void answer(String g_message, int g_option) throws Exception
    {
        // Matches the exact message and finds the pane anywhere in the dialog. Unlike
        // answer(Object), this does not pause after answering.
        JOptionPane l_pane = waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JOptionPane.class) != null
                    && g_message.equals(find((JDialog) w, JOptionPane.class).getMessage()))
                    return find((JDialog) w, JOptionPane.class);
            return null;
        });
        SwingUtilities.invokeAndWait(() -> l_pane.setValue(Integer.valueOf(g_option)));
    }

    /**
     * Probes every 100 ms, 300 times, so about 30 s. An exception from the probe ends the wait at
     * once, and the probe runs on the caller's thread.
     */
    public static <T> T waitFor(Callable<T> g_probe) throws Exception
    {
        for (int i = 0; i < 300; i++, Thread.sleep(100))
        {
            T l_result = g_probe.call();
            if (l_result != null)
            {
                // invokeAndWait throws when called on the Swing thread itself, hence the check.
                if (!SwingUtilities.isEventDispatchThread())
                    SwingUtilities.invokeAndWait(() -> {});   // the Swing task that made it true finishes first
                return l_result;
            }
        }
        // An AssertionError, so a timeout is reported as a test failure.
        throw new AssertionError("timed out");
    }

    /** Waits until the progress bar shows g_text. */
    public static void shows(JProgressBar g_bar, String g_text) throws Exception
    {
        // Gives up after 50 × 100 ms = 5 s, much sooner than waitFor. The final assert reports the
        // text last shown.
        for (int i = 0; i < 50 && !g_text.equals(g_bar.getString()); i++)
            Thread.sleep(100);
        Assertions.assertEquals(g_text, g_bar.getString());
    }

    /** The texts of the labels under g_root, "|text|text|". */
    public static String labels(Container g_root)
    {
        // The leading bar encloses every text in bars, so "|3|" matches a label "3" but not "13".
        StringBuilder l_texts = new StringBuilder("|");
        for (JLabel l : all(g_root, JLabel.class))
            l_texts.append(l.getText()).append('|');
        return l_texts.toString();
    }

    public static String row(JTable g_table, int g_row)
    {
        return row(g_table, g_row, 0);
    }

    /** The last row without its first cell (a History row without its time). */
    public static String lastRow(JTable g_table)
    {
        // Needs at least one row; an empty table asks for row -1.
        return row(g_table, g_table.getRowCount() - 1, 1);
    }

    private static String row(JTable g_table, int g_row, int g_from)
    {
        StringBuilder l_cells = new StringBuilder();
        for (int c = g_from; c < g_table.getColumnCount(); c++)
            l_cells.append(c == g_from ? "" : "|").append(g_table.getValueAt(g_row, c));
        return l_cells.toString();
    }

    /** Hands the panel a trap of these names and values (at a fixed time) on the Swing thread. */
    public static void trap(Consumer<Object> g_panel, String... g_namesAndValues) throws Exception
    {
        RealTimeDataObject l_data = new RealTimeDataObject();
        // Names and values come in pairs, so an odd count throws at the last name. Every value is
        // inserted as a String.
        for (int i = 0; i < g_namesAndValues.length; i += 2)
            l_data.insertValue(g_namesAndValues[i], "String", g_namesAndValues[i + 1]);
        // A fixed time keeps the times the panel shows the same from run to run.
        l_data.insertValue("nmaDateTime", "String", "1700000000");
        // Awaited, so the panel has handled the trap when this returns.
        SwingUtilities.invokeAndWait(() -> g_panel.accept(l_data));
    }

    /** The device's answer to one command on its serial port (a line of its own). */
    public static String device(String g_command) throws Exception
    {
        // The port property is set only by start, so start must run first; unset, it gives null
        // here and intValue throws.
        try (Socket s = new Socket("127.0.0.1", Integer.getInteger("css.serial.port").intValue());
             BufferedReader l_in = new BufferedReader(new InputStreamReader(s.getInputStream()));
             PrintWriter l_out = new PrintWriter(s.getOutputStream(), true))
        {
            // print uses no line separator and autoflush acts only on println, so CRLF is written
            // by hand and flushed.
            l_out.print("PORT OPEN\r\n" + g_command + "\r\n");
            l_out.flush();
            // The first line read is skipped and the second is taken as the command's answer.
            // readLine gives null if the device closes first.
            l_in.readLine();
            return l_in.readLine();
        }
    }
}
