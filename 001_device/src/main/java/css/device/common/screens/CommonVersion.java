/*
 * Shows a device's version table in two tabs, hardware and software, inside an internal frame.
 * buildScreen must run first, because it stores the frame, wires the close handler and creates the
 * tab pane that initialize and updateVersionParams use later. updateVersionParams receives the
 * table as parallel arrays with one entry per row. It sends hardware rows straight to the hardware
 * panel and gathers the other rows into fileset groups before writing them to the software panel.
 * The private conv helpers turn raw codes, location indexes and second counts into display text,
 * and convIndexToString also raises the shared bankFound flag, which decides whether the software
 * panel's current, next and fallback labels are set.
 */
package css.device.common.screens;

import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.deviceifcfactory.RecipeFileManager;
import css.core.screens.tools.StatusBarListener;
import css.core.util.CSSException;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * CommonVersion.java: The purpose of this class is to display the Common
 * Version screen panel. GenericScreen is the parent of this class.
 */
public class CommonVersion extends GenericScreen {

    private final String FILE = "CommonVersion";

    private static final String INVALID_STRING = "Invalid";

    /**
     * Sentinel index equal to Integer.MAX_VALUE; a current, next or fallback index with this value
     * is shown as Invalid even when some row's verIndex matches it.
     */
    private static final int INVALID_NUMBER = 0x7fffffff;

    private static final String NONE = "None";

    private static final String NO_FILE_PRESENT = "No File Present";

    private static final String CRC_ERROR = "CRC Error";

    private static final String NMA_MARKED_INVALID = "NMA Marked Invalid";

    private static final String TRANSFER_IN_PROGRESS = "Transfer In Progress";

    private static final String TRANSFER_INCOMPLETE = "Transfer Incomplete";

    private static final String INSTALL_INCOMPLETE = "Prepare To Install Incomplete";

    /**
     * verType code of rows sent to the hardware tab; rows with any other code go through the
     * software grouping.
     */
    private static final int HARDWARE_VER_TYPE = 4;

    /**
     * verType code that, with the in-use status and a matching object id, picks the row whose
     * indexes fill the bank labels; it also puts a row first within its fileset group.
     */
    private static final int FILESET_VER_TYPE = 6;

    /**
     * opStatus code whose rows are hidden unless the same fileset has a row with another status;
     * for such rows the status column shows the state text instead.
     */
    private static final int INVALID_OP_STATUS = 1;

    private static final int INUSE_OP_STATUS = 3;

    private static final String INVALID = "Invalid";

    private static final String PRESENT = "Present";

    private static final String INUSE = "In Use";

    private static final String TRANSFERRED = "Transferred";

    private CommonSoftwareVersion m_commonSoftwareVersion;

    private CommonHardwareVersion m_commonHardwareVersion;

    private JTabbedPane m_tabbedPane;

    private ErrorPopup m_errPopup = new ErrorPopup();

    /**
     * Shared between updateVersionParams and convIndexToString: reset before each index lookup and
     * set whenever a location above 1 is converted, so after the lookup it tells whether any index
     * resolved to a bank.
     */
    private boolean bankFound = false;

    /**
     * Parameterless constructor. Creates the hardware and software version
     * panels and sets the layout manager.
     */
    public CommonVersion() {
        // The panels are only created here; their buildScreen runs in this class's buildScreen,
        // which must be called before initialize.
        m_commonSoftwareVersion = new CommonSoftwareVersion();
        m_commonHardwareVersion = new CommonHardwareVersion();
        // Now set the layout manager
        this.setLayout(new GridBagLayout());
    }

    /**
     * buildScreen method: Used to build the screen
     * 
     * @param window
     *            is a frame the screen should be built on
     * @param statusBarListener
     *            is a status bar listener
     * @param screenMaker
     *            is the screen caller
     */
    public void buildScreen(final Object window,
            StatusBarListener statusBarListener, GenericScreenMaker screenMaker) {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, this.toString(),
                "Enter buildScreen() arguments:" + "g_window = " + window
                        + " g_statusBarListener = " + statusBarListener);

