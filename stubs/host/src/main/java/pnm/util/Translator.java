/*
 * CSS host stand-in (not the CSS application's code): translation of label codes (3 label, 6 tooltip,
 * 7 status text). The stand-in has no translation tables: a code is its own text.
 */
package pnm.util;

public class Translator
{
    public static String defaultTranslate(int g_kind, String g_code)
    {
        return g_code;
    }
}
