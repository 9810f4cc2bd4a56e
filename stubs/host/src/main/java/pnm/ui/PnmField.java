/*
 * CSS host stand-in (not the CSS application's code): the widget side of a configuration field.
 * The stand-in's widgets show their field, so these set the field's view state and refresh its window.
 */
package pnm.ui;

import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.XField;
import pnm.config.engine.ConfigEngine;

public class PnmField
{
    /** g_fieldId = Field.get_field_id(). */
    public static void setEditable(Object g_fieldId, boolean g_editable)
    {
        XField l_field = (XField) g_fieldId;
        l_field.set_field_state(g_editable ? 1 : 0);
        ConfigEngine.getEngine().refresh(l_field.getWindow());
    }

    public static void setValue(Object g_fieldId, String g_value)
    {
        XField l_field = (XField) g_fieldId;
        l_field.set_current_value(g_value);
        ConfigEngine.getEngine().refresh(l_field.getWindow());
    }

    /** g_column: the column's index among the row's cells. */
    public static void setTableCellValue(Object g_tableId, Object g_rowId, int g_column, String g_value)
    {
        XField l_cell = (XField) TableRow.getByKeys(g_rowId).getCells().get(g_column);
        l_cell.set_current_value(g_value);
        ConfigEngine.getEngine().refresh(l_cell.getWindow());
    }
}
