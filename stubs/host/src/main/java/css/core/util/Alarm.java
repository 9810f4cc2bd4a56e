/*
 * CSS host stand-in (not the CSS application's code): a one-shot timer; once started (its callers
 * call start()) it calls the target's alarmCall(alarm) once after the delay, on its own daemon thread.
 */
package css.core.util;

public class Alarm extends Thread
{
    private final int m_millis;
    private final Alarmable m_target;

    public Alarm(int g_millis, Alarmable g_target)
    {
        m_millis = g_millis;
        m_target = g_target;
        setDaemon(true);
    }

    public void run()
    {
        try
        {
            Thread.sleep(m_millis);
            m_target.alarmCall(this);
        }
        catch (InterruptedException e)
        {
            // cancelled
        }
    }
}
