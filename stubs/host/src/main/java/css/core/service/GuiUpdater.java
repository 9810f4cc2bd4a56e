/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The rule engine's updater: calls the screen method of a response's updater rule by reflection,
 * on the Swing thread (the calling thread waits). Spec {"-1"}: method(int error, every value in
 * rule-name order); {"-2"}: method(int error); {"-1", "i", ...}: method(int error, value i, ...)
 * with i the 0-based position of the value. A dotted method path goes through public fields.
 * Values are converted to the rule types; an array value is never null: on an error or an empty
 * answer it is an array of one null element. Overloads are chosen by count and by the parameter
 * types that take the values.
 */
package css.core.service;

import css.core.util.CssConstants;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import javax.swing.SwingUtilities;
import pnm.util.Audit;

public class GuiUpdater
{
    private static final String FILE = "GuiUpdater";

    private final GuiUpdaterRules m_rules;
    private final Object m_gui;

    public GuiUpdater(GuiUpdaterRules g_rules, Object g_gui, GuiListener g_listener)
    {
        m_rules = g_rules;
        m_gui = g_gui;
    }

    /** Updates the screen with a response, per the updater rule of its command key. */
    void update(DataObject g_response)
    {
        Object[] l_row = m_rules == null ? null : m_rules.getRow(g_response.getCmdKey());
        if (l_row == null)
        {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "no updater rule " + g_response.getCmdKey());
            return;
        }
        String[] l_spec = (String[]) l_row[2];
        int l_error = g_response.getError();
        String[] l_types = g_response.getParameterTypesArray();
        Object[] l_values = g_response.getParameterValuesArray();
        for (int i = 0; i < l_values.length; i++)
        {
            try
            {
                l_values[i] = l_error == 0 ? DataObject.convert(l_values[i], l_types[i]) : null;
            }
            catch (RuntimeException e)
            {
                Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "value " + i + ": " + e);
                l_error = -1;
                l_values[i] = null;
            }
        }
        for (int i = 0; i < l_values.length; i++)
        {
            if (l_types[i] != null && l_types[i].endsWith("[]")
                && (l_error != 0 || l_values[i] == null || ((Object[]) l_values[i]).length == 0))
            {
                l_values[i] = l_types[i].equals("String[]") ? new String[1] : new Integer[1];
            }
        }
        Object[] l_args;
        if (l_spec == null || l_spec.length == 0 || "-2".equals(l_spec[0]))
        {
            l_args = new Object[] { Integer.valueOf(l_error) };
        }
        else if (l_spec.length == 1)
        {
            l_args = new Object[l_values.length + 1];
            l_args[0] = Integer.valueOf(l_error);
            System.arraycopy(l_values, 0, l_args, 1, l_values.length);
        }
        else
        {
            l_args = new Object[l_spec.length];
            l_args[0] = Integer.valueOf(l_error);
            for (int i = 1; i < l_spec.length; i++)
            {
                int l_index = Integer.parseInt(l_spec[i].trim());
                l_args[i] = l_index < l_values.length ? l_values[l_index] : null;
            }
        }
        call((String) l_row[1], l_args);
    }

    /** Hands real-time data to the screen's realTimeUpdate(Object). */
    void realTimeUpdate(Object g_data)
    {
        call("realTimeUpdate", new Object[] { g_data });
    }

    /** Calls the method (dotted path from the screen) with these arguments on the Swing thread. */
    private void call(String g_path, final Object[] g_args)
    {
        int l_dot = g_path.lastIndexOf('.');
        final Object l_target = l_dot < 0 ? m_gui : GuiListener.field(m_gui, g_path.substring(0, l_dot));
        final Method l_method = l_target == null ? null : find(l_target, g_path.substring(l_dot + 1), g_args);
        if (l_method == null)
        {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "no method " + g_path + " for " + g_args.length + " arguments");
            return;
        }
        Runnable l_call = new Runnable()
        {
            public void run()
            {
                GuiListener.invoke(l_target, l_method, g_args);
            }
        };
        if (SwingUtilities.isEventDispatchThread())
        {
            l_call.run();
            return;
        }
        try
        {
            SwingUtilities.invokeAndWait(l_call);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        catch (InvocationTargetException e)
        {
            e.getCause().printStackTrace();
        }
    }

    /**
     * The public method of that name whose parameters take the arguments: first as they are, then
     * converted to the parameter types (the arguments are replaced by the converted ones).
     */
    private static Method find(Object g_target, String g_name, Object[] g_args)
    {
        Method[] l_methods = g_target.getClass().getMethods();
        for (int l_pass = 0; l_pass < 2; l_pass++)
        {
            for (int i = 0; i < l_methods.length; i++)
            {
                Object[] l_args = l_methods[i].getName().equals(g_name) && l_methods[i].getParameterTypes().length == g_args.length
                                ? fit(l_methods[i].getParameterTypes(), g_args, l_pass == 1) : null;
                if (l_args != null)
                {
                    System.arraycopy(l_args, 0, g_args, 0, l_args.length);
                    return l_methods[i];
                }
            }
        }
        return null;
    }

    /** The arguments as these parameters take them (converted only with g_convert), or null. */
    private static Object[] fit(Class[] g_params, Object[] g_args, boolean g_convert)
    {
        Object[] l_args = g_args.clone();
        for (int i = 0; i < g_params.length; i++)
        {
            Class l_param = box(g_params[i]);
            boolean l_fits = l_args[i] == null ? !g_params[i].isPrimitive() : l_param.isInstance(l_args[i]);
            if (!l_fits && g_convert)
            {
                String l_type = l_param == Integer.class ? "Integer" : l_param == String.class ? "String"
                              : l_param == Integer[].class ? "Integer[]" : l_param == String[].class ? "String[]" : null;
                try
                {
                    l_args[i] = DataObject.convert(l_args[i] == null ? "0" : l_args[i], l_type);
                    l_fits = l_param.isInstance(l_args[i]);
                }
                catch (RuntimeException e)
                {
                    l_fits = false;
                }
            }
            if (!l_fits)
            {
                return null;
            }
        }
        return l_args;
    }

    private static Class box(Class g_type)
    {
        return g_type == int.class ? Integer.class : g_type == boolean.class ? Boolean.class
             : g_type == long.class ? Long.class : g_type;
    }
}
