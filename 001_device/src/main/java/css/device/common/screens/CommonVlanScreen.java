/*
 * Presents a window for reading and changing a device's VLAN number: a label shows the current
 * number and a text field takes the requested one. After buildScreen lays out the panel,
 * updateCurrentVlanNumber and updateAgentState record the allowed upper bound and whether every
 * agent is in an accepted state. userRequest checks the typed value against both and returns
 * whether it passes. updateVlanNumber reports the outcome of a set and copies the typed value into
 * the label on success. Each callback and each failed check calls unlockWindow, releasing the lock
 * that GenericScreenMaker takes before it starts processing.
 */
package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

public class CommonVlanScreen extends GenericScreen implements ActionListener {
  private final String FILE = "CommonVlanScreen";
  /**
   * One popup instance, reused by updateVlanNumber; other errors go through popupError instead.
   */
  private ErrorPopup m_errorPopup = new ErrorPopup();
  /**
   * Public, and no listener is added to it here, so Enter in the text field is turned into a click
   * on this button that other code can handle.
   */
  public JButton m_okBtn = new JButton("  OK  ");
  private JButton m_cancelBtn = new JButton("Cancel");
  private JTextField m_vlanRequestedTFld;
  private JLabel m_vlanActualLbl;
  /**
   * Upper bound for a valid requested number, taken from the last successful
   * updateCurrentVlanNumber; while it is 0, the range 1..0 is empty and every entry fails
   * validation.
   */
  private int m_count;
  Integer[] m_agentState;
  /**
   * Starts true, so requests pass the agent check until updateAgentState reports otherwise.
   */
  boolean m_state = true;

  public CommonVlanScreen() {

    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter constructor method");

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit constructor method");
  }

  //Methods associated with genericScreen
  public void buildScreen(Object g_window, StatusBarListener g_statusBar,
      GenericScreenMaker g_screenMaker) {

    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
        "Enter buildScreen() arguments: " + "g_window = " + g_window + ", g_statusBar = "
            + g_statusBar);

    super.m_window = (UIInternalFrame) g_window;
    super.m_screenMaker = g_screenMaker;
    // The frame is built with DO_NOTHING_ON_CLOSE, so this listener is what makes the close box
    // work: it unregisters the screen and only hides the frame.
    super.m_window.addInternalFrameListener(new InternalFrameAdapter() {
      public void internalFrameClosing(InternalFrameEvent event) {

        ScreenManager.removeScreen(CommonVlanScreen.this);
        m_window.setVisible(false);
      }
    });

