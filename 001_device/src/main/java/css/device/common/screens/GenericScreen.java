package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Cursor;
import java.beans.PropertyVetoException;

import javax.swing.JPanel;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Abstract class GenericScreen.java This class extends JPanel and provides a template of
 * functionalities that every component screen must implement
 *
 */
public abstract class GenericScreen extends JPanel implements DeviceConstants, DeviceErrorCodes,
    CssConstants, CssErrorCodes, ScreenInterface {

  //file name
  public String FILE = "Generic Screen";
  /**
   * Passed to handleMenuItemDependencies whenever the screen is hidden. Subclasses set their own
   * name.
   */
  public String MENU_ITEM_NAME = "Screen Name";

  public GenericScreenMaker m_screenMaker = null;
  public UIInternalFrame m_window;

  public abstract void initialize();

  public abstract void buildScreen(Object g_window, StatusBarListener g_statusBar,
      GenericScreenMaker g_screenMaker);

  /**
   * This function closes the window and unsets the visibility var.
   */
  public void close() {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter close()");

    //if the screen is not created yet or not visible just return
    if ((m_window != null) && (m_window.isVisible())) {
      // This runs only while the frame is visible, so a second call does nothing. The frame is
      // unlocked before it is hidden, so it is never hidden while locked.
      m_window.unlockWindow();
      m_window.setVisible(false);
      ScreenManager.removeScreen(this);
      ScreenManager.getDeviceServiceMakerHandle().handleMenuItemDependencies(MENU_ITEM_NAME);
    }
    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit close()");
  }

  //Shows an error dialog over the internal frame if it is visible.
  public void popupError(String message) {
    // m_window must already be set by buildScreen. Messages for a hidden frame are dropped, not
    // queued.
    if (m_window.isVisible()) {
      PnmDialog.error(m_window, message);
    }
  }

  //Shows the error popup for the given message number if the internal frame is visible.
  public void popupError(int messageNumber) {
    // Same rule as the String overload: nothing is shown while the frame is hidden.
    if (m_window.isVisible()) {
      ErrorPopup errorPopup = new ErrorPopup();
      errorPopup.display(messageNumber);
    }
  }

  //Shows an info dialog over the internal frame if it is visible.
  public void popupInfo(String message) {
    if (m_window.isVisible()) {
      PnmDialog.info(m_window, message);
    }
  }

  //This function helps in starting the process if user wants for any instance
  public void startScreen() {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter startScreen()");

    // Requires buildScreen to have set m_screenMaker, and the maker to have created its listener
    // in buildService.
    m_screenMaker.getGuiListener().startProcess();

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit startScreen()");
  }

  //This function closes the menu item screen, either destroying or hiding it
  public void closeScreen(boolean g_cleanup) {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
        "Enter closeScreen(): g_cleanup = " + g_cleanup);

    if (g_cleanup == true) { //we want to destroy this internal frame
      try {
        // setClosed destroys the frame. A veto leaves it open and is ignored.
        m_window.setClosed(true);
      }
      catch (PropertyVetoException e) {
        //veto exception : the close operation was refused, leave the frame as it is
      }
    }
    else {
      // Hides the frame without destroying it, so it can be shown again. Unlike close(), the
      // screen stays registered with ScreenManager.
      m_window.setVisible(false);
      //disable the window menu item.
      ScreenManager.getDeviceServiceMakerHandle().handleMenuItemDependencies(MENU_ITEM_NAME);
    }
    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit closeScreen()");
  }

  public void closeScreen(int g_error) {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter closeScreen method ");

    if (g_error != 0) {
      Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "Unable to close screen ");
      // The popup is raised before the frame is hidden, because popupError shows nothing once the
      // frame is invisible.
      this.popupError(-70);
    }
    // The frame is hidden whatever the error, and its cursor is reset to the default.
    m_window.setVisible(false);
    m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit closeScreen method ");
  }
}
