package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
  * This class is used to display and change the ChannelNumber of the station.This class implements
  * ActionListener interface.
  *
  */
public abstract class ChannelNumber extends GenericScreen implements ActionListener
{

    /**
    * Class FILE
    */
    private final String FILE="ChannelNumber";

    /**
     * This popup is used to show an error
     */
    protected ErrorPopup m_errorPopup = new ErrorPopup();

    /**
    * This popup is used to show the confirmation before changing the channel number
    */
    protected ConfirmationPopup m_confirmPopup = new ConfirmationPopup();

    /**
    * Used as OK button in this screen
    */
    public JButton m_okBtn = new JButton ("  OK  ");

    /**
    * Used as Cancel button in this screen
    */
    private JButton m_cancelBtn = new JButton ("Cancel");


     /**
      * Used to display the current ChannelNumber of the Station
      */
     protected JLabel m_channelNumberLbl;


     /**
      * Used to enter new  ChannelNumber of the Station
      */
     protected JTextField m_channelNumberTFld;

    /**
    * This method contains all the UI code for the screen.
    *
    * @param g_window defines the UIInternalFrame this screen will display in.
 	*
 	* @param g_statusBar the status bar, on which this class
 	* will register its components.
 	*
 	* @param g_screenMaker defines the screen maker this screen will communicate with.
 	*/
    public void buildScreen(Object g_window, StatusBarListener g_statusBar, GenericScreenMaker g_screenMaker)
    {
       Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE , "Enter buildScreen() arguments: g_window = "+ g_window + ", g_statusBar = "+ g_statusBar);

       // g_window must be a UIInternalFrame, or this cast throws ClassCastException.
       super.m_window = (UIInternalFrame) g_window;
       super.m_screenMaker = g_screenMaker;
       super.m_window.addInternalFrameListener
            (new InternalFrameAdapter ()
              {
                 public void internalFrameClosing(InternalFrameEvent e )
                 {
                 	// Closing the frame unregisters the screen before hiding it, the same as
                 	// Cancel, so both ways out leave ScreenManager in the same state.
                 	ScreenManager.removeScreen(ChannelNumber.this);
                   m_window.setVisible(false);
                 }
             }
            );


        setLayout (new GridBagLayout());

        JPanel textPanel = new JPanel();
        textPanel.setLayout (new GridLayout(2,2));
         GridBagAdder.add (this, textPanel, 0, 0, 0, 0, 1, 2, GridBagConstraints.WEST,
                                GridBagConstraints.HORIZONTAL, 0, 0, 0, 0, 0);


         JPanel btnPanel = new JPanel();
         btnPanel.setLayout(new GridLayout(1,2));
         GridBagAdder.add(this,btnPanel,0,1,0,0, 1, 2, GridBagConstraints.WEST,
         			      GridBagConstraints
         			      .HORIZONTAL, 0, 0, 0, 0, 0);


         JPanel  currentChannelNumberPanel = new JPanel();
         currentChannelNumberPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

         JLabel currentChannelLabel = new JLabel();
         currentChannelLabel.setText("Current Channel Number");
         currentChannelLabel.setToolTipText("Current Channel Number of the device");
         currentChannelNumberPanel.add(currentChannelLabel);

         JLabel space = new JLabel("");
         space.setPreferredSize(new Dimension(1,10));
         currentChannelNumberPanel.add(space);

         m_channelNumberLbl = new JLabel("N/A");
         m_channelNumberLbl.setBackground(getBackground());
         m_channelNumberLbl.setPreferredSize(new Dimension(60, 20));
         currentChannelNumberPanel.add(m_channelNumberLbl);


         JPanel newChannelNumberPanel = new JPanel();
         newChannelNumberPanel.setLayout (new FlowLayout(FlowLayout.LEFT));

         JLabel newChannelLabel = new JLabel();
         newChannelLabel.setText("Channel Number");
         newChannelLabel.setToolTipText("Channel Number of the device");
         newChannelNumberPanel.add(newChannelLabel);

         JLabel space1 = new JLabel("");
         space1.setPreferredSize(new Dimension(45,10));
         newChannelNumberPanel.add(space1);

         m_channelNumberTFld = new JTextField();
		   m_channelNumberTFld.setPreferredSize(new Dimension(60,20));
         // Pressing Enter in the field reaches actionPerformed, which clicks OK.
         m_channelNumberTFld.addActionListener(this);
         newChannelNumberPanel.add(m_channelNumberTFld);


         textPanel.add(currentChannelNumberPanel);
         textPanel.add(newChannelNumberPanel);


         JPanel okCancelPanel = new JPanel();
         okCancelPanel.setLayout(new FlowLayout (FlowLayout.CENTER));
         // No listener is added to OK in this class. Whatever is attached to it elsewhere also
         // runs when Enter is pressed in the field.
         m_okBtn.setToolTipText("Set Channel Number in device");
         okCancelPanel.add(m_okBtn);
         space = new JLabel ("");
      	   space.setPreferredSize(new Dimension(10,10));
      	   okCancelPanel.add(space);
         m_cancelBtn.setToolTipText("Ignore any changes and close Screen");
         m_cancelBtn.addActionListener(this);
         okCancelPanel.add(m_cancelBtn);
         btnPanel.add(okCancelPanel);

