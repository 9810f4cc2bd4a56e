/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The host's table of device file paths by index; the stand-in reads path N from the system
 * property css.versioninfo.file.N.
 */
package css.core.util;

import css.core.service.NotFoundException;

public class VersionInfo
{
    public static String getFilePath(int g_index) throws NotFoundException
    {
        String l_path = System.getProperty("css.versioninfo.file." + g_index);
        if (l_path == null)
        {
            throw new NotFoundException("no file path " + g_index);
        }
        return l_path;
    }
}
