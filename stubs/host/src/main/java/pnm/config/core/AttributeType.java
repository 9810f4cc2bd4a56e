/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * A field type of the configuration metadata: data type (1 integer, 2 enumerated, 3 string, 4 scaled
 * decimal, 5 hex), the scale of a decimal (device value = screen value x scale) and the width of a hex.
 */
package pnm.config.core;

import java.math.BigDecimal;
import java.util.Hashtable;

public class AttributeType
{
    public static final int INTEGER = 1;
    public static final int ENUMERATED = 2;
    public static final int STRING = 3;
    public static final int DECIMAL = 4;
    public static final int HEX = 5;

    private static final Hashtable c_types = new Hashtable();

    private final String m_name;
    private final int m_dataType;
    private final BigDecimal m_scale;
    private final int m_width;

    public AttributeType(String g_name, int g_dataType, BigDecimal g_scale, int g_width)
    {
        m_name = g_name;
        m_dataType = g_dataType;
        m_scale = g_scale;
        m_width = g_width;
        c_types.put(g_name, this);
    }

    public static AttributeType getByKeys(Object g_name)
    {
        return g_name == null ? null : (AttributeType) c_types.get(g_name);
    }

    public String get_name() { return m_name; }
    public int get_data_type() { return m_dataType; }
    public BigDecimal get_scale() { return m_scale; }
    public int get_width() { return m_width; }

    /** True when the device holds the value as an INTEGER. */
    public boolean isNumeric()
    {
        return m_dataType != STRING;
    }
}
