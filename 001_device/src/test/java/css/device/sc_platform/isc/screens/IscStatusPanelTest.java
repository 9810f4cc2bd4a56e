/*
 * IscStatusPanel.realTimeUpdate routes each trap to the tab of its object (site, site controller,
 * fan, channel row by instance, site alarm code, device state) and the History; a refused channel
 * set shows its popup and puts the row's requested state back.
 */
package css.device.sc_platform.isc.screens;

import static css.device.ScreenFixture.answer;
import static css.device.ScreenFixture.labels;
import static css.device.ScreenFixture.lastRow;
import static css.device.ScreenFixture.trap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.screens.tools.StatusBarListener;
import css.core.util.component.CssUIInternalFrame;
import css.core.util.popup.PopupProperties;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import pnm.ui.UIStatusBar;

/**
 * JUnit makes a new instance for each test method, so every test gets its own frame and panel,
 * built afresh by build().
 */
class IscStatusPanelTest
{
    private final CssUIInternalFrame m_frame = new CssUIInternalFrame("Status Panel Screens");
    private final IscStatusPanel m_panel = new IscStatusPanel();

    @BeforeEach
    void build() throws Exception
    {
        // Building and filling run on the event dispatch thread through invokeAndWait, so each
        // test starts only after the table holds its rows. Error 0 with instances 1 and 2 gives
        // two rows whose state and requested state are both 2; the tests below read these as
        // Enabled.
        SwingUtilities.invokeAndWait(() -> {
            m_panel.buildScreen(m_frame, new StatusBarListener(new UIStatusBar()));
            m_panel.m_channel.updateChannelParams(0, new Integer[] { 1, 2 }, new Integer[] { 2, 2 },
                                                  new Integer[] { 1, 1 }, new Integer[] { 2, 2 });
        });
    }

    @Test
    void eachTrapReachesTheTabOfItsObject() throws Exception
    {
        trap(m_panel::realTimeUpdate, "ISC_SiteState.1", "21", "ISC_SiteCause.1", "7");
        assertTrue(labels(m_panel.m_site).contains("|Site OFF|"), labels(m_panel.m_site));
        assertEquals("Site|Site OFF|User Requested", lastRow(m_panel.m_history.m_table));

        trap(m_panel::realTimeUpdate, "ISC_SCState.1", "3", "ISC_SCCause.1", "2");
        assertEquals("Site Controller|User Disabled|User Requested", lastRow(m_panel.m_history.m_table));
        trap(m_panel::realTimeUpdate, "ISC_commFanState.1", "4", "ISC_commFanCause.1", "2");
        assertEquals("Fan|Critical Failed|Hardware Failure", lastRow(m_panel.m_history.m_table));

        // The instance after the last dot selects the row: instance 2 is the second row, index 1,
        // so row 0 must keep its state.
        trap(m_panel::realTimeUpdate, "ISC_ChlState.2", "3", "ISC_ChlCause.2", "2");
        assertEquals("User Disabled|User Requested", m_panel.m_channel.m_table.getValueAt(1, 1) + "|"
                     + m_panel.m_channel.m_table.getValueAt(1, 2));
        assertEquals("Enabled", m_panel.m_channel.m_table.getValueAt(0, 1));
        assertEquals("Channel 2|User Disabled|User Requested", lastRow(m_panel.m_history.m_table));

        // The alarm text " 7 " is expected to appear as 7, without its spaces, in the site tab's
        // control channel label.
        trap(m_panel::realTimeUpdate, "ISC_ScBoxAlarmCode.1", "4", "ISC_ScBoxText.1", " 7 ");
        assertTrue(labels(m_panel.m_site).contains("|Current Control Channel: |7|"), labels(m_panel.m_site));

        // the device state, though its name holds "State", is the site controller's status
        trap(m_panel::realTimeUpdate, "nmaDeviceState", "2");
        assertTrue(labels(m_panel.m_siteController).contains("|Standby|"), labels(m_panel.m_siteController));
        // A device state trap is expected to empty the channel table as well as set the site
        // controller status.
        assertEquals(0, m_panel.m_channel.m_table.getRowCount());
    }

    @Test
    void refusedChannelSetRestoresTheRequestedState() throws Exception
    {
        PopupProperties.addMessages("css/device/sc_platform/common/util/sc_platform_error_msg.txt");
        JTable l_table = m_panel.m_channel.m_table;
        // A one-element array lets the lambda on the event thread hand its result back to the test
        // thread.
        Object[][] l_request = new Object[1][];
        SwingUtilities.invokeAndWait(() -> {
            // The frame is shown first, since the refused set below is expected to raise a popup
            // that answer() closes.
            m_frame.setVisible(true);
            l_table.setRowSelectionInterval(1, 1);
            // The edit is still open when getChlReqState runs, so the request comes from row 1,
            // instance 2, with User Disabled expected as 3.
            l_table.editCellAt(1, 3);
            ((JComboBox) l_table.getEditorComponent()).setSelectedItem("User Disabled");
            l_request[0] = m_panel.m_channel.getChlReqState();
        });
        assertEquals(".2|3", l_request[0][0] + "|" + l_request[0][1]);

        // invokeLater keeps the test thread free to answer the popup that the non-zero error
        // result raises.
        SwingUtilities.invokeLater(() -> m_panel.m_channel.updateChlReqState(-196613));
        answer(PopupProperties.getText(-458759), JOptionPane.OK_OPTION);
        // An empty invokeAndWait returns only after the events queued before it have run, so the
        // restored cell value is in place.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("Enabled", l_table.getValueAt(1, 3));
    }
}
