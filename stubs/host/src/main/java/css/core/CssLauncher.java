/*
 * CSS host stand-in (not the CSS application's code): the host's main class. Does the host's part of
 * starting a device service and no more: main window, ethernet connection to css.device.ip, the
 * device-and-hardware type read over SNMP, the device's ServiceMaker, the Service menu.
 *   java -cp <host jar + lib + service jars> css.core.CssLauncher
 */
package css.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.protocol.snmp.HostOidTable;
import pnm.ui.PnmDialog;
import pnm.ui.UIMainWindow;
import pnm.util.EngineUtilities;

public class CssLauncher
{
    private static final String SERVICE_MAKER = "css.device.common.service.ServiceMaker";
    private static final String OPERATION_HANDLER = "css.device.sc_platform.CommonSCServiceOperationalHandler";

    public static void main(String[] g_args)
    {
        try
        {
            launch();
        }
        catch (Exception e)
        {
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "The device service could not be started: " + e.getMessage());
        }
    }

    /** Runs the whole start sequence; returns the main window once its Service menu is filled. */
    public static JFrame launch() throws Exception
    {
        UIMainWindow l_window = EngineUtilities.getMainApplicationWindow();
        String l_ip = System.getProperty("css.device.ip", "127.0.0.1");
        l_window.getStatusBar().update("Connecting to " + l_ip);
        if (!ConnectionService.connect(l_ip))
        {
            throw new Exception("unknown device address " + l_ip);
        }
        String l_type = SnmpEngineUtilities.getSnmpValue(l_ip, oidOf("nmaDeviceAndHwType"));
        if (l_type == null)
        {
            ConnectionInfoObject.setConnection("ethernet", l_ip, 0);
            throw new Exception("no answer from the device at " + l_ip);
        }
        System.setProperty("css.core.deviceandhwtype", l_type.trim());
        System.setProperty("css.io.devicestatus", "Active");

        ClassLoader l_loader = ClassLoader.getSystemClassLoader();
        Object l_maker = l_loader.loadClass(SERVICE_MAKER).getDeclaredConstructor().newInstance();
        int l_status = ((Integer) l_maker.getClass().getMethod("initiateService").invoke(l_maker)).intValue();
        if (l_status != 0)
        {
            throw new Exception("the service of \"" + l_type + "\" did not start (status " + l_status + ")");
        }

        final Object l_handler = l_loader.loadClass(OPERATION_HANDLER).getDeclaredConstructor().newInstance();
        final Method l_selected = l_handler.getClass().getMethod("operationSelected", String.class, Object.class);
        final JMenu l_menu = l_window.getMenu("Service");
        final String[] l_operations = MetadataAcquisitionService.getServiceOperations();
        UIMainWindow.runOnSwing(new Runnable()
        {
            public void run()
            {
                l_menu.removeAll();
                for (int i = 0; i < l_operations.length; i++)
                {
                    final JMenuItem l_item = new JMenuItem(l_operations[i]);
                    l_item.setName(l_operations[i]);
                    l_item.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            try
                            {
                                l_selected.invoke(l_handler, l_item.getText(), l_item);
                            }
                            catch (Exception ex)
                            {
                                PnmDialog.error(EngineUtilities.getMainApplicationWindow(), ex.toString());
                            }
                        }
                    });
                    l_menu.add(l_item);
                }
            }
        });
        if (l_type.trim().equals("PSC 9600")) pnm.config.engine.ConfigEngine.install(l_window);
        l_window.getStatusBar().update("Connected to " + l_type + " at " + l_ip);
        return l_window;
    }

    private static String oidOf(String g_name)
    {
        for (int i = 0; i < HostOidTable.HOST_OID_TABLE.length; i++)
        {
            if (g_name.equals(HostOidTable.HOST_OID_TABLE[i][0]))
            {
                return (String) HostOidTable.HOST_OID_TABLE[i][1];
            }
        }
        return null;
    }
}