        // The window must be a UIInternalFrame, or this cast fails with a ClassCastException.
        m_window = (UIInternalFrame) window;
        m_screenMaker = screenMaker;
        // When the frame closes, the screen is dropped from ScreenManager and the frame is hidden.
        m_window.addInternalFrameListener(
                new InternalFrameAdapter() {
                    public void internalFrameClosing(InternalFrameEvent event) {
                        ScreenManager.removeScreen(CommonVersion.this);
                        m_window.setVisible(false);
                    }
                }
        );

        // Now let us create all panels and pass them their owner
        // g_window and of course status bar listener
        m_tabbedPane = new JTabbedPane();
        m_commonSoftwareVersion
                .buildScreen((UIInternalFrame) window, statusBarListener);
        m_commonHardwareVersion
                .buildScreen((UIInternalFrame) window, statusBarListener);
        // Hardware is added first so that it gets tab index 0, which both setSelectedIndex(0)
        // calls rely on.
        m_tabbedPane.addTab("Hardware Version", m_commonHardwareVersion);
        m_tabbedPane.addTab("Software Version", m_commonSoftwareVersion);
        m_tabbedPane.setSelectedIndex(0); // Select Hardware table by default

        // Now place Tabbed pane on this panel
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The tab pane fills the whole panel and takes all extra space in both directions.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        this.add(m_tabbedPane, gridBagConstraints);

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, this.toString(),
                "Exit buildScreen()");
    }

    /**
     * initialize method: Used to initialize the panels of this screen and
     * select the hardware tab
     */
    public void initialize() {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, this.toString(),
                "Enter initialize()");

        // Depends on buildScreen having created m_tabbedPane; calling it earlier fails on the null
        // pane.
        m_commonSoftwareVersion.initialize();
        m_commonHardwareVersion.initialize();

        // Reset the tabbed pane to point to the hardware pane,
        // so that whenever the Common version is selected you always get the
        // hardware pane
        m_tabbedPane.setSelectedIndex(0);
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, this.toString(),
                "Exit initialize()");
    }

    /**
     * Updates the version table parameters
     * 
     */
    public void updateVersionParams(int error, Integer[] verIndex,
            String[] name, String[] version, Integer[] locationId,
            Integer[] verType, Integer[] filesetId, Integer[] opStatus,
            Integer[] state, Integer[] currentIndex, Integer[] nextIndex,
            Integer[] fallbackIndex, Integer[] sysUpgradeDate,
            Integer[] boxUpgradeDate, Integer[] activationDate,
            String[] objId) {

        // All row arrays are parallel and indexed by i, so each must hold at least verType.length
        // entries; the lookup loop also reads locationId[j] for every j below verIndex.length.
        boolean rowAdded;
        // Limits the software panel's index labels to the first qualifying row in this call.
        boolean bankUpdated = false;

//      temporary vectors for storing fileset columns
        Vector[] filesetColumns = null; 
        
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, this.toString(),
                "Enter updateVersionParams() arguments:" + "g_error = " + error
                        + " g_verIndex = " + verIndex + "g_name = " + name
                        + "g_version = " + version + " g_locationId = "
                        + locationId + "g_verType = " + verType
                        + " g_filesetId = " + filesetId + "g_opStatus = "
                        + opStatus + " g_state = " + state + "g_currentIndex = "
                        + currentIndex + " g_nextIndex = " + nextIndex
                        + "g_fallbackIndex = " + fallbackIndex
                        + " g_sysUpgradeDate = " + sysUpgradeDate
                        + "g_boxUpgradeDate = " + boxUpgradeDate
                        + "g_activationDate = " + activationDate);

        // unlock the window!!!
        m_window.unlockWindow();

            // Display the information.
            if (error == 0) {
                
                // Columns in order: fileset id, name, version, status text, location, system
                // upgrade date, box upgrade date, activation date; the same id position is used in
                // all eight so they stay aligned.
                filesetColumns = new Vector[8];
                
                for (int i = 0; i < filesetColumns.length; i++)
                    filesetColumns[i] = new Vector();
                
                // First add the rows and Columns
                for (int i = 0; i < verType.length; i++) {
                    // Differentiate between Hardware and Software versions
                    // Then add the rows.
                    if (verType[i].intValue() == HARDWARE_VER_TYPE) {
                        // Hardware rows show only name, version and activation date and are never
                        // grouped.
                        String activationDateStr = convDate(activationDate[i]
                                .intValue());
                        m_commonHardwareVersion.updateTable(name[i],
                                version[i], activationDateStr);
                    } else {
                        // Check for OID and OP_STATUS meeting the required
                        // criteria
                        boolean oidPresent =  checkOID(objId[i]); // True if OID string begins with what is in RecipeFile 
                       
                        // Only an in-use fileset row whose object id matches the recipe prefixes
                        // feeds the bank labels.
                        if ((opStatus[i].intValue() == INUSE_OP_STATUS)
                                && (verType[i].intValue() == FILESET_VER_TYPE)
                                && (oidPresent)) {
                            String currIndex = INVALID_STRING;
                            String nextIndexStr = INVALID_STRING;
                            String fallBackIndex = INVALID_STRING;
                            // These three values are verIndex keys of other rows; the loop below
                            // turns each into that row's location text, and if several rows match,
                            // the last one wins.
                            int currentIndexVal = currentIndex[i]
                                    .intValue();
                            int nextIndexVal = nextIndex[i]
                                    .intValue();
                            int fallbackIndexVal = fallbackIndex[i]
                                    .intValue();
                            // a bank among this fileset's indexes sets it again
                            bankFound = false;

                            // Example: currentIndex 12 and a row j with verIndex 12 and locationId
                            // 3 gives currIndex "BANK 2" and sets bankFound; if no row matches,
                            // currIndex stays Invalid.
                            for (int j = 0; j < verIndex.length; j++) {
                                if (verIndex[j].intValue() == currentIndexVal) {
                                    currIndex = convIndexToString(locationId[j]
                                            .intValue());
                                }
                                if (verIndex[j].intValue() == nextIndexVal) {
                                    nextIndexStr = convIndexToString(locationId[j]
                                            .intValue());
                                }
                                if (verIndex[j].intValue() == fallbackIndexVal) {
                                    fallBackIndex = convIndexToString(locationId[j]
                                            .intValue());
                                }

                            }
                            // The sentinel overrides any match found in the loop.
                            if (currentIndexVal == INVALID_NUMBER)
                                currIndex = INVALID_STRING;

                            if (nextIndexVal == INVALID_NUMBER)
                                nextIndexStr = INVALID_STRING;

                            if (fallbackIndexVal == INVALID_NUMBER)
                                fallBackIndex = INVALID_STRING;

                            // Labels are updated only when at least one of the three indexes
                            // resolved to a bank and no earlier row has already set them.
                            if (bankFound & (!bankUpdated)) {
                                m_commonSoftwareVersion.updateIndexes(
                                        currIndex, nextIndexStr, fallBackIndex);
                                bankUpdated = true;
                            }
                        }
                        // Rows are shown by default; only the invalid-status check below can hide
                        // one.
                        rowAdded = true;
                       
                        /* If operation status is invalid then display only if another entry
                         * of the same fileset has a valid status
                        */
                        if (opStatus[i].intValue() == INVALID_OP_STATUS) {
                            boolean present = false;
                             
                            // Row i itself never counts, because its own status is invalid; for
                            // example, a fileset with rows of status 1 and 3 shows both, while one
                            // with only status 1 rows shows none.
                            for (int j = 0; j < verType.length; j++) {
                               if ((filesetId[j].intValue() == filesetId[i].intValue()) && (opStatus[j].intValue() != INVALID_OP_STATUS)){
                               present = true;
                                  break;
                                 } 
                            }
                            rowAdded = present;     
                        }
                      
                        if (rowAdded) {
                            int id;
                            // Finds where to insert: at the first row of the same fileset for a
                            // fileset-type row, so that it leads its group; just after that first
                            // row for other types; or at the end when the fileset is new. Example:
                            // ids [5,5,7] and a type-6 row for 5 gives position 0, while another
                            // type for 5 gives position 1.
                            for(id = 0;id < filesetColumns[0].size();id++){
                                if(filesetId[i].intValue() == ((Integer)filesetColumns[0].get(id)).intValue()){
                                    if(verType[i].intValue() != FILESET_VER_TYPE)
                                        ++id;
                                    break;
                                }     
                            }
                            
                            filesetColumns[0].insertElementAt(filesetId[i],id);
                            filesetColumns[1].insertElementAt(name[i],id);
                            filesetColumns[2].insertElementAt(version[i],id);
                            // Invalid rows describe why through their state code; all other rows
                            // show their operational status.
                            if (opStatus[i].intValue() == INVALID_OP_STATUS) {
                                String stateStr = convState(state[i].intValue());
                                filesetColumns[3].insertElementAt(stateStr, id);
                            } else {
                                String opStatusStr = convOpStatus(opStatus[i]
                                        .intValue());
                                filesetColumns[3].insertElementAt(opStatusStr, id);
                            }
                            String locationIndexStr = convIndexToString(locationId[i]
                                    .intValue());
                            filesetColumns[4].insertElementAt(locationIndexStr,id);
                            String sysUpgradeDateStr = convDate(sysUpgradeDate[i]
                                    .intValue());
                            filesetColumns[5].insertElementAt(sysUpgradeDateStr,id);
                            String boxUpgradeDateStr = convDate(boxUpgradeDate[i]
                                    .intValue());
                            filesetColumns[6].insertElementAt(boxUpgradeDateStr,id);
                            String activationDateStr = convDate(activationDate[i]
                                    .intValue());
                            filesetColumns[7].insertElementAt(activationDateStr,id);
                        }

                    }
                }
                // Writes the groups in order and emits an empty row each time the fileset id
                // changes. Example: ids [5,5,7] give row, row, blank, row, with no blank before
                // the first group.
                if(filesetColumns[0].size() > 0){
                    Integer fset = (Integer)filesetColumns[0].elementAt(0);
                    for(int i = 0; i < filesetColumns[0].size(); i++){
                        if(fset.intValue() != ((Integer)filesetColumns[0].elementAt(i)).intValue()){
                            fset = (Integer)filesetColumns[0].elementAt(i);
                            this.m_commonSoftwareVersion.updateTable("","","","","","","");
                        }
                        m_commonSoftwareVersion.updateTable((String)filesetColumns[1].elementAt(i),(String)filesetColumns[2].elementAt(i),
                                (String)filesetColumns[3].elementAt(i),(String)filesetColumns[4].elementAt(i),(String)filesetColumns[5].elementAt(i),
                                (String)filesetColumns[6].elementAt(i),(String)filesetColumns[7].elementAt(i));
                    }
                }
            } // if error = 0
            else { // error code must be returned
                // A nonzero error adds nothing to either table; only the audit entry and the popup
                // result.
                Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, this
                        .toString(), "Error in getting Version Table Info");

                // Just Display an error popup meaning that we don't know what
                // to do with errors other than show an error marker
                m_errPopup.display(GET_VERSION_ERROR);
            }
     
        Audit
                .audit(CssConstants.AUDIT_APP_EXIT_METHOD, this.toString(),
                        "Exit updateVersionParams()");
    }

    /**
     * Converts the state to a equivalent string.
     * 
     * @param state -
     *            state
     * @return state - String equivalent of state
     */
    private String convState(int state) {

        // Stays "n/a" for any state code outside 1 to 7.
        String stateStr = "n/a";

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, this.toString(),
                "Enter convState()" + "arguments: " + "g_state = " + state);

        switch (state) {
        case 1:
            stateStr = NONE;
            break;
        case 2:
            stateStr = NO_FILE_PRESENT;
            break;
        case 3:
            stateStr = CRC_ERROR;
            break;
        case 4:
            stateStr = NMA_MARKED_INVALID;
            break;
        case 5:
            stateStr = TRANSFER_IN_PROGRESS;
            break;
        case 6:
            stateStr = TRANSFER_INCOMPLETE;
            break;
        case 7:
            stateStr = INSTALL_INCOMPLETE;
            break;
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, this.toString(),
                "Exit convState() return: " + stateStr);

        return stateStr;
    }

    /**
     * 
     * Converts the operational status to a equivalent string.
     * 
     * @param opStatus -
     *            operational status
     * @return opStatus - String equivalent of status
     */
    private String convOpStatus(int opStatus) {

        // Stays "n/a" for any status code outside 1 to 4.
        String opStatusStr = "n/a";

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, this.toString(),
                "Enter convOpStatus()" + "arguments: " + "g_status = "
                        + opStatus);

        switch (opStatus) {
        case 1:
            opStatusStr = INVALID;
            break;
        case 2:
            opStatusStr = PRESENT;
            break;
        case 3:
            opStatusStr = INUSE;
            break;
        case 4:
            opStatusStr = TRANSFERRED;
            break;
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, this.toString(),
                "Exit convOpStatus() return: " + opStatusStr);

        return opStatusStr;
    }

    /**
     * convDate method: Converts the date from seconds to a String
     * 
     * @param date
     *            is the date to be converted, as unsigned seconds
     */
    private String convDate(int date) {

        String strDate = "n/a";

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, this.toString(),
                "Enter convDate()" + "arguments: " + "g_date = " + date);

        // The mask reads the int as unsigned seconds, so -1 becomes 4294967295 rather than a date
        // before 1970; multiplying by 1000 gives milliseconds.
        Date d = new Date((0xffffffffL & date) * 1000L);
        // Both patterns use the default time zone and locale, and are joined as "yyyy-MM-dd
        // HH:mm:ss"; for example, 0 gives the epoch start as seen in that zone.
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = form.format(d);

        form = new SimpleDateFormat("HH:mm:ss");
        String timeStr = form.format(d);

        strDate = dateStr + " " + timeStr;

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, this.toString(),
                "Exit convDate() return: " + strDate);

        return strDate;

    }

    /**
     * 
     * Converts the location index to a equivalent string.
     * 
     * @param index -
     *            location index
     * @return indexStr - "DRAM", "BANK n" or "n/a"
     */
    private String convIndexToString(int index) {

        String indexStr = "n/a";

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, this.toString(),
                "Enter convIndexToString()" + "arguments: " + "g_index = "
                        + index);

        // 1 maps to "DRAM" and n above 1 maps to "BANK n-1", so 3 gives "BANK 2"; zero and
        // negatives keep "n/a".
        if (index == 1) {
            indexStr = "DRAM";
        } else if (index > 1) {
            indexStr = "BANK " + (index - 1);
            // Side effect read by updateVersionParams, which resets the flag before each lookup.
            bankFound = true;
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, this.toString(),
                "Exit convIndexToString() return: " + indexStr);

        return indexStr;
    }

    /**
     * Returns true when objId starts with any prefix listed for the current device in the recipe
     * file, and false when none match or the recipe read throws CSSException.
     */
    private boolean checkOID(String objId) {
        boolean found = false;
        Vector objIdVector = null;
        int strObjIdsLength = 0;

        RecipeFileManager rfm;
        try {
            // A new manager is made on each call, and the prefixes are read again for every
            // non-hardware row.
            rfm = new RecipeFileManager();
            
            objIdVector = rfm.getExtraParams(DeviceInterfaceFactory
                    .getCurrentDeviceName(), "EthernetConnectionInterface");

            strObjIdsLength = objIdVector.size();

            for (int i = 0; i < strObjIdsLength; i++) {
                // Prefix match, so an id longer than a listed prefix still counts; the first match
                // returns at once.
                if (objId.startsWith(objIdVector.get(i).toString()))
                    return true;
            }
        } catch (CSSException e) {
            // After a failure the row is simply treated as not matching and cannot set the bank
            // labels.
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION,
                    "Common Version", "checkOID():" + e.toString());
        }
        return found;
    }
    
}
