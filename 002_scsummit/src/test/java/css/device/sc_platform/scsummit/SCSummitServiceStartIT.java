/*
 * Service start, SC Summit: the host's launcher against the device stand-in (free ports) finds the
 * SC Summit service jar, starts SCSummitServiceMaker and lists the seven SC Summit operations.
 */
package css.device.sc_platform.scsummit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import css.device.common.service.ServiceMaker;
import css.device.ScreenFixture;
import java.util.List;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;

class SCSummitServiceStartIT extends ScreenFixture
{
    @Test
    void launcherStartsSCSummitServiceWithItsSevenOperations() throws Exception
    {
        UIMainWindow l_window = launch("scsummit");

        assertEquals("PSC 9600 GCP 8000", System.getProperty("css.core.deviceandhwtype"));
        assertEquals("PSC 9600", ServiceMaker.getDeviceType());
        assertEquals(List.of("Status Panel Screens", "Status Report Screen", "Versions Screen", "Vlan Screen",
                             "Ref Osc Screen", "GPS Information", "Battery Equalization Screen"), operations(l_window));
    }
}
