/*
 * Status Panel Screens, SC Summit on an HPDSC: from the Service menu against the device stand-in
 * (free ports). Every tab is filled (with the GPS row); the site's and the site controller's requested
 * states come back through traps, the site controller's status (nmaDeviceState) too; a set the
 * standby site controller refuses shows the code's popup and restores the previous selection.
 */
package css.device.sc_platform.scsummit.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.util.popup.PopupProperties;
import css.device.ScreenFixture;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;

class SCSummitStatusPanelIT extends ScreenFixture
{
    @Test
    void statusPanelFromServiceMenu() throws Exception
    {
        // Launched as "hpdsc": the SC Summit panel runs on an HPDSC.
        UIMainWindow l_window = launch("hpdsc");
        SCSummitStatusPanel l_panel = screen(l_window, "Status Panel Screens", SCSummitStatusPanel.class);

        // every tab filled from the device
        waitFor(() -> l_panel.m_channel.m_table.getRowCount() == 5 ? l_panel : null);
        JTable l_objects = find(l_panel.m_siteController, JTable.class);
        // Row 4 turning Enabled marks the objects table as filled; its name is checked next.
        waitFor(() -> "Enabled".equals(l_objects.getValueAt(4, 1)) ? l_objects : null);
        assertEquals("GPS", l_objects.getValueAt(4, 0));
        assertEquals("Site Controller Power Up", l_objects.getValueAt(0, 2));
        // The other site labels are asserted only after this one appears.
        waitFor(() -> labels(l_panel.m_site).contains("|Site Trunking|") ? l_panel : null);
        assertTrue(labels(l_panel.m_site).contains("|Summit Site 1|"), labels(l_panel.m_site));
        assertTrue(labels(l_panel.m_siteController).contains("|Active|"), labels(l_panel.m_siteController));
        assertTrue(labels(l_panel.m_history).contains("|Active|"), labels(l_panel.m_history));

        // site: Site OFF, back through a trap into the tab and the History
        SwingUtilities.invokeAndWait(() -> l_panel.m_site.m_userReqSiteStateCbBox.setSelectedItem("Site OFF"));
        JTable l_history = find(l_panel.m_history, JTable.class);
        // The change comes back through a trap, and the History's last row records it as user
        // requested.
        waitFor(() -> "Site|Site OFF|User Requested".equals(lastRow(l_history)) ? l_history : null);
        assertTrue(labels(l_panel.m_site).contains("|Site OFF|"), labels(l_panel.m_site));

        // site controller: User Disabled, its state and its status (Standby) come back through traps
        SwingUtilities.invokeAndWait(() -> l_panel.m_siteController.m_scReqStateCbBox.setSelectedItem("User Disabled"));
        // Standby arrives through a trap, and after it the channel table must be empty.
        waitFor(() -> labels(l_panel.m_siteController).contains("|Standby|") ? l_panel : null);
        assertEquals("User Disabled", l_objects.getValueAt(0, 1));
        assertEquals(0, l_panel.m_channel.m_table.getRowCount());

        // a standby site controller refuses site changes: popup, the selection goes back
        SwingUtilities.invokeLater(() -> l_panel.m_site.m_userReqSiteStateCbBox.setSelectedItem("Wide Trunking"));
        // Answers the refusal popup registered under -458755. The invokeLater above keeps this
        // thread free to answer while the combo's change is blocked on the popup.
        answer(PopupProperties.getText(-458755), JOptionPane.OK_OPTION);
        // The selection goes back to the value the site had, Site OFF.
        waitFor(() -> "Site OFF".equals(l_panel.m_site.m_userReqSiteStateCbBox.getSelectedItem()) ? l_panel : null);

        // enabled again it becomes active, and the panel reads the device again
        SwingUtilities.invokeAndWait(() -> l_panel.m_siteController.m_scReqStateCbBox.setSelectedItem("Enabled"));
        // Once re-enabled, the panel reads the device again and the channel table refills to 5
        // rows.
        waitFor(() -> l_panel.m_channel.m_table.getRowCount() == 5 ? l_panel : null);
        assertTrue(labels(l_panel.m_siteController).contains("|Active|"), labels(l_panel.m_siteController));
    }
}
