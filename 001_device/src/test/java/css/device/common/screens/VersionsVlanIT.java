/*
 * Versions Screen and Vlan Screen, ISC: from the Service menu against the device stand-in (free
 * ports). The version tabs show the device's version table as CommonVersion formats it; the Vlan
 * screen shows the device's VLAN number, refuses a number out of range with its own error (the
 * device keeps its number) and sets one in range on the device.
 */
package css.device.common.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.CssLauncher;
import css.core.util.popup.PopupProperties;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;
import sim.DeviceSim;
import sim.Mib;

class VersionsVlanIT
{
    /** ISC: the old VLAN MIB (feature bitmap bit 0 clear), vlanNumberActual. */
    private static final String VLAN_ACTUAL = "1.3.6.1.4.1.161.3.5.6.4.0";

    @AfterAll
    static void stopDevice()
    {
        DeviceSim.stop();
    }

    @Test
    void versionsAndVlanFromServiceMenu() throws Exception
    {
        for (String l_udp : new String[] { "css.snmp.port", "css.snmp.trapport" })
            try (DatagramSocket s = new DatagramSocket(0)) { System.setProperty(l_udp, "" + s.getLocalPort()); }
        for (String l_tcp : new String[] { "css.ftp.port", "css.serial.port" })
            try (ServerSocket s = new ServerSocket(0)) { System.setProperty(l_tcp, "" + s.getLocalPort()); }
        DeviceSim.start("isc");
        UIMainWindow l_window = (UIMainWindow) CssLauncher.launch();

        // Versions: hardware rows (type 4) on one tab, filesets grouped with their files on the other
        choose(l_window, "Versions Screen");
        CommonVersion l_versions = waitFor(() -> find(l_window.getDesktop(), CommonVersion.class));
        waitFor(() -> tables(l_versions).get(1).getRowCount() == 9 && !l_versions.m_window.isLocked() ? l_versions : null);
        String l_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1741080600000L));
        assertEquals("PSC9600 Site Controller Board|CLN1713C|" + l_date, row(tables(l_versions).get(0), 0));
        assertEquals(3, tables(l_versions).get(0).getRowCount());
        JTable l_software = tables(l_versions).get(1);
        assertEquals("PSC9600_SC|R12.01.03|In Use|BANK 1|" + l_date + "|" + l_date + "|" + l_date, row(l_software, 0));
        assertEquals("||||||", row(l_software, 3));
        assertTrue(row(l_software, 5).startsWith("sc_app.bin|12.02.00|CRC Error|BANK 2|"), row(l_software, 5));
        String l_indexes = labels(l_versions);
        assertTrue(l_indexes.contains("Current Executing Software |BANK 1|") && l_indexes.contains("Software |BANK 2|")
                   && l_indexes.contains("Software |Invalid|"), l_indexes);

        // Vlan: the device's number; out of range refused by the screen; in range set on the device
        choose(l_window, "Vlan Screen");
        CommonVlanScreen l_vlan = waitFor(() -> find(l_window.getDesktop(), CommonVlanScreen.class));
        waitFor(() -> labels(l_vlan).contains("|1|") && !l_vlan.m_window.isLocked() ? l_vlan : null);
        JTextField l_field = find(l_vlan, JTextField.class);
        SwingUtilities.invokeAndWait(() -> { l_field.setText("5"); l_vlan.m_okBtn.doClick(); });
        assertEquals(PopupProperties.getText(-327932), answerPopup());
        waitFor(() -> l_vlan.m_window.isLocked() ? null : l_vlan);
        assertEquals(1, Mib.get(VLAN_ACTUAL));
        SwingUtilities.invokeAndWait(() -> { l_field.setText("3"); l_vlan.m_okBtn.doClick(); });
        waitFor(() -> labels(l_vlan).contains("|3|") && !l_vlan.m_window.isLocked() ? l_vlan : null);
        assertEquals(3, Mib.get(VLAN_ACTUAL));
    }

    static void choose(UIMainWindow g_window, String g_operation)
    {
        for (Component c : g_window.getMenu("Service").getMenuComponents())
            if (g_operation.equals(c.getName()))
                SwingUtilities.invokeLater(((JMenuItem) c)::doClick);
    }

    static List<JTable> tables(Container g_root)
    {
        List<JTable> l_tables = new ArrayList<>();
        for (Component c : g_root.getComponents())
            if (c instanceof JTable)
                l_tables.add((JTable) c);
            else if (c instanceof Container)
                l_tables.addAll(tables((Container) c));
        return l_tables;
    }

    static String row(JTable g_table, int g_row)
    {
        StringBuilder l_cells = new StringBuilder();
        for (int c = 0; c < g_table.getColumnCount(); c++)
            l_cells.append(c == 0 ? "" : "|").append(g_table.getValueAt(g_row, c));
        return l_cells.toString();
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
