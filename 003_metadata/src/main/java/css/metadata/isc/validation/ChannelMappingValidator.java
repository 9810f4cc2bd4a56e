package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

import pnm.config.configwindow.Field;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
* The class <code>ChannelMappingValidator</code> defines a <code>static</code> method <code>validateChannelMapping()</code>
* which handles the validation of the channel mapping records edited through the Config tool.
*/
public class ChannelMappingValidator implements CssConstants, Constants
{
    private static final String FILE = "ChannelMappingValidator";
    
    /**
     * OTA channel numbers are valid from 0 up to this value inclusive.
     */
    private static int MAX_OTA_CHAN_NUMBER = 4094;  // The Maximum OTA frequency no.
    /**
     * This equals 256 × 250000, the same ceiling applied in the 700/800 branch of
     * validateTxRxOffset.
     */
    private static int MAX_OFFSET_VALUE = 64000000; // The maximum allowed offset value
    
    // The Band Plan Explicit option value
    private static String EXPLICIT = "2";
    
    private static int TX_ELEM = 0; // The index of the Transmit element
    private static int RX_ELEM = 1; // The index of the Receive element
    
    /**
     * These static fields carry the current channel's values between the helper methods below.
     * Every call shares them, so calls must not overlap.
     */
    private static int m_txFreq = 0;         // The value of the Transmit Frequency for a given channel
    private static int m_rxFreq = 0;         // The value of the Receive Frequency for a given channel
    
    /**
     * This is recomputed for each channel. It decides whether the Rx band plan element is loaded
     * and checked.
     */
    private static boolean m_isExplicit = false;     // The explicit band plan element flag
    
    private static BandPlanElement[] m_bpElem = new BandPlanElement[2]; // The Band Plan element array
    
    private static JDialog m_window = null;     // The window containing the Error message to the user
    /**
     * These flags are volatile because the dialog's listeners write them while the validating
     * thread polls them.
     */
    private static volatile boolean m_continue = false;  // Flag used to indicate user intention
    private static volatile boolean m_isOpen = false;       // Flag used to indicate whether the window is open

    /**
     * This records the Service menu state before it is disabled, so that state can be restored
     * afterwards.
     */
    private static boolean m_serviceMenuEnabled = false;  // Flag used to keep track of whether the service menu was enabled
    
    /**
     * Validates the channel mapping records of the table given a specified operation.
     *
     * @param operation The operation which prompted the validation of the contents
     *
     * @return <code>true</code> if the contents pass validation, <code>false</code> otherwise
     */
    public static boolean validateChannelMapping(String operation)
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateChannelMapping()");
        
        // Once any channel fails this stays false, unless the user picks Continue in the error
        // dialog.
        boolean res = true;             // Overall Validation result
        int count = 0;                  // The number of mapped channels
        int fieldValue = 0;             // The value of the active channel field
        
        // Each entry is a String[2] of {channel number, failure message}, which becomes one row of
        // the error table.
        Vector errorList = new Vector();
        
        // New elements are made on every call. Within a call, the Rx element keeps the last
        // explicit channel's values, but they are read only while m_isExplicit is true.
        m_bpElem[TX_ELEM] = new BandPlanElement();
        m_bpElem[RX_ELEM] = new BandPlanElement();
    
