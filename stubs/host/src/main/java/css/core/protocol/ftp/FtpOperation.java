/*
 * CSS host stand-in (not the CSS application's code): the host's FTP layer, written from its callers.
 */
package css.core.protocol.ftp;

import css.core.service.DataObject;

public class FtpOperation
{
    public FtpOperation()
    {
    }

    public DataObject doOperation(DataObject g_request)
    {
        throw new UnsupportedOperationException("FTP layer not yet in the stand-in");
    }
}
