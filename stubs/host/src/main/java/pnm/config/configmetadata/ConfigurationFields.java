/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * The label code of a metadata field name (Translator turns it into text).
 */
package pnm.config.configmetadata;

import java.util.Hashtable;

public class ConfigurationFields
{
    private static final Hashtable c_fields = new Hashtable();

    private final String m_labelCode;

    public ConfigurationFields(String g_fieldName, String g_labelCode)
    {
        m_labelCode = g_labelCode;
        c_fields.put(g_fieldName, this);
    }

    public static ConfigurationFields getByKeys(String g_fieldName)
    {
        return (ConfigurationFields) c_fields.get(g_fieldName);
    }

    public String get_field_label_code() { return m_labelCode; }
}
