/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from its callers.
 * The SNMP view of one object type (a table of the metadata) for the next write; a write validator
 * may delete it, and the write then leaves that table out.
 */
package pnm.config.core;

import java.util.Enumeration;
import java.util.Vector;

public class BasicSnmpView
{
    private static final Vector c_views = new Vector();

    private final String m_objectTypeName;

    public BasicSnmpView(String g_objectTypeName)
    {
        m_objectTypeName = g_objectTypeName;
        c_views.add(this);
    }

    /** A snapshot: callers delete while enumerating. */
    public static Enumeration getInstances()
    {
        return new Vector(c_views).elements();
    }

    public String get_object_type_name() { return m_objectTypeName; }

    public static void delete(BasicSnmpView g_view)
    {
        c_views.remove(g_view);
    }

    public static boolean exists(String g_objectTypeName)
    {
        for (int i = 0; i < c_views.size(); i++)
        {
            if (((BasicSnmpView) c_views.get(i)).m_objectTypeName.equals(g_objectTypeName))
            {
                return true;
            }
        }
        return false;
    }

    public static void clear()
    {
        c_views.clear();
    }
}
