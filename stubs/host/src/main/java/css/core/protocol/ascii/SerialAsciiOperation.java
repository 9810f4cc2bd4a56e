/*
 * CSS host stand-in (not the CSS application's code): the host's serial-ASCII layer, written from its callers.
 */
package css.core.protocol.ascii;

import css.core.service.DataObject;

public class SerialAsciiOperation
{
    public SerialAsciiOperation()
    {
    }

    public DataObject doOperation(DataObject g_request)
    {
        throw new UnsupportedOperationException("serial-ASCII layer not yet in the stand-in");
    }
}
