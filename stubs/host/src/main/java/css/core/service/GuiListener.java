/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The rule engine's listener: fires the listener rows of a source when it signals. Sources: "INI"
 * (startProcess), "X" (closing of the window given to the constructor: internal frame or dialog) and
 * dotted public fields of the screen: anything with addActionListener (buttons, combo boxes,
 * GenericListener) and JTables (a user's cell edit only). The rows of one source run in table order
 * on this listener's worker thread, one event after the other: a condition (no-arg boolean method)
 * must return the row's expected value (TRUE when none is given), the argument method's Object[]
 * gives the request values (a void one is only called), a row with wait TRUE sends its request and
 * updates the screen before the next row; the requests of the other rows are sent, in order, before
 * the next waiting row or after the last row. For a combo box or a table the conditions and argument
 * methods run at once on the event's thread (the screens set a one-shot flag around selections they
 * make themselves), and so for a button that a window's closing handler clicks (its work goes before
 * the window's "X" rows); their requests go to the worker. Names that resolve to nothing are skipped.
 */
package css.core.service;

import css.core.util.CssConstants;
import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import pnm.util.Audit;

public class GuiListener
{
    private static final String FILE = "GuiListener";
    private static final Object SKIP = new Object();

    private final Object m_gui;
    private final CmdHandler m_cmdHandler;
    private final GuiListenerRules m_rules;
    private final ExecutorService m_worker;

    public GuiListener(Object g_gui, Object g_window, CmdHandler g_cmdHandler, GuiListenerRules g_rules)
    {
        m_gui = g_gui;
        m_cmdHandler = g_cmdHandler;
        m_rules = g_rules;
        final String l_name = "GuiListener " + g_gui.getClass().getName();
        m_worker = Executors.newSingleThreadExecutor(new ThreadFactory()
        {
            public Thread newThread(Runnable g_run)
            {
                Thread l_thread = new Thread(g_run, l_name);
                l_thread.setDaemon(true);
                return l_thread;
            }
        });
        listenToWindow(g_window);
        for (Iterator l_it = g_rules.getSources().iterator(); l_it.hasNext();)
        {
            String l_source = (String) l_it.next();
            if (!l_source.equals("INI") && !l_source.equals("X"))
            {
                listenTo(l_source);
            }
        }
    }

    /** Fires the "INI" rows. */
    public void startProcess()
    {
        fire("INI", false);
    }

