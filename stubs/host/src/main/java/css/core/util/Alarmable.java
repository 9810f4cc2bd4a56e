/*
 * CSS host stand-in (not the CSS application's code): the target of an Alarm.
 */
package css.core.util;

public interface Alarmable
{
    void alarmCall(Object g_alarm);
}
