/*
 * The two ISC configuration buttons pressed through the configuration engine stand-in (shipped
 * metadata, configuration read from the ISC device stand-in): Channel Form View, also on a row whose
 * usage is outside its list, and Validate Hardware Config, and the latter's mismatch branch.
 */
package css.metadata.isc.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.appservices.cs.ConnectionInfoObject;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import pnm.config.engine.ConfigEngine;
import pnm.util.EngineUtilities;

/**
 * Each test reads the configuration afresh through ConfigFixture, then drives the Swing widgets on
 * the event thread through onSwing.
 */
class IscConfigButtonsTest
{
    @Test
    void channelFormViewMovesBetweenChannelsAndSendsEditsToTheEngine() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // Row 0 of the channel_formview field is the button that opens the form view.
        l_engine.pressButton(ConfigFixture.field("isc_channel", "channel_formview", 0));
        JInternalFrame l_frame = waitFor(() -> formFrame());
        // The widgets are found by the label text next to them, not by a name.
        JTextField l_tx = (JTextField) widget(l_frame, "Tx Freq (MHz)");
        JTextField l_pref = (JTextField) widget(l_frame, "CC Preference");
        JComboBox l_usage = (JComboBox) widget(l_frame, "Usage");
        assertEquals("851.0125", text(l_tx));
        assertEquals("Configured", l_usage.getSelectedItem());

        // The next row is channel 2, whose Tx is 851.0375.
        onSwing(() -> button(l_frame, "Go to next row.").doClick());
        assertEquals("851.0375", text(l_tx));
        onSwing(() -> ((JComboBox) widget(l_frame, "Goto")).setSelectedIndex(10));      // Channel 11: unconfigured
        assertEquals("Unconfigured", l_usage.getSelectedItem());
        // The unconfigured channel's Tx field is disabled, and it is enabled again once the form
        // moves to channel 10.
        assertFalse(l_tx.isEnabled());
        onSwing(() -> button(l_frame, "Go to previous row.").doClick());
        assertTrue(l_tx.isEnabled());
        // The form goes back to channel 1 before the typed edits, so those edits apply to channel
        // 1.
        onSwing(() -> ((JComboBox) widget(l_frame, "Goto")).setSelectedIndex(0));

        type(l_tx, "851.013");                                                              // off the raster
        waitFor(() -> ConfigFixture.MESSAGES.toString().contains("Divisible By 6.25 Or 5 kHz") ? "" : null);
        // The refused value is put back in the field, and the recorded message confirms that the
        // validator ran.
        assertEquals("851.0125", text(l_tx));
        // The CC Preference value 5 is refused as out of range, and the field reverts to 1.
        type(l_pref, "5");
        waitFor(() -> ConfigFixture.MESSAGES.contains("The value is out of range.") ? "" : null);
        assertEquals("1", text(l_pref));

        // A valid value typed into the form reaches the engine's field for channel 1.
        type(l_tx, "851.0375");
        waitFor(() -> "851.0375".equals(ConfigFixture.channel(1, TableDataStructure.TX_FREQ_INDEX).get_current_value()) ? "" : null);
        Thread.sleep(700);                                                                  // the form re-reads the engine
        assertEquals(1, ConfigFixture.channel(1, TableDataStructure.TX_FREQ_INDEX).get_modified());

        // This edit is made in the engine and not in the form. Synchronize with table then pulls
        // 851.1 into the form.
        assertTrue(l_engine.edit(ConfigFixture.channel(1, TableDataStructure.TX_FREQ_INDEX), "851.1"));
        onSwing(() -> button(l_frame, "Synchronize with table.").doClick());
        assertEquals("851.1", text(l_tx));

