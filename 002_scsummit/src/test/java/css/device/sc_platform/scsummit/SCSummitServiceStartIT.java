/*
 * Service start, SC Summit: the host's launcher against the device stand-in (free ports) finds the
 * SC Summit service jar, starts SCSummitServiceMaker and lists the seven SC Summit operations. The
 * device's feature bitmap ("00 01": bit 0 in its last byte) gives the Vlan Screen the new VLAN MIB.
 */
package css.device.sc_platform.scsummit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import css.device.common.screens.CommonVlanScreen;
import css.device.common.service.ServiceMaker;
import css.device.ScreenFixture;
import java.util.List;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;
import sim.Mib;

class SCSummitServiceStartIT extends ScreenFixture
{
    /** The new VLAN MIB's nmaVLanNumberActual. */
    private static final String NEW_VLAN_ACTUAL = "1.3.6.1.4.1.161.3.5.10.3.0";

    @Test
    void launcherStartsSCSummitServiceWithItsSevenOperations() throws Exception
    {
        UIMainWindow l_window = launch("scsummit");

        // The property holds device and hardware type together, while ServiceMaker reports only
        // the device part.
        assertEquals("PSC 9600 GCP 8000", System.getProperty("css.core.deviceandhwtype"));
        assertEquals("PSC 9600", ServiceMaker.getDeviceType());
        assertEquals(List.of("Status Panel Screens", "Status Report Screen", "Versions Screen", "Vlan Screen",
                             "Ref Osc Screen", "GPS Information", "Battery Equalization Screen"), operations(l_window));

        // This is set before the screen opens, so the screen's read of the new VLAN MIB finds 3.
        Mib.put(NEW_VLAN_ACTUAL, Integer.valueOf(3));
        CommonVlanScreen l_vlan = screen(l_window, "Vlan Screen", CommonVlanScreen.class);
        // The label shows the value and the window is unlocked again, so the read has finished.
        waitFor(() -> labels(l_vlan).contains("|3|") && !l_vlan.m_window.isLocked() ? l_vlan : null);
    }
}
