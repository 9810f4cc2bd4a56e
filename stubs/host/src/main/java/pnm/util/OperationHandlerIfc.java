/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * A device service's handler of the operations the user picks from the Service menu.
 */
package pnm.util;

public interface OperationHandlerIfc
{
    void operationSelected(String g_operationName, Object g_source);
}
