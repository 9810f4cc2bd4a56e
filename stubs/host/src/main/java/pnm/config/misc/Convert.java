/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * Converts between the device (database) value and the screen value of a field by its AttributeType.
 */
package pnm.config.misc;

import java.math.BigDecimal;
import java.math.RoundingMode;
import pnm.config.core.AttributeType;

public class Convert
{
    public static String dbValToUIVal(Object g_fieldType, int g_dbVal)
    {
        AttributeType l_type = AttributeType.getByKeys(g_fieldType);
        if (l_type != null && l_type.get_data_type() == AttributeType.DECIMAL)
        {
            BigDecimal l_ui = new BigDecimal(g_dbVal).divide(l_type.get_scale());
            return l_ui.signum() == 0 ? "0" : l_ui.stripTrailingZeros().toPlainString();
        }
        if (l_type != null && l_type.get_data_type() == AttributeType.HEX)
        {
            String l_hex = Integer.toHexString(g_dbVal);
            while (l_hex.length() < l_type.get_width())
            {
                l_hex = "0" + l_hex;
            }
            return l_hex;
        }
        return Integer.toString(g_dbVal);
    }

    /** The device value as a String; throws NumberFormatException for a value the type can't hold. */
    public static String uiValToDBVal(Object g_fieldType, String g_uiVal)
    {
        AttributeType l_type = AttributeType.getByKeys(g_fieldType);
        if (l_type == null || l_type.get_data_type() == AttributeType.STRING)
        {
            return g_uiVal;
        }
        if (l_type.get_data_type() == AttributeType.DECIMAL)
        {
            return Integer.toString(new BigDecimal(g_uiVal.trim()).multiply(l_type.get_scale())
                                    .setScale(0, RoundingMode.HALF_UP).intValueExact());
        }
        if (l_type.get_data_type() == AttributeType.HEX)
        {
            return Integer.toString(Integer.parseInt(g_uiVal.trim(), 16));
        }
        return Integer.toString(Integer.parseInt(g_uiVal.trim()));
    }
}
