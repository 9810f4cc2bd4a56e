/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * Read / write validator: args[0] = window name (read) or operation name (write, save); false refuses it.
 */
package pnm.config.deviceIfc;

public interface ObjectValidatorIfc
{
    boolean validate(Object[] g_args);
}
