/*
 * Validates and keeps consistent two subband tables of up to 32 rows each, one of radio ids and
 * one of talkgroup ids, where each row holds a hex low restricted id, a hex upper restricted id
 * and a flag. validateOnRead waits for the window to load. It then fills the shared static maps
 * from table index to row id and from row id to each field, rewrites uppers stored as the text
 * 16777215 or 65535 to ffffff or ffff, sets the entry-count fields and marks rows with errors.
 * compute is called on each edit with name/value pairs. It either resizes a table when an
 * entry-count field changed, or chains the edited row's low into the previous row's upper and
 * rechecks both rows. Rows are marked clean, dirty or in error through three helpers, and
 * validateOnWrite turns any error row into a window error flag.
 */
package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Field;
import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.ui.PnmTable;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/*
* Title: Subband Table Dynamic Row Update
*/
public class SubbandValidator implements ComputationIfc, CssConstants, Constants {
    /**
     * Source tag passed to the Audit calls.
     */
    private static final String FILE = "SubbandValidator";
    /**
     * Table indexes run from TABLE_MIN to TABLE_MAX inclusive; the index arrays are sized
     * TABLE_MAX + 1 so a table index is used directly as the array position.
     */
    private static final int TABLE_MIN = 1;
    private static final int TABLE_MAX = 32;
    private static final int MIN_LOW_VALUE = 0;
    /**
     * An upper value equal to this marks the last active row of the radio table, and rows after it
     * are disabled. Integer.toHexString gives ffffff for it, which is the text written into the
     * upper field.
     */
    private static final int MAX_UP_VALUE_RADIO = 0xFFFFFF;
    private static final int MAX_UP_VALUE_TG = 0xFFFF;
    /**
     * The hex literal has the same digits as the decimal form of MAX_UP_VALUE_RADIO, so an upper
     * field holding the text 16777215, parsed in base 16, equals this constant; such a row is
     * treated as the last row and its saved upper compares as MAX_UP_VALUE_RADIO.
     * DEFAULT_MAX_UP_VALUE_TG plays the same part for 65535 and MAX_UP_VALUE_TG.
     */
    private static final int DEFAULT_MAX_UP_VALUE_RADIO = 0x16777215;
    private static final int DEFAULT_MAX_UP_VALUE_TG = 0x65535;
    private static final String RADIO = "radio";
    private static final String TALKGROUP = "talkgroup";
    /**
     * Value written into the flag field of each row that setSubbandTableRows disables.
     */
    private static final String FLAG_FALSE = "2";

    /**
     * Window of the most recent compute call; validateNewAndOldRestIdFlag searches its table
     * fields, so it must be set before that helper runs.
     */
    private static XWindow m_givenWindow = null;

    /**
     * Row id to field maps for the low and upper restricted ids of each table. They are static,
     * filled by validateOnRead and shared by every instance, so compute and validateOnWrite depend
     * on validateOnRead having run first.
     */
    private static Hashtable m_lowRestRadioIdList = new Hashtable();
    private static Hashtable m_upRestRadioIdList = new Hashtable();

    private static Hashtable m_lowRestTgIdList = new Hashtable();
    private static Hashtable m_upRestTgIdList = new Hashtable();

    /**
     * Row id to flag field for each table, read by setSubbandTableRows when it resets rows beyond
     * the new entry count.
     */
    private static Hashtable m_subbandRestRadioFlagList = new Hashtable();
    private static Hashtable m_subbandRestTgFlagList = new Hashtable();

    /**
     * Table index (1 to 32) to row id for each table, taken from the index fields in
     * validateOnRead; with the maps above they turn an index into that row's fields.
     */
    private static Object[] m_radioArray = new Object[TABLE_MAX + 1];
    private static Object[] m_tgArray = new Object[TABLE_MAX + 1];

    /**
     * RADIO or TALKGROUP, chosen in compute from the index or entry-count field name; the instance
     * helpers pick their maps and array by it.
     */
    private String m_currTableName = null;
    /**
     * New entry count parsed in compute, used by setSubbandTableRows as the index of the last
     * active row.
     */
    private int m_subbandNumEntriesInt = 0;
    ErrorPopup errPopup = new ErrorPopup();
    /**
     * True unless compute saw a flag field in the pair list; when false, popups are skipped and
     * the previous row is neither rewritten nor rechecked. Reset to true, with m_numEntriesFlag
     * reset to false, on both exits from compute.
     */
    private boolean m_fullValidationFlag = true;
    /**
     * Set when an entry-count field is in the list; it routes compute to setSubbandTableRows
     * instead of the row checks.
     */
    private boolean m_numEntriesFlag = false;

    /**
     * Polling interval in milliseconds and the number of polls validateOnRead waits for the window
     * to finish populating, read once from system properties at class load: 500 ms and 200 polls
     * by default, about 100 seconds in all. A non-numeric property makes Integer.parseInt throw
     * during class initialisation.
     */
    private static int sleepTime = Integer.parseInt(System.getProperty("css.metadata.sleeptime", "500"));
    private static int sleepCount = Integer.parseInt(System.getProperty("css.metadata.sleepcount", "200"));

    public Object[] compute(Vector fieldValueList, Object window) {
        // Default result, also returned on a parse failure; element 1 is replaced below by a zero
        // string sized to the id width.
        Object[] returnValue = { Boolean.FALSE, "0", new Integer(0) };
        int listIndex = 0;
        String fieldName = null;
        String fieldValue = null;
        int currRowIndex = 0;
        int currLowRestInt = 0;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter compute " +
            "fieldValueList " + fieldValueList + "given_window " + window);

