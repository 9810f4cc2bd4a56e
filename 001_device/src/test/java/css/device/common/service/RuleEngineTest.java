/*
 * The rule engine's branches through the project's own makers and rule tables (Vlan screen, ISC status
 * panel), over the project's multiplexer whose SNMP layer is a test one answering from a map: a false
 * condition skips its row, a waiting row is updated before the next row's condition, a "-2" updater,
 * a device error reaching the screen's error path, the overload choice, combo selections made by the
 * screen itself send nothing, and real-time data through the realTimeDataPipe.
 */
package css.device.common.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.fail;

import css.core.protocol.snmp.SnmpInterface;
import css.core.service.DataObject;
import css.core.service.RealTimeDataObject;
import css.core.util.popup.PopupProperties;
import css.device.common.screens.CommonNewVlanScreenMaker;
import css.device.common.screens.CommonVlanScreen;
import css.device.sc_platform.isc.screens.IscStatusPanel;
import css.device.sc_platform.isc.screens.IscStatusPanelMaker;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.DatagramSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pnm.util.EngineUtilities;

class RuleEngineTest
{
    /** The project's multiplexer (error offsets) over an SNMP layer that answers from m_values. */
    static class TestMux extends ServiceProtocolMultiplexer
    {
        final Map<String, Object> m_values = new ConcurrentHashMap<>();
        final List<Integer> m_keys = new CopyOnWriteArrayList<>();
        volatile int m_failKey = -1;
        volatile PipedInputStream m_pipe;

        TestMux()
        {
            m_snmp = new SnmpInterface()
            {
                public DataObject doOperation(DataObject g_request)
                {
                    return answer(g_request);
                }
            };
            setServiceProtocolMultiplexer(this);
        }

        DataObject answer(DataObject g_request)
        {
            m_keys.add(g_request.getCmdKey());
            if (g_request.getCmdKey() == m_failKey)
            {
                g_request.setError(5); // SNMP genErr
                return g_request;
            }
            boolean l_set = g_request.getProtocolKey() == 1005 || g_request.getProtocolKey() == 1010;
            String[] l_names = g_request.getParameterNamesArray();
            String[] l_types = g_request.getParameterTypesArray();
            for (int i = 0; i < l_names.length; i++)
            {
                if (l_names[i].equals("realTimeDataPipe"))
                    m_pipe = (PipedInputStream) g_request.getParameterValue(i);
                else if (l_set)
                    m_values.put(l_names[i], g_request.getParameterValue(i));
                else
                {
                    Object l_value = m_values.getOrDefault(l_names[i], l_types[i].startsWith("String") ? "S" : (Object) 1);
                    g_request.setParameterValue(i, l_types[i].endsWith("[]") ? new Object[] { l_value } : l_value);
                }
            }
            return g_request;
        }
    }

    @BeforeAll
    static void setUp() throws Exception
    {
        try (DatagramSocket s = new DatagramSocket(0))
        {
            System.setProperty("css.snmp.port", "" + s.getLocalPort()); // no agent: the Vlan maker's bitmap read fails
        }
        PopupProperties.addMessages("css/device/common/util/DeviceErrorMsg.txt");
        ScreenManager.newInstance();
    }

    @AfterAll
    static void tearDown()
    {
        ServiceProtocolMultiplexer.setServiceProtocolMultiplexer(null);
    }

    @Test
    void vlanConditionFalseSkipsTheSetAndADeviceErrorReachesTheErrorPopup() throws Exception
    {
        TestMux l_mux = new TestMux();
        l_mux.m_values.put("vlanNumberActual", 3);
        l_mux.m_values.put("vlanCount", 8);
        CommonNewVlanScreenMaker l_maker = new CommonNewVlanScreenMaker();
        SwingUtilities.invokeAndWait(l_maker::buildService);
        CommonVlanScreen l_screen = find(frame("Vlan Screen"), CommonVlanScreen.class);
        JTextField l_field = find(l_screen, JTextField.class);
        waitFor(() -> hasLabel(l_screen, "3") && !l_screen.m_window.isLocked());

        // out of range: userRequest() is false, row 102 (the SET) is skipped; row 101 still goes
        SwingUtilities.invokeAndWait(() -> { l_field.setText("9"); l_screen.m_okBtn.doClick(); });
        assertEquals(PopupProperties.getText(-327932), answerPopup());

        // the device refuses the SET: "-2" updater updateVlanNumber(error) shows its error
        l_mux.m_failKey = 102;
        SwingUtilities.invokeAndWait(() -> { l_field.setText("5"); l_screen.m_okBtn.doClick(); });
        assertEquals(PopupProperties.getText(-327930), answerPopup());
        waitFor(() -> !l_screen.m_window.isLocked());
        assertFalse(hasLabel(l_screen, "5"));

        l_mux.m_failKey = -1;
        SwingUtilities.invokeAndWait(l_screen.m_okBtn::doClick);
        waitFor(() -> hasLabel(l_screen, "5") && !l_screen.m_window.isLocked());
        assertEquals("5", l_mux.m_values.get("vlanNumberRequested"));
        assertEquals(List.of(103, 101, 101, 102, 101, 102), l_mux.m_keys);
    }

