/*
 * Site controller stand-in (simulated device, not a real site controller's code).
 * The device's in-memory object tree: OID -> Integer or String, in OID order. Every part of the
 * simulated device (SNMP agent, log agent, configuration objects, ...) keeps its objects here.
 */
package sim;

import java.util.Map;
import java.util.TreeMap;
import org.snmp4j.smi.OID;

public final class Mib
{
    /** SNMP error status: noError. */
    public static final int OK = 0;
    /** SNMP error status: noSuchName (object not there). */
    public static final int NO_SUCH_NAME = 2;
    /** SNMP error status: badValue (value out of range or of the wrong type). */
    public static final int BAD_VALUE = 3;

    /** Called for a SET of an OID under the prefix it was hooked on; returns an SNMP error status. */
    public interface SetHook
    {
        int set(String oid, Object value);
    }

    private static final TreeMap<OID, Object> c_objects = new TreeMap<>();
    private static final TreeMap<OID, SetHook> c_hooks = new TreeMap<>();

    private Mib()
    {
    }

    public static synchronized void put(String oid, Object value)
    {
        c_objects.put(new OID(trim(oid)), value);
    }

    public static synchronized Object get(String oid)
    {
        return c_objects.get(new OID(trim(oid)));
    }

    /** The first OID after the given one, or null at the end of the tree. */
    public static synchronized String next(String oid)
    {
        OID l_next = c_objects.higherKey(new OID(trim(oid)));
        return l_next == null ? null : l_next.toDottedString();
    }

    /** Hooks a SET handler on every OID under the prefix (the longest hooked prefix wins). */
    public static synchronized void hook(String prefix, SetHook hook)
    {
        c_hooks.put(new OID(trim(prefix)), hook);
    }

    /** A SET from a manager: runs the hook of the OID if any, else stores into an existing object. */
    public static int set(String oid, Object value)
    {
        SetHook l_hook = null;
        synchronized (Mib.class)
        {
            OID l_oid = new OID(trim(oid));
            for (Map.Entry<OID, SetHook> e : c_hooks.headMap(l_oid, true).descendingMap().entrySet())
            {
                if (l_oid.startsWith(e.getKey()))
                {
                    l_hook = e.getValue();
                    break;
                }
            }
            if (l_hook == null)
            {
                Object l_old = c_objects.get(l_oid);
                if (l_old == null)
                {
                    return NO_SUCH_NAME;
                }
                if (l_old.getClass() != value.getClass())
                {
                    return BAD_VALUE;
                }
                c_objects.put(l_oid, value);
                return OK;
            }
        }
        return l_hook.set(trim(oid), value);
    }

    public static synchronized void clear()
    {
        c_objects.clear();
        c_hooks.clear();
    }

    private static String trim(String oid)
    {
        return oid.startsWith(".") ? oid.substring(1) : oid;
    }
}