        m_givenWindow = (XWindow) window;
        // Validation runs only when the window is not populating; during population only the
        // padded zero result is built.
        if (m_givenWindow.get_populating_window() == 0) {
            while (listIndex < fieldValueList.size()) {
                try {
                    // The list alternates field name and value, and each complete pair ends in
                    // continue, so the break below is reached only when a name has no value.
                    // Example: [subbandLowRestRadioId, 000100, subbandRadioTblIndex, 3] sets
                    // currLowRestInt to 256, currRowIndex to 3 and the table to RADIO.
                    fieldName = (String) fieldValueList.elementAt(listIndex++);
                    if (listIndex < fieldValueList.size()) {
                        fieldValue = (String) fieldValueList.elementAt(listIndex++);

                        if (fieldName.equals("subbandRadioTblIndex")) {
                            // String tableIndex string is in base 10 decimal format
                            currRowIndex = Integer.parseInt(fieldValue);
                            m_currTableName = RADIO;
                        } else if (fieldName.equals("subbandRadioNumEntriesFld")) {
                            // String numEntries string is in base 10 decimal format
                            m_subbandNumEntriesInt = Integer.parseInt(fieldValue);
                            m_currTableName = RADIO;
                            m_numEntriesFlag = true;
                        } else if (fieldName.equals("subbandLowRestRadioId")) {
                            // Low ids are hex; a bad string throws and ends in the catch block
                            // with the default result.
                            currLowRestInt = Integer.parseInt(fieldValue, 16);
                        } else if (fieldName.equals("subbandRestRadioFlag")) {
                            // The flag field's value is not read; its presence alone switches
                            // compute to quiet mode.
                            m_fullValidationFlag = false;
                        } else if (fieldName.equals("subbandTgTblIndex")) {
                            // String tableIndex string is in base 10 decimal format
                            currRowIndex = Integer.parseInt(fieldValue);
                            m_currTableName = TALKGROUP;
                        } else if (fieldName.equals("subbandTgNumEntriesFld")) {
                            // String numEntries string is in base 10 decimal format
                            m_subbandNumEntriesInt = Integer.parseInt(fieldValue);
                            m_currTableName = TALKGROUP;
                            m_numEntriesFlag = true;
                        } else if (fieldName.equals("subbandLowRestTgId")) {
                            currLowRestInt = Integer.parseInt(fieldValue, 16);
                        } else if (fieldName.equals("subbandRestTgFlag")) {
                            m_fullValidationFlag = false;
                        }
                        continue;
                    }
                } catch (Exception e) {
                    Audit.audit(AUDIT_FATAL_EXCEPTION, FILE + ".java \n",
                        "error in compute class Exception\n e = " + e);
                    m_fullValidationFlag = true;
                    m_numEntriesFlag = false;
                    return(returnValue);
                }
                break;
            }

            TableRow tableRow = null;
            // Finds the first row whose upper is at the maximum and gives every later row state 0,
            // which the row-state check below and setSubbandTableRows treat as inactive. If no row
            // is at the maximum, nextRowStart stays 1 and rows 2 to 32 get state 0.
            if (m_currTableName.equals(RADIO)) {
                int nextRowStart = TABLE_MIN;
                for (int idx = TABLE_MIN; idx <= TABLE_MAX; ++idx) {
                    Field rf = (XField) m_upRestRadioIdList.get(m_radioArray[idx]);
                    if (Integer.parseInt(rf.get_current_value(), 16) == MAX_UP_VALUE_RADIO) {
                        nextRowStart = idx;
                        break;
                    }
                }

                for (int idx = nextRowStart + 1; idx <= TABLE_MAX; ++idx) {
                    tableRow = TableRow.getByKeys(m_radioArray[idx]);
                    tableRow.set_row_state(0);
                }

                tableRow = TableRow.getByKeys(m_radioArray[currRowIndex]);
            } else {
                // Same scan for the talkgroup table, using its 16-bit maximum.
                int nextRowStart = TABLE_MIN;
                for (int idx = TABLE_MIN; idx <= TABLE_MAX; ++idx) {
                    Field rf = (XField) m_upRestTgIdList.get(m_tgArray[idx]);
                    if (Integer.parseInt(rf.get_current_value(), 16) == MAX_UP_VALUE_TG) {
                        nextRowStart = idx;
                        break;
                    }
                }

                for (int idx = nextRowStart + 1; idx <= TABLE_MAX; ++idx) {
                    tableRow = TableRow.getByKeys(m_tgArray[idx]);
                    tableRow.set_row_state(0);
                }

                tableRow = TableRow.getByKeys(m_tgArray[currRowIndex]);
            }


            // An entry-count change resizes the table and skips the row checks; otherwise only an
            // active row (state 1) is checked.
            if (m_numEntriesFlag) {
                setSubbandTableRows();
            } else if (tableRow != null && tableRow.get_row_state() == 1) {
                // currRowIndex and currLowRestInt only set if not editing Num Entries fld
                // Based on new value for lowValue  Update Previous Row Up Value / dependentField
                if (currRowIndex > TABLE_MIN) {
                    // For rows after the first, the new low sets the previous row's upper to low -
                    // 1, returned as depInt. The previous row is then rechecked against that upper
                    // and the current row against its own upper. Example: row 3 low set to 000100
                    // gives row 2 an upper of 0000ff, and row 2 passes only if its low is at most
                    // 0xff. A return of -1 means the low was zero and is already flagged.
                    int depInt = updateDependentField(currRowIndex, currLowRestInt);
                    if (depInt != -1) {
                        if (m_fullValidationFlag)
                            validatePrevLowAndPrevUpRestId(currRowIndex - 1, depInt);
                        validateCurrLowAndCurrUpRestId(currRowIndex);
                    }
                } else {
                    // Row 1 has no previous row; its low must be zero, and it is checked against
                    // its current upper.
                    if (m_currTableName.equals(RADIO)) {
                        Field rf = (XField) m_upRestRadioIdList.get(m_radioArray[TABLE_MIN]);
                        validateFirstLowRestId(Integer.parseInt(rf.get_current_value(), 16));
                    } else {
                        Field rf = (XField) m_upRestTgIdList.get(m_tgArray[TABLE_MIN]);
                        validateFirstLowRestId(Integer.parseInt(rf.get_current_value(), 16));
                    }
                }
            }
            returnValue[0] = Boolean.FALSE;
            returnValue[1] = new String("0");
            returnValue[2] = new Integer(0);
        }
        // This runs even while the window is populating, and only the first name in the list
        // decides the width.
        if (fieldValueList.size() > 0) {
            // zero value padded to the width of the radio or talkgroup id
            fieldName = (String) fieldValueList.elementAt(0);
            if (fieldName.indexOf("Radio") != -1) {
                returnValue[1] = new String("000000");
            } else if (fieldName.indexOf("Tg") != -1) {
                returnValue[1] = new String("0000");
            }
        }

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Exit compute " +
            returnValue[0] + " " + returnValue[1] + " " + returnValue[2]);
        m_fullValidationFlag = true;
        m_numEntriesFlag = false;
        return(returnValue);
    }

    /**
     * Rebuilds the index arrays and field maps from the subband window and validates both tables
     * as loaded. It polls until the window named isc_sub_band, matched ignoring case, stops
     * populating, and gives up without changes after sleepCount polls. Once it proceeds, the body
     * runs a single time and breaks out. In order, it converts default maxima, maps fields, finds
     * each table's last row, writes the entry counts, checks the first and later rows, then zeroes
     * and disables the rows after the last.
     */
    public static void validateOnRead() {
        XWindow subbandWindow = null;
        int radioNumEntries = TABLE_MAX;
        int tgNumEntries = TABLE_MAX;
        String currLowRestStr;
        String currUpRestStr;
        Field cfield;
        int isRadioBit = 0;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateOnRead");

        // The index arrays are cleared so row ids from an earlier load do not remain; the maps are
        // not cleared, but entries are put again under each row id.
        Arrays.fill(m_radioArray, null);
        Arrays.fill(m_tgArray, null);

        // Lookup the subband window
        Enumeration windowList = Window.getInstances();
        while (windowList.hasMoreElements()) {
            XWindow w = (XWindow) windowList.nextElement();
            if (w.get_window_name().equalsIgnoreCase("isc_sub_band")) {
                subbandWindow = w;
                break;
            }
        }

        int cnt = 0;
        while (cnt < sleepCount) {
            // While the window is populating, sleep and poll again; the counter bounds the wait.
            if (subbandWindow.get_populating_window() == 1) {
                try {
                    Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Sleep : " + cnt);
                    Thread.currentThread().sleep(sleepTime);
                } catch (Exception exc) {
                    Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Exception on sleep: " + exc);
                }
                cnt++;
                continue;
            }

            // The first pass only looks for any table field whose text is exactly 16777215. If one
            // is found, isRadioBit enables the conversion of both radio and talkgroup maxima in
            // the second pass.
            Enumeration fields = subbandWindow.getTableFieldsInWindow();
            while (fields.hasMoreElements()) {
                cfield = (XField) fields.nextElement();
                String fieldValue = cfield.get_current_value();
                if(fieldValue.equals("16777215")) {
                  isRadioBit = 1;
                  break;

                }
}

            fields = subbandWindow.getTableFieldsInWindow();
            while (fields.hasMoreElements()) {
                cfield = (XField) fields.nextElement();

                // The second pass registers each table field by row id, and each index field by
                // its decimal table index; an index outside 0 to 32 would fall outside the arrays.
                String fieldName = cfield.get_field_name();
                Object rowId = cfield.get_row_id();
                String fieldValue = cfield.get_current_value();
                if (fieldName.equals("subbandRadioTblIndex")) {
                    int cnt1 = Integer.parseInt(fieldValue);
                    m_radioArray[cnt1] = rowId;
                } else if (fieldName.equals("subbandLowRestRadioId")) {
                    m_lowRestRadioIdList.put(rowId, cfield);
                } else if (fieldName.equals("subbandUpRestRadioId")) {
                    // An upper stored as the text 16777215 is rewritten to ffffff through a
                    // set-value event, so later base-16 parsing gives MAX_UP_VALUE_RADIO. The
                    // field is registered in the map either way.
                    if(isRadioBit==1 && fieldValue.equals("16777215")) {
                      Audit
                          .audit(
                              AUDIT_NONFATAL_EXCEPTION,
                              FILE,
                              "Default Metadata subband conversion "
                                  + cfield.get_field_name()
                                  + cfield.get_current_value());
                      String eventValue = "ffffff";
                      Object[] args = new Object[2];
                      args[0] = new String(eventValue);
                      args[1] = new Boolean(true);
                      PnmEvent event = new PnmEvent(
                          "fld3__set_value", args);
                      PnmEventDistributor.generateEvent(event, cfield);
}
                    m_upRestRadioIdList.put(rowId, cfield);
                } else if (fieldName.equals("subbandRestRadioFlag")) {
                    m_subbandRestRadioFlagList.put(rowId, cfield);
                } else if (fieldName.equals("subbandTgTblIndex")) {
                    int cnt1 = Integer.parseInt(fieldValue);
                    m_tgArray[cnt1] = rowId;
                } else if (fieldName.equals("subbandLowRestTgId")) {
                    m_lowRestTgIdList.put(rowId, cfield);
                } else if (fieldName.equals("subbandUpRestTgId")) {
                    // Same rewrite for a talkgroup upper of 65535 to ffff, gated by the same
                    // radio-text check from the first pass.
                    if(isRadioBit==1 && fieldValue.equals("65535")) {
                        Audit
                            .audit(
                                AUDIT_NONFATAL_EXCEPTION,FILE,"Default Metadata subband conversion "
                                    + cfield.get_field_name()
                                    + cfield.get_current_value());
                        String eventValue = "ffff";
                        Object[] args = new Object[2];
                        args[0] = new String(eventValue);
                        args[1] = new Boolean(true);
                        PnmEvent event = new PnmEvent(
                            "fld3__set_value", args);
                        PnmEventDistributor.generateEvent(event, cfield);
}
                    m_upRestTgIdList.put(rowId, cfield);
                } else if (fieldName.equals("subbandRestTgFlag")) {
                    m_subbandRestTgFlagList.put(rowId, cfield);
                }
            }

            // The last active row is the first whose upper matches either maximum, which covers an
            // upper read as ffffff and one still read as 16777215. If no row matches, all 32 rows
            // count as active.
            int nextLowRadioIndex = radioNumEntries;
            for (int radioIndx = TABLE_MIN; radioIndx <= TABLE_MAX; ++radioIndx) {
                int currUpRestInt = Integer
                    .parseInt(((Field) m_upRestRadioIdList.get(m_radioArray[radioIndx]))
                            .get_current_value(), 16);
                if (currUpRestInt == MAX_UP_VALUE_RADIO
                        || currUpRestInt == DEFAULT_MAX_UP_VALUE_RADIO) {
                    nextLowRadioIndex = radioIndx;
                    break;
                }
            }

            int nextLowTgIndex = tgNumEntries;
            for (int tgIndx = TABLE_MIN; tgIndx <= TABLE_MAX; ++tgIndx) {
                int currUpRestInt = Integer.parseInt(((Field) m_upRestTgIdList.get(m_tgArray[tgIndx]))
                            .get_current_value(), 16);
                if (currUpRestInt == MAX_UP_VALUE_TG
                        || currUpRestInt == DEFAULT_MAX_UP_VALUE_TG) {
                    nextLowTgIndex = tgIndx;
                    break;
                }
            }

            // The entry-count field gets the last-row index as its saved, current and displayed
            // value together, so saved and current agree after loading.
            fields = subbandWindow.getFieldsInWindow();
            while (fields.hasMoreElements()) {
                cfield = (XField) fields.nextElement();
                if (cfield.get_field_name().equals("subbandRadioNumEntriesFld")) {
                    Object[] args = new Object[2];
                    args[0] = new String(Integer.toString(nextLowRadioIndex));
                    args[1] = new Boolean(true);
                    cfield.set_saved_value((String) args[0]);
                    cfield.set_current_value((String) args[0]);
                    PnmField.setValue(cfield.get_field_id(), (String) args[0]);
                    break;
                }
            }

            fields = subbandWindow.getFieldsInWindow();
            while (fields.hasMoreElements()) {
                cfield = (XField) fields.nextElement();
                if (cfield.get_field_name().equals("subbandTgNumEntriesFld")) {
                    Object[] args = new Object[2];
                    args[0] = new String(Integer.toString(nextLowTgIndex));
                    args[1] = new Boolean(true);
                    cfield.set_saved_value((String) args[0]);
                    cfield.set_current_value((String) args[0]);
                    PnmField.setValue(cfield.get_field_id(), (String) args[0]);
                    break;
                }
            }

            // Row 1 is marked in error unless its low is zero and not above its upper.
            currLowRestStr = ((Field) m_lowRestRadioIdList.get(m_radioArray[TABLE_MIN]))
                    .get_current_value();
            if (Integer.parseInt(currLowRestStr, 16) != MIN_LOW_VALUE
                    || Integer.parseInt(currLowRestStr, 16) > Integer.parseInt(
                            ((Field) m_upRestRadioIdList.get(m_radioArray[TABLE_MIN]))
                                    .get_current_value(), 16)) {
                setErrorBit((XField) m_lowRestRadioIdList.get(m_radioArray[TABLE_MIN]));
            }

            currLowRestStr = ((Field) m_lowRestTgIdList.get(m_tgArray[TABLE_MIN]))
                    .get_current_value();
            if (Integer.parseInt(currLowRestStr, 16) != MIN_LOW_VALUE
                    || Integer.parseInt(currLowRestStr, 16) > Integer.parseInt(
                            ((Field) m_upRestTgIdList.get(
                                    m_tgArray[TABLE_MIN])).get_current_value(), 16)) {
                setErrorBit((XField) m_lowRestTgIdList.get(m_tgArray[TABLE_MIN]));
            }

            // Each later active row needs low <= its own upper, low > the previous upper and low >
            // the previous low. Example: a previous row of 000000 to 0000ff and a current row of
            // 000100 to 0001ff passes; a current low of 0000ff fails the second test.
            for (int cnt1 = TABLE_MIN + 1; cnt1 <= nextLowRadioIndex; ++cnt1) {
                currLowRestStr = ((Field) m_lowRestRadioIdList.get(m_radioArray[cnt1])).get_current_value();
                currUpRestStr = ((Field) m_upRestRadioIdList.get(m_radioArray[cnt1])).get_current_value();
                String prevUpRestStr = ((Field) m_upRestRadioIdList.get(m_radioArray[cnt1 - 1]))
                        .get_current_value();
                String prevLowRestStr = ((Field) m_lowRestRadioIdList.get(m_radioArray[cnt1 - 1]))
                        .get_current_value();

                if (Integer.parseInt(currLowRestStr, 16) > Integer.parseInt(currUpRestStr, 16)
                        || Integer.parseInt(currLowRestStr, 16) <= Integer.parseInt(prevUpRestStr, 16)
                        || Integer.parseInt(currLowRestStr, 16) <= Integer.parseInt(prevLowRestStr, 16)) {
                    setErrorBit((XField) m_lowRestRadioIdList.get(m_radioArray[cnt1]));
                }
            }

            for (int cnt1 = TABLE_MIN + 1; cnt1 <= nextLowTgIndex; ++cnt1) {
                currLowRestStr = ((Field) m_lowRestTgIdList.get(m_tgArray[cnt1])).get_current_value();
                currUpRestStr = ((Field) m_upRestTgIdList.get(m_tgArray[cnt1])).get_current_value();
                String prevUpRestStr = ((Field) m_upRestTgIdList.get(m_tgArray[cnt1 - 1]))
                        .get_current_value();
                String prevLowRestStr = ((Field) m_lowRestTgIdList.get(m_tgArray[cnt1 - 1]))
                        .get_current_value();

                if (Integer.parseInt(currLowRestStr, 16) > Integer.parseInt(currUpRestStr, 16)
                        || Integer.parseInt(currLowRestStr, 16) <= Integer.parseInt(prevUpRestStr, 16)
                        || Integer.parseInt(currLowRestStr, 16) <= Integer.parseInt(prevLowRestStr, 16)) {
                    setErrorBit((XField) m_lowRestTgIdList.get(m_tgArray[cnt1]));
                }
            }


            // Rows after the last are disabled in the table view. Their low and upper are zeroed
            // in the saved and current values and in the displayed cells of columns 1 and 2. A
            // pause of sleepTime / 50 ms (10 ms by default) follows each disable, and its audit
            // line logs the poll counter, not the row.
            for (int cnt1 = nextLowRadioIndex + 1; cnt1 <= TABLE_MAX; ++cnt1) {

                TableRow tableRow = null;
                tableRow = TableRow.getByKeys(m_radioArray[cnt1]);

                PnmTable.setRowEnabled(tableRow.get_table_id(), tableRow.get_row_id(), false);

                try {
                    Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Sleep : " + cnt);
                    Thread.currentThread().sleep(sleepTime / 50);
                } catch (Exception exc) {
                    Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Exception on sleep: " + exc);
                }

                ((XField) m_lowRestRadioIdList.get(m_radioArray[cnt1])).set_saved_value("000000");
                ((XField) m_lowRestRadioIdList.get(m_radioArray[cnt1])).set_current_value("000000");
                PnmField.setTableCellValue(tableRow.get_table_id(), tableRow.get_row_id(), 1, "000000");
                ((XField) m_upRestRadioIdList.get(m_radioArray[cnt1])).set_saved_value("000000");
                ((XField) m_upRestRadioIdList.get(m_radioArray[cnt1])).set_current_value("000000");
                PnmField.setTableCellValue(tableRow.get_table_id(), tableRow.get_row_id(), 2, "000000");
            }

            // Same zeroing for talkgroup rows after the last, using the 4-digit zero.
            for (int cnt1 = nextLowTgIndex + 1; cnt1 <= TABLE_MAX; ++cnt1) {

                TableRow tableRow = null;
                tableRow = TableRow.getByKeys(m_tgArray[cnt1]);

                PnmTable.setRowEnabled(tableRow.get_table_id(), tableRow.get_row_id(), false);

                try {
                    Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Sleep : " + cnt);
                    Thread.currentThread().sleep(sleepTime / 50);
                } catch (Exception exc) {
                    Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Exception on sleep: " + exc);
                }

                ((XField) m_lowRestTgIdList.get(m_tgArray[cnt1])).set_saved_value("0000");
                ((XField) m_lowRestTgIdList.get(m_tgArray[cnt1])).set_current_value("0000");
                PnmField.setTableCellValue(tableRow.get_table_id(), tableRow.get_row_id(), 1, "0000");
                ((XField) m_upRestTgIdList.get(m_tgArray[cnt1])).set_saved_value("0000");
                ((XField) m_upRestTgIdList.get(m_tgArray[cnt1])).set_current_value("0000");
                PnmField.setTableCellValue(tableRow.get_table_id(), tableRow.get_row_id(), 2, "0000");
            }

            // The work is done once; this break leaves the polling loop.
            break;
        }

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Exit validateOnRead");
        return;
    }

    /**
     * Sets the window error flag to 1 if any of the 32 rows in either table has change indicator
     * 2, which setErrorBit writes, and to 0 otherwise. It reads the maps filled by validateOnRead
     * and finds rows through the low field's group id, as the marking helpers do. Example: a
     * single talkgroup row left in error makes the window report an error even if every radio row
     * is clean.
     */
    public static void validateOnWrite() {
        int hasError = 0;
        Field field = null;
        TableRow rowlowId = null;
        TableRow rowTGId = null;

        for (int idx = TABLE_MIN; idx <= TABLE_MAX; ++idx) {
            field = (XField) m_lowRestRadioIdList.get(m_radioArray[idx]);
            Field fieldLowTG = (XField) m_lowRestTgIdList.get(m_tgArray[idx]);
            rowlowId = TableRow.getByKeys(field.get_group_id());
            rowTGId = TableRow.getByKeys(fieldLowTG.get_group_id());
            if (rowlowId.get_change_indicator() == 2
                    || rowTGId.get_change_indicator() == 2) {
                hasError = 1;
            }
        }

        // field holds the last radio low field visited, and its window id selects the window to
        // flag.
        if (field != null) {
            XWindow w = (XWindow) Window.getByKeys(field.get_window_id());
            if (w != null) {
                if (hasError == 1) {
                    w.set_window_has_error(1);
                } else {
                    w.set_window_has_error(0);
                }
            }
        }
    }

    /**
     * Resizes the current table to m_subbandNumEntriesInt active rows by comparing that count with
     * the first row of state 0. Shrinking or keeping the size sets the new last row's upper to the
     * maximum, then clears, zeroes and disables every row after it. Growing zeroes the old last
     * row's upper, puts the maximum on the new last row, and enables and flags the added rows. The
     * count is used directly as an array index, so it must lie within 1 to 32.
     */
    private void setSubbandTableRows() {
        int firstEnabledRow = TABLE_MAX + 1;
        TableRow tRow = null;
        Object[] tableArray = new Object[TABLE_MAX + 1];
        // These empty tables are only placeholders; the branch below points the locals at the
        // shared maps of the chosen table, so every write goes to the shared state.
        Hashtable m_lowRestIdList = new Hashtable();
        Hashtable m_upRestIdList = new Hashtable();
        Hashtable m_subbandRestFlagList = new Hashtable();

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter setSubbandTableRows");
        if (m_currTableName.equals(RADIO)) {
            tableArray = m_radioArray;
            m_lowRestIdList = m_lowRestRadioIdList;
            m_upRestIdList = m_upRestRadioIdList;
            m_subbandRestFlagList = m_subbandRestRadioFlagList;
        } else {
            tableArray = m_tgArray;
            m_lowRestIdList = m_lowRestTgIdList;
            m_upRestIdList = m_upRestTgIdList;
            m_subbandRestFlagList = m_subbandRestTgFlagList;
        }

        // firstEnabledRow becomes the first index with row state 0, or 33 when all rows are
        // active.
        for (int idx = TABLE_MIN; idx <= TABLE_MAX; ++idx) {
            tRow = TableRow.getByKeys(tableArray[idx]);
            if (tRow.get_row_state() == 0) {
                firstEnabledRow = idx;
                break;
            }
        }

        // Shrink or same size. Example: with 5 active rows (first state-0 row is 6) and a new
        // count of 3, row 3's upper becomes ffffff for radio, and rows 4 to 32 are zeroed, given
        // the FLAG_FALSE flag and disabled.
        if (firstEnabledRow > m_subbandNumEntriesInt) {
       	    Object[] args = new Object[2];
            if (m_currTableName.equalsIgnoreCase(RADIO)) {
                args[0] = new String(Integer.toHexString(MAX_UP_VALUE_RADIO));
            } else {
                args[0] = new String(Integer.toHexString(MAX_UP_VALUE_TG));
            }
            args[1] = new Boolean(true);
            PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", args),
                    (XField) m_upRestIdList.get(tableArray[m_subbandNumEntriesInt]));

            // The new last row is then marked. It is clean if its values and flag match what was
            // saved and dirty if not. It is in error if its low is zero, or, for row 1, if its low
            // is not zero. upRestInt comes from the maximum just sent, not read back from the
            // field.
            XField cfield = (XField) m_lowRestIdList.get(tableArray[m_subbandNumEntriesInt]);
            int lowRestInt = Integer.parseInt(cfield.get_current_value(), 16);
            int upRestInt = Integer.parseInt((String) args[0], 16);
            if (m_subbandNumEntriesInt == TABLE_MIN) {
                if (Integer.parseInt(
                        ((Field) m_lowRestIdList.get(
                                tableArray[TABLE_MIN])).get_current_value(), 16)
                        == MIN_LOW_VALUE) {
                    if (validateNewAndOldLowRestIdValues(TABLE_MIN, MIN_LOW_VALUE)
                            && validateNewAndOldUpRestIdValues(TABLE_MIN,
                                    Integer.parseInt((String) args[0], 16))
                            && validateNewAndOldRestIdFlag(TABLE_MIN)) {
                        clearBit(cfield);
                    } else
                        setDirtyBit(cfield);
                } else
                    setErrorBit(cfield);
            } else if (lowRestInt != 0 && upRestInt != 0) {
                if (validateNewAndOldLowRestIdValues(m_subbandNumEntriesInt, lowRestInt)
                        && validateNewAndOldUpRestIdValues(m_subbandNumEntriesInt, upRestInt)
                        && validateNewAndOldRestIdFlag(m_subbandNumEntriesInt)) {
                    clearBit((XField) m_lowRestIdList.get(tableArray[m_subbandNumEntriesInt]));
                } else
                    setDirtyBit((XField) m_lowRestIdList.get(tableArray[m_subbandNumEntriesInt]));
            } else
                setErrorBit((XField) m_lowRestIdList.get(tableArray[m_subbandNumEntriesInt]));

            // Disable Last fields
            for (int cnt = m_subbandNumEntriesInt + 1; cnt <= TABLE_MAX; ++cnt) {
             	// Each row past the count gets zero low and upper, the FLAG_FALSE flag, row state
             	// 0, a disabled view row and a clean mark, so removed rows carry no error into
             	// validateOnWrite.
             	Object[] args1 = new Object[2];
                if (m_currTableName.equalsIgnoreCase(RADIO)) {
                    args1[0] = new String("000000");
                } else {
                    args1[0] = new String("0000");
                }
                args1[1] = new Boolean(true);
                PnmEvent event = new PnmEvent("fld3__set_value", args1);
                PnmEventDistributor.generateEvent(event, (XField) m_lowRestIdList.get(tableArray[cnt]));

                PnmEventDistributor
                        .generateEvent(event, (XField) m_upRestIdList.get(tableArray[cnt]));
                Object[] args2 = new Object[2];
                args2[0] = new String(FLAG_FALSE);
                args2[1] = new Boolean(true);
                PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", args2),
                        (XField) m_subbandRestFlagList.get(tableArray[cnt]));

                tRow = TableRow.getByKeys(tableArray[cnt]);
                tRow.set_row_state(0);
                PnmTable.setRowEnabled(tRow.get_table_id(), tRow.get_row_id(), false);
                clearBit((XField) m_lowRestIdList.get(tableArray[cnt]));
            }
        } else {
         	// Grow. Example: with 3 active rows (first state-0 row is 4) and a new count of 6, row
         	// 3's upper is set to zero and row 6's upper to the maximum. Row 3 is flagged, and
         	// rows 4 to 6 are enabled and flagged as errors until filled in.
         	Object[] args = new Object[2];
            if (m_currTableName.equalsIgnoreCase(RADIO)) {
                args[0] = new String("000000");
            } else {
                args[0] = new String("0000");
            }
            args[1] = new Boolean(true);
            PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", args),
                    (XField) m_upRestIdList.get(tableArray[firstEnabledRow - 1]));

        	Object[] args1 = new Object[2];
            if (m_currTableName.equalsIgnoreCase(RADIO)) {
                args1[0] = new String(Integer.toHexString(MAX_UP_VALUE_RADIO));
            } else {
                args1[0] = new String(Integer.toHexString(MAX_UP_VALUE_TG));
            }
            args1[1] = new Boolean(true);
            PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", args1),
                    (XField) m_upRestIdList.get(tableArray[m_subbandNumEntriesInt]));


            // Enable new rows
            if (m_subbandNumEntriesInt - 1 == TABLE_MIN) {
                if (Integer.parseInt(
                        ((Field) m_lowRestIdList.get(
                                tableArray[TABLE_MIN])).get_current_value(), 16)
                        == MIN_LOW_VALUE) {
                    if (validateNewAndOldLowRestIdValues(TABLE_MIN, MIN_LOW_VALUE)
                            && validateNewAndOldUpRestIdValues(TABLE_MIN, MIN_LOW_VALUE)
                            && validateNewAndOldRestIdFlag(TABLE_MIN)) {
                        clearBit((XField) m_lowRestIdList.get(tableArray[m_subbandNumEntriesInt - 1]));
                    } else
                        setDirtyBit((XField) m_lowRestIdList.get(tableArray[m_subbandNumEntriesInt - 1]));
                } else
                    setErrorBit((XField) m_lowRestIdList.get(tableArray[m_subbandNumEntriesInt - 1]));
            } else
                setErrorBit((XField) m_lowRestIdList.get(tableArray[firstEnabledRow - 1]));

            // Added rows become state 1 and enabled, and each is marked as an error, so
            // validateOnWrite reports an error until they are edited and pass validation.
            for (int cnt = firstEnabledRow; cnt <= m_subbandNumEntriesInt; ++cnt) {
                tRow = TableRow.getByKeys(tableArray[cnt]);
                tRow.set_row_state(1);
                PnmTable.setRowEnabled(tRow.get_table_id(), tRow.get_row_id(), true);
                setErrorBit((XField) m_lowRestIdList.get(tableArray[cnt]));

            }
        }

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Exit setSubbandTableRows");
    }

    /**
     * Returns true when the given low equals the row's saved low parsed as hex, meaning the low is
     * unchanged since the last save. Together with the upper and flag checks, it chooses between
     * clearBit and setDirtyBit.
     */
    private boolean validateNewAndOldLowRestIdValues(int currRowIndex, int currValue) {
        Field cField = null;
        int origValue = 0;
        boolean rtnStatus = false;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateNewAndOldLowRestIdValues "
                + "g_currRowIndex " + currRowIndex + "g_currValue " + currValue);

        if (m_currTableName.equals(RADIO)) {
            cField = (XField) m_lowRestRadioIdList.get(m_radioArray[currRowIndex]);
        } else {
            cField = (XField) m_lowRestTgIdList.get(m_tgArray[currRowIndex]);
        }
        origValue = Integer.parseInt(cField.get_saved_value(), 16);
        rtnStatus = (currValue == origValue) ? true : false;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Exit validateNewAndOldLowRestIdValues "
                + "rtnStatus " + rtnStatus);
        return(rtnStatus);
    }

    /**
     * Same comparison for the upper. A saved text of 16777215 (or 65535) parses to the DEFAULT
     * constant and is counted as the maximum, so a row whose upper was only converted to ffffff
     * still compares as unchanged.
     */
    private boolean validateNewAndOldUpRestIdValues(int currRowIndex, int currValue) {
        int origValue = 0;
        boolean rtnStatus = false;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateNewAndOldUpRestIdValues "
                + "g_currRowIndex " + currRowIndex + "g_currValue " + currValue);

        if (m_currTableName.equalsIgnoreCase(RADIO)) {
            Field cfield = (XField) m_upRestRadioIdList.get(m_radioArray[currRowIndex]);
            origValue = Integer.parseInt(cfield.get_saved_value(), 16);
            if (origValue == DEFAULT_MAX_UP_VALUE_RADIO)
                origValue = MAX_UP_VALUE_RADIO;
        } else {
            Field cfield = (XField) m_upRestTgIdList.get(m_tgArray[currRowIndex]);
            origValue = Integer.parseInt(cfield.get_saved_value(), 16);
            if (origValue == DEFAULT_MAX_UP_VALUE_TG)
                origValue = MAX_UP_VALUE_TG;
        }
        rtnStatus = (currValue == origValue) ? true : false;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Exit validateNewAndOldUpRestIdValues "
                + "rtnStatus " + rtnStatus);
        return(rtnStatus);
    }

    /**
     * Finds this row's flag field by scanning m_givenWindow's table fields, and returns true when
     * its current text equals its saved text, ignoring case. The row must have a flag field, since
     * the comparison uses the values found in the scan.
     */
    private boolean validateNewAndOldRestIdFlag(int currRowIndex) {
        String origValueStr = null;
        String currValueStr = null;
        boolean rtnStatus = false;
        String fieldName = null;
        Object rowId = null;
        Field cfield = null;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateNewAndOldRestIdFlag "
                + "g_currRowIndex " + currRowIndex);

        Enumeration tableFieldList = m_givenWindow.getTableFieldsInWindow();
        while (tableFieldList.hasMoreElements()) {
            cfield = (XField) tableFieldList.nextElement();
            fieldName = cfield.get_field_name();
            rowId = cfield.get_row_id();

            if (m_currTableName.equalsIgnoreCase(RADIO)) {
                if (rowId.equals(m_radioArray[currRowIndex])
                        && fieldName.equalsIgnoreCase("subbandRestRadioFlag")) {
                    origValueStr = cfield.get_saved_value();
                    currValueStr = cfield.get_current_value();
                    break;
                }
            } else {
                if (rowId.equals(m_tgArray[currRowIndex])
                        && fieldName.equalsIgnoreCase("subbandRestTgFlag")) {
                    origValueStr = cfield.get_saved_value();
                    currValueStr = cfield.get_current_value();
                    break;
                }
            }
        }

        rtnStatus = (currValueStr.equalsIgnoreCase(origValueStr)) ? true : false;

        return(rtnStatus);
    }

    /**
     * Applies a new low on a row after the first. A positive low, in full mode, sets the previous
     * row's upper to low - 1 as zero-padded hex (6 digits for radio, 4 for talkgroup). It then
     * re-sends the row's own low padded to that width and returns low - 1. Example: a radio low of
     * 0x100 gives the previous row 0000ff and returns 255. A zero low flags the row as an error,
     * shows a popup in full mode and returns -1, which compute treats as a stop.
     */
    public int updateDependentField(int currRowIndex, int currLowRestInt) {
        XField cfield = null;
        int rtnValue = 0;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter updateDependentField "
                + "g_currRowIndex " + currRowIndex + " g_currLowRestInt " + currLowRestInt);

        if (currLowRestInt > MIN_LOW_VALUE) {
            Field depField = null;
            Field lowField = null;
            if (m_currTableName.equals(RADIO)) {
                depField = (XField) m_upRestRadioIdList.get(m_radioArray[currRowIndex - 1]);
                lowField = (XField) m_lowRestRadioIdList.get(m_radioArray[currRowIndex]);
            } else {
                depField = (XField) m_upRestTgIdList.get(m_tgArray[currRowIndex - 1]);
                lowField = (XField) m_lowRestTgIdList.get(m_tgArray[currRowIndex]);
            }
            if (m_fullValidationFlag) {
            	Object[] args = new Object[2];
                String hexStr = new String(Integer.toHexString(currLowRestInt - 1));
                if (m_currTableName.equals(RADIO)) {
                    args[0] = new String(CSSUtilities.addLeadingZeros(hexStr, 6));
                } else {
                    args[0] = new String(CSSUtilities.addLeadingZeros(hexStr, 4));
                }
                args[1] = new Boolean(true);
                PnmEvent event = new PnmEvent("fld3__set_value", args);
                PnmEventDistributor.generateEvent(event, depField);
            }

        	Object[] args = new Object[2];
            String hexStr = new String(lowField.get_current_value());
            if (m_currTableName.equals(RADIO)) {
                args[0] = new String(CSSUtilities.addLeadingZeros(hexStr, 6));
            } else {
                args[0] = new String(CSSUtilities.addLeadingZeros(hexStr, 4));
            }
            args[1] = new Boolean(true);
            PnmEvent event = new PnmEvent("fld3__set_value", args);
            PnmEventDistributor.generateEvent(event, lowField);

            rtnValue = currLowRestInt - 1;
        } else {
            if (m_currTableName.equals(RADIO)) {
                cfield = (XField) m_lowRestRadioIdList.get(m_radioArray[currRowIndex]);
            } else {
                cfield = (XField) m_lowRestTgIdList.get(m_tgArray[currRowIndex]);
            }

            // set error bit
            setErrorBit(cfield);

            if (m_fullValidationFlag) {
                errPopup.display("Value Must Be Greater Than 0.");
            }

            rtnValue = -1;
        }

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Exit updateDependentField "
                + "rtnValue " + rtnValue);
        return(rtnValue);
    }

    /**
     * Checks the previous row once its upper has been set to g_depInt. A nonzero low at most that
     * upper is marked clean or dirty against the saved values and returns true. A zero low is
     * allowed only on row 1, which is handed to validateFirstLowRestId and returns false. Anywhere
     * else a zero low, or a low above the upper, is an error with a popup in full mode. Example:
     * depInt 0xff with a previous low of 0x80 passes; with 0x100 it fails.
     */
    public boolean validatePrevLowAndPrevUpRestId(int g_prevRowIndex, int g_depInt) {
        XField pfield = null;
        int prevLowRestInt = 0;
        boolean ret = false;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validatePrevLowAndPrevUpRestId "
                + "g_prevRowIndex " + g_prevRowIndex + "g_depInt " + g_depInt);

        if (m_currTableName.equals(RADIO)) {
            pfield = (XField) m_lowRestRadioIdList.get(m_radioArray[g_prevRowIndex]);
        } else {
            pfield = (XField) m_lowRestTgIdList.get(m_tgArray[g_prevRowIndex]);
        }
        prevLowRestInt = Integer.parseInt(pfield.get_current_value(), 16);
        if (prevLowRestInt <= g_depInt) {
            if (prevLowRestInt != 0) {
                if (validateNewAndOldLowRestIdValues(g_prevRowIndex, prevLowRestInt)
                        && validateNewAndOldUpRestIdValues(g_prevRowIndex, g_depInt)
                        && validateNewAndOldRestIdFlag(g_prevRowIndex)) {
                    clearBit(pfield);
                } else
                    setDirtyBit(pfield);

                ret = true;
            } else {
                if (g_prevRowIndex == TABLE_MIN) {
                    validateFirstLowRestId(g_depInt);
                } else {
                    setErrorBit(pfield);
                    ret = false;

                    if (m_fullValidationFlag) {
                        errPopup.display("Lower Restricted Value Must Be Less Than Or\n"
                                                + "Equal To Upper Restricted Value.");
                    }
                }
            }
        } else {
            setErrorBit(pfield);
            ret = false;

            if (m_fullValidationFlag) {
                errPopup.display("Lower Restricted Value Must Be Less Than Or\n"
                                        + "Equal To Upper Restricted Value.");
            }
        }

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Exit validatePrevLowAndPrevUpRestId "
                + "rtnStatus " + ret);
        return(ret);
    }

    /**
     * Checks the edited row against its own upper. A low that is nonzero and at most the upper is
     * marked clean or dirty against the saved values; otherwise the row is an error, with a popup
     * in full mode. compute reaches this only for row 2 onward, which is why a zero low fails
     * here.
     */
    public boolean validateCurrLowAndCurrUpRestId(int g_currRowIndex) {
        XField pfield = null;
        boolean ret = false;
        int lowRestInt = 0;
        int upRestInt = 0;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateCurrLowAndCurrUpRestId "
                + "g_currRowIndex " + g_currRowIndex);

        Field ufield = null;
        if (m_currTableName.equals(RADIO)) {
            pfield = (XField) m_lowRestRadioIdList.get(m_radioArray[g_currRowIndex]);
            ufield = (XField) m_upRestRadioIdList.get(m_radioArray[g_currRowIndex]);
        } else {
            pfield = (XField) m_lowRestTgIdList.get(m_tgArray[g_currRowIndex]);
            ufield = (XField) m_upRestTgIdList.get(m_tgArray[g_currRowIndex]);
        }

        lowRestInt = Integer.parseInt(pfield.get_current_value(), 16);
        upRestInt = Integer.parseInt(ufield.get_current_value(), 16);

        if (lowRestInt <= upRestInt) {
            if (lowRestInt != 0) {
                if (validateNewAndOldLowRestIdValues(g_currRowIndex, lowRestInt)
                        && validateNewAndOldUpRestIdValues(g_currRowIndex, upRestInt)
                        && validateNewAndOldRestIdFlag(g_currRowIndex)) {
                    clearBit(pfield);
                } else
                    setDirtyBit(pfield);

                ret = true;
            } else {
                setErrorBit(pfield);
                ret = false;

                if (m_fullValidationFlag) {
                    errPopup.display("Lower Restricted Value Must Be Less Than Or\n"
                                            + "Equal To Upper Restricted Value.");
                }
            }
        } else {
            setErrorBit(pfield);
            ret = false;

            if (m_fullValidationFlag) {
                errPopup.display("Lower Restricted Value Must Be Less Than\n"
                                    + "Or Equal To Upper Restricted Value.");
            }
        }

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Exit validateCurrLowAndCurrUpRestId "
                            + "rtnStatus " + ret);
        return(ret);
    }

    /**
     * Row 1's low must be zero. If it is, the row is clean when the low, g_upValue and flag all
     * match their saved values, and dirty otherwise. Any other low is an error; in full mode a
     * popup is shown and the low is set back to zero, padded to the id width, while the error mark
     * stays on the row.
     */
    public void validateFirstLowRestId(int g_upValue) {
        XField pfield = null;
        int firstLowRestInt = 0;

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter validateFirstLowRestId ");

        if (m_currTableName.equals(RADIO)) {
            pfield = (XField) m_lowRestRadioIdList.get(m_radioArray[TABLE_MIN]);
        } else {
            pfield = (XField) m_lowRestTgIdList.get(m_tgArray[TABLE_MIN]);
        }

        firstLowRestInt = Integer.parseInt(pfield.get_current_value(), 16);
        if (firstLowRestInt == MIN_LOW_VALUE) {
            if (validateNewAndOldLowRestIdValues(TABLE_MIN, firstLowRestInt)
                    && validateNewAndOldUpRestIdValues(TABLE_MIN, g_upValue)
                    && validateNewAndOldRestIdFlag(TABLE_MIN)) {
                clearBit(pfield);
            } else
                setDirtyBit(pfield);
        } else {
            setErrorBit(pfield);
            if (m_fullValidationFlag) {
                errPopup.display("Lower Restricted Value Must Be Set To 0.");
                Object[] args = new Object[2];
                if (m_currTableName.equalsIgnoreCase(RADIO)) {
                    args[0] = new String("000000");
                } else {
                    args[0] = new String("0000");
                }
                args[1] = new Boolean(true);
                PnmEventDistributor.generateEvent(
                        new PnmEvent("fld3__set_value", args), pfield);
            }
        }

        Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Exit validateFirstLowRestId ");
        return;
    }

    /**
     * Marks a row changed but valid: change indicator 1 on the row, on its view indicator and on
     * the field, with modified set to 1.
     */
    private static void setDirtyBit(XField cfield) {
        int changeInd = 1;
        TableRow trow = TableRow.getByKeys(cfield.get_group_id());
        trow.set_change_indicator(changeInd);
        trow.set_modified(1);
        PnmTable.setRowIndicator(trow.get_table_id(), trow.get_row_id(), changeInd);
        cfield.set_is_valid(1);
        cfield.set_change_indicator(changeInd);
        cfield.set_modified(1);
        return;
    }

    /**
     * Marks a row unchanged and valid: change indicator 0 on the row, view and field, with
     * modified set to 0.
     */
    private static void clearBit(XField cfield) {
        int changeInd = 0;
        TableRow trow = TableRow.getByKeys(cfield.get_group_id());
        trow.set_change_indicator(changeInd);
        trow.set_modified(0);
        PnmTable.setRowIndicator(trow.get_table_id(), trow.get_row_id(), changeInd);
        cfield.set_is_valid(1);
        cfield.set_change_indicator(changeInd);
        cfield.set_modified(0);
        return;
    }

    /**
     * Marks a row in error: change indicator 2, the field set invalid and modified set to 1.
     * validateOnWrite reads this indicator 2 on the row, found by the same group id, to flag the
     * window.
     */
    private static void setErrorBit(XField cfield) {
        int changeInd = 2;
        TableRow trow = TableRow.getByKeys(cfield.get_group_id());
        trow.set_change_indicator(changeInd);
        trow.set_modified(1);
        PnmTable.setRowIndicator(trow.get_table_id(), trow.get_row_id(), changeInd);
        cfield.set_is_valid(0);
        cfield.set_change_indicator(changeInd);
        cfield.set_modified(1);
        return;
    }

}
