/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * One request or response of the rule engine: command key, protocol key, session name, the named
 * and typed parameters in cmd-rule order, and an error code (0 = ok).
 */
package css.core.service;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class DataObject implements Serializable
{
    private int m_cmdKey;
    private int m_protocolKey;
    private String m_sessionName;
    private int m_error = 0;
    private final ArrayList m_names = new ArrayList();
    private final ArrayList m_types = new ArrayList();
    private final ArrayList m_values = new ArrayList();

    public DataObject()
    {
    }

    public DataObject(int g_cmdKey, int g_protocolKey, String g_sessionName)
    {
        m_cmdKey = g_cmdKey;
        m_protocolKey = g_protocolKey;
        m_sessionName = g_sessionName;
    }

    public void addParameter(String g_name, String g_type, Object g_value)
    {
        m_names.add(g_name);
        m_types.add(g_type);
        m_values.add(g_value);
    }

    public int getCmdKey() { return m_cmdKey; }
    public int getProtocolKey() { return m_protocolKey; }
    public String getSessionName() { return m_sessionName; }
    public int getError() { return m_error; }
    public void setError(int g_error) { m_error = g_error; }
    public int getTotalNumOfParameters() { return m_names.size(); }

    public String[] getParameterNamesArray()
    {
        return (String[]) m_names.toArray(new String[0]);
    }

    public String[] getParameterTypesArray()
    {
        return (String[]) m_types.toArray(new String[0]);
    }

    public Object[] getParameterValuesArray()
    {
        return m_values.toArray();
    }

    /** The value of the named parameter, or null when there is none. */
    public Object getParameterValue(String g_name)
    {
        int l_index = m_names.indexOf(g_name);
        return l_index < 0 ? null : m_values.get(l_index);
    }

    public Object getParameterValue(int g_index)
    {
        return m_values.get(g_index);
    }

    public void setParameterValue(String g_name, Object g_value) throws NotFoundException
    {
        int l_index = m_names.indexOf(g_name);
        if (l_index < 0)
        {
            throw new NotFoundException(g_name);
        }
        m_values.set(l_index, g_value);
    }

    public void setParameterValue(int g_index, Object g_value)
    {
        m_values.set(g_index, g_value);
    }

    /**
     * Converts every value to the type its rule names ("Integer", "String", "int", "Integer[]",
     * "String[]"); byte[] values (command manager replies) are read big-endian for numbers; an array
     * type takes an array, a List or a single value.
     * A value that can't be converted sets the error -1 and stays as it was.
     */
    public void convertAllTypeToDefault()
    {
        for (int i = 0; i < m_values.size(); i++)
        {
            try
            {
                m_values.set(i, convert(m_values.get(i), (String) m_types.get(i)));
            }
            catch (RuntimeException e)
            {
                m_error = -1;
            }
        }
    }

    /** The value converted to the rule type; throws a RuntimeException when it can't be. */
    public static Object convert(Object g_value, String g_type)
    {
        if (g_value == null || g_type == null)
        {
            return g_value;
        }
        if (g_type.equals("Integer[]") || g_type.equals("String[]"))
        {
            String l_type = g_type.substring(0, g_type.length() - 2);
            Object l_in = g_value instanceof List ? ((List) g_value).toArray() : g_value;
            boolean l_array = l_in.getClass().isArray() && !(l_in instanceof byte[]);
            int l_len = l_array ? Array.getLength(l_in) : 1;
            Object[] l_out = l_type.equals("Integer") ? new Integer[l_len] : new String[l_len];
            for (int i = 0; i < l_len; i++)
            {
                l_out[i] = convert(l_array ? Array.get(l_in, i) : l_in, l_type);
            }
            return l_out;
        }
        if (g_type.equals("Integer") || g_type.equals("int"))
        {
            if (g_value instanceof byte[])
            {
                int l_value = 0;
                for (byte b : (byte[]) g_value)
                {
                    l_value = (l_value << 8) | (b & 0xff);
                }
                return Integer.valueOf(l_value);
            }
            return g_value instanceof Number ? Integer.valueOf(((Number) g_value).intValue())
                                             : Integer.valueOf(g_value.toString().trim());
        }
        if (g_type.equals("String"))
        {
            return g_value instanceof byte[] ? new String((byte[]) g_value).trim() : g_value.toString();
        }
        return g_value;
    }

    public String toString()
    {
        return "DataObject[key=" + m_cmdKey + ", protocol=" + m_protocolKey + ", session=" + m_sessionName
               + ", error=" + m_error + ", " + m_names + "=" + m_values + "]";
    }
}
