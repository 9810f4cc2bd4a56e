/*
 * SCSummitStatusPanel.realTimeUpdate routes each trap to the tab of its object: the site controller
 * box (named twice by the SC Summit OID table), the switch row, a channel row by instance, and the
 * device state (slip S1: its name holds "State") to the site controller's status.
 */
package css.device.sc_platform.scsummit.screens;

import static css.device.ScreenFixture.find;
import static css.device.ScreenFixture.labels;
import static css.device.ScreenFixture.lastRow;
import static css.device.ScreenFixture.trap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.screens.tools.StatusBarListener;
import css.core.util.component.CssUIInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import pnm.ui.UIStatusBar;

class SCSummitStatusPanelTest
{
    private final SCSummitStatusPanel m_panel = new SCSummitStatusPanel();

    @Test
    void eachTrapReachesTheTabOfItsObject() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            m_panel.buildScreen(new CssUIInternalFrame("Status Panel Screens"), new StatusBarListener(new UIStatusBar()));
            m_panel.m_channel.updateChannelParams(0, new Integer[] { 1, 2 }, new Integer[] { 2, 2 },
                                                  new Integer[] { 1, 1 }, new Integer[] { 2, 2 });
        });
        JTable l_objects = find(m_panel.m_siteController, JTable.class);

        trap(m_panel::realTimeUpdate, "SCState.1", "3", "scCommonBoxState.1", "3", "SCCause.1", "2", "scCommonBoxCause.1", "2");
        assertEquals("User Disabled|User Requested", l_objects.getValueAt(0, 1) + "|" + l_objects.getValueAt(0, 2));
        trap(m_panel::realTimeUpdate, "scCommonSwitchState.1", "5", "scCommonSwitchCause.1", "3");
        assertEquals("Switch|Major Malfunction|Connectivity Failure", lastRow(find(m_panel.m_history, JTable.class)));

        trap(m_panel::realTimeUpdate, "ChlState.2", "3", "ChlCause.2", "2");
        assertEquals("User Disabled", m_panel.m_channel.m_table.getValueAt(1, 1));
        assertEquals("Channel 2|User Disabled|User Requested", lastRow(find(m_panel.m_history, JTable.class)));

        trap(m_panel::realTimeUpdate, "nmaDeviceState", "3");
        assertTrue(labels(m_panel.m_siteController).contains("|Non Redundant|"), labels(m_panel.m_siteController));
        assertEquals(0, m_panel.m_channel.m_table.getRowCount());
    }
}
