/*
 * Builds and shows a modal dialog for the reference oscillator screen, driven by three rule tables
 * that the constructor stores in inherited fields. The same integer key ties a row in each table
 * together: key 10 links the "m_autoCalcBtn" listener row to a command row with code 22001 and to
 * the updater method "updateRefOscValue". buildService creates the dialog, the GUI, the status
 * bar, the command handler, the listener and the updater, then starts the listener and shows the
 * window. initialize reuses those objects, so buildService must run first.
 */
package css.device.sc_platform.common.screens.refoscillator;

import css.core.protocol.ascii.AsciiCmdsRulesTable;
import css.core.screens.tools.ScreenMaker;
import css.core.screens.tools.StatusBarListener;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.GuiListener;
import css.core.service.GuiListenerRules;
import css.core.service.GuiUpdater;
import css.core.service.GuiUpdaterRules;
import css.core.util.CssConstants;
import css.device.common.service.ServiceProtocolMultiplexer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Toolkit;

import javax.swing.JDialog;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * The <code>ScRefOscScreenMaker</code> handles the user interface for 
 * the Reference Oscillator Screen.
 */
public class ScRefOscScreenMaker extends ScreenMaker implements CssConstants, AsciiCmdsRulesTable
{
	public static final String FILE = "ScRefOscScreenMaker"; // Name of the file
	private ScRefOscScreen m_gui;  // the visual GUI
	private JDialog m_window;	  // the visual window containing the GUI
	
	/**
	 * Constructor for ScRefOscScreenMaker class.
	 */
	public ScRefOscScreenMaker() 
	{
		super();
		// Each row holds a key, field names, field types and a numeric code; keys 10, 30 and 31
		// share code 22001 with one "refOscValue" String field, while keys 11 and 12 carry no
		// fields.
		super.m_cmdHandlerRulesTable = new Object[][] {
			{
				new Integer(1),
				new String[] {"openport"}, new String[] {"String"}, new Integer(21000)
			},
			{
				new Integer(2),
				new String[] {"refOscValue"}, new String[] {"String"}, new Integer(22000)
			},
			{
				new Integer(10),
				new String[] {"refOscValue"}, new String[] {"String"}, new Integer(22001)
			},
			{
				new Integer(30),
				new String[] {"refOscValue"}, new String[] {"String"}, new Integer(22001) 
			},
			{
				new Integer(31),
				new String[] {"refOscValue"}, new String[] {"String"}, new Integer(22001) 
			},
			{
				new Integer(11),
				null, null, new Integer(22002)
			},
			{
				new Integer(12),
				null, null, new Integer(22003)
			},
			{
				new Integer(20),
				new String[] {"closeport"}, new String[] {"String"}, new Integer(21001)
			},
		};
		// Rows begin with a component name, "INI" or "X"; only the key-1 "INI" row ends with
		// Boolean.TRUE, and the auto-calc, up and down rows each name a validation method plus
		// "setRefOscValue".
		super.m_guiListenerRulesTable = new Object[][] {
			{
				"INI", new Integer(1), null, null, null, Boolean.TRUE
			},
			{
				"INI", new Integer(2), null, null, null, null 
			},
			{
				"X", new Integer(20), null, null, null, null
			},
			{
				"m_autoCalcBtn", new Integer(10), new Boolean(true), "validateRefOscFreq", "setRefOscValue", null
			},
			{
				"m_upBtn", new Integer(30), new Boolean(true), "validateRefOscValueInc", "setRefOscValue", null
			},
			{
				"m_downBtn", new Integer(31), new Boolean(true), "validateRefOscValueDec", "setRefOscValue", null
			},
			{
				"m_saveBtn", new Integer(11), null, null, null, null
			},
			{
				"m_cancelBtn", new Integer(12), new Boolean(true), "saveValueCheck", null, null
			}
		};
		// Maps each key to a method name and a one-element argument array; key 2 uses "-1" and
		// every other row uses "-2".
		super.m_guiUpdaterRulesTable = new Object[][] {
			{
				new Integer(1), "handleStartSession", new String[] {"-2"} 
			},
			{
				new Integer(2), "handleRefOscValue", new String[] {"-1"}
			},
			{
				new Integer(10), "updateRefOscValue", new String[] {"-2"}
			},
			{
				new Integer(30), "updateRefOscValue", new String[] {"-2"}
			},
			{
				new Integer(31), "updateRefOscValue", new String[] {"-2"}
			},
			{
				new Integer(11), "handleSaveBtn", new String[] {"-2"}
			},
			{
				new Integer(12), "handleAbortBtn", new String[] {"-2"}
			},
			{
				new Integer(20), "closeScreen", new String[] {"-2"}
			}
		};
	}
		
