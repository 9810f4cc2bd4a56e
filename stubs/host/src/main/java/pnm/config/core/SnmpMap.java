/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * The SNMP mapping of one object type (a table of the metadata) used by the next write; a write
 * validator may delete it, and the write then leaves that table out.
 */
package pnm.config.core;

import java.util.Enumeration;
import java.util.Vector;

public class SnmpMap
{
    private static final Vector c_maps = new Vector();

    private final String m_objectTypeName;

    public SnmpMap(String g_objectTypeName)
    {
        m_objectTypeName = g_objectTypeName;
        c_maps.add(this);
    }

    /** A snapshot: callers delete while enumerating. */
    public static Enumeration getInstances()
    {
        return new Vector(c_maps).elements();
    }

    public String get_object_type_name() { return m_objectTypeName; }

    public static void delete(SnmpMap g_map)
    {
        c_maps.remove(g_map);
    }

    public static boolean exists(String g_objectTypeName)
    {
        for (int i = 0; i < c_maps.size(); i++)
        {
            if (((SnmpMap) c_maps.get(i)).m_objectTypeName.equals(g_objectTypeName))
            {
                return true;
            }
        }
        return false;
    }

    public static void clear()
    {
        c_maps.clear();
    }
}
