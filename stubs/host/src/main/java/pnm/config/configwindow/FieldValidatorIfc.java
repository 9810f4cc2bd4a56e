/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * A field validator: window (XWindow), field (XField being edited), typed value -> {Boolean ok, String msgOrNull}.
 */
package pnm.config.configwindow;

public interface FieldValidatorIfc
{
    Object[] validate(Object g_window, Object g_field, String g_value);
}
