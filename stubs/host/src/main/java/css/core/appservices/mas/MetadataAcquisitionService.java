/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * What the host knows of each device type (css.core.deviceandhwtype): the service jar on the
 * class path that holds the device's ServiceMaker, its hardware type, and its Service-menu operations.
 */
package css.core.appservices.mas;

import java.io.File;
import java.util.jar.JarFile;

public class MetadataAcquisitionService
{
    public static final String GCP_8000 = "GCP 8000";

    private static final String[] ISC_OPERATIONS =
    {
        "Status Panel Screens", "Status Report Screen", "Versions Screen", "Vlan Screen", "Ref Osc Screen"
    };

    private static final String[] SC_SUMMIT_OPERATIONS =
    {
        "Status Panel Screens", "Status Report Screen", "Versions Screen", "Vlan Screen", "Ref Osc Screen",
        "GPS Information", "Battery Equalization Screen"
    };

    private static String deviceAndHwType()
    {
        return System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
    }

    /** "GCP 8000" when the connected device has that hardware, else null. */
    public static String getHardwareType()
    {
        return deviceAndHwType().indexOf(GCP_8000) >= 0 ? GCP_8000 : null;
    }

    /** The Service-menu operations of the connected device. */
    public static String[] getServiceOperations()
    {
        return (getHardwareType() != null ? SC_SUMMIT_OPERATIONS : ISC_OPERATIONS).clone();
    }

    /** The jar on java.class.path holding the device's ServiceMaker, or null. */
    public static String getServiceFilename()
    {
        String l_maker = getHardwareType() != null ? "css/device/sc_platform/scsummit/SCSummitServiceMaker.class"
                                                   : "css/device/sc_platform/isc/IscServiceMaker.class";
        String[] l_path = System.getProperty("java.class.path", "").split(File.pathSeparator);
        for (int i = 0; i < l_path.length; i++)
        {
            if (!l_path[i].endsWith(".jar") || !new File(l_path[i]).isFile())
            {
                continue;
            }
            try (JarFile l_jar = new JarFile(l_path[i]))
            {
                if (l_jar.getEntry(l_maker) != null)
                {
                    return l_path[i];
                }
            }
            catch (Exception e)
            {
                // not a readable jar: look further
            }
        }
        return null;
    }
}