	/**
	 * Called when user wants to get back to the Reference Oscillator Screen.
	 */
	 public void initialize()
	 {
		// m_gui, m_window and m_guiListener are null until buildService runs, so calling this
		// first throws NullPointerException.
		Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, ("Enter initialize()") );
		m_gui.initialize();
		this.m_guiListener.startProcess();
		this.m_window.show();
		Audit.audit ( CssConstants.AUDIT_APP_EXIT_METHOD, FILE, ("Exit initialize()") );
	}

	/**
	 * Called when one wants to build the service.  This will initialize the GUI properly so 
	 * the GUI appears when needed.
	 */
	public void buildService()
	{
		Audit.audit ( CssConstants.AUDIT_APP_ENTER_METHOD, FILE, ("Enter buildService()") );
		//Get the multiplexer and create GUI components
		ServiceProtocolMultiplexer mux = ServiceProtocolMultiplexer.getServiceProtocolMultiplexer();
		UIStatusBar uiStatusBar = new UIStatusBar();
		StatusBarListener statusBarListener=new StatusBarListener(uiStatusBar);
		//Create the GUI window itself
		m_window = new JDialog(EngineUtilities.getMainApplicationWindow(),"Alignment - PSC Reference Oscillator Frequency",true);
		m_window.getContentPane().setLayout(new BorderLayout());		
		m_window.getContentPane().add(uiStatusBar,  BorderLayout.SOUTH);
		m_window.setSize(540, 490);
		m_window.setModal(true);
		m_gui = new ScRefOscScreen();
		m_window.setResizable(false);
		int w = Toolkit.getDefaultToolkit().getScreenSize().width;
		int h = Toolkit.getDefaultToolkit().getScreenSize().height;
		// Centers the dialog, which relies on setSize above: on a 1920x1080 screen this gives
		// (960-270, 540-245) = (690, 295).
		m_window.setLocation((w/2) - (m_window.getSize().width/2), (h/2) - (m_window.getSize().height/2)); 
		// The GUI is built with the dialog and status-bar listener before being placed in the
		// centre of the content pane.
		m_gui.buildScreen(m_window, statusBarListener);
		m_window.getContentPane().add(m_gui, BorderLayout.CENTER);
		//Initialize the FSM for the cmdHandler, guiListener, and guiUpdater
		CmdHandlerRules refOscCmdHandlerRules = new CmdHandlerRules(super.m_cmdHandlerRulesTable);
		CmdHandler refOscCmdHandler = new CmdHandler(refOscCmdHandlerRules, "Ref Osc Screen", mux);
		GuiListenerRules refOscGuiListenerRules = new GuiListenerRules(super.m_guiListenerRulesTable);
		// Stored in the inherited field so initialize can restart the same listener later.
		super.m_guiListener = new GuiListener(m_gui, m_window, refOscCmdHandler, refOscGuiListenerRules);
		GuiUpdaterRules refOscGuiUpdaterRules = new GuiUpdaterRules(super.m_guiUpdaterRulesTable);
		// The updater takes the listener, so the listener has to be created before this line.
		refOscCmdHandler.setGuiUpdater(new GuiUpdater(refOscGuiUpdaterRules, m_gui, super.m_guiListener));   
		m_window.setCursor((Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
		// Started before show, because show on a modal dialog blocks until the dialog closes.
		this.m_guiListener.startProcess();
		//Show the new window
		this.m_window.show();
		Audit.audit ( CssConstants.AUDIT_APP_EXIT_METHOD, FILE, ("Exit buildService()") );		
	}
}
