/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * An internal frame that can be locked against user input while a request is outstanding.
 */
package pnm.ui;

import javax.swing.JInternalFrame;

public class UIInternalFrame extends JInternalFrame
{
    public UIInternalFrame(String g_title)
    {
        super(g_title, true, true, true, true);
    }

    public void lockWindow()
    {
        throw new UnsupportedOperationException("lockWindow not yet in the stand-in");
    }

    public void unlockWindow()
    {
        throw new UnsupportedOperationException("unlockWindow not yet in the stand-in");
    }
}
