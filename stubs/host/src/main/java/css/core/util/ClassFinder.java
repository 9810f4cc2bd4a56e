/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Lists the classes of a jar under a package prefix whose simple name ends with a given part.
 */
package css.core.util;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassFinder
{
    private final JarFile m_jar;
    private final String m_prefix;

    public ClassFinder(JarFile g_jar, String g_packagePrefix)
    {
        m_jar = g_jar;
        m_prefix = g_packagePrefix;
    }

    /** Fully qualified names of the top-level classes under the prefix whose simple name ends with g_namePart (g_mode 2). */
    public Iterator findClass(String g_namePart, int g_mode)
    {
        ArrayList l_names = new ArrayList();
        for (Enumeration e = m_jar.entries(); e.hasMoreElements(); )
        {
            String l_entry = ((JarEntry) e.nextElement()).getName();
            if (!l_entry.endsWith(".class") || l_entry.indexOf('$') >= 0)
            {
                continue;
            }
            String l_name = l_entry.substring(0, l_entry.length() - 6).replace('/', '.');
            String l_simple = l_name.substring(l_name.lastIndexOf('.') + 1);
            if (l_name.startsWith(m_prefix + ".") && l_simple.endsWith(g_namePart))
            {
                l_names.add(l_name);
            }
        }
        return l_names.iterator();
    }
}
