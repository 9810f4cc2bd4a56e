package css.metadata.common.validation;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.component.CssUIInternalFrame;

import javax.swing.JInternalFrame;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.config.misc.Constants;
import pnm.ui.PnmWindow;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * 
 * The FormViewMaker for the Spin Table Application.
 */
public abstract class FormViewMaker extends AbstractConfigButtonAppln
	implements Runnable, CssConstants, CssErrorCodes, Constants {
	private static final String FILE = "FormViewMaker";
	protected XWindow 			m_xwindow = null;
	/**
	 * These are static, so every subclass and every button press share one frame, one view and one
	 * title.
	 */
	protected static FormView		m_gui;
	protected static CssUIInternalFrame		m_window = null;
	protected static String		m_title = null;

	/**
	 * The button pressed callback for this application button. Called by system.
	 * After setting the private member variable values, it calls the run method to
	 * do the work for the button. 
	 */
	public void configButtonPressed(Object g_keys) { 

        Audit.audit(AUDIT_ENTER_METHOD, FILE, "Enter configButtonPressed()");

		// When the window differs from the last one, the cached frame is dropped so run() builds a
		// new frame instead of reusing the old view.
		XWindow window = (XWindow) Window.getByKeys(g_keys);
		if(!window.equals(m_xwindow)) {
			m_window = null;
		}
		// An existing visible frame is selected and refreshed here, and run() then refreshes and
		// selects it again.
		if(m_window != null) {
			if(m_window.isVisible()) {
				try {
					m_window.setSelected(true);
				} catch(Exception e) {}
				m_gui.refreshView();
			}
		}
		m_xwindow = window;
		// run() executes while the window for these keys is locked.
		PnmWindow.lock(g_keys);
		run();
		PnmWindow.unlock(g_keys);

        Audit.audit(AUDIT_EXIT_METHOD, FILE, "Exit ConfigButtonPressed()");
	}

	/**
	 * This method does the real work so that the button pressed callback method has 
	 * very simple code inside.
	 */
   	public void run() {
       	
        Audit.audit(AUDIT_ENTER_METHOD, FILE, "Enter run()");

	
		// On the first call, or after a window change, the frame and view are built and the
		// subclass fills them in initialize().
		if(m_window == null) {
			m_window = new CssUIInternalFrame("Spin Table");  //put a title for the table
			m_gui = new FormView();
			m_window.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			initialize();
		} else {
			m_gui.refreshView();
			try {
				m_window.setSelected(true);
			} catch(Exception e) {}
		}
		// m_title is never assigned in this class, so it stays null unless a subclass sets it.
		EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_title);
		m_window.show();

        Audit.audit(AUDIT_EXIT_METHOD, FILE, "Exit run()");
	}

    /**
     * This is called once for each new frame, after m_window and m_gui exist.
     */
    public abstract void initialize();
}
