/*
 * CSS host stand-in (not the CSS application's code): written from its callers in this project.
 * The internal frame of a service screen: closable, resizable, iconifiable.
 */
package css.core.util.component;

import pnm.ui.UIInternalFrame;

public class CssUIInternalFrame extends UIInternalFrame
{
    public CssUIInternalFrame(String g_title)
    {
        super(g_title);
    }
}
