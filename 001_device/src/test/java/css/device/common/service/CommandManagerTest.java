package css.device.common.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.service.DataObject;
import css.device.ScreenFixture;
import css.device.common.util.ServiceUtilities;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import pnm.util.EngineUtilities;

/** Command-manager requests through the multiplexer against the device stand-in's UDP port 1054. */
class CommandManagerTest
{
    /**
     * Built anew for each test in startDevice.
     */
    private ServiceProtocolMultiplexer m_mux;

    @BeforeEach
    void startDevice() throws Exception
    {
        // silentDeviceTimesOut clears only css.resetwaittime, so its restart delay would otherwise
        // carry into the next test's device.
        System.clearProperty("sim.cmd.restartms");
        ScreenFixture.start("isc");                                  // fresh free ports for each restart
        ScreenManager.newInstance();
        m_mux = new ServiceProtocolMultiplexer();
    }

    @AfterAll
    static void stopDevice()
    {
        sim.DeviceSim.stop();
    }

    private DataObject send(int key, String name, Object value)
    {
        // The key selects the command, for example 2012 protocolVersion or 2016 channelNumber; a
        // parameter is added only when name is non-null, and its value may be null.
        DataObject l_request = new DataObject(0, key, "command");
        if (name != null)
        {
            l_request.addParameter(name, "Integer", value);
        }
        return m_mux.process(l_request);
    }

    @Test
    void deviceAnswersReachTheCaller()
    {
        DataObject l_version = send(2012, "protocolVersion", null);
        assertEquals(0, l_version.getError());
        assertArrayEquals(new byte[] {1}, (byte[]) l_version.getParameterValue("protocolVersion"));
        assertArrayEquals(new byte[] {2}, (byte[]) send(2011, "deviceMode", null).getParameterValue("deviceMode"));
        assertArrayEquals(new byte[] {12}, (byte[]) send(2016, "channelNumber", 12).getParameterValue("channelNumber"));
        assertArrayEquals(new byte[] {1}, (byte[]) send(2017, "comparatorEnable", null).getParameterValue("comparatorEnable"));
    }

    @Test
    void nakAndSilenceGiveTheProtocolErrors()
    {
        assertEquals(-262145, send(2016, "channelNumber", 31).getError());   // outside 1..30: NAK
        assertEquals(-262159, send(2000, null, null).getError());            // an acknowledge gets no answer
        assertEquals(0, send(2012, "protocolVersion", null).getError());      // port rebuilt after the error
    }

    @Test
    void requestsTheProtocolCannotTakeReportTheirErrors()
    {
        assertEquals(-262153, send(2016, "channelNumber", null).getError());  // no value to convert: nothing sent
        assertEquals(-262158, m_mux.process(new DataObject(0, 2050, "no such session")).getError());
        DataObject l_open = new DataObject(0, 2001, "status");                 // the -1 marker: no pipe
        // An empty translation table, with the -1 pipe marker set on the next line.
        l_open.addParameter("TranslationInfo", "Object", new Object[][] {});
        l_open.addParameter("realTimeDataPipe", "Object", Integer.valueOf(-1));
        assertEquals(-262151, m_mux.process(l_open).getError());
    }

    @Test
    void restartClosesScreensAndReportsTheDeviceBack() throws Exception
    {
        boolean[] l_closed = new boolean[1];
        // The callback stores the flag it is given; the test expects true once the restart closes
        // screens.
        ScreenManager.registerScreen(g_cleanup -> l_closed[0] = g_cleanup);
        // Error 0 here only shows the restart command was accepted; the restart itself is checked
        // through the UI afterwards.
        assertEquals(0, send(2014, null, null).getError());
        ScreenManager.suspend();                                     // what the screen's 2014 updater does
        assertTrue(l_closed[0]);
        assertNotNull(showing("Please Wait While Device Resets.", 5000));
        // Polls the status bar every 200 ms for up to 40 s; the assertion after the loop reports
        // the text actually shown if the wait ran out.
        long l_end = System.currentTimeMillis() + 40000;
        while (!"Device is restarted successfully".equals(statusText()) && System.currentTimeMillis() < l_end)
        {
            Thread.sleep(200);
        }
        assertEquals("Device is restarted successfully", statusText());
        // With 0 ms the do-while scans the windows exactly once.
        assertNull(showing("Please Wait While Device Resets.", 0));
    }

    @Test
    void silentDeviceTimesOut() throws Exception
    {
        System.setProperty("sim.cmd.restartms", "120000");
        System.setProperty("css.resetwaittime", "1000");
        try
        {
            assertEquals(0, send(2014, null, null).getError());
            ScreenManager.suspend();
            assertTrue(answer("Timed Out While Waiting For Device To Be Restarted", 60000));
        }
        finally
        {
            System.clearProperty("css.resetwaittime");
        }
    }

    @Test
    void resetWaitGivesUpWhenThePingGetsNoAnswer() throws Exception
    {
        sim.DeviceSim.stop();
        // Runs on its own thread so the test thread stays free to answer the dialogs it shows; the
        // join then checks it returned within 5 s.
        Thread l_wait = new Thread(() -> ServiceUtilities.resetWaitTime(0));
        l_wait.start();
        assertTrue(answer("CSS will be locked while device is resetting.", 10000));
        assertTrue(answer("Unable to communicate with device after reset.", 20000));
        l_wait.join(5000);
        assertFalse(l_wait.isAlive());
        // After giving up, the Service menu is left disabled; it is re-enabled so later tests
        // sharing the main window can use it.
        assertFalse(EngineUtilities.getMainApplicationWindow().getMenu("Service").isEnabled());
        EngineUtilities.getMainApplicationWindow().enableMenu("Service");
    }

    private static String statusText()
    {
        return EngineUtilities.getMainApplicationWindow().getStatusBar().getText();
    }

    /** A showing window with a label containing the text, waiting up to ms. */
    private static Window showing(String text, long ms) throws InterruptedException
    {
        long l_end = System.currentTimeMillis() + ms;
        do
        {
            for (Window l_window : Window.getWindows())
            {
                if (l_window.isShowing() && find(l_window, text, JLabel.class) != null)
                {
                    return l_window;
                }
            }
            Thread.sleep(100);
        }
        while (System.currentTimeMillis() < l_end);
        return null;
    }

    /** Presses the first button of the dialog showing the text. */
    private static boolean answer(String text, long ms) throws Exception
    {
        Window l_dialog = showing(text, ms);
        if (l_dialog != null)
        {
            // A null text matches any AbstractButton, so this presses the first one found in
            // component order.
            AbstractButton l_button = (AbstractButton) find(l_dialog, null, AbstractButton.class);
            SwingUtilities.invokeAndWait(l_button::doClick);
        }
        return l_dialog != null;
    }

    private static Component find(Container in, String text, Class<?> type)
    {
        for (Component l_child : in.getComponents())
        {
            // A non-null text requires type to be JLabel or a subclass, because each match is cast
            // to JLabel to read its text.
            if (type.isInstance(l_child) && (text == null || String.valueOf(((JLabel) l_child).getText()).contains(text)))
            {
                return l_child;
            }
            // The search is depth-first and returns the first match in component order.
            Component l_found = l_child instanceof Container ? find((Container) l_child, text, type) : null;
            if (l_found != null)
            {
                return l_found;
            }
        }
        return null;
    }
}
