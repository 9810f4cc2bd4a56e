/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Adds a component to a GridBagLayout container: grid position, weights, span, anchor, fill, then
 * insets top, left, bottom, right and internal padding (ipadx, and ipady when given).
 */
package css.core.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBagAdder
{
    public static void add(Container g_cont, Component g_comp, int g_x, int g_y, double g_wx, double g_wy,
                           int g_w, int g_h, int g_anchor, int g_fill, int g_top, int g_left, int g_bottom,
                           int g_right, int g_ipadx)
    {
        add(g_cont, g_comp, g_x, g_y, g_wx, g_wy, g_w, g_h, g_anchor, g_fill, g_top, g_left, g_bottom, g_right,
            g_ipadx, 0);
    }

    public static void add(Container g_cont, Component g_comp, int g_x, int g_y, double g_wx, double g_wy,
                           int g_w, int g_h, int g_anchor, int g_fill, int g_top, int g_left, int g_bottom,
                           int g_right, int g_ipadx, int g_ipady)
    {
        g_cont.add(g_comp, new GridBagConstraints(g_x, g_y, g_w, g_h, g_wx, g_wy, g_anchor, g_fill,
                                                  new Insets(g_top, g_left, g_bottom, g_right), g_ipadx, g_ipady));
    }
}
