/*
 * CSS host stand-in (not the CSS application's code): PNM engine constants; the project uses none by name.
 */
package pnm.config.misc;

public interface Constants
{
}
