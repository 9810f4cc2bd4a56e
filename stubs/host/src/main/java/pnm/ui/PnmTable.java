/*
 * CSS host stand-in (not the CSS application's code): the widget side of a configuration table row;
 * sets the row's view state and refreshes its window.
 */
package pnm.ui;

import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.XField;
import pnm.config.engine.ConfigEngine;

public class PnmTable
{
    public static void setRowEnabled(Object g_tableId, Object g_rowId, boolean g_enabled)
    {
        TableRow l_row = TableRow.getByKeys(g_rowId);
        l_row.set_row_state(g_enabled ? 1 : 0);
        refresh(l_row);
    }

    /** 0 clear, 1 changed, 2 error. */
    public static void setRowIndicator(Object g_tableId, Object g_rowId, int g_indicator)
    {
        TableRow l_row = TableRow.getByKeys(g_rowId);
        l_row.set_change_indicator(g_indicator);
        refresh(l_row);
    }

    private static void refresh(TableRow g_row)
    {
        ConfigEngine.getEngine().refresh(((XField) g_row.getCells().get(0)).getWindow());
    }
}