         g_statusBar.registerComponent(m_channelNumberTFld,"Enter Valid Channel Number: See Help");
     	   g_statusBar.registerComponent( m_okBtn , "Click this button to set Channel Number in device");
         g_statusBar.registerComponent( m_cancelBtn , "Click this button to clear all changes and return to previous settings");

         Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD,FILE , "Exit buildScreen() ");
         return ;
    }

     /**
    * This method resets the screen fields and enables the controls.
    */
    public void initialize()
    {
          Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE , "Enter initialize()");
          m_channelNumberLbl.setText("N/A");
          m_channelNumberTFld.setText("");
          m_okBtn.setEnabled(true);
          m_cancelBtn.setEnabled(true);
          m_channelNumberTFld.setEnabled(true);
          Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD,FILE , "Exit initialize()");
    }
    /**
    * This method locks the window and returns the entered channel number.
    * @return an array holding the entered channel number.
    *
    */
    public Object[] getChannelNumber()
    {
    	Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE , "Enter getChannelNumber");
    	// The window stays locked until updateCurrentChannelNumber or updateResetDependencies
    	// calls unlockWindow.
    	super.m_window.lockWindow();
    	Object[] obj = new Object[1];
      // The text is parsed as a decimal number. Text that validateChannelNumber accepts (1 to 30)
      // always parses here.
      obj[0] = new Integer(m_channelNumberTFld.getText());
      Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD,FILE , " Exit getChannelNumber " + obj);
      return obj;
    }

    /**
    * This method updates the information in the screen.
    *
    * @param g_error the integer containing any error returned by the device.
    * @param g_channelNumber the channel number sent from the device.
    */
    public abstract void updateChannelNumber(int g_error, Integer g_channelNumber);


     /**
      * This method is used to update the current channel number value in screen
      *
      * @param g_errorStatus contains the error status.
      * @param g_currentChannelValue contains the current ChannelNumber of the station
      */
    public void updateCurrentChannelNumber(int g_errorStatus, Integer[] g_currentChannelValue)
    {

    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE , "Enter updateCurrentChannelNumber(), arguments: g_error = "+g_errorStatus +
                 "g_channelNumber "+g_currentChannelValue);

           // The window is unlocked before the status is checked, so it is usable again whether or
           // not an error popup follows.
           super.m_window.unlockWindow();

           // Any non-zero status counts as a failure. The value array is read only when the status
           // is 0, and then element 0 must be non-null.
           if (g_errorStatus != 0)
           {
               	Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION,FILE , "Unable to get receiver State");
				popupError(UNABLE_TO_GET_CHANNEL_NUMBER);
			}

	 		else
	 		{
	 			   m_channelNumberLbl.setText(g_currentChannelValue[0].toString());
	        }
       Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD,FILE , "Exit updateCurrentChannelNumber()");
   }
    /**
    * This method validates the Channel Number values by entering a valid value between 1 to 30 only.
    */
    public boolean validateChannelNumber()
    {

         boolean result = true;
         Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE , "Enter validateChannelNumber");
         int channelNumberTFldValue;
         try
         {

           	// Parses the text as a decimal number with an optional sign. "0" and "31" get the
           	// range popup and "30" passes. Empty text or " 5" with a space throws
           	// NumberFormatException.
           	channelNumberTFldValue = new Integer (m_channelNumberTFld.getText()).intValue();
           	if ((channelNumberTFldValue < 1) || (channelNumberTFldValue > 30))
		      {
		  		   m_errorPopup.display(CHANNEL_NUMBER_NOT_BETWEEN_130_RANGE);
		  		   m_channelNumberTFld.requestFocus();
		  		   result = false;
             }
      	}
      	catch(NumberFormatException err)
      	{
      	      // Empty or non-numeric text gets its own message and, unlike an out-of-range value,
      	      // does not move focus back to the field.
      	      result = false;
		      m_errorPopup.display(CHANNEL_NUMBER_OUT_OF_RANGE);
   		      Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD,FILE , "Exit validateChannelNumber "+result);
		}
		return result;
    }

    /**
    * This method is used to check the user conformation to update the Channel Number.It checks the values and
    * pops the conformation dialog box to the the user
    */
    public boolean userRequest()
    {
    	  	   Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE , "Enter userRequest");

		  // The confirmation popup appears only after the input is valid. The result is false if
		  // validation fails or the user declines.
		  boolean result = validateChannelNumber();
		  if (result)
		  {
		  	    m_confirmPopup.display(SET_CHANNEL_NUMBER_REQUEST);
		  	    result = m_confirmPopup.getStatus();
		  }
    	  	 Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD,FILE , "Exit userRequest "+ result);
        return result;
    }

        /**
    * This method handles the device answer to a station reset; on success it suspends the screen manager
    *
    *  @param g_errorStatus is the error code from the device
    *
    */
    public void updateResetDependencies(int g_errorStatus)
    {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE , "Enter updateResetDependencies(): g_error = "+g_errorStatus);
            super.m_window.unlockWindow();
			if (g_errorStatus != 0)
			{
				Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION,FILE , "Unable to reset station");
				popupError(UNABLE_TO_RESET_STATION);
			}
			else
			{
				// ScreenManager.suspend runs only on success, after the window has already been
				// unlocked.
				ScreenManager.suspend();
			}
		Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD,FILE , "Exit updateResetDependencies()");
	}

	/**
    * This method is called when an action is performed. It implements the
    * abstract method from the ActionListener interface.
    *
    * @param g_ae ActionEvent
    */
    public void actionPerformed(ActionEvent g_ae)
    {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD,FILE , "Enter actionPerformed() "+g_ae);

        // Sources are matched by reference against this screen's own components.
        if (g_ae.getSource() == m_cancelBtn)
        {
        	 ScreenManager.removeScreen(this);
             super.m_window.setVisible(false);
        }
        else if (g_ae.getSource() == m_channelNumberTFld)
        {
        		// doClick fires OK's listeners as if the user had clicked it.
        		m_okBtn.doClick();
        }
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD,FILE , "Exit actionPerformed() ");
        return;
    }

}