    @Test
    void statusPanelWaitsForRowUpdatesPicksOverloadsAndReadsRealTimeData() throws Exception
    {
        TestMux l_mux = new TestMux();
        l_mux.m_values.put("ISC_SCStatus", 2); // standby
        l_mux.m_values.put("ISC_SCState", 5);
        IscStatusPanelMaker l_maker = new IscStatusPanelMaker();
        SwingUtilities.invokeAndWait(l_maker::buildService);
        IscStatusPanel l_panel = find(frame("Status Panel Screens"), IscStatusPanel.class);

        // updateScStateCause(int, Integer[], Integer[]) is taken over updateScStateCause(int, int)
        waitFor(() -> l_mux.m_keys.contains(12) && hasLabel(l_panel, "Initialization") && hasLabel(l_panel, "Standby"));
        // standby: rows 6-8 are skipped by isDeviceActive; the combo selections of the updaters send nothing
        assertEquals(List.of(10001, 2, 3, 5, 1, 4, 12), l_mux.m_keys);

        // the screen's own selections in initialize() (flag off, select, flag on) send nothing;
        // generic listener: row 4 (wait) makes the device active before rows 6-8 test it
        l_mux.m_keys.clear();
        l_mux.m_values.put("ISC_SCStatus", 1);
        SwingUtilities.invokeAndWait(l_panel::initialize);
        l_panel.m_siteController.m_genericListener.notifyGuiListener();
        waitFor(() -> l_mux.m_keys.contains(8) && hasLabel(l_panel, "Active"));
        assertEquals(List.of(1, 2, 3, 5, 4, 12, 6, 7, 8), l_mux.m_keys);

        // real-time data written to the pipe of row 10001 reaches realTimeUpdate(Object)
        try (ObjectOutputStream l_out = new ObjectOutputStream(new PipedOutputStream(l_mux.m_pipe)))
        {
            RealTimeDataObject l_data = new RealTimeDataObject();
            l_data.insertValue("nmaDeviceState", "String", "3");
            l_out.writeObject(l_data);
            l_out.flush();
            waitFor(() -> hasLabel(l_panel, "Non Redundant"));
        }
    }

    private static JInternalFrame frame(String g_title)
    {
        for (JInternalFrame l_frame : EngineUtilities.getMainApplicationWindow().getDesktop().getAllFrames())
            if (g_title.equals(l_frame.getTitle()))
                return l_frame;
        return null;
    }

    private static <T> T find(Component g_root, Class<T> g_type)
    {
        if (g_type.isInstance(g_root))
            return g_type.cast(g_root);
        Component[] l_children = g_root instanceof Container ? ((Container) g_root).getComponents() : new Component[0];
        for (Component l_child : l_children)
        {
            T l_found = find(l_child, g_type);
            if (l_found != null)
                return l_found;
        }
        return null;
    }

    private static boolean hasLabel(Component g_root, String g_text)
    {
        if (g_root instanceof JLabel && g_text.equals(((JLabel) g_root).getText()))
            return true;
        Component[] l_children = g_root instanceof Container ? ((Container) g_root).getComponents() : new Component[0];
        for (Component l_child : l_children)
            if (hasLabel(l_child, g_text))
                return true;
        return false;
    }

    private static void waitFor(BooleanSupplier g_condition) throws Exception
    {
        boolean[] l_met = new boolean[1];
        for (int i = 0; i < 200 && !l_met[0]; i++, Thread.sleep(50))
            SwingUtilities.invokeAndWait(() -> l_met[0] = g_condition.getAsBoolean());
        if (!l_met[0])
            fail("condition not met in 10 s");
    }

    /** Presses OK on the showing message dialog and returns its message. */
    private static String answerPopup() throws Exception
    {
        for (int i = 0; i < 200; i++, Thread.sleep(50))
            for (Window l_window : Window.getWindows())
            {
                JOptionPane l_pane = l_window instanceof JDialog && l_window.isShowing() ? find(l_window, JOptionPane.class) : null;
                if (l_pane != null)
                {
                    SwingUtilities.invokeAndWait(() -> l_pane.setValue(JOptionPane.OK_OPTION));
                    return String.valueOf(l_pane.getMessage());
                }
            }
        fail("no popup in 10 s");
        return null;
    }
}
