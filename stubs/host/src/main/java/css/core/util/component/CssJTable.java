/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The host's table: a plain JTable with the default editors.
 */
package css.core.util.component;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class CssJTable extends JTable
{
    public CssJTable(TableModel g_model)
    {
        super(g_model);
    }
}
