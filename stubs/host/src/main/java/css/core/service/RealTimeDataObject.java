/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Real-time data handed to a screen: named, typed entries in arrival order, and an error code.
 */
package css.core.service;

import java.io.Serializable;
import java.util.ArrayList;

public class RealTimeDataObject implements Serializable
{
    private final ArrayList m_names = new ArrayList();
    private final ArrayList m_types = new ArrayList();
    private final ArrayList m_values = new ArrayList();
    private int m_error = 0;

    public void insertValue(String g_name, String g_type, Object g_value)
    {
        m_names.add(g_name);
        m_types.add(g_type);
        m_values.add(g_value);
    }

    public int getSize() { return m_names.size(); }
    public void setError(int g_error) { m_error = g_error; }

    public Object getName(int g_index) throws NotFoundException
    {
        check(g_index);
        return m_names.get(g_index);
    }

    public Object getValue(int g_index) throws NotFoundException
    {
        check(g_index);
        return m_values.get(g_index);
    }

    private void check(int g_index) throws NotFoundException
    {
        if (g_index < 0 || g_index >= m_names.size())
        {
            throw new NotFoundException("index " + g_index);
        }
    }

    public String toString()
    {
        return "RealTimeDataObject[error=" + m_error + ", " + m_names + "=" + m_values + "]";
    }
}
