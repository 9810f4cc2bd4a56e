package css.metadata.common.validation;

import css.core.screens.tools.StatusBarListener;
import css.core.util.Alarm;
import css.core.util.Alarmable;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.component.CssUIInternalFrame;
import css.core.util.popup.ErrorPopup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;

import pnm.config.configmetadata.ConfigurationFields;
import pnm.config.configwindow.Field;
import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;
import pnm.util.Translator;

/**
 * A form that shows one table row at a time, with toolbar buttons and a goto list to move between
 * rows. Fields are registered with addTextfield, addCheckBox and addComboBox before buildScreen,
 * which lays them out and attaches listeners. An edit is validated, sent to the engine after a
 * short delay, and then read back from the engine.
 */
public class FormView extends JPanel implements CssConstants, CssErrorCodes, Constants, Alarmable
{
  private static final String FILE = "FormView"; // NOI18N
  private static final int INTEGER = 1;
  private static final int STRING = 2;
  /**
   * Checkbox values as exchanged with the engine: "1" is checked, "0" unchecked.
   */
  private final String CHECKED = "1";        // NOI18N
  private final String UNCHECKED = "0";      // NOI18N
  private final ImageIcon m_clearIcon = new ImageIcon("images/clear.gif");
  private final ImageIcon m_dirtyIcon = new ImageIcon("images/dirty.gif");
  private final ImageIcon m_errorIcon = new ImageIcon("images/error.gif");
  
  private CssUIInternalFrame m_window;
  private StatusBarListener m_statusBarListener;
  private XWindow m_xwindow;
  private FormFieldAccessor m_fldAccessor = null;
  
  private JToolBar m_toolBar;
  private JScrollPane m_scrollPane;
  private JButton m_prevButton;
  private JButton m_nextButton;
  private JButton m_refreshButton;
  private JComboBox m_goto;
  private int m_currRow = 1;
  private int m_maxRow = 1;
  /**
   * Number of engine refreshes per sent edit. alarmCall counts it down and resets it to 2.
   */
  private int m_updateDebounceCounter = 2;
  
  private Vector m_fldList = new Vector();
  private Hashtable m_fldComponentMap = new Hashtable();
  private Timer m_fireEventTimer = null;
  private Alarm m_alarm = null;
  private int m_updateTime;
  private Timer m_focusGrabber = null;
  
  private FieldListener m_fieldListener = null;
  private final Dimension m_toolBarButtonSize = new Dimension(25,25);
  private JComponent m_currFocusField = null;
  
  private ErrorPopup m_errPopup = new ErrorPopup();
  private FormField m_modifiedField = null;
  /**
   * The outer instance, used where an inner class needs this view as the Alarmable.
   */
  private FormView m_instance = null;
  
  /**
   * This is a multi-line form screen. The screen layout when entering multiple
   * rows in a table. Individual fields can be associated to an single or a
   * group of field(s).
   */
  public FormView()
  {
    m_instance = this;
  }
    
  /**
   * Add a textfield. Use this method to add an integer or
   * a string type field. 
   * 
   * @param fldGroup Use the group name to associate one field
   *                 with another. Any field that has a group name
   *                 will be drawn by a titled board.
   * @param fldIndex Location of the field in the metadata
   * @param property The field's properties such as min/max/length/case.
   *                 supports integer & string value.
   * @param control  The validation control.                
   */
  public void addTextfield(String fldGroup, int fldIndex, FieldProperty property, FieldValidatorIfc control)
  {
    m_fldList.add(new FormField(fldGroup, fldIndex, property, control));
  }
  
  /**
   * Add a checkbox value to the screen.
   * 
   * @param fldGroup Use the group name to associate one field
   *                 with another. Any field that has a group name
   *                 will be drawn by a titled board.
   * @param fldIndex Location of the field in the metadata.
   */
  public void addCheckBox(String fldGroup, int fldIndex)
  {
    m_fldList.add(new FormField(fldGroup, fldIndex));
  }
  
  /**
   * Add a combo box value to the screen.
   * 
   * @param fldGroup   Use the group name to associate one field
   *                   with another. Any field that has a group name
   *                   will be drawn by a titled board.
   * @param fldIndex   Location of the field in the metadata
   * @param valueList  2d array contains the list of display items and values.
   *                   For example, to display Yes and No for values
   *                   2 and 3 respectively, the array will look like
   *                   the following: {{"Yes","No"}, {"2","3"}}, where
   *                   the array[0] contains the displayed items and
   *                   array[1] contains the list of values.
   */
  public void addComboBox(String fldGroup, int fldIndex, String[][] valueList)
  {
    m_fldList.add(new FormField(fldGroup, fldIndex, valueList));
  }
  
  /**
   * This method is invoked to build the form view screen. 
   * 
   * @param window             The parent object
   * @param listItemName       The name of the list. The goto combo box will
   *                           have the list name in conjunction with the 
   *                           row number, e.g. "feed_system 1"
   */
  public void buildScreen(CssUIInternalFrame window, XWindow xwindow, String listItemName, FormFieldAccessor fldAccessor)
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter buildScreen()"); //NOI18N
    