    // Row 0 holds the two-row field panel and row 2 the button bar; both span two columns.
    this.setLayout(new GridBagLayout());

    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new GridLayout(2, 2));
    GridBagAdder.add(this, mainPanel, 0, 0, 0.0, 0.0, 1, 2, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, 0, 0, 0, 0, 0);

    JPanel buttonBar = new JPanel();
    buttonBar.setLayout(new GridLayout(1, 2));
    GridBagAdder.add(this, buttonBar, 0, 2, 0.0, 0.0, 1, 2, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, 0, 0, 0, 0, 0);

    JPanel vlanActualNumberPanel = new JPanel();
    vlanActualNumberPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    JLabel vlanActualNumberLbl = new JLabel();
    vlanActualNumberLbl.setText("Actual Vlan Number");
    vlanActualNumberLbl.setToolTipText("Actual Vlan Number of the Station");
    vlanActualNumberPanel.add(vlanActualNumberLbl);
    JLabel space = new JLabel("");
    space.setPreferredSize(new Dimension(50, 10));
    vlanActualNumberPanel.add(space);

    m_vlanActualLbl = new JLabel("N/A");
    m_vlanActualLbl.setBackground(this.getBackground());
    m_vlanActualLbl.setPreferredSize(new Dimension(60, 20));
    vlanActualNumberPanel.add(m_vlanActualLbl);

    JPanel vlanRequestNumberPanel = new JPanel();
    vlanRequestNumberPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    JLabel vlanRequestNumberLbl = new JLabel();
    vlanRequestNumberLbl.setText("Requested Vlan Number");
    vlanRequestNumberLbl.setToolTipText("Requested Vlan Number of the device");
    vlanRequestNumberPanel.add(vlanRequestNumberLbl);

    JLabel space1 = new JLabel("");
    space1.setPreferredSize(new Dimension(22, 10));
    vlanRequestNumberPanel.add(space1);

    m_vlanRequestedTFld = new JTextField();

    m_vlanRequestedTFld.setPreferredSize(new Dimension(60, 20));
    // Fires actionPerformed when Enter is pressed, which forwards it as an OK click.
    m_vlanRequestedTFld.addActionListener(this);
    vlanRequestNumberPanel.add(m_vlanRequestedTFld);

    mainPanel.add(vlanActualNumberPanel);
    mainPanel.add(vlanRequestNumberPanel);

    //Begin creating button bar (OK & Cancel Buttons)
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

    m_okBtn.setToolTipText("Set Requested Vlan Number in device");
    buttonPanel.add(m_okBtn);

    JLabel label = new JLabel("");
    label.setPreferredSize(new Dimension(10, 10));
    buttonPanel.add(label);
    //add action listener for Cancel button
    m_cancelBtn.setToolTipText("Ignore any changes and close Screen");
    m_cancelBtn.addActionListener(this);
    buttonPanel.add(m_cancelBtn);
    buttonBar.add(buttonPanel);

    // The status bar shows these hints for the field and both buttons.
    g_statusBar.registerComponent(m_vlanRequestedTFld, "Enter Vlan number ");
    g_statusBar.registerComponent(m_okBtn, "Click this button to set Vlan Number in device");
    g_statusBar.registerComponent(m_cancelBtn,
        "Click this button to clear all changes and return to previous settings");

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit buildScreen() ");
  }

  //implementation of initialize() of GenericScreen
  public void initialize() {

    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter initialize()");
    //other gui components are already initialized.
    m_vlanActualLbl.setText("N/A");
    //set vlan requested to " ".
    m_vlanRequestedTFld.setText(" ");

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit initialize()");

  }

  /**
   * Returns the trimmed text, not a parsed number, in a one-element array. A field holding " 12 "
   * gives {"12"}.
   */
  public Object[] getVlanNumber() {

    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter getVlanNumber");

    Object[] g_vlan = new Object[1];
    g_vlan[0] = m_vlanRequestedTFld.getText().trim();

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, " Exit getVlanNumber " + g_vlan);
    return g_vlan;
  }

  public void updateVlanNumber(int g_error) {

    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
        "Enter updateVlanNumber(), arguments: g_error = " + g_error);

    // Unlocks before checking the error so the window is usable on both outcomes.
    super.m_window.unlockWindow();
    if (g_error != 0) {
      Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "Unable to set vlan Number");

      if (super.m_window.isVisible()) {
        m_errorPopup.display(UNABLE_TO_SET_VLAN_NUMBER);
      }
    }
    else {
      // Reads the field at reply time, so the label shows whatever the field holds then. It does
      // not necessarily show the value that was sent.
      m_vlanActualLbl.setText(m_vlanRequestedTFld.getText().trim()); //Vlan Number set succesfully
                                                                      //display vlan number set in
                                                                      // VlanScreen.
    }

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateVlanNumber()");
  }

  /**
   * The count is stored only when g_error is 0. After an error the previous bound stays, which is
   * 0 if no read has succeeded yet.
   */
  public void updateCurrentVlanNumber(int g_error, Integer g_vlanNumber, Integer g_vLanCount) {

    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
        "Enter updateCurrentVlanNumber(), arguments: " + "g_error = " + g_error + "g_vlanNumber "
            + g_vlanNumber + " g_vLanCount " + g_vLanCount);
    super.m_window.unlockWindow();

    if (g_error != 0) {
      Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "Unable to get vlan number");
      this.popupError(UNABLE_TO_GET_VLAN_NUMBER);
    }
    else {
      m_count = g_vLanCount.intValue();
      m_vlanActualLbl.setText(g_vlanNumber.toString());
    }
    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit updateCurrentVlanNumber()");
  }

  /**
   * A nonzero g_error leaves both m_agentState and m_state untouched.
   */
  public void updateAgentState(int g_error, Integer[] g_agentState) {
    int i = 0;
    if (g_error == 0) {
      m_agentState = g_agentState;
      int numAgents = Array.getLength(m_agentState);
      //all agents have to be operational (1) or suspended (6)
      boolean allReady = true;
      // Any single agent outside the two accepted values makes the result false. An empty array
      // leaves allReady true. For example, states {1, 6, 1} give true and {1, 3} give false.
      for (i = 0; i < numAgents; i++) {
        if ((m_agentState[i].intValue() != 1)
            && (m_agentState[i].intValue() != 6)) {
          allReady = false;
        }
      }
      m_state = allReady;
    }
  }

  /**
   * Both failure paths show the same out-of-range message and unlock the window, then return
   * false.
   */
  public boolean validateVlanNumber() {
    boolean g_valid = true;
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter validateVlanNumber");
    try {
      // Text that does not parse, such as "abc" or the blank value set by initialize, throws
      // NumberFormatException and goes to the catch.
      int g_vlanRequestedNumber = new Integer(m_vlanRequestedTFld.getText().trim()).intValue();
      // With m_count 4, "3" passes, while "0" and "5" fail.
      if ((g_vlanRequestedNumber < 1) || (g_vlanRequestedNumber > m_count)) {
        //Invalid vlan number
        this.popupError(VLAN_NUMBER_OUT_OF_RANGE);
        super.m_window.unlockWindow();
        g_valid = false;
      }
    }
    catch (NumberFormatException e) {
      g_valid = false;
      this.popupError(VLAN_NUMBER_OUT_OF_RANGE);
      super.m_window.unlockWindow();
      Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
          "Invalid format of the requestion vlan number");
    } //end of try-catch
    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
        "Exit validateVlanNumber " + g_valid);
    return g_valid;
  }

  /**
   * Validation always runs first, so a bad number and a bad agent state can each show a popup in
   * one call. Either failure returns false.
   */
  public boolean userRequest() {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter userRequest");
    boolean g_success = validateVlanNumber();
    if (!m_state) {
      //popup dialog box
      this.popupError("Invalid Agent State. Cannot Change Vlan Number.");
      super.m_window.unlockWindow();
      g_success = false;
    }
    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit userRequest " + g_success);
    return g_success;
  }

  /**
   * Cancel and the close box have the same effect. OK is handled only by turning Enter into a
   * click.
   */
  public void actionPerformed(ActionEvent g_event) {

    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE, "Enter actionPerformed() " + g_event);

    if (g_event.getSource() == m_cancelBtn) {

      ScreenManager.removeScreen(this);
      super.m_window.setVisible(false);

    } //end of if

    //set vlan number even if the user hits the button "Enter" instead of OK button.
    if (g_event.getSource() == m_vlanRequestedTFld) {
      // doClick fires the OK button's own listeners, so pressing Enter and clicking OK take the
      // same path.
      m_okBtn.doClick();
    }

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE, "Exit actionPerformed() ");

  } //end of actionPerformed
} //end of CommonVlanScreen
