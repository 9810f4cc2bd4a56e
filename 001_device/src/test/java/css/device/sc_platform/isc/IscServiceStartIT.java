/*
 * Service start, ISC: the host's launcher against the device stand-in (free ports) starts the ISC
 * service, lists the five ISC operations, and a chosen operation reaches IscServiceOperationalHandler.
 */
package css.device.sc_platform.isc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.device.ScreenFixture;
import css.device.common.service.ServiceMaker;
import java.util.List;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;

class IscServiceStartIT extends ScreenFixture
{
    @Test
    void launcherStartsIscServiceAndMenuReachesIscHandler() throws Exception
    {
        UIMainWindow l_window = launch("isc");

        // The launcher publishes the ISC device type as a system property, and ServiceMaker
        // reports the same value.
        assertEquals("PSC 9600", System.getProperty("css.core.deviceandhwtype"));
        assertEquals("PSC 9600", ServiceMaker.getDeviceType());
        // The list is compared in menu order.
        assertEquals(List.of("Status Panel Screens", "Status Report Screen", "Versions Screen", "Vlan Screen",
                             "Ref Osc Screen"), operations(l_window));

        // Ref Osc over ethernet: the ISC handler offers to change to a serial connection; answer No.
        choose(l_window, "Ref Osc Screen");
        // Over ethernet the handler asks before changing the connection; No ends the choice.
        assertTrue(answer(JOptionPane.NO_OPTION).contains("serial"));
    }
}
