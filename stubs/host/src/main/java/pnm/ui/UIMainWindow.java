/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The host's main window: menus File, Service and Tools, a desktop for the screens and a status bar.
 * Menus and items carry their name as text and as component name.
 */
package pnm.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.InsetsUIResource;
import css.core.appservices.cs.ConnectionService;

public class UIMainWindow extends JFrame
{
    private final JDesktopPane m_desktop = new JDesktopPane();
    private final UIStatusBar m_statusBar = new UIStatusBar();
    private final UINavigator m_navigator = new UINavigator(m_desktop);

    /** Builds the window on the Swing thread and shows it. */
    public static UIMainWindow create()
    {
        final UIMainWindow[] l_window = new UIMainWindow[1];
        runOnSwing(new Runnable()
        {
            public void run()
            {
                l_window[0] = new UIMainWindow();
                l_window[0].setVisible(true);
            }
        });
        return l_window[0];
    }

    private UIMainWindow()
    {
        super("CSS");
        // narrow button margins, as the screens' fixed button sizes expect (e.g. Ref Osc "<" in 42 pixels)
        UIManager.put("Button.margin", new InsetsUIResource(2, 2, 2, 2));
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JMenuBar l_bar = new JMenuBar();
        l_bar.add(menu("File", new String[] { "Save" }));
        l_bar.add(menu("Service", new String[0]));
        l_bar.add(menu("Tools", new String[] { "Read_Configuration_From_Device", "Write_Configuration_To_Device",
                                               "Connection_Configuration" }));
        setJMenuBar(l_bar);
        getActionItem("Connection_Configuration").addActionListener(e -> ConnectionService.changeConnection());
        getContentPane().add(m_desktop, BorderLayout.CENTER);
        getContentPane().add(m_statusBar, BorderLayout.SOUTH);
        getGlassPane().addMouseListener(new MouseAdapter() { });
        getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setSize(1100, 800);
    }

    private static JMenu menu(String g_name, String[] g_items)
    {
        JMenu l_menu = new JMenu(g_name);
        l_menu.setName(g_name);
        for (int i = 0; i < g_items.length; i++)
        {
            JMenuItem l_item = new JMenuItem(g_items[i]);
            l_item.setName(g_items[i]);
            l_menu.add(l_item);
        }
        return l_menu;
    }

    public UIStatusBar getStatusBar() { return m_statusBar; }
    public UINavigator getNavigator() { return m_navigator; }
    public JDesktopPane getDesktop() { return m_desktop; }

    /** The menu of that name (File, Service, Tools) or null. */
    public JMenu getMenu(String g_name)
    {
        JMenuBar l_bar = getJMenuBar();
        for (int i = 0; i < l_bar.getMenuCount(); i++)
        {
            if (g_name.equals(l_bar.getMenu(i).getName()))
            {
                return l_bar.getMenu(i);
            }
        }
        return null;
    }

    /** The menu item of that name in any menu, or null. */
    public JMenuItem getActionItem(String g_name)
    {
        JMenuBar l_bar = getJMenuBar();
        for (int i = 0; i < l_bar.getMenuCount(); i++)
        {
            Component[] l_items = l_bar.getMenu(i).getMenuComponents();
            for (int j = 0; j < l_items.length; j++)
            {
                if (l_items[j] instanceof JMenuItem && g_name.equals(l_items[j].getName()))
                {
                    return (JMenuItem) l_items[j];
                }
            }
        }
        return null;
    }

    public void disableMenu(String g_name) { enable(getMenu(g_name), false); }
    public void enableMenu(String g_name) { enable(getMenu(g_name), true); }
    public void disableActionItem(String g_name) { enable(getActionItem(g_name), false); }
    public void enableActionItem(String g_name) { enable(getActionItem(g_name), true); }

    private static void enable(final Component g_item, final boolean g_on)
    {
        if (g_item != null)
        {
            runOnSwing(new Runnable() { public void run() { g_item.setEnabled(g_on); } });
        }
    }

    /** Blocks user input to the window (wait cursor) until unlockWindow(). */
    public void lockWindow()
    {
        runOnSwing(new Runnable() { public void run() { getGlassPane().setVisible(true); } });
    }

    public void unlockWindow()
    {
        runOnSwing(new Runnable() { public void run() { getGlassPane().setVisible(false); } });
    }

    /** Runs g_task on the Swing thread and waits for it. */
    public static void runOnSwing(Runnable g_task)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            g_task.run();
            return;
        }
        try
        {
            SwingUtilities.invokeAndWait(g_task);
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }
}
