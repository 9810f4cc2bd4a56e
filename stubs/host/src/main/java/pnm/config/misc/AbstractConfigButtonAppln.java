/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * The application of a button field; the engine calls configButtonPressed(window key) off the Swing thread.
 */
package pnm.config.misc;

public abstract class AbstractConfigButtonAppln
{
    public abstract void configButtonPressed(Object g_windowKey);
}
