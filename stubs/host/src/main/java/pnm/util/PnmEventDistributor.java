/*
 * CSS host stand-in (not the CSS application's code): hands a field event to the configuration engine.
 * "fld2__value_change" {String value, Boolean}: a user's edit, run through the edit path on the
 * engine's worker thread; "fld3__set_value" {value, Boolean runDependencies}: a programmatic set, now.
 */
package pnm.util;

import pnm.config.configwindow.XField;
import pnm.config.engine.ConfigEngine;

public class PnmEventDistributor
{
    public static void generateEvent(PnmEvent g_event, Object g_field)
    {
        final XField l_field = (XField) g_field;
        final Object[] l_args = g_event.getArgs();
        final ConfigEngine l_engine = ConfigEngine.getEngine();
        if (g_event.getName().equals("fld2__value_change"))
        {
            l_engine.submit(() -> l_engine.edit(l_field, String.valueOf(l_args[0])));
        }
        else if (g_event.getName().equals("fld3__set_value"))
        {
            l_engine.setValue(l_field, String.valueOf(l_args[0]), Boolean.TRUE.equals(l_args[1]));
        }
        else
        {
            Audit.error("PnmEventDistributor", "unknown event " + g_event.getName());
        }
    }
}
