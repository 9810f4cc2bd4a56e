/*
 * Versions Screen and Vlan Screen, ISC: from the Service menu against the device stand-in (free
 * ports). The version tabs show the device's version table as CommonVersion formats it; the Vlan
 * screen shows the device's VLAN number, refuses a number out of range with its own error (the
 * device keeps its number) and sets one in range on the device.
 */
package css.device.common.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.util.popup.PopupProperties;
import css.device.ScreenFixture;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;
import sim.Mib;

class VersionsVlanIT extends ScreenFixture
{
    /** ISC: the old VLAN MIB (feature bitmap bit 0 clear), vlanNumberActual. */
    private static final String VLAN_ACTUAL = "1.3.6.1.4.1.161.3.5.6.4.0";
    private static final String AGENT_2_STATE = "1.3.6.1.4.1.161.3.5.6.7.1.4.2";

    @Test
    void versionsAndVlanFromServiceMenu() throws Exception
    {
        UIMainWindow l_window = launch("isc");

        // Versions: hardware rows (type 4) on one tab, filesets grouped with their files on the other
        CommonVersion l_versions = screen(l_window, "Versions Screen", CommonVersion.class);
        // In component order, table 0 is the hardware tab and table 1 the software tab. It waits
        // for all 9 software rows and an unlocked window.
        waitFor(() -> all(l_versions, JTable.class).get(1).getRowCount() == 9 && !l_versions.m_window.isLocked() ? l_versions : null);
        // Formatted in the JVM's default zone; the assertions hold only if the screen formats
        // times in that same zone.
        String l_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1741080600000L));
        assertEquals("PSC9600 Site Controller Board|CLN1713C|" + l_date, row(all(l_versions, JTable.class).get(0), 0));
        assertEquals(3, all(l_versions, JTable.class).get(0).getRowCount());
        JTable l_software = all(l_versions, JTable.class).get(1);
        assertEquals("PSC9600_SC|R12.01.03|In Use|BANK 1|" + l_date + "|" + l_date + "|" + l_date, row(l_software, 0));
        // Seven empty cells, the seven columns joined by six bars.
        assertEquals("||||||", row(l_software, 3));
        assertTrue(row(l_software, 5).startsWith("sc_app.bin|12.02.00|CRC Error|BANK 2|"), row(l_software, 5));
        String l_indexes = labels(l_versions);
        // The bars delimit whole label texts; the index labels come in pairs of caption and value.
        assertTrue(l_indexes.contains("Current Executing Software |BANK 1|") && l_indexes.contains("Software |BANK 2|")
                   && l_indexes.contains("Software |Invalid|"), l_indexes);

        // Vlan: the device's number; out of range refused by the screen; in range set on the device
        CommonVlanScreen l_vlan = screen(l_window, "Vlan Screen", CommonVlanScreen.class);
        waitFor(() -> labels(l_vlan).contains("|1|") && !l_vlan.m_window.isLocked() ? l_vlan : null);
        JTextField l_field = find(l_vlan, JTextField.class);
        // Both steps run in one Swing task, so the click reads the new text.
        SwingUtilities.invokeAndWait(() -> { l_field.setText("5"); l_vlan.m_okBtn.doClick(); });
        assertEquals(PopupProperties.getText(-327932), answerPopup());
        // The MIB is read only after the screen unlocks, once its request is over.
        waitFor(() -> l_vlan.m_window.isLocked() ? null : l_vlan);
        assertEquals(1, Mib.get(VLAN_ACTUAL));
        SwingUtilities.invokeAndWait(() -> { l_field.setText("3"); l_vlan.m_okBtn.doClick(); });
        waitFor(() -> labels(l_vlan).contains("|3|") && !l_vlan.m_window.isLocked() ? l_vlan : null);
        assertEquals(3, Mib.get(VLAN_ACTUAL));

        // an agent busy (3): the OK is refused at once and nothing set; the agent ready again: accepted
        Mib.put(AGENT_2_STATE, Integer.valueOf(3));
        // While the agent is busy the OK is refused, and the device's number must stay 3.
        SwingUtilities.invokeAndWait(() -> { l_field.setText("2"); l_vlan.m_okBtn.doClick(); });
        assertEquals("Invalid Agent State. Cannot Change Vlan Number.", answerPopup());
        waitFor(() -> l_vlan.m_window.isLocked() ? null : l_vlan);
        assertEquals(3, Mib.get(VLAN_ACTUAL));
        Mib.put(AGENT_2_STATE, Integer.valueOf(1));
        SwingUtilities.invokeAndWait(() -> { l_field.setText("4"); l_vlan.m_okBtn.doClick(); });
        waitFor(() -> labels(l_vlan).contains("|4|") && !l_vlan.m_window.isLocked() ? l_vlan : null);
        assertEquals(4, Mib.get(VLAN_ACTUAL));
    }
}
