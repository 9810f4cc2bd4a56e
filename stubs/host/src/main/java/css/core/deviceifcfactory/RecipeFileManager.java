/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The host's device recipes: per device and interface, a list of extra parameters
 * (css/core/deviceifcfactory/Recipes.txt, "device.interface=value value ...").
 */
package css.core.deviceifcfactory;

import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import css.core.util.CSSException;

public class RecipeFileManager
{
    private static final String RECIPES = "css/core/deviceifcfactory/Recipes.txt";
    private final Properties m_recipes = new Properties();

    public RecipeFileManager() throws CSSException
    {
        try (InputStream l_in = RecipeFileManager.class.getClassLoader().getResourceAsStream(RECIPES))
        {
            if (l_in == null)
            {
                throw new CSSException("recipe file " + RECIPES + " not found");
            }
            m_recipes.load(l_in);
        }
        catch (java.io.IOException e)
        {
            throw new CSSException(e.toString());
        }
    }

    /** The extra parameters of that device's interface; empty when it has none. */
    public Vector getExtraParams(String g_deviceName, String g_interfaceName) throws CSSException
    {
        Vector l_params = new Vector();
        String l_value = m_recipes.getProperty(g_deviceName + "." + g_interfaceName, "");
        for (StringTokenizer st = new StringTokenizer(l_value); st.hasMoreTokens(); )
        {
            l_params.add(st.nextToken());
        }
        return l_params;
    }
}
