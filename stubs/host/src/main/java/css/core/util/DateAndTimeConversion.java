/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * Date and time texts (local time) of a device time: seconds since 1970, unsigned 32 bits.
 */
package css.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateAndTimeConversion
{
    public static String getDate(long g_time)
    {
        return new SimpleDateFormat("MM/dd/yyyy").format(toDate(g_time));
    }

    public static String getTime(long g_time)
    {
        return new SimpleDateFormat("HH:mm:ss").format(toDate(g_time));
    }

    private static Date toDate(long g_time)
    {
        return new Date((g_time & 0xffffffffL) * 1000L);
    }
}
