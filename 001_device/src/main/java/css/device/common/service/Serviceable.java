package css.device.common.service;

/**
 *  Module Name:
 *      Serviceable.java
 *
 *  Description:
 *      A screen that the ScreenManager keeps track of, so that it can be closed
 *      (destroyed or hidden) when the device service is suspended or shut down.
 *
 *  Exported Methods:
 *      closeScreen()
 */
public interface Serviceable
{
    /**
     * Closes the screen.
     *
     * @param g_cleanup true destroys the window, false only hides it.
     */
    public void closeScreen ( boolean g_cleanup );
}
