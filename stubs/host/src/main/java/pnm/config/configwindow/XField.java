/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * A field as the engine runs it: its metadata (OID, validator, computations, button application) and
 * the programmatic set, which refreshes the window and, when asked, runs the field's computations.
 */
package pnm.config.configwindow;

import pnm.config.engine.ConfigEngine;

public class XField extends Field
{
    private final String m_oid;
    private final String m_default;
    private final boolean m_editable;
    private FieldValidatorIfc m_validator;
    private String m_buttonClass;

    public XField(String g_name, String g_type, XWindow g_window, TableRow g_row, String g_groupName,
                  String g_oid, String g_default, boolean g_editable)
    {
        super(g_name, g_type, g_window, g_row, g_groupName);
        m_oid = g_oid;
        m_default = g_default;
        m_editable = g_editable;
        set_current_value(g_default);
        set_saved_value(g_default);
    }

    /** {Object value, Boolean runDependencies}: sets the current value now and refreshes the window. */
    public void Set_Value(Object[] g_value)
    {
        ConfigEngine.getEngine().setValue(this, String.valueOf(g_value[0]), Boolean.TRUE.equals(g_value[1]));
    }

    public void setDisabledByDependency(boolean g_disabled)
    {
        m_disabledByDependency = g_disabled;
    }

    /** Runs the computations that take this field as input, now. */
    public void forceEnforceDependency()
    {
        ConfigEngine.getEngine().runComputations(this);
    }

    /** The device OID (a column's OID for a table cell, the row index is appended), or null. */
    public String getOid() { return m_oid; }
    public String getDefault() { return m_default; }
    public boolean isEditable() { return m_editable; }
    public FieldValidatorIfc getValidator() { return m_validator; }
    public void setValidator(FieldValidatorIfc g_validator) { m_validator = g_validator; }
    public String getButtonClass() { return m_buttonClass; }
    public void setButtonClass(String g_class) { m_buttonClass = g_class; }
}
