/*
 * Battery Equalization Screen, SC Summit, from the Service menu against the device stand-in: after the
 * connection dialog switches to serial, the screen shows the device's battery type and equalization
 * state, and its button turns equalization on and off on the device. Ref Osc Screen on the same GCP 8000
 * then opens without asking and shows the device's value with Auto Calculate disabled.
 */
package css.device.sc_platform.scsummit.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.device.ScreenFixture;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;

class BatteryEqualizationScreenIT extends ScreenFixture
{
    /** The labels' texts once the screen shows g_state (equalization after the pacing delay). */
    static List<String> labels(Container g_gui, String g_state) throws Exception
    {
        List<String> l_texts = new ArrayList<>();
        for (int i = 0; i < 100 && !l_texts.contains(g_state); i++, Thread.sleep(100))
        {
            // Cleared on each pass so only the latest scan is returned.
            l_texts.clear();
            for (JLabel l : all(g_gui, JLabel.class))
                l_texts.add(l.getText());
        }
        return l_texts;
    }

    @Test
    void batteryEqualizationOverSerialTurnsOnAndOffOnDevice() throws Exception
    {
        UIMainWindow l_window = launch("scsummit");

        // invokeLater, not invokeAndWait: the click opens a modal dialog that this thread must
        // answer, so waiting for the click would hang.
        SwingUtilities.invokeLater(l_window.getActionItem("Battery Equalization Screen")::doClick);
        assertTrue(answer(JOptionPane.YES_OPTION).contains("serial"));
        answer("Serial");
        SCSummitBatteryEqualizationScreen l_gui = shown(l_window.getDesktop(), SCSummitBatteryEqualizationScreen.class);
        assertTrue(labels(l_gui, "Equalization is OFF").contains("C&D TEL SERIES AGM VRLA"));

        click(l_gui.m_batteryBtn);
        labels(l_gui, "Equalization is ON");
        assertEquals("Turn Equalization OFF", l_gui.m_batteryBtn.getText());
        assertEquals("BATEQ ON", device("BATEQ STATUS"));
        click(l_gui.m_batteryBtn);
        assertTrue(labels(l_gui, "Equalization is OFF").contains("Equalization is OFF"));
        assertEquals("BATEQ OFF", device("BATEQ STATUS"));

        // already on serial: Ref Osc opens at once; GCP 8000 hardware has no Auto Calculate
        SwingUtilities.invokeLater(l_window.getActionItem("Ref Osc Screen")::doClick);
        JDialog l_dialog = dialog("Alignment");
        shows(find(l_dialog, JProgressBar.class), "1234");
        for (JButton b : all(l_dialog, JButton.class))
            assertEquals(!b.getText().equals("Auto Calculate"), b.isEnabled(), b.getText());
        SwingUtilities.invokeAndWait(() -> l_dialog.setVisible(false));
    }
}
