/*
 * Ref Osc Screen, ISC, from the Service menu against the device stand-in: the ethernet connection is
 * changed to serial through the connection dialog, the screen shows the device's value, ">" and Auto
 * Calculate set it on the device, Save stores it, Cancel with an unsaved change aborts back to it;
 * chosen again, it reopens the port, and closed with its close box after a change, Yes saves it.
 * Then, on the screen alone: the value limits, the frequency range, and the serial timeout.
 */
package css.device.sc_platform.common.screens.refoscillator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.util.popup.PopupProperties;
import css.device.ScreenFixture;
import css.device.common.service.ServiceProtocolMultiplexer;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;
import sim.DeviceSim;

class RefOscScreenIT extends ScreenFixture
{
    static final String TITLE = "Alignment - PSC Reference Oscillator Frequency";

    @Test
    void refOscOverSerialSetsSavesAndAbortsOnDevice() throws Exception
    {
        UIMainWindow l_window = launch("isc");

        // The item is taken by its position in the Service menu. The name check below fails first
        // if that order changes.
        JMenuItem l_item = (JMenuItem) l_window.getMenu("Service").getMenuComponent(4);
        assertEquals("Ref Osc Screen", l_item.getName());
        // This uses invokeLater because the click raises modal questions that answer() replies to
        // from this thread. invokeAndWait would block here until they were closed.
        SwingUtilities.invokeLater(l_item::doClick);
        // Yes changes the connection to serial. The connection dialog is then answered with
        // "Serial".
        assertTrue(answer(JOptionPane.YES_OPTION).contains("serial"));
        assertTrue(answer("Serial").contains("Connect"));

        JDialog l_dialog = dialog(TITLE);
        ScRefOscScreen l_gui = find(l_dialog.getContentPane(), ScRefOscScreen.class);
        JProgressBar l_bar = find(l_gui, JProgressBar.class);
        shows(l_bar, "1234");
        assertTrue(l_gui.m_autoCalcBtn.isEnabled());

        // Selects a step of 100, so one ">" gives 1234 + 100 = 1334.
        SwingUtilities.invokeAndWait(() -> find(l_gui, JComboBox.class).setSelectedItem("100"));
        click(l_gui.m_upBtn);
        shows(l_bar, "1334");
        assertEquals("REFOSC 1334", device("REFOSC GET"));

        // 5.000001 MHz is 1e-6 / 1.4e-10 = 7143 steps too high
        SwingUtilities.invokeAndWait(() -> find(l_gui, JTextField.class).setText("5.000001"));
        click(l_gui.m_autoCalcBtn);
        // 1334 - 7143 = -5809, so Auto Calculate corrects from the current value, not from zero.
        shows(l_bar, "-5809");
        assertEquals("REFOSC -5809", device("REFOSC GET"));

        click(l_gui.m_saveBtn);
        // The pause lets the save finish before the next change, so -5809 is the value that Cancel
        // returns to below.
        Thread.sleep(500);
        click(l_gui.m_downBtn);
        // The step is still 100: -5809 - 100 = -5909.
        shows(l_bar, "-5909");
        assertEquals("REFOSC -5909", device("REFOSC GET"));

        // Cancel with an unsaved change: asked to save; No aborts back to the saved value
        click(l_gui.m_cancelBtn);
        assertTrue(answer(JOptionPane.NO_OPTION).contains("Save"));
        // Waits at most 50 x 100 ms for the dialog to close.
        for (int i = 0; i < 50 && l_dialog.isShowing(); i++)
            Thread.sleep(100);
        assertFalse(l_dialog.isShowing());
        assertEquals("REFOSC -5809", device("REFOSC GET"));

        // chosen again: the port is opened anew and the screen shows the device's value
        SwingUtilities.invokeLater(l_item::doClick);
        JDialog l_again = dialog(TITLE);
        ScRefOscScreen l_next = find(l_again.getContentPane(), ScRefOscScreen.class);
        shows(find(l_next, JProgressBar.class), "-5809");

        // closed with its close box after an unsaved change: Yes stores the value, then the window closes
        click(l_next.m_upBtn);
        // The step of the reopened screen is not set here, so the changed value is read from the
        // device instead of computed.
        waitFor(() -> device("REFOSC GET").equals("REFOSC -5809") ? null : l_next);
        String l_changed = device("REFOSC GET");
        // Posting WINDOW_CLOSING acts like the close box and runs the window's close handling.
        // Hiding the window would skip it.
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(l_again, WindowEvent.WINDOW_CLOSING));
        assertTrue(answer(JOptionPane.YES_OPTION).contains("Save"));
        waitFor(() -> l_again.isShowing() ? null : l_again);
        // An abort after Yes must leave the value unchanged, which shows it was stored.
        device("REFOSC ABORT");
        assertEquals(l_changed, device("REFOSC GET"));
    }

    /** The screen built by its maker, as the handler does once the line is serial. */
    static ScRefOscScreen open() throws Exception
    {
        start("isc");
        if (ServiceProtocolMultiplexer.getServiceProtocolMultiplexer() == null)
            ServiceProtocolMultiplexer.setServiceProtocolMultiplexer(new ServiceProtocolMultiplexer());
        PopupProperties.addMessages("css/device/sc_platform/common/util/sc_platform_error_msg.txt");
        new Thread(new ScRefOscScreenMaker()::buildService).start();
        ScRefOscScreen l_gui = find(dialog(TITLE).getContentPane(), ScRefOscScreen.class);
        shows(find(l_gui, JProgressBar.class), "1234");
        return l_gui;
    }

    /**
     * Hides the dialog without Cancel, so no save question is asked.
     */
    static void close(ScRefOscScreen g_gui) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(g_gui).setVisible(false));
    }

    @Test
    void valueStopsAtItsLimitAndAutoCalculateRefusesOutOfRange() throws Exception
    {
        ScRefOscScreen l_gui = open();
        JProgressBar l_bar = find(l_gui, JProgressBar.class);
        SwingUtilities.invokeAndWait(() -> find(l_gui, JComboBox.class).setSelectedItem("10000"));
        // With a step of 10000 the fourth ">" stops at 32767 instead of reaching 41234.
        for (String l_value : new String[] { "11234", "21234", "31234", "32767" })
        {
            click(l_gui.m_upBtn);
            shows(l_bar, l_value);
        }
        assertEquals("REFOSC 32767", device("REFOSC GET"));
        click(l_gui.m_upBtn);
        // At the limit, a further ">" only shows a popup and does not change the device.
        assertTrue(answer(JOptionPane.OK_OPTION).contains("maximum"));

        JTextField l_freq = find(l_gui, JTextField.class);
        // 5.1 is outside the accepted frequency range and is refused before any calculation.
        SwingUtilities.invokeAndWait(() -> l_freq.setText("5.1"));
        click(l_gui.m_autoCalcBtn);
        assertTrue(answer(JOptionPane.OK_OPTION).contains("frequency"));
        // 4.99999 MHz needs 71429 steps up from 32767
        SwingUtilities.invokeAndWait(() -> l_freq.setText("4.99999"));
        click(l_gui.m_autoCalcBtn);
        // 32767 + 71429 is past the limit, so nothing is sent and the device keeps 32767.
        assertTrue(answer(JOptionPane.OK_OPTION).contains("calibrate"));
        assertEquals("REFOSC 32767", device("REFOSC GET"));
        close(l_gui);
    }

    @Test
    void deviceThatStopsAnsweringIsASerialTimeout() throws Exception
    {
        ScRefOscScreen l_gui = open();
        DeviceSim.stop();
        click(l_gui.m_upBtn);
        assertTrue(answer(JOptionPane.OK_OPTION).contains("Timeout"));
        shows(find(l_gui, JProgressBar.class), "Timeout Occurred, please check connection");
        close(l_gui);
    }
}
