/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The host's error codes; the project uses none by name, so it declares none (no clash with
 * DeviceErrorCodes).
 */
package css.core.util;

public interface CssErrorCodes
{
}
