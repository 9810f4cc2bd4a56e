/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Thrown when a named parameter or entry is not present.
 */
package css.core.service;

public class NotFoundException extends Exception
{
    public NotFoundException()
    {
        super();
    }

    public NotFoundException(String g_msg)
    {
        super(g_msg);
    }
}
