/*
 * Hides the status report window when the user closes it, after removing its panel from
 * ScreenManager.
 */
package css.device.common.screens;

import css.device.common.service.ScreenManager;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Listens for window close events.
 *
 */
class CommonStatusReportPanelClosure extends InternalFrameAdapter
{
    //-------------------------------------------------------------------------
	private final CommonStatusReportPanel ownerPanel;

   //-------------------------------------------------------------------------
    CommonStatusReportPanelClosure(CommonStatusReportPanel owner)
    {
        ownerPanel = owner;
    }

    //-------------------------------------------------------------------------
    /*
     * Window is going away so remove the screen and hide its window.
     */
    public void internalFrameClosing(InternalFrameEvent e)
    {   
        // The panel is removed from ScreenManager first; then its window, read through the panel's
        // m_window field, is hidden rather than disposed.
        ScreenManager.removeScreen(ownerPanel);
        ownerPanel.m_window.setVisible(false);
    }
    
}