    private void listenToWindow(Object g_window)
    {
        if (g_window instanceof JInternalFrame)
        {
            ((JInternalFrame) g_window).addInternalFrameListener(new InternalFrameAdapter()
            {
                public void internalFrameClosing(InternalFrameEvent g_event)
                {
                    fire("X", false);
                }

                public void internalFrameClosed(InternalFrameEvent g_event)
                {
                    m_cmdHandler.endRealTimeData();
                }
            });
        }
        else if (g_window instanceof Window)
        {
            ((Window) g_window).addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent g_event)
                {
                    fire("X", false);
                }
            });
        }
    }

    private void listenTo(final String g_source)
    {
        final Object l_component = field(m_gui, g_source);
        if (l_component instanceof JTable)
        {
            final JTable l_table = (JTable) l_component;
            final TableModelListener l_edits = new TableModelListener()
            {
                public void tableChanged(TableModelEvent g_event)
                {
                    // a user's edit: the table is still editing the cell the model reports
                    if (g_event.getType() == TableModelEvent.UPDATE && l_table.isEditing()
                        && g_event.getFirstRow() == l_table.convertRowIndexToModel(l_table.getEditingRow())
                        && g_event.getColumn() == l_table.convertColumnIndexToModel(l_table.getEditingColumn()))
                    {
                        fire(g_source, true);
                    }
                }
            };
            l_table.getModel().addTableModelListener(l_edits);
            l_table.addPropertyChangeListener("model", new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent g_event)
                {
                    ((TableModel) g_event.getOldValue()).removeTableModelListener(l_edits);
                    ((TableModel) g_event.getNewValue()).addTableModelListener(l_edits);
                }
            });
            return;
        }
        try
        {
            Method l_add = l_component == null ? null : l_component.getClass().getMethod("addActionListener", ActionListener.class);
            if (l_add != null)
            {
                l_add.invoke(l_component, new Object[] { new ActionListener()
                {
                    public void actionPerformed(ActionEvent g_event)
                    {
                        fire(g_source, l_component instanceof JComboBox || closing());
                    }
                } });
                return;
            }
        }
        catch (Exception e)
        {
            // not an event source
        }
        Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "source " + g_source + " skipped: no such component");
    }

    /** True while a window's closing is dispatched: a closing handler that clicks a button waits for its work. */
    private static boolean closing()
    {
        AWTEvent l_event = EventQueue.getCurrentEvent();
        return l_event != null && l_event.getID() == WindowEvent.WINDOW_CLOSING;
    }

    /**
     * Runs the rows of that source on the worker; with g_now the conditions and argument methods are
     * evaluated first on this thread.
     */
    private void fire(final String g_source, boolean g_now)
    {
        final ArrayList l_rows = m_rules.getRows(g_source);
        final ArrayList l_values = new ArrayList();
        for (int i = 0; g_now && i < l_rows.size(); i++)
        {
            l_values.add(evaluate((Object[]) l_rows.get(i)));
        }
        m_worker.execute(new Runnable()
        {
            public void run()
            {
                ArrayList l_pending = new ArrayList();
                for (int i = 0; i < l_rows.size(); i++)
                {
                    Object[] l_row = (Object[]) l_rows.get(i);
                    Object l_request = g_now ? l_values.get(i) : evaluate(l_row);
                    if (l_request == SKIP)
                    {
                        continue;
                    }
                    l_pending.add(new Object[] { l_row[1], l_request });
                    if (Boolean.TRUE.equals(l_row[5]))
                    {
                        send(l_pending);
                    }
                }
                send(l_pending);
            }
        });
    }

    /** The request values of a row (null for none), or SKIP when the row is not to be sent. */
    private Object evaluate(Object[] g_row)
    {
        String l_condition = (String) g_row[3];
        if (l_condition != null)
        {
            Object l_result = call(l_condition);
            Boolean l_expected = g_row[2] == null ? Boolean.TRUE : (Boolean) g_row[2];
            if (!l_expected.equals(l_result))
            {
                return SKIP;
            }
        }
        Object l_values = null;
        if (g_row[4] != null)
        {
            l_values = call((String) g_row[4]);
            if (l_values == SKIP)
            {
                return SKIP;
            }
            if (l_values != null && !(l_values instanceof Object[]))
            {
                l_values = new Object[] { l_values };
            }
        }
        return l_values;
    }

    /** Sends the pending requests in order, each with its screen update, and clears the list. */
    private void send(ArrayList g_pending)
    {
        for (int i = 0; i < g_pending.size(); i++)
        {
            Object[] l_request = (Object[]) g_pending.get(i);
            int l_key = ((Integer) l_request[0]).intValue();
            if (m_cmdHandler.hasCommand(l_key))
            {
                m_cmdHandler.processRequest(l_key, (Object[]) l_request[1]);
            }
            else
            {
                Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "row of key " + l_key + " skipped: no command rule");
            }
        }
        g_pending.clear();
    }

    /** Calls the no-arg method of that dotted path from the screen; SKIP if there is none. */
    private Object call(String g_path)
    {
        int l_dot = g_path.lastIndexOf('.');
        Object l_target = l_dot < 0 ? m_gui : field(m_gui, g_path.substring(0, l_dot));
        try
        {
            Method l_method = l_target.getClass().getMethod(g_path.substring(l_dot + 1), new Class[0]);
            return invoke(l_target, l_method, new Object[0]);
        }
        catch (NoSuchMethodException | NullPointerException e)
        {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "method " + g_path + " skipped: " + e);
            return SKIP;
        }
    }

    /** The object at that dotted path of public fields from g_root, or null. */
    static Object field(Object g_root, String g_path)
    {
        Object l_object = g_root;
        String[] l_names = g_path.split("\\.");
        for (int i = 0; l_object != null && i < l_names.length; i++)
        {
            try
            {
                l_object = l_object.getClass().getField(l_names[i]).get(l_object);
            }
            catch (Exception e)
            {
                l_object = null;
            }
        }
        return l_object;
    }

    /** Calls the method; an exception of the screen's code is printed and gives SKIP. */
    static Object invoke(Object g_target, Method g_method, Object[] g_args)
    {
        try
        {
            g_method.trySetAccessible();
            return g_method.invoke(g_target, g_args);
        }
        catch (InvocationTargetException e)
        {
            e.getCause().printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return SKIP;
    }
}
