/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The host's audit levels. Declares no name of the project's DeviceConstants / DeviceErrorCodes.
 */
package css.core.util;

public interface CssConstants
{
    public static final int AUDIT_ENTER_METHOD = 1;
    public static final int AUDIT_EXIT_METHOD = 2;
    public static final int AUDIT_APP_ENTER_METHOD = 5;
    public static final int AUDIT_APP_EXIT_METHOD = 6;
    public static final int AUDIT_UNEXPECTED_CONDITION = 9;
    public static final int AUDIT_FATAL_EXCEPTION = 10;
    public static final int AUDIT_NONFATAL_EXCEPTION = 11;
    public static final int AUDIT_BACKEND = 12;
}
