/*
 * Status Panel Screens, ISC: from the Service menu against the device stand-in (free ports). Every
 * tab is filled from the device; a channel's requested state set from the table comes back through
 * a trap into the row and the History tab, and into the log started from History; Stop Log, Clear Log; closing the panel
 * with the log open asks first, closes the log and deregisters.
 */
package css.device.sc_platform.isc.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.util.popup.PopupProperties;
import css.device.ScreenFixture;
import java.io.File;
import java.nio.file.Files;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;
import sim.Mib;

class IscStatusPanelIT extends ScreenFixture
{
    @Test
    void statusPanelFromServiceMenu() throws Exception
    {
        UIMainWindow l_window = launch("isc");
        IscStatusPanel l_panel = screen(l_window, "Status Panel Screens", IscStatusPanel.class);

        // every tab filled from the device
        waitFor(() -> l_panel.m_channel.m_table.getRowCount() == 5 ? l_panel : null);
        // labels() joins the texts with "|", so "|Active|" matches a whole label.
        waitFor(() -> labels(l_panel.m_history).contains("|Active|") ? l_panel : null);
        String l_site = labels(l_panel.m_site);
        assertTrue(l_site.contains("|ISC Site 1|") && l_site.contains("|Site Trunking|")
                   && l_site.contains("|Current Control Channel: |3|"), l_site);
        String l_sc = labels(l_panel.m_siteController);
        assertTrue(l_sc.contains("|ISC SC 1|") && l_sc.contains("|Site Controller Power Up|")
                   && l_sc.contains("|Operational|") && l_sc.contains("|Active|"), l_sc);
        assertEquals("Enabled", l_panel.m_siteController.m_scReqStateCbBox.getSelectedItem());
        // Row 4, channel 5, is User Disabled on the device from the start.
        assertEquals("User Disabled", l_panel.m_channel.m_table.getValueAt(4, 1));

        // Start Log to a chosen file
        File l_log = new File(Files.createTempDirectory("isclog").toFile(), "status.log");
        l_log.deleteOnExit();
        // The same button toggles between Start Log and Stop Log.
        AbstractButton l_startStop = button(l_panel.m_history, "Start Log");
        startLog(l_startStop, l_log);

        // the user requests User Disabled for channel 2: set on the device, back through a trap
        SwingUtilities.invokeAndWait(() -> {
            l_panel.m_channel.m_table.editCellAt(1, 3);
            // choosing in the cell's combo box ends the edit, as a user's click does
            ((JComboBox) l_panel.m_channel.m_table.getEditorComponent()).setSelectedItem("User Disabled");
        });
        waitFor(() -> "User Disabled".equals(l_panel.m_channel.m_table.getValueAt(1, 1)) ? l_panel : null);
        assertEquals(3, Mib.get("1.3.6.1.4.1.161.3.6.23.2.2.2.1.3.2"));
        assertEquals("User Requested", l_panel.m_channel.m_table.getValueAt(1, 2));
        assertEquals("Channel 2|User Disabled|User Requested", lastRow(l_panel.m_history.m_table));
        String l_text = Files.readString(l_log.toPath());
        // The log starts with its header and a snapshot of every channel, including channel 5,
        // before the tab-separated trap entries.
        assertTrue(l_text.startsWith("Start Log Time is: ") && l_text.contains("Object Name: Channel 5\n")
                   && l_text.contains("\tChannel 2\tUser Disabled\tUser Requested\n"), l_text);

        // Clear Log empties the History table
        SwingUtilities.invokeAndWait(button(l_panel.m_history, "Clear Log")::doClick);
        // After Clear Log one row remains with an empty second column, so the result is "" + "|" +
        // 1.
        assertEquals("|1", l_panel.m_history.m_table.getValueAt(0, 1) + "|" + l_panel.m_history.m_table.getRowCount());

        // Stop Log closes the file; logging again into another one
        SwingUtilities.invokeAndWait(l_startStop::doClick);
        assertTrue(Files.readString(l_log.toPath()).contains("Stop Log Time is: "));
        l_log = new File(l_log.getParentFile(), "status2.log");
        startLog(l_startStop, l_log);

        // closing with the log open asks first; Yes closes the log, the panel and the registration
        JInternalFrame l_frame = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, l_panel);
        SwingUtilities.invokeLater(l_frame::doDefaultCloseAction);
        // Answers the close confirmation by its text from the loaded messages.
        answer(PopupProperties.getText(-458764), JOptionPane.YES_OPTION);
        waitFor(() -> l_frame.isVisible() ? null : l_frame);
        assertTrue(Files.readString(l_log.toPath()).contains("Stop Log Time is: "));
        l_log.delete();
        // After deregistration a device change must add no History row. The pauses give a trap
        // time to arrive.
        int l_rows = l_panel.m_history.m_table.getRowCount();
        Thread.sleep(1000);
        Mib.set("1.3.6.1.4.1.161.3.6.23.2.2.2.1.3.2", Integer.valueOf(2));
        Thread.sleep(1000);
        assertEquals(l_rows, l_panel.m_history.m_table.getRowCount());
    }

    /**
     * The chooser has no parent. The wait ends when the button turns into Stop Log, which shows
     * the file is open.
     */
    static void startLog(AbstractButton g_startStop, File g_log) throws Exception
    {
        click(g_startStop);
        JFileChooser l_chooser = shown(null, JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> { l_chooser.setSelectedFile(g_log); l_chooser.approveSelection(); });
        waitFor(() -> "Stop Log".equals(g_startStop.getText()) ? g_log : null);
    }
}
