/*
 * Status Panel Screens, SC Summit on an HPDSC: from the Service menu against the device stand-in
 * (free ports). Every tab is filled (with the GPS row); the site's and the site controller's requested
 * states come back through traps, the site controller's status (nmaDeviceState) too; a set the
 * standby site controller refuses shows the code's popup and restores the previous selection.
 */
package css.device.sc_platform.scsummit.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.CssLauncher;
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

class SCSummitStatusPanelIT
{
    @AfterAll
    static void stopDevice()
    {
        DeviceSim.stop();
    }

    @Test
    void statusPanelFromServiceMenu() throws Exception
    {
        for (String l_udp : new String[] { "css.snmp.port", "css.snmp.trapport" })
            try (DatagramSocket s = new DatagramSocket(0)) { System.setProperty(l_udp, "" + s.getLocalPort()); }
        for (String l_tcp : new String[] { "css.ftp.port", "css.serial.port" })
            try (ServerSocket s = new ServerSocket(0)) { System.setProperty(l_tcp, "" + s.getLocalPort()); }
        DeviceSim.start("hpdsc");
        UIMainWindow l_window = (UIMainWindow) CssLauncher.launch();
        for (Component c : l_window.getMenu("Service").getMenuComponents())
            if ("Status Panel Screens".equals(c.getName()))
                SwingUtilities.invokeLater(((JMenuItem) c)::doClick);
        SCSummitStatusPanel l_panel = waitFor(() -> find(l_window.getDesktop(), SCSummitStatusPanel.class));

        // every tab filled from the device
        waitFor(() -> l_panel.m_channel.m_table.getRowCount() == 5 ? l_panel : null);
        JTable l_objects = find(l_panel.m_siteController, JTable.class);
        waitFor(() -> "Enabled".equals(l_objects.getValueAt(4, 1)) ? l_objects : null);
        assertEquals("GPS", l_objects.getValueAt(4, 0));
        assertEquals("Site Controller Power Up", l_objects.getValueAt(0, 2));
        waitFor(() -> labels(l_panel.m_site).contains("|Site Trunking|") ? l_panel : null);
        assertTrue(labels(l_panel.m_site).contains("|Summit Site 1|"), labels(l_panel.m_site));
        assertTrue(labels(l_panel.m_siteController).contains("|Active|"), labels(l_panel.m_siteController));
        assertTrue(labels(l_panel.m_history).contains("|Active|"), labels(l_panel.m_history));

        // site: Site OFF, back through a trap into the tab and the History
        SwingUtilities.invokeAndWait(() -> l_panel.m_site.m_userReqSiteStateCbBox.setSelectedItem("Site OFF"));
        waitFor(() -> labels(l_panel.m_site).contains("|Site OFF|") ? l_panel : null);
        assertEquals("Site|Site OFF|User Requested", lastHistoryRow(l_panel));

        // site controller: User Disabled, its state and its status (Standby) come back through traps
        SwingUtilities.invokeAndWait(() -> l_panel.m_siteController.m_scReqStateCbBox.setSelectedItem("User Disabled"));
        waitFor(() -> labels(l_panel.m_siteController).contains("|Standby|") ? l_panel : null);
        assertEquals("User Disabled", l_objects.getValueAt(0, 1));
        assertEquals(0, l_panel.m_channel.m_table.getRowCount());

        // a standby site controller refuses site changes: popup, the selection goes back
        SwingUtilities.invokeLater(() -> l_panel.m_site.m_userReqSiteStateCbBox.setSelectedItem("Wide Trunking"));
        answer(PopupProperties.getText(-458755), JOptionPane.OK_OPTION);
        waitFor(() -> "Site OFF".equals(l_panel.m_site.m_userReqSiteStateCbBox.getSelectedItem()) ? l_panel : null);

        // enabled again it becomes active, and the panel reads the device again
        SwingUtilities.invokeAndWait(() -> l_panel.m_siteController.m_scReqStateCbBox.setSelectedItem("Enabled"));
        waitFor(() -> l_panel.m_channel.m_table.getRowCount() == 5 ? l_panel : null);
        assertTrue(labels(l_panel.m_siteController).contains("|Active|"), labels(l_panel.m_siteController));
    }

    static String lastHistoryRow(SCSummitStatusPanel g_panel)
    {
        JTable l_history = find(g_panel.m_history, JTable.class);
        int l_last = l_history.getRowCount() - 1;
        return l_history.getValueAt(l_last, 1) + "|" + l_history.getValueAt(l_last, 2) + "|" + l_history.getValueAt(l_last, 3);
    }

    static String labels(Container g_tab)
    {
        StringBuilder l_texts = new StringBuilder("|");
        for (Component c : g_tab.getComponents())
            if (c instanceof JLabel)
                l_texts.append(((JLabel) c).getText()).append('|');
            else if (c instanceof Container)
                l_texts.append(labels((Container) c).substring(1));
        return l_texts.toString();
    }

    /** The first component of that class under g_root (null: in any showing window). */
    static <T> T find(Container g_root, Class<T> g_class)
    {
        for (Component c : g_root == null ? Window.getWindows() : g_root.getComponents())
        {
            if (g_class.isInstance(c) && (g_root != null || c.isShowing()))
                return g_class.cast(c);
            T l_found = c instanceof Container && (g_root != null || c.isShowing()) ? find((Container) c, g_class) : null;
            if (l_found != null)
                return l_found;
        }
        return null;
    }

    static void answer(String g_message, int g_option) throws Exception
    {
        JOptionPane l_pane = waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JOptionPane.class) != null
                    && g_message.equals(find((JDialog) w, JOptionPane.class).getMessage()))
                    return find((JDialog) w, JOptionPane.class);
            return null;
        });
        SwingUtilities.invokeAndWait(() -> l_pane.setValue(Integer.valueOf(g_option)));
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
