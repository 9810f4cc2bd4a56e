/*
 * Service start, SC Summit: the host's launcher against the device stand-in (free ports) finds the
 * SC Summit service jar, starts SCSummitServiceMaker and lists the seven SC Summit operations.
 */
package css.device.sc_platform.scsummit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import css.core.CssLauncher;
import css.device.common.service.ServiceMaker;
import java.awt.Component;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JMenuItem;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;
import sim.DeviceSim;

class SCSummitServiceStartIT
{
    @AfterAll
    static void stopDevice()
    {
        DeviceSim.stop();
    }

    @Test
    void launcherStartsSCSummitServiceWithItsSevenOperations() throws Exception
    {
        for (String l_udp : new String[] { "css.snmp.port", "css.snmp.trapport" })
            try (DatagramSocket s = new DatagramSocket(0)) { System.setProperty(l_udp, "" + s.getLocalPort()); }
        for (String l_tcp : new String[] { "css.ftp.port", "css.serial.port" })
            try (ServerSocket s = new ServerSocket(0)) { System.setProperty(l_tcp, "" + s.getLocalPort()); }
        DeviceSim.start("scsummit");

        UIMainWindow l_window = (UIMainWindow) CssLauncher.launch();

        assertEquals("PSC 9600 GCP 8000", System.getProperty("css.core.deviceandhwtype"));
        assertEquals("PSC 9600", ServiceMaker.getDeviceType());
        List<String> l_items = new ArrayList<>();
        for (Component c : l_window.getMenu("Service").getMenuComponents())
            l_items.add(((JMenuItem) c).getText());
        assertEquals(List.of("Status Panel Screens", "Status Report Screen", "Versions Screen", "Vlan Screen",
                             "Ref Osc Screen", "GPS Information", "Battery Equalization Screen"), l_items);
    }
}
