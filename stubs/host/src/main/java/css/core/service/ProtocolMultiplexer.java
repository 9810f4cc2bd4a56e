/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Routes a request to the host's protocol layer by its protocol key: below 1000 FTP, below 2000
 * SNMP, 21000-29999 serial ASCII. A device service extends it (ServiceProtocolMultiplexer).
 */
package css.core.service;

import css.core.protocol.ascii.SerialAsciiOperation;
import css.core.protocol.ftp.FtpOperation;
import css.core.protocol.snmp.SnmpInterface;

public class ProtocolMultiplexer
{
    private static ProtocolMultiplexer c_core;

    protected FtpOperation m_ftp = new FtpOperation();
    protected SnmpInterface m_snmp = new SnmpInterface();
    protected SerialAsciiOperation m_ascii = new SerialAsciiOperation();

    public ProtocolMultiplexer()
    {
    }

    public static synchronized ProtocolMultiplexer getCoreProtocolMultiplexer()
    {
        if (c_core == null)
        {
            c_core = new ProtocolMultiplexer();
        }
        return c_core;
    }

    public DataObject process(DataObject g_request)
    {
        int l_key = g_request.getProtocolKey();
        if (l_key < 1000)
        {
            return m_ftp.doOperation(g_request);
        }
        if (l_key < 2000)
        {
            return m_snmp.doOperation(g_request);
        }
        if (l_key >= 21000 && l_key < 30000)
        {
            return m_ascii.doOperation(g_request);
        }
        g_request.setError(-1);
        return g_request;
    }
}
