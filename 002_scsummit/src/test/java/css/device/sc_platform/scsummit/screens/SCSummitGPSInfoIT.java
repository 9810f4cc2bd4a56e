/*
 * GPS Information, SC Summit: from the Service menu against the device stand-in (free ports). Opened
 * while the device does not answer, the screen shows its read error and stays usable; Refresh then
 * reads the device's GPS receiver and satellite table and shows them decoded.
 */
package css.device.sc_platform.scsummit.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.util.DateAndTimeConversion;
import css.core.util.popup.PopupProperties;
import css.device.ScreenFixture;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;
import sim.Mib;
import sim.SnmpAgent;

class SCSummitGPSInfoIT extends ScreenFixture
{
    @Test
    void gpsInformationFromServiceMenu() throws Exception
    {
        UIMainWindow l_window = launch("scsummit");

        // the device stops answering: the screen shows its read error and is not left locked
        SnmpAgent.stop();
        SCSummitGPSInfoScreen l_gps = screen(l_window, "GPS Information", SCSummitGPSInfoScreen.class);
        // The read failure shows as the popup text registered under -458756.
        assertEquals(PopupProperties.getText(-458756), answerPopup());
        // An unlocked window shows that the failed read did not leave the screen locked.
        waitFor(() -> l_gps.m_window.isLocked() ? null : l_gps);

        // the device answers again: Refresh reads and decodes it
        SnmpAgent.start();
        SwingUtilities.invokeAndWait(l_gps.m_refreshButton::doClick);
        JTable l_table = find(l_gps, JTable.class);
        // The first cell and the unlock together mark a finished refresh, so the labels read next
        // come from it.
        waitFor(() -> "4".equals(String.valueOf(l_table.getValueAt(0, 0))) && !l_gps.m_window.isLocked() ? l_gps : null);
        // The expected date and time use the same value and conversion as the screen, so the check
        // does not depend on this machine's clock.
        int l_time = (Integer) Mib.get("1.3.6.1.4.1.161.3.6.23.2.9.4.1.6.1");
        String l_labels = labels(l_gps);
        assertTrue(l_labels.contains("|42\u00ba 3' 9\" N|88\u00ba 3' 20\" W|240") && l_labels.contains("50|"
                   + DateAndTimeConversion.getDate(l_time) + "  " + DateAndTimeConversion.getTime(l_time) + "|1.2|6|3D Fix|"),
                   l_labels);
        assertEquals("Available for position|47", l_table.getValueAt(0, 1) + "|" + l_table.getValueAt(0, 2));
        assertEquals("28|Satellite Time Available|35",
                     l_table.getValueAt(5, 0) + "|" + l_table.getValueAt(5, 1) + "|" + l_table.getValueAt(5, 2));
        // Row 6 holds no satellite and shows a single space.
        assertEquals(" ", String.valueOf(l_table.getValueAt(6, 0)));
    }
}
