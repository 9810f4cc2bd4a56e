/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * A computation: input fields as [name0, value0, name1, value1, ...] and the XWindow -> {Boolean, String value, Integer}.
 */
package pnm.config.configwindow;

import java.util.Vector;

public interface ComputationIfc
{
    Object[] compute(Vector g_fieldValueList, Object g_window);
}