        // Pressing the button again keeps the same frame and adds no second one.
        l_engine.pressButton(ConfigFixture.field("isc_channel", "channel_formview", 0));
        Thread.sleep(500);
        assertSame(l_frame, formFrame());
        assertEquals(1, l_frame.getDesktopPane().getAllFrames().length);
    }

    @Test
    void channelFormViewSelectsNoUsageForAValueOutsideItsList() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // Setting 9 directly bypasses the validators, so the usage is outside the combo's list.
        ConfigFixture.channel(2, TableDataStructure.CHAN_USAGE_INDEX).set_current_value("9");
        l_engine.pressButton(ConfigFixture.field("isc_channel", "channel_formview", 0));
        JInternalFrame l_frame = waitFor(() -> formFrame());
        JComboBox l_goto = (JComboBox) widget(l_frame, "Goto");
        // Moving to row 1 and back to row 2 makes the form reload channel 2's usage.
        onSwing(() -> l_goto.setSelectedIndex(0));
        onSwing(() -> l_goto.setSelectedIndex(1));
        // No entry matches 9, so the combo selects nothing.
        assertNull(((JComboBox) widget(l_frame, "Usage")).getSelectedItem());
    }

    @Test
    void validateHardwareConfigAgreesWithTheDevice() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // The validation needs a connection and the device's hardware type.
        connect();
        l_engine.pressButton(ConfigFixture.field("isc_config", "validate_hardware_config", 0));
        waitFor(() -> ConfigFixture.MESSAGES.contains("The configured hardware platform matches the device's hardware platform.") ? "" : null);
    }

    @Test
    void validateHardwareConfigNamesTheDevicePlatformOnMismatch() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        connect();
        // scHardwarePlat is edited to 1 so that it differs from the device.
        assertTrue(l_engine.edit(ConfigFixture.field("isc_config", "scHardwarePlat", 0), "1"));
        // configButtonPressed is called directly on this thread, so the message is recorded before
        // the assertions below.
        new ValidateHardwareConfig().configButtonPressed(ConfigFixture.field("isc_config", "scHardwarePlat", 0).get_window_id());
        assertTrue(ConfigFixture.MESSAGES.get(0).startsWith("The configured hardware platform does not match"));
        // The platform named at the end is "PSC 9600", the same value connect() put into
        // css.core.deviceandhwtype.
        assertTrue(ConfigFixture.MESSAGES.get(0).endsWith("\nHardware Platform: PSC 9600"), ConfigFixture.MESSAGES.get(0));
    }

    private static void connect()
    {
        ConnectionInfoObject.setConnection("ethernet", "127.0.0.1", 1);
        System.setProperty("css.core.deviceandhwtype", "PSC 9600");
    }

    /**
     * It returns null until the titled frame is showing, so waitFor keeps polling.
     */
    private static JInternalFrame formFrame()
    {
        for (JInternalFrame f : EngineUtilities.getMainApplicationWindow().getDesktop().getAllFrames())
            if ("Channel Configuration".equals(f.getTitle()) && f.isShowing())
                return f;
        return null;
    }

    /** The widget right of the label with that text, or the goto combo ("Goto"). */
    private static Component widget(Container g_root, String g_label)
    {
        // The component tree is flattened in pre-order, so a label's widget is taken to be the
        // component that follows it.
        List<Component> l_all = new ArrayList<>();
        collect(g_root, l_all);
        for (int i = 0; i < l_all.size(); i++)
        {
            Component c = l_all.get(i);
            // The goto combo is the JComboBox whose first item is "Channel 1".
            if (g_label.equals("Goto") && c instanceof JComboBox && ((JComboBox) c).getItemAt(0).equals("Channel 1"))
                return c;
            if (c instanceof JLabel && g_label.equals(((JLabel) c).getText()))
                return l_all.get(i + 1);
        }
        throw new AssertionError("no widget " + g_label);
    }

    /**
     * Navigation buttons are found by their tooltip text.
     */
    private static AbstractButton button(Container g_root, String g_tip)
    {
        List<Component> l_all = new ArrayList<>();
        collect(g_root, l_all);
        for (Component c : l_all)
            if (c instanceof AbstractButton && g_tip.equals(((AbstractButton) c).getToolTipText()))
                return (AbstractButton) c;
        throw new AssertionError("no button " + g_tip);
    }

    /**
     * Adds each child before that child's own descendants.
     */
    private static void collect(Container g_root, List<Component> g_out)
    {
        for (Component c : g_root.getComponents())
        {
            g_out.add(c);
            if (c instanceof Container)
                collect((Container) c, g_out);
        }
    }

    /** As a user: focus the field, type the text, press Enter. */
    private static void type(JTextField g_field, String g_text) throws Exception
    {
        // The sleeps give the event thread time to settle focus and the form time to react.
        onSwing(() -> g_field.requestFocusInWindow());
        Thread.sleep(300);
        // postActionEvent fires the field's action listeners just as pressing Enter would.
        onSwing(() -> { g_field.setText(g_text); g_field.postActionEvent(); });
        Thread.sleep(700);
    }

    private static String text(JTextField g_field) throws Exception
    {
        // The text is read on the Swing thread. A one-element array carries it out of the lambda,
        // because a lambda can only capture effectively final locals.
        String[] l_text = new String[1];
        onSwing(() -> l_text[0] = g_field.getText());
        return l_text[0];
    }

    private static void onSwing(Runnable g_task) throws Exception
    {
        // invokeAndWait blocks until the task has run on the event thread.
        SwingUtilities.invokeAndWait(g_task);
    }

    /**
     * Polls up to 100 times, 100 ms apart (about 10 s), and returns the first non-null result. On
     * timeout the error includes the recorded messages.
     */
    private static <T> T waitFor(Callable<T> g_probe) throws Exception
    {
        for (int i = 0; i < 100; i++)
        {
            T l_value = g_probe.call();
            if (l_value != null)
                return l_value;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out; messages " + ConfigFixture.MESSAGES);
    }
}
