/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 */
package css.core.util;

public class CSSException extends Exception
{
    public CSSException(String g_msg)
    {
        super(g_msg);
    }
}
