/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * One value and label of an enumerated attribute type.
 */
package pnm.config.core;

import java.util.Enumeration;
import java.util.Vector;

public class EnumValue
{
    private static final Vector c_values = new Vector();

    private final String m_attributeType;
    private final int m_value;
    private final String m_label;

    public EnumValue(String g_attributeType, int g_value, String g_label)
    {
        m_attributeType = g_attributeType;
        m_value = g_value;
        m_label = g_label;
        c_values.add(this);
    }

    public static Enumeration getInstances()
    {
        return new Vector(c_values).elements();
    }

    public Object get_attribute_type() { return m_attributeType; }
    public int get_value() { return m_value; }
    public String get_value_label() { return m_label; }

    /** The label of a value of that type, or null. */
    public static String labelOf(String g_type, String g_value)
    {
        for (int i = 0; i < c_values.size(); i++)
        {
            EnumValue l_value = (EnumValue) c_values.get(i);
            if (l_value.m_attributeType.equals(g_type) && Integer.toString(l_value.m_value).equals(g_value))
            {
                return l_value.m_label;
            }
        }
        return null;
    }

    public static void clear()
    {
        c_values.clear();
    }
}
