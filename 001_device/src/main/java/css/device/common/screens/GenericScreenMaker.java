package css.device.common.screens;

import css.core.screens.tools.ScreenMaker;
import css.core.screens.tools.StatusBarListener;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.GuiListener;
import css.core.service.GuiListenerRules;
import css.core.service.GuiUpdater;
import css.core.service.GuiUpdaterRules;
import css.core.util.CssConstants;
import css.core.util.component.CssUIInternalFrame;
import css.device.common.service.ScreenManager;
import css.device.common.service.ServiceProtocolMultiplexer;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * class GenericScreenMaker.java This is the the class which all Device services should extend from.
 * This class registers the appropriate handlers and uses a ScreenMaker class to constuct the GUI.
 */

public class GenericScreenMaker extends ScreenMaker implements DeviceConstants, DeviceErrorCodes,
    CssConstants {

  protected String FILE = "GenericScreenMaker";
  //var for storing the screen and the internal frame for that screen
  protected ScreenInterface m_gui;
  /**
   * Subclasses must set m_gui and m_handle before buildService, because both are used there
   * without checks.
   */
  protected GenericScreenMaker m_handle;
  protected CssUIInternalFrame m_window;
  //guilistener
  protected GuiListener m_guiListener = null;
  //object of the status bar class
  protected UIStatusBar m_statusBar = null;
  //object of cmdhandler class
  protected CmdHandler m_cmdHandler = null;
  //name of the screen as its shown in the windows and title
  protected String m_screenName = "Service Screen";
  //type of session
  protected String m_sessionType = COMMAND_SESSION_TYPE;
  //size of the screen to be created
  protected int m_screenSize_X = 430;
  /**
   * Initial frame size. Subclasses must change these before buildService for the change to take
   * effect.
   */
  protected int m_screenSize_Y = 400;

  public void initialize() {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter initialize()");
    // A screen already on display is only brought forward in the workspace. Its fields are not
    // reset and no new request is sent.
    if (!m_window.isShowing()) {
      m_gui.initialize();
      // The frame is locked before startProcess, so the user cannot act until a reply arrives. The
      // screen's update methods unlock it.
      m_window.lockWindow();
      m_guiListener.startProcess();
      ScreenManager.registerScreen(m_gui);
      m_window.setVisible(true);
    }
    EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_screenName);
    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit initialize()");
  }

  /**
   * Builds the frame, the screen and the command chain once per maker. buildScreen runs before the
   * screen is wrapped in the scroll pane, because it is what hands the screen its frame and maker;
   * m_gui must also be a JPanel for the cast. The gui updater is attached to the command handler
   * before startProcess, so the first reply has a path back to the screen. The frame is registered
   * and locked before the request goes out, and shown last.
   */
  public void buildService() {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter buildService()");
    //create the internal frame
    m_window = new CssUIInternalFrame(m_screenName);
    //do not allow the window to be closed when the user press on the little window with a cross
    m_window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    //update the the small work space with the new icon and the new window
    EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_screenName);
    //create an object to the statusbar class
    m_statusBar = new UIStatusBar();
    //create a status bar listener class
    StatusBarListener g_statusBarListener = new StatusBarListener(m_statusBar);
    //size your window
    m_window.setSize(m_screenSize_X, m_screenSize_Y);
    //fill the window
    m_gui.buildScreen(m_window, g_statusBarListener, m_handle);
    //view the Generic screen in a scroll pane
    JScrollPane scrollPane = new JScrollPane((JPanel) m_gui);
    //add controls to the window
    m_window.getContentPane().add(scrollPane, BorderLayout.CENTER);
    //and the status bar to the bottom of the window in the main window.
    m_window.getContentPane().add(m_statusBar, BorderLayout.SOUTH);

    //create an instance of the Service protocol Multiplexer
    ServiceProtocolMultiplexer g_serviceProtocolMultiplexer = ServiceProtocolMultiplexer
        .getServiceProtocolMultiplexer();

    // Create a cmdhandlerrules object from the table
    CmdHandlerRules g_cmdHandlerRules = new CmdHandlerRules(super.m_cmdHandlerRulesTable);

    //initialize the cmd handler
    m_cmdHandler = new CmdHandler(g_cmdHandlerRules, m_sessionType, g_serviceProtocolMultiplexer);

    // Create a guilistener rules object
    GuiListenerRules g_guiListenerRules = new GuiListenerRules(super.m_guiListenerRulesTable);

    //initialize the gui listener
    m_guiListener = new GuiListener(m_gui, m_window, m_cmdHandler, g_guiListenerRules);

    // Create a guiupdater rule
    GuiUpdaterRules g_guiUpdaterRules = new GuiUpdaterRules(super.m_guiUpdaterRulesTable);

    //create a gui updater
    GuiUpdater g_guiUpdater = new GuiUpdater(g_guiUpdaterRules, m_gui, m_guiListener);

    //hand the gui updater to the cmd handler
    m_cmdHandler.setGuiUpdater(g_guiUpdater);

    //register the screen with the screen manager, indicates that a screen is up
    ScreenManager.registerScreen(m_gui);

    //lock the unique window
    m_window.lockWindow();

    //call the method startProcess of m_guiListener
    m_guiListener.startProcess();

    //show the window
    m_window.show();

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit buildService()");
  }

  //method getting the references to the objects declared in the beginning if and when needed
  public GuiListener getGuiListener() {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter getGuiListener()");
    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit getGuiListener()");
    // Null until buildService has run. GenericScreen.startScreen relies on this listener being
    // set.
    return m_guiListener;
  }

  public UIStatusBar getStatusBar() {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter getStatusBar()");
    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit getStatusBar()");
    // Null until buildService has run.
    return m_statusBar;
  }

  public CmdHandler getCmdHandler() {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter getCmdHandler()");
    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit getCmdHandler()");
    // Null until buildService has run.
    return m_cmdHandler;
  }
}
