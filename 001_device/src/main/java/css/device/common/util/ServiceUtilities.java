package css.device.common.util;

import css.core.connection.ConnectionInfo;
import css.core.util.CSSUtilities;
import css.core.util.Ping;
import css.core.util.popup.InfoPopup;

import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Utilities for service actions.
 */

public class ServiceUtilities {
  private static final String FILE = "ServiceUtilities";

  /**
   * One popup instance is shared by all calls.
   */
  private static InfoPopup m_infoPopup;

  static {
    m_infoPopup = new InfoPopup();
  }

  /**
   * Locks the window while the device resets. If the device answers a ping,
   * waits the given time; otherwise the service menu is disabled.
   * 
   * @param waitTime
   *          in milliseconds
   */
  public static void resetWaitTime(int waitTime) {
    EngineUtilities.getMainApplicationWindow().lockWindow();

    m_infoPopup.display("CSS will be locked while device is resetting.");

    Ping ping = new Ping();
    // The sleep happens only if the device answers. Otherwise the service menu is disabled at
    // once, with no wait.
    if (!ping.ping(ConnectionInfo.getDeviceIpAddress(), 10)) {
      m_infoPopup
          .display("Unable to communicate with device after reset. Service screens will remain unavailable.");
      CSSUtilities.disableServiceMenu();
    } else {
      try {
        // An interrupted sleep is logged and still reported as a successful reset.
        Thread.sleep(waitTime);
      } catch (Exception e) {
        Audit.audit(3, FILE,
            "Exception thrown when trying to sleep: " + e.getMessage());
      }

      m_infoPopup.display("Device has successfully reset.");
    }

    // Reached on both branches, so the window is unlocked after a normal return.
    EngineUtilities.getMainApplicationWindow().unlockWindow();
  }
} // end of ServiceUtilities class