    m_window = window;
    m_xwindow = xwindow;
    m_fldAccessor = fldAccessor;
    m_fieldListener = new FieldListener(this);
    int fireDelay;
    try
    {
      fireDelay = Integer.parseInt(System.getProperty("css.formview.fireeventtime", "20"));
      m_updateTime = Integer.parseInt(System.getProperty("css.formview.updatetime", "200"));
    }
    catch (Exception e)
    {
      // If either property fails to parse, both delays fall back to their defaults. For example,
      // fireeventtime=50 with an unparseable updatetime still gives 20 and 200 ms.
      Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE, "Unable to parse formview constants in the common properties file"); //NOI18N
      fireDelay = 20; //millisecond
      m_updateTime = 200; //millisecond
    }
    // Sends an accepted edit to the engine fireDelay ms after validation.
    m_fireEventTimer = new Timer(fireDelay, new FireEventTimerListener());
    
    m_toolBar = new JToolBar();
    m_scrollPane = new JScrollPane(this);
    m_toolBar.setFloatable(false);
    
    UIStatusBar statusBar = EngineUtilities.getMainApplicationWindow().getStatusBar();
    m_statusBarListener = new StatusBarListener(statusBar);
    
    m_window.getContentPane().add(m_toolBar, BorderLayout.NORTH);
    m_window.getContentPane().add(m_scrollPane, BorderLayout.CENTER);  
    
    setLayout(new GridBagLayout());
    
    ToolbarActionHandler tbHandler = new ToolbarActionHandler();
    m_prevButton =  new JButton(new ImageIcon("images/left.gif"));
    m_prevButton.setMaximumSize(m_toolBarButtonSize);
    m_prevButton.setPreferredSize(m_toolBarButtonSize);
    m_prevButton.setMinimumSize(m_toolBarButtonSize);
    m_prevButton.setEnabled(false);
    m_prevButton.setToolTipText("Go to previous row."); //NOI18N
    m_prevButton.addActionListener(tbHandler);
    m_toolBar.add(m_prevButton);
    
    m_refreshButton = new JButton("Refresh", new ImageIcon("images/refresh.gif")); //NOI18N
    m_refreshButton.setMaximumSize(new Dimension(100,25));
    m_refreshButton.setPreferredSize(new Dimension(100,25));
    m_refreshButton.setMinimumSize(new Dimension(100,25));
    m_refreshButton.setEnabled(true);
    m_refreshButton.setToolTipText("Synchronize with table."); //NOI18N
    m_refreshButton.addActionListener(tbHandler);
    m_toolBar.add(m_refreshButton);
    
    m_nextButton = new JButton(new ImageIcon("images/right.gif"));
    m_nextButton.setMaximumSize(m_toolBarButtonSize);
    m_nextButton.setPreferredSize(m_toolBarButtonSize);
    m_nextButton.setMinimumSize(m_toolBarButtonSize);
    m_nextButton.setEnabled(false);
    m_nextButton.setToolTipText("Go to next row."); //NOI18N
    m_nextButton.addActionListener(tbHandler);
    m_toolBar.add(m_nextButton);
    
    m_goto = new JComboBox(createGotoList(listItemName));
    // The goto combo is sized at 14 px per character of the list name, so "feed_system" (11
    // characters) gives 154 px.
    m_goto.setMaximumSize(new Dimension(listItemName.length()*14, 25));
    m_goto.setPreferredSize(new Dimension(listItemName.length()*14, 25));
    m_goto.setMinimumSize(new Dimension(listItemName.length()*14, 25));
    m_goto.addActionListener(tbHandler);
    m_toolBar.add(m_goto);
    
    // Focus runs through the toolbar controls, then through the fields in the order they were
    // added.
    m_prevButton.setNextFocusableComponent(m_refreshButton);
    m_refreshButton.setNextFocusableComponent(m_nextButton);
    m_nextButton.setNextFocusableComponent(m_goto);
    
    String currGroup = "";
    JPanel currPanel = null;
    int count = 0;
    int k = 0;
    JComponent prevField = m_goto;
    for (int i = 0; i < m_fldList.size(); i++)
    {
      FormField fld = (FormField) m_fldList.get(i); 
      // Consecutive fields with the same group name share one titled panel. k counts rows inside
      // that panel, while count counts rows on the form itself, one per group panel or ungrouped
      // field.
      if (fld.fldGroup != null)
      {
        if (fld.fldGroup.equals(currGroup))
        {
          k++;
        }
        else
        {
          currGroup = fld.fldGroup;
          k = 0;
          currPanel = new JPanel();
          currPanel.setBorder(new TitledBorder(fld.fldGroup));
          currPanel.setLayout(new GridBagLayout());
          GridBagConstraints gc = new GridBagConstraints();
          gc.gridx = 0;
          gc.gridy = count++;
          gc.gridwidth = 3;
          gc.anchor = GridBagConstraints.CENTER;
          gc.fill = GridBagConstraints.HORIZONTAL;
          gc.insets = new Insets(1, 5, 2, 5);
          gc.weightx = 1;
          gc.weighty = 0;
          add(currPanel,gc);  
        }
        addField(currPanel, k, fld);
      }
      else
      {
        addField(this, count++, fld);
      }
      // Lets the field listener find the FormField from an event's source component.
      m_fldComponentMap.put(fld.component, fld);
      prevField.setNextFocusableComponent(fld.component);
      prevField = fld.component;
    }
    
    m_currRow = 1;
    // Navigation starts at row 1. The previous button starts disabled, and the next button is
    // enabled only when there is more than one row.
    m_maxRow = m_fldAccessor.getNumRows();
    
    if (m_maxRow > 1)
    {
      m_nextButton.setEnabled(true);
    }
    // This timer runs once: after 200 ms the refresh button takes focus and the timer stops
    // itself. refreshView restarts it.
    m_focusGrabber = new Timer(200, new ActionListener()
      {public void actionPerformed(ActionEvent e){m_refreshButton.grabFocus();m_focusGrabber.stop();}});
    m_focusGrabber.start();
    
    enableListeners();
    
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
      "Exit buildScreen()"); //NOI18N 
  }
  
  /**
   * Build the item list for user to select the desired table row to
   * edit.
   * 
   * @return Object[] name of the table rows
   */  
  private Object[] createGotoList(String listItemName)
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter createGotoList(): list item name="+listItemName); //NOI18N 
      
    Vector listOfItems = new Vector();
    // There is one goto entry per table row in the window, numbered from 1. The combo index is the
    // row number minus one, so this list needs at least m_maxRow entries.
    Enumeration e = m_xwindow.getTableRowsInWindow();
    int count = 1;
    while (e.hasMoreElements())
    {
      e.nextElement();
      listOfItems.add(listItemName + " " + count++); //NOI18N
    }
    
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
      "Exit createGotoList()");  //NOI18N
    return listOfItems.toArray();
  }
  
  /**
   * Add a field to the display area. If the field is a type of
   * checkbox, then the field's label will not be display and a label will
   * display the value to left of the checkbox.
   * 
   * @param panel JPanel  Use to draw the field to the Form view screen.
   *                      It can be add to the form view screen or part
   *                      of a titled board.
   * @param k     int     The location of the field in the panel
   * @param fld   FormField The field object.
   */
  private void addField(JComponent panel, int k, FormField fld)
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter addField(): panel="+panel+" grid number="+k+" FormField="+fld); //NOI18N
    
    // Field kinds, labels and initial values come from row 1, matching the m_currRow set after the
    // build.
    XField field = (XField) m_fldAccessor.getField(1, fld.fldIndex);
    String labelCode = getLabelCode(field);
		
    JLabel indicator = new JLabel(getIndicator(field));
    fld.indicator = indicator;
    
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridx = 0;
    gc.gridy = k;
    gc.anchor = GridBagConstraints.WEST;
    gc.fill = GridBagConstraints.NONE;
    gc.insets = new Insets(1, 5, 2, 5);
    gc.weightx = 0;
    gc.weighty = 0;
    panel.add(indicator, gc);
   
    if (fld.fldType == FormField.CHECKBOX)
    {
      JCheckBox checkBox = new JCheckBox(Translator.defaultTranslate(3, labelCode));
      if (field.get_field_state() == 0)
      {
        disableConfigField(checkBox);  
      }
      else
      {
        enableConfigField(checkBox);
      }

      // The component must be set before updateValue, which casts it according to the field type.
      fld.component = checkBox;
      fld.updateValue(field.get_current_value());
      checkBox.setToolTipText(Translator.defaultTranslate(6, labelCode));
      setStatusMessage(m_statusBarListener, checkBox, labelCode);
			
      gc = new GridBagConstraints();
      gc.gridx = 1;
      gc.gridy = k;
      gc.anchor = GridBagConstraints.WEST;
      gc.fill = GridBagConstraints.NONE;
      gc.insets = new Insets(1, 5, 2, 5);
      gc.weightx = 0;
      gc.weighty = 0;
      panel.add(checkBox, gc); //add a checkbox without a label
    }
    else
    {
      JComponent label = new JLabel(Translator.defaultTranslate(3, labelCode));
      label.setToolTipText(Translator.defaultTranslate(6, labelCode));
      gc = new GridBagConstraints();
      gc.gridx = 1;
      gc.gridy = k;
      gc.anchor = GridBagConstraints.WEST;
      gc.fill = GridBagConstraints.NONE;
      gc.insets = new Insets(1, 5, 2, 5);
      gc.weightx = 0;
      gc.weighty = 0;
      panel.add(label, gc);
			
      JComponent comp = null;
      if (fld.fldType == FormField.TEXTFIELD)
      {
        comp = new JTextField();
      }
      else
      {
        comp = new JComboBox(fld.fldValueList[0]);
      }
      setStatusMessage(m_statusBarListener, comp, labelCode);
			
      // Set before updateValue for the same reason as the checkbox.
      fld.component = comp;
      fld.updateValue(field.get_current_value());
      if (field.get_field_state() == 0)
      {
        disableConfigField(comp);
      }
      else
      {
        enableConfigField(comp);
      }
      gc = new GridBagConstraints();
      gc.gridx = 2;
      gc.gridy = k;
      gc.anchor = GridBagConstraints.EAST;
      gc.fill = GridBagConstraints.HORIZONTAL;
      if (panel != this)
      {
        gc.insets = new Insets(1, 5, 2, 5);
      }
      else
      {
        gc.insets = new Insets(1, 5, 2, 7);
      }
      gc.weightx = 1;
      gc.weighty = 0;
      panel.add(comp, gc);
    }
    
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE, "Exit addField()"); //NOI18N 
  }
  
  private String getLabelCode(XField field)
  {
    ConfigurationFields f = ConfigurationFields.getByKeys(field.get_field_name());
    return f.get_field_label_code();
  }

  /**
  * Return a clear marker icon or an error/dirty icon
  * if the setting is invalid. Or if the value has not
  * been saved, a yellow dirty icon will be display.
  *
  * @return Icon     Icon symbol.
  */
  private Icon getIndicator(XField field)
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter getIndicator(): is valid="+field.get_is_valid()+" is modified="+field.get_modified()); //NOI18N 
    
    ImageIcon icon = m_clearIcon;
    // An invalid value takes precedence over a dirty one. Only a valid, unmodified field shows the
    // clear icon.
    if (field.get_is_valid() == 0) //invalid
    {
      icon = m_errorIcon;
    }
    else if (field.get_modified() == 1) //dirty
    {
      icon = m_dirtyIcon;
    }
    
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE, "Exit getIndicator()"); //NOI18N 
    return icon;
  }

  /**
   * Go the previous row in the list. The method is invoked by the
   * previous row button which is located on at the top of the form
   * view screen.
   * 
   */
  public void goPreviousRow()
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter goPreviousRow()"); //NOI18N 
    
    // m_currRow stays within 1..m_maxRow only because the previous button is disabled on row 1 and
    // the next button on the last row.
    if (m_currRow == m_maxRow)
    {
      m_nextButton.setEnabled(true);
    }
    m_currRow--;
    if (m_currRow == 1)
    {
      m_prevButton.setEnabled(false);
    }
    
    // Field listeners are off while values are pushed into the components. setSelectedIndex and
    // setSelected fire action events that would otherwise be validated and sent back to the engine
    // as user edits. Toolbar listeners stay on.
    disableListeners(); //Turn listeners off
    // This fires the goto combo's action listener, which calls gotoRow with this same row.
    // m_currRow is already updated, so gotoRow sees no change and does nothing.
    m_goto.setSelectedIndex(m_currRow-1);
    populateFields(m_currRow);
    enableListeners();
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
      "Exit goPreviousRow()"); //NOI18N 
  }

  /**
   *  Update the view with the latest values from the engine
   */
  public void refreshView()
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter refreshView()"); //NOI18N 
    
    disableListeners(); //Turn listeners off
    populateFields(m_currRow);
    m_focusGrabber.start();
    enableListeners();
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
      "Exit refreshView()"); //NOI18N 
  }
  
  /**
   * Go the next row in the list. The method is invoked by the
   * next row button which is located on at the top of the form
   * view screen.
   * 
   */
  public void goNextRow()
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter goNextRow()"); //NOI18N 
    
    if (m_currRow == 1)
    {
      m_prevButton.setEnabled(true);
    }
    m_currRow++;
    if (m_currRow == m_maxRow)
    {
      m_nextButton.setEnabled(false);
    }
    
    disableListeners(); //Turn listeners off
    m_goto.setSelectedIndex(m_currRow-1);
    populateFields(m_currRow);
    enableListeners();
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
      "Exit goNextRow()"); //NOI18N 
  }
  
  /**
   * Go to the row is selected from the goto combo box. The row number will
   * be passed in as the parameter. 
   * 
   * @param row int   The row number to shown on the form view screen.
   */
  public void gotoRow(int row)
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter gotoRow(): row="+row); //NOI18N 
    
    // Picking the current row again does nothing. This also absorbs the action event that
    // goPreviousRow and goNextRow cause when they set the combo.
    if (row != m_currRow)
    {
      if (row == 1)
      {
        m_prevButton.setEnabled(false);
      }
      else if (row == m_maxRow)
      {
        m_nextButton.setEnabled(false);
      }
      // The old row's disabled end button is re-enabled and the new row's end button is disabled.
      // For example, going from row 1 to the last row enables previous and disables next.
      if (m_currRow == 1)
      {
        m_prevButton.setEnabled(true);
      }
      else if (m_currRow == m_maxRow)
      {
        m_nextButton.setEnabled(true);
      }
      m_currRow = row;
      
      disableListeners(); //Turn listeners off
      populateFields(m_currRow);
      enableListeners();
    }
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE, "Exit gotoRow()"); //NOI18N 
  }
    
  /**
   * This method register this field with the status bar listener to display
   * the fields status message.
   * 
   * @param sbListener StatusBarListener   Used to register the field to display
   *                                       its status bar message.
   * @param comp       JComponent          The field used to enter the value.
   * @param labelCode  String             The field label code, status bar message
   *                                      label code, cross reference code
   */
  private void setStatusMessage(StatusBarListener sbListener, JComponent comp, String labelCode)
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter setStatusMessage(): labelCode = "+labelCode); 
    
    String statusMessage = Translator.defaultTranslate(7, labelCode);
    //Register the field even if its status message is blank
    if (statusMessage.equals(labelCode))
    {
      statusMessage = "";
    }
    sbListener.registerComponent(comp, statusMessage);
    
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE, "Exit setStatusMessage()"); 
  }
  
  /**
   * Populate all the field values at the specified row location.
   * 
   * @param row int  The row location to update the display.
   */
  private synchronized void populateFields(int row)
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter populateFields(): rowNum="+row); //NOI18N 
    
    for (int i = 0; i < m_fldList.size(); i++)
    {
      FormField fld = (FormField) m_fldList.get(i); 
     	XField field = (XField) m_fldAccessor.getField(row, fld.fldIndex);
      
      fld.updateValue(field.get_current_value());
      
      if (field.get_field_state() == 1)
      {
        enableConfigField(fld.component);
      }
      else
      {
        disableConfigField(fld.component);
      }
    
      fld.indicator.setIcon(getIndicator(field));
    }
    
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
      "Exit populateFields()"); //NOI18N 
  }

  /**
    * Update the field state to inactive in the view.
    *
    * @param   comp  Field location
    */
  private void disableConfigField(JComponent comp)
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter disableConfigField() "+comp.toString()); //NOI18N 
    
    comp.setEnabled(false);
    comp.setBackground(Color.lightGray);  // Lt. gray
  
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
      "Exit disableConfigField()"); //NOI18N 
  }

  /**
    * Update the field state to active in the view.
    *
    * @param   comp  Field location
    */
  private void enableConfigField(JComponent comp)
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter enableConfigField() "+comp.toString()); //NOI18N 
    
    comp.setEnabled(true);
    // Enabled checkboxes take the form's background and other components get white. Disabled
    // components all get light gray.
    if (comp instanceof JCheckBox)
    {
      comp.setBackground(getBackground());
    }
    else
    {
      comp.setBackground(Color.white);    
    }
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
      "Exit enableConfigField()"); //NOI18N 
  }
  
  /**
   * Turn the field listeners off. 
   */
  private void disableListeners()
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter disableListeners()"); //NOI18N 
      
    FormField fld;
    for (int i = 0; i < m_fldList.size(); i++)
    {
      fld = (FormField) m_fldList.get(i);
      if (fld.component instanceof JTextField)
      {
        ((JTextField)fld.component).removeFocusListener(m_fieldListener);
        ((JTextField)fld.component).removeActionListener(m_fieldListener); 
      }
      else if (fld.component instanceof JComboBox)
      {
        ((JComboBox)fld.component).removeFocusListener(m_fieldListener);
        ((JComboBox)fld.component).removeActionListener(m_fieldListener);      
      }
      else
      {
        ((JCheckBox)fld.component).removeFocusListener(m_fieldListener);
        ((JCheckBox)fld.component).removeActionListener(m_fieldListener);        
      }
    }
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
      "Exit disableListeners()"); //NOI18N 
  }

  /**
   * Turn on all field listeners.
   */
  private void enableListeners()
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter enableListeners()"); //NOI18N 
      
    FormField fld;
    for (int i = 0; i < m_fldList.size(); i++)
    {
      fld = (FormField) m_fldList.get(i);
      if (fld.component instanceof JTextField)
      {
        ((JTextField)fld.component).addFocusListener(m_fieldListener);
        ((JTextField)fld.component).addActionListener(m_fieldListener); 
      }
      else if (fld.component instanceof JComboBox)
      {
        ((JComboBox)fld.component).addFocusListener(m_fieldListener);
        ((JComboBox)fld.component).addActionListener(m_fieldListener);      
      }
      else
      {
        ((JCheckBox)fld.component).addFocusListener(m_fieldListener);
        ((JCheckBox)fld.component).addActionListener(m_fieldListener);        
      }
    }  
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
      "Exit enableListeners()"); //NOI18N 
  }
  
  /**
   * Use to send an event to the engine.  
   * 
   * @param fld FormField   The object used to send engine event.
   */
  private void sendEvent(FormField fld)
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter sendEvent() Field Index="+fld.fldIndex); //NOI18N 
     
    XField field = (XField) m_fldAccessor.getField(m_currRow, fld.fldIndex);
    // The engine may have made the field inactive since the user edited it. In that case the edit
    // is dropped by reloading the row.
    if (field.get_field_state() == 0)
    {
      m_errPopup.display("invalid_field_state"); //NOI18N
      refreshView();
      return;
    }
    String value = fld.getValue();
    // null means the selected display item has no matching value entry.
    if (fld.fldType == FormField.COMBOBOX && value == null)
    {
      m_errPopup.display("invalid_combo_selection"); //NOI18N
      refreshView();
      return;
    }
    // The value goes to the engine field of the current row, together with Boolean.TRUE.
    PnmEventDistributor.generateEvent(new PnmEvent("fld2__value_change", new Object[]{value, Boolean.TRUE}), field); //NOI18N
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
      "Exit sendEvent()"); //NOI18N  
  }

  /**
   * This method is to alarm the screen whether the buffer time  
   * for updating the screen has elapsed. When there is a large
   * amount of events flowing through the system, the screen is
   * updated periodically. A time delta is used to determined
   * when an update shall occur. The Alarm class handles this
   * time delta interval.
   * 
   * @param obj Object  This field is not used.
   */
  public void alarmCall(Object obj)
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter alarmCall()"); //NOI18N  
    disableListeners(); //Turn listeners off
    updateFieldsFromEngine();
    // Each sent edit gets two engine refreshes. With the counter at 2, the first call reschedules
    // the alarm. The second call drops the counter to 0, resets it to 2 and clears
    // m_modifiedField, so that field can be validated and sent again. With the default 200 ms this
    // gives refreshes about 200 and 400 ms after the event.
    m_updateDebounceCounter--;
    if (m_updateDebounceCounter > 0)
    {
      m_alarm = new Alarm(m_updateTime, this);
      m_alarm.start();
    }
    else
    {
      m_updateDebounceCounter = 2;
      m_modifiedField = null;
    }
    // Hides the glass pane shown by validateInput, which blocked input while the edit was pending.
    m_window.getGlassPane().setVisible(false);
    // Focus returns to the last field that gained it, but only while this window is the selected
    // frame.
    if (m_window.isSelected() && !m_currFocusField.hasFocus())
    {
      m_currFocusField.requestFocus();
    }
    enableListeners();
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
      "Exit alarmCall()"); //NOI18N  
  }
  
  
  /**
   * Updting all the fields with the latest values received
   * from the engine.
   */
  private void updateFieldsFromEngine()
  {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
      "Enter updateFieldsFromEngine()"); //NOI18N  
    FormField fld;
    for (int i = 0; i < m_fldList.size(); i++)
    {
      fld = (FormField) m_fldList.get(i); 
     	XField field = (XField)m_fldAccessor.getField(m_currRow, fld.fldIndex);
     	
     	String value = field.get_current_value();
      fld.getValue();
      fld.updateValue(value);
      
      int fieldState = field.get_field_state();
      // The component is enabled or disabled only when its state differs from the engine's field
      // state, where 1 means enabled and 0 disabled.
      if (fieldState != (fld.component.isEnabled() ? 1 : 0))
      {
        if (fieldState == 0)
        {
          disableConfigField(fld.component);
        }
        else
        {
          enableConfigField(fld.component);
        }
      }
      
      fld.indicator.setIcon(getIndicator(field));
    }
    
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
      "Exit updateFieldsFromEngine()"); //NOI18N  
  }
  
  /***************************************************************************
   * Use this class to contains all the field information fields such as the 
   * component and field type. This is used when processing the component
   * events such as setting its value and validating user's input.
   **************************************************************************/
  class FormField
  {    
    int valueType = 0;             //TextField value type (integer or string)
    int fldType = 0;               //Field type (textfield, checkbox and combo box)
    
    String fldGroup = null;        //Field grouping assignment
    int fldIndex = 0;              //Field index in the Metadata
    String[][] fldValueList = null;//ComboBox listItems
    String value = null;           //Used to hold the values on screen
    
    double min = 0;                //TextField min value
    double max = 0;                //TextField max value
    int strLength = 0;             //TextField Length
    int strCase = 0;               //TextField uppercase,lowercase or mixedcase (default)
    int index = -1;                //ComboBox current selected index
    JComponent component = null;   //Field component
    JLabel indicator  = null;      //A dirty/invalid indicator
    FieldValidatorIfc fldValidator = null;  //Validation handler, only used for textfields
    public static final int TEXTFIELD = 1;
    public static final int COMBOBOX = 2;
    public static final int CHECKBOX = 3;

    /**
     * Add a textfield to the screen. Use this constructor if the
     * value type is string or integer.
     * 
     * @param fldGroup  String      The field group name
     * @param fldIndex  int         The index location of this field in the Metadata
     * @param property  FieldProperty  The field's properties, such as min/max/length/case.
     * @param control   Validation control. 
     */
    public FormField(String fldGroup, int fldIndex, FieldProperty property, FieldValidatorIfc control)
    {
      Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
        "Enter FormField()"); //NOI18N 
        
      fldType = TEXTFIELD;
      this.fldGroup = fldGroup;
      this.fldIndex = fldIndex;
      fldValidator = control;
      
      if (property instanceof StringField)
      {
        valueType = STRING;
        strLength = property.length;
        strCase = property.ccase;
      }
      else
      {      
        valueType = INTEGER;
        min = property.min;
        max = property.max;
      }
      
      Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
        "Exit FormField()"); //NOI18N 
    }
    
    /**
     * Add a checkbox to the screen.
     * 
     * @param fldGroup  String      The field group name
     * @param fldIndex  int         The index location of this field in the Metadata
     */
    public FormField(String fldGroup, int fldIndex)
    {
      Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
        "Enter FormField()"); //NOI18N 
        
      fldType = CHECKBOX;
      this.fldGroup = fldGroup;
      this.fldIndex = fldIndex;
      valueType = INTEGER;
                
      Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
        "Exit FormField()"); //NOI18N 
    }
    
    /**
     * Add a combobox to the screen.
     * 
     * @param fldGroup  String      The field group name
     * @param fldIndex  int         The index location of this field in the Metadata
     * @param valueList String[][]  The 2 dimensional array contains the list items
     *                              that will be displayed in the combo box. The first
     *                              array contains the display items and second
     *                              array contains the actual values.
     */
    public FormField(String fldGroup, int fldIndex, String[][] valueList)
    {
      Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
        "Enter FormField()"); //NOI18N 
      
      fldType = COMBOBOX;
      this.fldGroup = fldGroup;
      this.fldIndex = fldIndex;
      fldValueList = valueList;
      valueType = INTEGER;
      
      Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
        "Exit FormField()"); //NOI18N 
    }
    
    /**
     * Return the combobox selected index value.
     * 
     * @param cmbValue String   The value
     * @return   int           Combobox selected index, -1 when the value is not in the list.
     */
    public int getComboIndex(String cmbValue)
    {
      Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
        "Enter getComboIndex()"); //NOI18N 
      
      // Values are matched ignoring case. A null value matches nothing and yields -1.
      int i=0;
      for (i = 0; i < fldValueList[1].length; i++)
      {
        if (fldValueList[1][i].equalsIgnoreCase(cmbValue))
        {
          break;
        }
      }
      
      Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
        "Exit getComboIndex()"); //NOI18N 
      return i < fldValueList[1].length ? i : -1;
    }
    
    /**
     * Return the combobox field's value, which may not be the displayed item.
     * The selected display item is looked up in the display array and the
     * value at the same position of the value array is returned, or null
     * if the selection is not found.
     * 
     * @return   String        The value of the combobox field.
     */
    public String getComboFieldValue()
    {
      Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
        "Enter getComboFieldValue()"); //NOI18N 
        
      String val = null;
      String itemValueStr = null;
      JComboBox cmb = (JComboBox) component;
      itemValueStr = (String) cmb.getSelectedItem();
      for (int i = 0; i < fldValueList[0].length; i++)
      {
        // The display item is matched ignoring case and mapped to the value at the same position.
        // With {{"Yes","No"},{"2","3"}}, selecting "No" returns "3". With no selection,
        // getSelectedItem gives null and the result is null.
        if (fldValueList[0][i].equalsIgnoreCase(itemValueStr))
        {
          val = fldValueList[1][i];
          break;
        }
      }
      
      Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
        "Exit getComboFieldValue()"); //NOI18N 
      return val;
    }
    
    /**
     * Return the field's value.
     * 
     * @return String  The value of the field.
     */
    public String getValue()
    {
      Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
        "Enter getValue()"); //NOI18N 
      String value = null;
      
      if (fldType == TEXTFIELD)
      {
        value = ((JTextField)component).getText();
      }
      else if (fldType == COMBOBOX)
      {
        value = getComboFieldValue();
      }
      else
      {
        boolean sel = ((JCheckBox)component).isSelected();
        if (sel)
        {
          value = CHECKED;
        }
        else
        {
          value = UNCHECKED;
        }
      }
      
      Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
        "Exit getValue(): value="+value); //NOI18N 
      return value;
    }
    
    /**
     * Return the previous value that was last saved.
     * 
     * @return String   The value last saved. 
     */
    public String getSavedValue()
    {
      Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
        "Enter/Exit getSavedValue(): value="+value); //NOI18N 
      
      return value;
    }
    
    /**
     * Set the field to the new value, e.g. to restore the previous value
     * when the user enters an invalid value.
     * 
     * @param value String  The field's value.
     */
    public void setValue(String value)
    {
      Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
        "Enter setValue(): new value="+value); //NOI18N 
        
      if (fldType == TEXTFIELD)
      {
        ((JTextField)component).setText(value);
      }
      else if (fldType == COMBOBOX)
      {
        ((JComboBox)component).setSelectedIndex(getComboIndex(value));
      }
      else
      {
        ((JCheckBox)component).setSelected(value.equalsIgnoreCase(CHECKED));
      }
          
      Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
        "Exit setValue()"); //NOI18N 
    }
    
    /**
     * This method update the screen with the new value.
     * 
     * @param value String   The value to update the field. 
     */
    public void updateValue(String value)
    {
      Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
        "Enter updateValue(): new value="+value); 
      
      if (fldType == TEXTFIELD)
      {
        // The engine value is compared with the last value pushed, not with the text on screen.
        // Text the user has typed but not yet sent therefore stays in place while the engine value
        // is unchanged. Either side may be null.
        if ((this.value == null && value != null) ||
            (this.value != null && value == null) ||
            (this.value != null && value != null && !value.equals(this.value)))
        {
          ((JTextField)component).setText(value);
          this.value = value;
        }
      }
      else if (fldType == COMBOBOX)
      {
        // A value not in the list gives -1, which clears the selection. The saved value then
        // becomes null, because no display item is selected.
        int idx = getComboIndex(value);
        if (index != idx)
        {
          ((JComboBox)component).setSelectedIndex(idx);
          index = idx;
          this.value = getComboFieldValue();
        }
      }
      else
      {
        ((JCheckBox)component).setSelected(value.equalsIgnoreCase(CHECKED));
        this.value = value;
      }
      
      Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
        "Exit updateValue()"); //NOI18N 
    }
    
    /**
     * Return whether the field has been modified. Is the return value is TRUE,
     * the value has changed; otherwise, it is FALSE.  
     */
    public boolean isModified()
    {
      Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
        "Enter isModified()");
      boolean modified = false;
      if (fldType == TEXTFIELD)
      {
        String value = getValue();
        // Empty text with no saved value counts as unchanged, so a field that never had a value is
        // not sent when left blank.
        if(!(value.length() == 0 && this.value == null))
        {          
          if (!value.equals(this.value))
          {
            modified = true;
          }
        }
      }
      else if (fldType == COMBOBOX)
      {
        // Combo changes are detected by comparing the selected index with the index last pushed by
        // updateValue.
        if (((JComboBox)component).getSelectedIndex() != index)
        {
          modified = true;
        }
      }
      else
      {
        if (((JCheckBox)component).isSelected() != value.equalsIgnoreCase(CHECKED))
        {
          modified = true;
        }
      }
      
      Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
        "Exit isModified(): result="+modified);
      return modified;
    }
  }
  
  /***************************************************************************
   * This class listen to the field events and validate the data when the user
   * enter a text line. For example, a integer type can verify whether the 
   * value is range. 
   **************************************************************************/
  static class FieldListener extends FocusAdapter implements ActionListener
  {
    /**
     * Held explicitly because this class is static. The view's private state is read and written
     * through this reference.
     */
    private final FormView formView;
    
    /**
     * Use to execute the FormView's method. 
     * 
     * @param formView FormView   The parent form view screen
     */
    FieldListener(FormView formView)
    {
      this.formView = formView;
    }
  
    public void focusGained(FocusEvent e)
    {
      Object obj = e.getSource();
      formView.m_currFocusField = (JComponent) obj;
    }
    
    public void focusLost(FocusEvent e)
    {
      // Temporary focus losses, such as switching to another window, do not trigger validation.
      if (!e.isTemporary())
      {
        Object obj = e.getSource();
        FormField f = (FormField) formView.m_fldComponentMap.get(obj);
        validateInput(f);      
      }
    }
    
    /**
     * Fires for Enter in a text field, a combo selection or a checkbox click.
     */
    public void actionPerformed(ActionEvent e)
    {
      Object obj = e.getSource();
      FormField f = (FormField) formView.m_fldComponentMap.get(obj);
      validateInput(f);
    }
    
    private void validateInput(FormField f)
    {
      Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE,
        "Enter validateInput() field Index="+f.fldIndex); 
      
      // While an edit of this field is being sent and refreshed, further focus or action events
      // from the same field are ignored, so one change is not sent twice.
      if (f == formView.m_modifiedField)
      {
        return;
      }
     
      String value = f.getValue();
      //First, do validation while the user enter the text 
      if (f.valueType == INTEGER && f.fldType == FormField.TEXTFIELD)
      {
        try
        {
          // Integer text fields are parsed as doubles and checked against min and max, both
          // inclusive. Text that does not parse, including empty text, is rejected and the saved
          // value restored.
          double val = Double.parseDouble(value);
          if (val < f.min || val > f.max)
          {
            formView.m_errPopup.display("value_is_out_of_range"); //NOI18N
            f.setValue(f.value);
            return;
          }
        }
        catch(NumberFormatException nfe)
        {
          formView.m_errPopup.display("invalid_numeric_value"); //NOI18N
          f.setValue(f.value);
          return;
        }
      }
      else if (f.valueType == STRING && f.fldType == FormField.TEXTFIELD)
      {
        //Verify the string value and set the case according to the FieldProperty
        if (value.length() > f.strLength)
        {
          formView.m_errPopup.display("string_length_is_too_long"); //NOI18N
          f.setValue(f.value);
          return;
        }
          
        if (!CSSUtilities.isAlphanumeric(value))
        {  
          formView.m_errPopup.display("string_is_not_alphanumeric"); //NOI18N
          f.setValue(f.value);
          return;
        }
        
        // The converted text is written back to the component, so isModified compares the
        // converted text.
        if (f.strCase == FieldProperty.UPPERCASE)
        {
          f.setValue(value.toUpperCase());
        }
        else if (f.strCase == FieldProperty.LOWERCASE)
        {
          f.setValue(value.toLowerCase());
        }
      }
      
      if (f.isModified())
      {
        if (f.fldType == FormField.TEXTFIELD && f.fldValidator != null)
        {
          XField field = (XField) formView.m_fldAccessor.getField(formView.m_currRow, f.fldIndex);
          // The validator returns {Boolean ok, String message}. On failure the message is shown
          // and the saved value restored.
          Object[] ret = f.fldValidator.validate(formView.m_xwindow, field, value);
          if (!((Boolean) ret[0]).booleanValue())
          {
            PnmDialog.error(formView.m_window, (String) ret[1]);
            f.setValue(f.value);
            return;
          }
        }
        
        // Records the pending field and starts the send timer. The glass pane blocks input until
        // alarmCall hides it.
        formView.m_modifiedField = f;
        formView.m_fireEventTimer.start();
        formView.m_window.getGlassPane().setVisible(true);    
      }
      Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE,
        "Exit validateInput()"); 
    }
  }
  
  class FireEventTimerListener implements ActionListener
	{
	  public void actionPerformed(ActionEvent e)
    {
      // Swing timers repeat by default, so the timer is stopped first. That way each accepted edit
      // fires exactly one engine event.
      m_fireEventTimer.stop();
      sendEvent(m_modifiedField);
      // Inside this listener "this" would be the listener itself, so the outer view is passed
      // through m_instance as the Alarmable. The alarm starts even when sendEvent rejected the
      // edit, and alarmCall is the only place that hides the glass pane shown by validateInput.
      m_alarm = new Alarm(m_updateTime, m_instance);
      m_alarm.start();
      return;
    }
  }
  
  /***************************************************************************
   * Handle all the toolbar actions such as goto previous row, refresh and 
   * the next row. 
   **************************************************************************/
  class ToolbarActionHandler implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      if (e.getSource().equals(m_prevButton))
      {
        goPreviousRow();
      }
      else if (e.getSource().equals(m_refreshButton))
      {
        refreshView();
      }
      else if (e.getSource().equals(m_nextButton))
      {
        goNextRow();
      }
      else
      {
        // The goto combo is the only other source. Its index is 0-based, while rows are 1-based.
        gotoRow(m_goto.getSelectedIndex()+1);
      }
    }
  }
}
