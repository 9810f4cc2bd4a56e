/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The message texts of the popups: "code=text" lines (java.util.Properties) loaded from the class
 * path. The host's own keys are in css/core/util/popup/HostMessages.txt.
 */
package css.core.util.popup;

import java.io.InputStream;
import java.util.Properties;

public class PopupProperties
{
    private static final Properties c_messages = new Properties();

    static
    {
        addMessages("css/core/util/popup/HostMessages.txt");
    }

    /** Loads the messages of that class-path resource; 0 = ok, -1 = missing or unreadable. */
    public static synchronized int addMessages(String g_resourcePath)
    {
        ClassLoader l_loader = Thread.currentThread().getContextClassLoader();
        if (l_loader == null)
        {
            l_loader = ClassLoader.getSystemClassLoader();
        }
        try (InputStream l_in = l_loader.getResourceAsStream(g_resourcePath))
        {
            if (l_in == null)
            {
                return -1;
            }
            c_messages.load(l_in);
            return 0;
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    /** The text of that key or code, or null. */
    public static synchronized String getMessage(String g_key)
    {
        return c_messages.getProperty(g_key);
    }

    /** The text of that key, or the key itself when there is none. */
    public static String getText(String g_keyOrText)
    {
        String l_text = getMessage(g_keyOrText);
        return l_text == null ? g_keyOrText : l_text;
    }

    /** The text of that code, or "Error <code>" when there is none. */
    public static String getText(int g_code)
    {
        String l_text = getMessage(String.valueOf(g_code));
        return l_text == null ? "Error " + g_code : l_text;
    }
}
