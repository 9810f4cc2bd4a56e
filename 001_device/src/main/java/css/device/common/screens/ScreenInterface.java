package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.device.common.service.Serviceable;

/**
 * Interface ScreenInterface.java The screen side of a GenericScreenMaker: the maker
 * builds the screen into its window, initializes it on every reopen and registers
 * it with the ScreenManager.
 *
 */
public interface ScreenInterface extends Serviceable {

  //resets the screen to its default values
  public void initialize();

  //builds the components of the screen into the given window
  public void buildScreen(Object g_window, StatusBarListener g_statusBar,
      GenericScreenMaker g_screenMaker);
}