        // Channel numbers are one-based and run up to CHANNEL_TABLE_SIZE inclusive.
        TestChannel:  // Test each channel individually
            for(int chNum=1; chNum<=TableDataStructure.CHANNEL_TABLE_SIZE; chNum++) 
            {
                // Check whether the channel is mapped or not
                fieldValue = TableDataStructure.getChannelField(chNum, TableDataStructure.CHAN_USAGE_INDEX).get_current_value().equalsIgnoreCase(ChannelUsageMapper.SCR_CHAN_CONFIGURED) ? 1 : 0;
                                                                                                                                                        
                // Only channels whose usage field equals SCR_CHAN_CONFIGURED (ignoring case) are
                // counted and checked; all other channels are skipped silently.
                if(fieldValue == 1)
                {
                    count++; // Increment the number of mapped channels
                    
                    // Retrieve the Transmit Frequency information for this channel
                    try 
                    {
                        Field xTxFreqField = TableDataStructure.getChannelField(chNum, TableDataStructure.TX_FREQ_INDEX);
                        Field xRxFreqField = TableDataStructure.getChannelField(chNum, TableDataStructure.RX_FREQ_INDEX);    
                        Field xExplicitField = TableDataStructure.getChannelField(chNum, TableDataStructure.CHAN_ASSIGN_TYPE_INDEX);
                        
                        // Retrieve the Transmit and Receive Frequencies
                        m_txFreq = ValidationUtilities.frequencyToInt(xTxFreqField.get_current_value());
                        m_rxFreq = ValidationUtilities.frequencyToInt(xRxFreqField.get_current_value());
                            
                        // Retrieve the Transmit Band Plan Element information
                        int txBandPlan = Integer.parseInt(TableDataStructure.getChannelField(chNum, TableDataStructure.TX_BAND_ELEM_INDEX).get_current_value());
                        
                        // The band plan element index comes from the channel's Tx element field. A
                        // non-numeric value throws here and is reported by the catch below.
                        Field xTxElemEnable = TableDataStructure.getBandPlanField(txBandPlan, TableDataStructure.IDENTIFIER_ENABLE_INDEX);
                        Field xTxBaseFreq = TableDataStructure.getBandPlanField(txBandPlan, TableDataStructure.BASE_FREQ_INDEX);
                        Field xTxChSpacing = TableDataStructure.getBandPlanField(txBandPlan, TableDataStructure.CHAN_SPACING_INDEX);
                        Field xTxOffset = TableDataStructure.getBandPlanField(txBandPlan, TableDataStructure.SCR_TX_RX_OFFSET_INDEX);    
                        
                        m_bpElem[TX_ELEM].m_elemEnabled = Integer.parseInt(xTxElemEnable.get_current_value());
                        m_bpElem[TX_ELEM].m_baseFreq = ValidationUtilities.frequencyToInt(xTxBaseFreq.get_current_value());
                        m_bpElem[TX_ELEM].m_chSpacing = ValidationUtilities.channelSpacingToInt(xTxChSpacing.get_current_value());
                        m_bpElem[TX_ELEM].m_offset = ValidationUtilities.offsetToInt(xTxOffset.get_current_value());   
                        
                        // Determine whether the Band Plan Explicit option has been selected
                        m_isExplicit = xExplicitField.get_current_value().equalsIgnoreCase(EXPLICIT);
                        
                        if(m_isExplicit)
                        {
                            // Retrieve the Receive Band Plan Element information
                            int rxBandPlan = Integer.parseInt(TableDataStructure.getChannelField(chNum, TableDataStructure.RX_BAND_ELEM_INDEX).get_current_value());

                            Field xRxElemEnable = TableDataStructure.getBandPlanField(rxBandPlan, TableDataStructure.IDENTIFIER_ENABLE_INDEX);
                            Field xRxBaseFreq = TableDataStructure.getBandPlanField(rxBandPlan, TableDataStructure.BASE_FREQ_INDEX);
                            Field xRxChSpacing = TableDataStructure.getBandPlanField(rxBandPlan, TableDataStructure.CHAN_SPACING_INDEX);
                            Field xRxOffset = TableDataStructure.getBandPlanField(rxBandPlan, TableDataStructure.SCR_TX_RX_OFFSET_INDEX);    

                            m_bpElem[RX_ELEM].m_elemEnabled = Integer.parseInt(xRxElemEnable.get_current_value());
                            m_bpElem[RX_ELEM].m_baseFreq = ValidationUtilities.frequencyToInt(xRxBaseFreq.get_current_value());
                            m_bpElem[RX_ELEM].m_chSpacing = ValidationUtilities.channelSpacingToInt(xRxChSpacing.get_current_value());
                            m_bpElem[RX_ELEM].m_offset = ValidationUtilities.offsetToInt(xRxOffset.get_current_value());
                        }
                         
                    } catch(Exception e) 
                    {
                        // An error occured when trying to retrieve and parse field
                        Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, e.toString() + " while converting to numeric values for validations");
                        
                        res = false;
                        
                        String[] tmp = new String[2];
                        tmp[0] = String.valueOf(chNum);
                        tmp[1] = "Unable to perform validations due to invalid field values";
                        errorList.add(tmp);
                        
                        // A field that fails to parse yields one error row and skips every
                        // remaining check for this channel, because the element values are
                        // incomplete.
                        continue TestChannel;
                    }              
                    
                    // Validation 1)
                    // The Band Plan Element associated with this channel is enabled
                    
                    if(!validateValidBandPlanElement())
                    {
                        // The Transmit or Receive Band Plan Element isn't enabled
                        res = false;
                        
                        String[] tmp = new String[2];
                        tmp[0] = String.valueOf(chNum);
                        tmp[1] = "Channel is mapped to unconfigured band plan element";
                        errorList.add(tmp);
                        
                    } else
                    
                    // Validation 2)
                    // Tx Frequency is >= to the Base Frequency in the Transmit Band Plan Element associated with the channel

                    if(!validateTxBaseFrequency())
                    {
                        res = false;

                        String[] tmp = new String[2];
                        tmp[0] = String.valueOf(chNum);
                        tmp[1] = "Tx Frequency is lower than the Base Frequency";
                        errorList.add(tmp);
                    } else
                        
                    // Validation 3)
                    // The channel and band plan frequencies are in the same band
                    {                        
                        // The Rx band is compared only for explicit channels. In the implicit case
                        // the Rx element is neither read nor checked.
                        boolean sameBand = validateMatchingFrequencyBand(m_txFreq, m_bpElem[TX_ELEM].m_baseFreq); 
                                
                        if(sameBand && m_isExplicit) sameBand = validateMatchingFrequencyBand(m_rxFreq, m_bpElem[RX_ELEM].m_baseFreq);
                                        
                        if(!sameBand)
                        {
                            res = false;
                            
                            String[] tmp = new String[2];
                            tmp[0] = String.valueOf(chNum);
                            tmp[1] = "Channel Frequency and Base Frequency are in different frequency bands";
                            errorList.add(tmp);
                        } else
                        
                    // Validation 4)
                    // Tx/Rx Offset Value is valid
                        
                        if(!validateTxRxOffset())
                        {
                            res = false;
                            
                            String[] tmp = new String[2];
                            tmp[0] = String.valueOf(chNum);
                            tmp[1] = "Tx/Rx Offset value is invalid or out of range";
                            errorList.add(tmp);
                        } else
                            
                    // Validation 5)
                    //  An OTA Frequency number can be calculated from the Tx Frequency
                    {
                        // Validation 2 guarantees Tx is not below the base, so a result other than
                        // -1 lies in 0..MAX_OTA_CHAN_NUMBER. In the implicit case the same number
                        // is stored as the Rx OTA channel once Rx equals Tx plus the offset.
                        int result = validateTxFrequency();
                        if(result == -1)
                        {
                            res = false;
                            
                            String[] tmp = new String[2];
                            tmp[0] = String.valueOf(chNum);
                            tmp[1] = "OTA channel number cannot be calculated from the Tx Frequency";
                            errorList.add(tmp);
                        } else
                        {
                            // Store the OTA Channel Number value in the Configuration Table
                            
                            updateFieldValue(String.valueOf(result), TableDataStructure.getChannelField(chNum, TableDataStructure.TX_OTA_CHAN_NUM_INDEX));
                        
                            // Implicit case
                            
                            if(!m_isExplicit)
                            {
                                // Validation 6)
                                // Rx Frequency equals the Tx Frequency plus the Tx/Rx Offset value
                                if(!validateTxRxFrequency())
                                {
                                    res = false;
                                    
                                    String[] tmp = new String[2];
                                    tmp[0] = String.valueOf(chNum);
                                    tmp[1] = "Rx Frequency is inconsistent with the Tx Frequency and Tx/Rx Offset value";
                                    errorList.add(tmp);
                                } else
                                {
                                    // Store the OTA Channel Number value in the Configuration Table
                                    
                                    updateFieldValue(String.valueOf(result), TableDataStructure.getChannelField(chNum, TableDataStructure.RX_OTA_CHAN_NUM_INDEX));
                                }
                            } else // Explicit case
                            {
                                // Validation 6)
                                // Rx Frequency is >= to the Rx base Band Plan frequency
                                
                                if(!validateRxBaseFrequency())
                                {
                                    res = false;
                                    
                                    String[] tmp = new String[2];
                                    tmp[0] = String.valueOf(chNum);
                                    tmp[1] = "Rx Frequency is lower than the Base Frequency";
                                    errorList.add(tmp);
                                } else
                                // Validation 7)
                                // An OTA Frequency number can be calculated from the Rx Frequency
                                {
                                    // Validation 6 above guarantees Rx is not below the Rx base,
                                    // so the quotient cannot be negative.
                                    result = validateRxFrequency();
                                    if(result != -1)
                                    {
                                        updateFieldValue(String.valueOf(result), TableDataStructure.getChannelField(chNum, TableDataStructure.RX_OTA_CHAN_NUM_INDEX));
                                    } else
                                    {
                                        res = false;
                                        
                                        String[] tmp = new String[2];
                                        tmp[0] = String.valueOf(chNum);
                                        tmp[1] = "OTA channel number cannot be calculated from the Rx Frequency";
                                        errorList.add(tmp);
                                    }
                                }
                            }
                        }
                    }                   
                }
            }
            
            }
            // Output the validation error messages to the user    
            if(!res) {
                
                // Disable the menu and toolbar options
                m_serviceMenuEnabled = CSSUtilities.isServiceMenuEnabled();
                // The Service menu state was captured just above, before disabling, so
                // enableMenuAndToolbar re-enables Service only if it was enabled before.
                disableMenuAndToolbar();
                
                // Wait for the user response and then continue saving
                m_continue = false;
                
                // If the operation is write to device then continue is not an option
                boolean isSaving = !operation.equalsIgnoreCase("write configuration to device");
                
                // Turn the vector into a array
                String[][] so = new String[errorList.size()][2];
                
                for (int i = 0; i < errorList.size(); i++)
                {
                    so[i] = (String[])errorList.get(i);
                }
                
                // The dialog is non-modal, so show() returns at once and the polling loop below
                // does the waiting instead.
                m_window = new JDialog(EngineUtilities.getMainApplicationWindow(), "Channel Mapping Validation Error", false);
                
                // isSaving is false for the write-to-device operation, so the panel has no
                // Continue button and the user can only close the dialog.
                m_window.getContentPane().add(new ChannelMappingErrorPanel(isSaving, so));
                
                m_window.addWindowListener(new WindowAdapter() {
                    
                    // Closing the window from its frame counts as not continuing, so the
                    // validation result stays false.
                    public void windowClosing(WindowEvent we) {
                        m_continue = false;
                        m_isOpen = false;
                        
                        m_window.setVisible(false);
                        m_window.dispose();
                    }
                });
                
                // This is set before show() so the wait loop cannot see a stale false and return
                // before the user has acted.
                m_isOpen = true;
                m_window.pack();
                
                Point location = EngineUtilities.getMainApplicationWindow().getLocation();
                Dimension dim = EngineUtilities.getMainApplicationWindow().getSize();
                int screenWidth = (int)dim.getWidth();
                int screenHeight = (int)dim.getHeight();
                
                m_window.setLocation(location.x + screenWidth/2 - m_window.getSize().width/2,
                                     location.y + screenHeight/2 - m_window.getSize().height/2);
                
                m_window.show();     
                
                // Unlock the main UI
                EngineUtilities.getMainApplicationWindow().unlockWindow();
                
                try
                {
                    // This blocks the calling thread until the window listener or the Continue
                    // button clears m_isOpen, checking every 400 ms.
                    while(m_isOpen)
                    {
                        Thread.sleep(400);
                    }
                } catch (Exception e)
                {
                    // An interrupted sleep ends the wait early with whatever m_continue holds at
                    // that moment, normally false.
                    e.printStackTrace();
                }
                
                // Only the Continue button sets this flag. The flag was reset before the dialog
                // opened, so a closed window or an interrupted wait leaves the result false.
                if(m_continue)
                {
                    // The user's choice overrides every recorded failure. The main window was
                    // unlocked while the dialog was open, so it is locked again here.
                    res = true;
                    
                    // Lock the main UI
                    EngineUtilities.getMainApplicationWindow().lockWindow();
                }
                
                // Enable the menu and toolbar options
                enableMenuAndToolbar();
            } else
                if(count==0 && operation.equalsIgnoreCase("write configuration to device"))
                {
                    // This check runs only when every mapped channel passed. Zero mapped channels
                    // blocks only a write to the device; other operations return true.
                    PnmDialog.error(EngineUtilities.getMainApplicationWindow(), 
                        "No Channels Are Currently Configured For The Site.\n"+
                        "Please Make Sure That Channels Are Properly Configured\n"+
                        "Before Writing To The Site Controller.");
                    res = false;
                }
        
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit validateChannelMapping(): result = " + res);
        return res;
    }
    
    /**
     * A class used to keep track of the band plan element data for a channel.
     */
    public static class BandPlanElement 
    { 
      private int m_elemEnabled = 0; // The Band Plan status flag (0=disabled, 1=enabled)
      private int m_baseFreq = 0;    // The Band Plan base (Rx or Tx) frequency
      private int m_chSpacing = 0;   // The Band Plan (Rx or Tx) channel spacing value
      private int m_offset = 0;      // The Band Plan offset value
    }
    
    private static void updateFieldValue(String value, XField field) {
        
        // The value is applied through the event distributor as a field event rather than written
        // to the field directly.
        PnmEventDistributor.generateEvent( new PnmEvent("fld3__set_value", new Object[] {value, new Boolean(false)}), field);
    }

    private static boolean validateValidBandPlanElement()
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateValidBandPlanElement()");
        
        boolean res = (m_bpElem[TX_ELEM].m_elemEnabled==1);
        
        // The Rx element must also be enabled, but only for explicit channels.
        if(res && m_isExplicit) res = (m_bpElem[RX_ELEM].m_elemEnabled==1);
        
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit validateValidBandPlanElement(): result = " + res);
        
        return res;
    }
    
    private static boolean validateTxBaseFrequency()
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateTxBaseFrequency()");
        
        // This keeps (Tx - base) non-negative for the OTA number computed in validateTxFrequency.
        boolean res = (m_txFreq >= m_bpElem[TX_ELEM].m_baseFreq);
        
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit validateTxBaseFrequency(): result = " + res);
        
        return res;
    }
    
    private static boolean validateRxBaseFrequency()
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateTxBaseFrequency()");
        
        boolean res = (m_rxFreq >= m_bpElem[RX_ELEM].m_baseFreq);
        
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit validateTxBaseFrequency(): result = " + res);
        return res;
    }
    
    /**
     * Returns true when both frequencies fall in the same numbered range. The ranges are tested in
     * order and the first match wins. A frequency outside every range gets band 0, so two
     * out-of-range frequencies also match.
     */
    private static boolean validateMatchingFrequencyBand(int channelFrequency, int bandPlanFrequency)
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateMatchingFrequencyBand()");
               
        int channelBand = 0;
        int bpBand = 0;
        
        // Determine which band the channel frequency belongs to
        if((channelFrequency >= FrequencyValidator.MIN_UHF_RANGE) && (channelFrequency <= FrequencyValidator.MAX_UHF_RANGE))
        {
            channelBand = 1;
        } else
            if((channelFrequency >= FrequencyValidator.MIN_800_TX_RANGE) && (channelFrequency <= FrequencyValidator.MAX_800_TX_RANGE))
            {
                channelBand = 2;
            } else
                if((channelFrequency >= FrequencyValidator.MIN_800_RX_RANGE) && (channelFrequency <= FrequencyValidator.MAX_800_RX_RANGE))
                {
                    channelBand = 3;
                } else
                    if((channelFrequency >= FrequencyValidator.MIN_700_TX_RANGE) && (channelFrequency <= FrequencyValidator.MAX_700_TX_RANGE))
                    {
                        channelBand = 4;
                    } else
                        if((channelFrequency >= FrequencyValidator.MIN_700_RX_RANGE) && (channelFrequency <= FrequencyValidator.MAX_700_RX_RANGE))
                        {
                            channelBand = 5;
                        }
        
        // Determine which frequency band the Base Frequency belongs to
        if((bandPlanFrequency >= FrequencyValidator.MIN_UHF_RANGE) && (bandPlanFrequency <= FrequencyValidator.MAX_UHF_RANGE))
        {
            bpBand = 1;
        } else
            if((bandPlanFrequency >= FrequencyValidator.MIN_800_TX_RANGE) && (bandPlanFrequency <= FrequencyValidator.MAX_800_TX_RANGE))
            {
                bpBand = 2;
            } else
                if((bandPlanFrequency >= FrequencyValidator.MIN_800_RX_RANGE) && (bandPlanFrequency <= FrequencyValidator.MAX_800_RX_RANGE))
                {
                    bpBand = 3;
                } else
                    if((bandPlanFrequency >= FrequencyValidator.MIN_700_TX_RANGE) && (bandPlanFrequency <= FrequencyValidator.MAX_700_TX_RANGE))
                    {
                        bpBand = 4;
                    } else
                        if((bandPlanFrequency >= FrequencyValidator.MIN_700_RX_RANGE) && (bandPlanFrequency <= FrequencyValidator.MAX_700_RX_RANGE))
                        {
                            bpBand = 5;
                        }
        
        // With channel 0 and band plan 0 (both out of range) the result is true; with channel 2
        // and band plan 3 it is false.
        boolean res = channelBand == bpBand;
                
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit validateMatchingFrequencyBand(): result = " + res);
        
        return res;
    }
    
    private static int validateTxFrequency()
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateTxFrequency()");
        
        // Validate the Tx Frequency
        int remainder = (m_txFreq - m_bpElem[TX_ELEM].m_baseFreq) % m_bpElem[TX_ELEM].m_chSpacing;
        // The OTA number is the count of whole spacings above the base. For example, base 1000,
        // spacing 25 and Tx 1100 give remainder 0 and number 4. Tx 1110 gives remainder 10, so the
        // result is -1.
        int frequencyNo = (m_txFreq - m_bpElem[TX_ELEM].m_baseFreq)/m_bpElem[TX_ELEM].m_chSpacing;
        
        // Initialise the validation result
        int res = (remainder == 0 && frequencyNo <= MAX_OTA_CHAN_NUMBER) ? frequencyNo : -1;
        
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit validateTxFrequency(): result = " + res);

        return res;
    }
    
    private static int validateRxFrequency()
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateTxFrequency()");
        
        // Validate the Receiver Frequency
        int remainder = (m_rxFreq - m_bpElem[RX_ELEM].m_baseFreq) % m_bpElem[RX_ELEM].m_chSpacing;
        // This is the same computation as for Tx, using the Rx frequency and the Rx element's base
        // and spacing.
        int frequencyNo = (m_rxFreq - m_bpElem[RX_ELEM].m_baseFreq)/m_bpElem[RX_ELEM].m_chSpacing;
        
        // Initialise the validation result
        int res = (remainder == 0 && frequencyNo <= MAX_OTA_CHAN_NUMBER) ? frequencyNo : -1;
        
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit validateTxFrequency(): result = " + res);

        return res;
    }
    
    private static boolean validateTxRxFrequency()
    {
        // Validate the Rx Freuency given Tx Frequency and Offset
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateRxFrequency()");
        
        // The offset is signed. Tx 1000 with offset -45 requires Rx 955.
        boolean res = m_txFreq + m_bpElem[TX_ELEM].m_offset == m_rxFreq;
        
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit validateRxFrequency(): result = " + res);
        
        return res;
    }
    
    private static boolean validateTxRxOffset()
    {
        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateTxRxOffset()");
        
        boolean res = true;
        
        // Validate the Tx band plan element, and the Rx one of an explicit channel
        for(int i=TX_ELEM; (i<=(m_isExplicit ? RX_ELEM : TX_ELEM)) && res; i++)
        {
            int offset = m_bpElem[i].m_offset;
        
            // Retrieve the absolute of the Offset Field value
            if(offset < 0) offset = 0 - offset;

            // This branch covers base frequencies from the start of the 700 Tx range to the end of
            // the 800 Tx range.
            if(m_bpElem[i].m_baseFreq >= FrequencyValidator.MIN_700_TX_RANGE && m_bpElem[i].m_baseFreq <= FrequencyValidator.MAX_800_TX_RANGE)
            {
                // The offset must be a multiple of 250k and less than 64M
                res = ((offset % 250000) == 0)&&((offset/250000)<=256);
            } else 
            {
                // The offset must be in the 0 to 64MHz range and must be a multiple of the channel spacing
                res = ((offset % m_bpElem[i].m_chSpacing) == 0)&&((offset/m_bpElem[i].m_chSpacing)<=8192)&&(offset<=MAX_OFFSET_VALUE);
            }
        }
        
        Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit validateTxRxOffset(): result = " + res);
                
        return res;
    }
    
    
    /**
    * Disables the menus and toolbar items
    */
    private static void disableMenuAndToolbar()
    {
        // Disable all menus
        EngineUtilities.getMainApplicationWindow().disableMenu("File");
        EngineUtilities.getMainApplicationWindow().disableMenu("Service");
        EngineUtilities.getMainApplicationWindow().disableMenu("Tools");
       
        // Disable all toolbar buttons
        EngineUtilities.getMainApplicationWindow().disableActionItem("Open");
        EngineUtilities.getMainApplicationWindow().disableActionItem("Save");
        EngineUtilities.getMainApplicationWindow().disableActionItem("Save_As");
        EngineUtilities.getMainApplicationWindow().disableActionItem("Read_Configuration_From_Device");
        EngineUtilities.getMainApplicationWindow().disableActionItem("Write_Configuration_To_Device");
        EngineUtilities.getMainApplicationWindow().disableActionItem("Connection_Configuration");
    }
    
    /**
    * Enables all menu and toolbar items
    */
    private static void enableMenuAndToolbar()
    {
        // Enable all menus
        EngineUtilities.getMainApplicationWindow().enableMenu("File");
        if (m_serviceMenuEnabled) 
            EngineUtilities.getMainApplicationWindow().enableMenu("Service");
        EngineUtilities.getMainApplicationWindow().enableMenu("Tools");
        
        // Enable all toolbar buttons
        EngineUtilities.getMainApplicationWindow().enableActionItem("Open");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Save");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Save_As");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Read_Configuration_From_Device");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Write_Configuration_To_Device");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Connection_Configuration");
    }
    
    /**
     * All cells are read-only, so the error list cannot be edited from the dialog.
     */
    public static class CustomTableModel extends DefaultTableModel {
        
        public boolean isCellEditable(int row, int col) {
            return false;            
        }
    }
    
    public static class ChannelMappingErrorPanel extends JPanel implements ActionListener {
        
        private JTextArea m_warning = null; // Area used to display the warning message
        private JTable m_table = null;      // The Table used to display the list of channel mapping validation failures
        private JButton m_continueButton = null; // The "Continue Saving" button
        
        /**
         * rows must actually be a String[][] of {channel, message} pairs because of the cast
         * below. isSaving decides whether the Continue button exists.
         */
        public ChannelMappingErrorPanel(boolean isSaving, Object[]  rows) {
            
            m_warning = new JTextArea();
            m_table = new JTable();
            
            // The button exists only when saving, so actionPerformed can fire only through the
            // Continue choice.
            if(isSaving) {
                m_continueButton = new JButton();
            }
            
            this.setLayout(new GridBagLayout());
            
            m_warning.setWrapStyleWord(true);
            m_warning.setLineWrap(true);
            m_warning.setEditable(false);
            m_warning.setText("Warning: The following list of channels have failed the channel mapping validation procedure");
            m_warning.setBackground(this.getBackground());
            // The area is disabled so it cannot take focus. Giving disabled text the normal
            // foreground colour keeps it readable, like a label.
            m_warning.setDisabledTextColor(m_warning.getForeground());
            m_warning.setEnabled(false);
            
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 0;
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(5, 5, 5, 5);
            // The text gets 0.2 of any extra height and the table 0.8.
            c.weighty = 0.2;
            c.weightx = 1.0;
            this.add(m_warning, c);
            
            // Setup the table header and fill it with the data from the array
            CustomTableModel tableModel = new CustomTableModel();            
                    
            // Define the Headers for the table.         
            String[] columnHeaders = new String[]{"Channel No.", "Failure Description"};
               
            tableModel.setDataVector((Object[][])rows, columnHeaders);
            m_table.setModel(tableModel);
            
            //Display the Table grid lines without any patterns at the background
            m_table.setShowHorizontalLines(true);
            m_table.setShowVerticalLines(true);
            // Prohibit column-swaps
            m_table.getTableHeader().setReorderingAllowed(false);

            // Set the column sizes
            m_table.getColumnModel().getColumn(0).setPreferredWidth(70);
            m_table.getColumnModel().getColumn(1).setPreferredWidth(410);
            JComponent tableHolder = new JScrollPane(m_table);
            // The width 480 matches the two preferred column widths, 70 + 410.
            tableHolder.setPreferredSize(new Dimension(480, 125));
            
            // Insert the table into the Error Panel
            GridBagConstraints c1 = new GridBagConstraints();
            c1.gridx = 0;
            c1.gridy = 1;
            c1.anchor = GridBagConstraints.WEST;
            c1.fill = GridBagConstraints.BOTH;
            c1.insets = new Insets(5, 5, 5, 5);
            c1.weightx = 1.0;
            c1.weighty = 0.8;
            this.add(tableHolder, c1);
            
            // Display the continue button iff the current operation is save
            if(isSaving) {
                
                m_continueButton.setText("Continue Saving");                
                m_continueButton.addActionListener(this);
                
                GridBagConstraints c2 = new GridBagConstraints();
                c2.gridx = 0;
                c2.gridy = 2;
                c2.anchor = GridBagConstraints.CENTER;
                c2.fill = GridBagConstraints.NONE;
                c2.insets = new Insets(5, 5, 5, 5);
                c2.weightx = 0;
                c2.weighty = 0;
                this.add(m_continueButton, c2);
            }
        }
        
        /**
         * m_continue is written before m_isOpen, so the waiting loop sees the Continue choice as
         * soon as it stops waiting.
         */
        public void actionPerformed(ActionEvent e) {
            
            m_continue = true;
            m_isOpen = false;
            
            m_window.setVisible(false);
            m_window.dispose();
        }
    }
}
