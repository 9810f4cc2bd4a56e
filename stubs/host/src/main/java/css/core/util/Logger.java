/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * A text log file the user chose; enabled while open.
 */
package css.core.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Logger
{
    private FileWriter m_out;

    public Logger(File g_file) throws IOException
    {
        m_out = new FileWriter(g_file);
    }

    public boolean isLogEnabled()
    {
        return m_out != null;
    }

    public void write(String g_text) throws IOException
    {
        m_out.write(g_text);
    }

    public void flush() throws IOException
    {
        m_out.flush();
    }

    public void close() throws IOException
    {
        if (m_out != null)
        {
            m_out.close();
            m_out = null;
        }
    }
}
