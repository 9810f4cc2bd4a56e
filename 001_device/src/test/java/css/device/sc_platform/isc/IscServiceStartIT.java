/*
 * Service start, ISC: the host's launcher against the device stand-in (free ports) starts the ISC
 * service, lists the five ISC operations, and a chosen operation reaches IscServiceOperationalHandler.
 */
package css.device.sc_platform.isc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.CssLauncher;
import css.device.common.service.ServiceMaker;
import java.awt.Component;
import java.awt.Window;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;
import sim.DeviceSim;

class IscServiceStartIT
{
    @AfterAll
    static void stopDevice()
    {
        DeviceSim.stop();
    }

    @Test
    void launcherStartsIscServiceAndMenuReachesIscHandler() throws Exception
    {
        for (String l_udp : new String[] { "css.snmp.port", "css.snmp.trapport" })
            try (DatagramSocket s = new DatagramSocket(0)) { System.setProperty(l_udp, "" + s.getLocalPort()); }
        for (String l_tcp : new String[] { "css.ftp.port", "css.serial.port" })
            try (ServerSocket s = new ServerSocket(0)) { System.setProperty(l_tcp, "" + s.getLocalPort()); }
        DeviceSim.start("isc");

        UIMainWindow l_window = (UIMainWindow) CssLauncher.launch();

        assertEquals("PSC 9600", System.getProperty("css.core.deviceandhwtype"));
        assertEquals("PSC 9600", ServiceMaker.getDeviceType());
        List<String> l_items = new ArrayList<>();
        for (Component c : l_window.getMenu("Service").getMenuComponents())
            l_items.add(((JMenuItem) c).getText());
        assertEquals(List.of("Status Panel Screens", "Status Report Screen", "Versions Screen", "Vlan Screen",
                             "Ref Osc Screen"), l_items);

        // Ref Osc over ethernet: the ISC handler offers to change to a serial connection; answer No.
        JMenuItem l_refOsc = (JMenuItem) l_window.getMenu("Service").getMenuComponent(4);
        SwingUtilities.invokeLater(l_refOsc::doClick);
        JOptionPane l_question = null;
        for (int i = 0; i < 100 && l_question == null; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                    l_question = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
        assertTrue(String.valueOf(l_question == null ? null : l_question.getMessage()).contains("serial"));
        final JOptionPane l_pane = l_question;
        SwingUtilities.invokeAndWait(() -> l_pane.setValue(JOptionPane.NO_OPTION));
    }
}
