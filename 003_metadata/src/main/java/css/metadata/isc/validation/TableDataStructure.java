/*
 * Caches the table fields of the isc_other_band_trunking and isc_channel windows so callers can
 * reach a cell by row and column without scanning the window. initialize() walks every open window
 * and waits for each matching one to finish populating. It then groups each table field by row ID
 * into an array indexed by the column constants below. A second array maps the number read from
 * each row's index field to that row ID, so lookups work by number or by row ID. All caches are
 * static and are rebuilt on each initialize().
 */
package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Hashtable;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

public class TableDataStructure
  implements CssConstants, Constants
{
  private static final String FILE = "TableDataStructure";
  private static final String OBT_WINDOW = "isc_other_band_trunking";
  private static final String CHAN_WINDOW = "isc_channel";
  /**
   * Column positions in each channel row array built by initChannelTable. Column 0 holds the
   * channel-number field itself.
   */
  public static final int CHAN_NO_INDEX = 0;
  public static final int CHAN_USAGE_INDEX = 1;
  public static final int CHAN_STATE_INDEX = 2;
  public static final int DFB_CAP_INDEX = 3;
  public static final int BSI_CAP_INDEX = 4;
  public static final int FAILSOFT_CAP_INDEX = 5;
  public static final int CC_CAP_INDEX = 6;
  public static final int CC_PREF_INDEX = 7;
  public static final int PROTECT_CAP_INDEX = 8;
  public static final int VOICE_CAP_INDEX = 9;
  public static final int TX_FREQ_INDEX = 10;
  public static final int RX_FREQ_INDEX = 11;
  public static final int SUBBAND_INDEX = 12;
  public static final int TX_BAND_ELEM_INDEX = 13;
  public static final int RX_BAND_ELEM_INDEX = 14;
  public static final int CHAN_ASSIGN_TYPE_INDEX = 15;
  public static final int TX_OTA_CHAN_NUM_INDEX = 16;
  public static final int RX_OTA_CHAN_NUM_INDEX = 17;
  public static final int BSI_CALLSIGN_INDEX = 18;
  /**
   * Length of each channel row array: the highest column index, 18, plus one.
   */
  private static final int CHAN_MAX_COLUMN = 19;
  /**
   * Field names matched case-insensitively against each channel table field. Each name selects one
   * column above, and fields with other names are not stored.
   */
  private static final String CHAN_INDEX_FLD = "scChlConfigIndex";
  private static final String CHAN_USAGE = "scChannelUsage";
  private static final String CHAN_STATE = "scChannelState";
  private static final String DFB_CAP = "scChlDfbCapable";
  private static final String BSI_CAP = "scChlBsi";
  private static final String FAILSOFT_CAP = "scChlFailsoft";
  private static final String CC_CAP = "scChlControl";
  private static final String CC_PREF_LEVEL = "chlPrefLevel";
  private static final String PROTECT_CAP = "scChlProtected";
  private static final String VOICE_CAP = "scChlVoice";
  private static final String TX_FREQ = "scChlRFTxChlFreq";
  private static final String RX_FREQ = "scChlRFRxChlFreq";
  private static final String SUBBAND = "chlSubband";
  private static final String TX_BAND_ELEM = "scChlTxBandId";
  private static final String BSI_CALLSIGN = "scChlBSIdCallsign";
  private static final String RX_BAND_ELEM = "scChlRxBandId";
  private static final String CHAN_ASSIGN_TYPE = "scChlExplicitFlag";
  private static final String TX_OTA_CH_NUM = "scChlTxOTAChannelNumber";
  private static final String RX_OTA_CH_NUM = "scChlRxOTAChannelNumber";

  /**
   * Column positions in each band plan row array built by initObtTable. The screen and SNMP Tx/Rx
   * offset fields get separate columns so TxRxOffsetMapper can copy values between them.
   */
  public static final int BAND_PLAN_ELEMENT_INDEX = 0;
  public static final int IDENTIFIER_ENABLE_INDEX = 1;
  public static final int BASE_FREQ_INDEX = 2;
  public static final int CHAN_SPACING_INDEX = 3;
  public static final int SCR_TX_RX_OFFSET_INDEX = 4;
  public static final int SNMP_TX_RX_OFFSET_INDEX = 5;
  public static final int RX_BANDWIDTH_INDEX = 6;
  public static final int VALID_FLAG_INDEX = 7;
  /**
   * Length of each band plan row array: the highest column index, 7, plus one.
   */
  private static final int BAND_PLAN_MAX_COLUMN = 8;
  private static final String BAND_PLAN_INDEX_FLD = "freqBandPlanIndex";
  private static final String IDENTIFIER_ENABLE = "freqBandPlanEntryValidFlag";
  private static final String VALID_FLAG = "hdfreqBandPlanEntryValidFlag";
  private static final String BASE_FREQ = "freqBandPlanRxBaseFreq";
  private static final String CHAN_SPACING = "freqBandPlanRxChlSpacing";
  private static final String SCR_TXRX_OFFSET = "scFreqBandPlanTxRxOffset";
  private static final String SNMP_TXRX_OFFSET = "freqBandPlanTxRxOffset";
  private static final String RX_BANDWIDTH = "freqBandPlanRxBandwidth";

  /**
   * The number-to-row maps are sized one larger than these, so numbers 1..16 and 1..28 can be used
   * directly as array indexes, with slot 0 also present.
   */
  public static final int BAND_PLAN_TABLE_SIZE = 16;
  public static final int CHANNEL_TABLE_SIZE = 28;

  /**
   * Polling interval in milliseconds and maximum poll count used while a window is still
   * populating, read once when the class loads. For example, 10 polls of 500 ms cap the wait at
   * about 5 seconds.
   */
  private static int sleepTime = CSSUtilities.getMetadataSleepTime();
  private static int sleepCount = CSSUtilities.getMetadataSleepCount();

  /**
   * Maps from row ID to XField[] row array. Each stays null until initialize() finds the matching
   * window.
   */
  private static Hashtable m_chanTable = null;
  private static Hashtable m_obtTable = null;

  /**
   * Maps from number to row ID, filled from each row's index field. A slot stays null when no row
   * reported that number.
   */
  private static Object[] m_obtRowIdMap = null;
  private static Object[] m_chanRowIdMap = null;

  public static void initialize()
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "TableDataStructure", "initialize()");

    Enumeration e = Window.getInstances();

    // Each matching window rebuilds its own cache. Windows with other names are ignored, and a
    // cache whose window is not found keeps its previous contents.
    while (e.hasMoreElements()) {
      XWindow temp = (XWindow)e.nextElement();
      String windowName = temp.get_window_name();

      if (windowName.equalsIgnoreCase(OBT_WINDOW))
      {
        initObtTable(temp);
      }
      else if (windowName.equalsIgnoreCase(CHAN_WINDOW))
      {
        initChannelTable(temp);
      }
    }
    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "TableDataStructure", "Exit initialize()");
  }

  /**
   * Resolves a channel number to its row ID, then to its row array. Returns null when no row has
   * that number. A number outside 0..28, or a call before the cache exists, throws inside the try;
   * the exception is logged and null is returned.
   */
  public static XField[] getChannel(int channelNo)
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "TableDataStructure", "getChannel(): channel no. = " + channelNo);

    XField[] channelData = null;
    try
    {
      Object chanRowId = m_chanRowIdMap[channelNo];

      if (chanRowId != null)
        channelData = (XField[])m_chanTable.get(chanRowId);
    }
    catch (Exception e) {
      Audit.error("TableDataStructure", e + " while trying to access channel table XField data structure for channel number " + channelNo);

      e.printStackTrace();
    }

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "TableDataStructure", "Exit getChannel(): channelData = " + channelData);

    return channelData;
  }

  /**
   * Looks the row array up directly by row ID. There is no catch here, so a call before the
   * channel cache exists throws NullPointerException.
   */
  public static XField[] getChannel(Object rowId)
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "TableDataStructure", "getChannel(): row ID = " + rowId);

    XField[] channelData = (XField[])m_chanTable.get(rowId);

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "TableDataStructure", "Exit getChannel(): channelData = " + channelData);

    return channelData;
  }

  /**
   * Returns one cell of a channel row, or null when the row is missing or fieldIdx is at or past
   * the row length. For example, getChannelField(5, TX_FREQ_INDEX) gives the scChlRFTxChlFreq
   * field of the row whose index field read 5. It gives null if no such field appeared in that
   * row.
   */
  public static XField getChannelField(int channelNo, int fieldIdx)
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "TableDataStructure", "getChannelField(): channel no. = " + channelNo + " fieldIdx = " + fieldIdx);

    XField chanField = null;

    XField[] channel = getChannel(channelNo);
    if ((channel != null) && (fieldIdx < channel.length)) {
      chanField = channel[fieldIdx];
    }

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "TableDataStructure", "Exit getChannelField(): Field = " + chanField);

    return chanField;
  }

  public static XField getChannelField(Object rowId, int fieldIdx)
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "TableDataStructure", "getChannelField(): row ID = " + rowId + " fieldIdx = " + fieldIdx);

    XField chanField = null;

    XField[] channel = getChannel(rowId);
    if ((channel != null) && (fieldIdx < channel.length)) {
      chanField = channel[fieldIdx];
    }

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "TableDataStructure", "Exit getChannelField(): Field = " + chanField);

    return chanField;
  }

  /**
   * Band plan counterpart of getChannel(int). A number outside 0..16, or an uninitialized cache,
   * is caught and logged, and null is returned.
   */
  public static XField[] getBandPlanElement(int elementNo)
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "TableDataStructure", "getBandPlanElement(): element no. = " + elementNo);

    XField[] elementData = null;
    try
    {
      Object rowId = m_obtRowIdMap[elementNo];

      if (rowId != null)
        elementData = (XField[])m_obtTable.get(rowId);
    }
    catch (Exception e) {
      Audit.error("TableDataStructure", e + " while trying to access OBT XField data structure for element number " + elementNo);

      e.printStackTrace();
    }

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "TableDataStructure", "Exit getBandPlanElement(): element Data = " + elementData);

    return elementData;
  }

  /**
   * There is no catch here, so a call before the band plan cache exists throws
   * NullPointerException.
   */
  public static XField[] getBandPlanElement(Object rowId)
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "TableDataStructure", "getBandPlanElement(): row ID = " + rowId);

    XField[] elementData = (XField[])m_obtTable.get(rowId);

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "TableDataStructure", "Exit getBandPlanElement(): element Data = " + elementData);

    return elementData;
  }

  /**
   * Returns one band plan cell by element number, or null when the element or column is absent.
   */
  public static XField getBandPlanField(int elementNo, int fieldIdx)
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "TableDataStructure", "getBandPlanField(): element no. = " + elementNo + " fieldIdx = " + fieldIdx);

    XField obtField = null;

    XField[] element = getBandPlanElement(elementNo);
    if ((element != null) && (fieldIdx < element.length)) {
      obtField = element[fieldIdx];
    }

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "TableDataStructure", "Exit getChannelField(): Field = " + obtField);

    return obtField;
  }

  public static XField getBandPlanField(Object rowId, int fieldIdx)
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "TableDataStructure", "getBandPlanField(): row ID. = " + rowId + " fieldIdx = " + fieldIdx);

    XField obtField = null;

    XField[] element = getBandPlanElement(rowId);
    if ((element != null) && (fieldIdx < element.length)) {
      obtField = element[fieldIdx];
    }

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "TableDataStructure", "Exit getChannelField(): Field = " + obtField);

    return obtField;
  }

  /**
   * Rebuilds the band plan cache from the window's table fields. Each new row ID gets an array on
   * first sight, so a row entry exists even when none of its field names match.
   */
  private static void initObtTable(XWindow win)
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "TableDataStructure", "initObtTable(): win = " + win);

    int i = 0;
    try {
      // Polls while the window reports populating state 1, up to sleepCount times. After the last
      // poll the cache is built from whatever fields exist. An interrupt ends the wait early and
      // is logged.
      while ((i < sleepCount) && (win.get_populating_window() == 1)) {
        Thread.sleep(sleepTime);
        i++;
      }
    }
    catch (Exception re) {
      Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, "TableDataStructure", re.toString() + " : While waiting" + " for OBT table to be populated");
    }

    // The old cache is replaced rather than cleared. Arrays returned by earlier lookups therefore
    // still hold the previous fields.
    m_obtTable = new Hashtable();

    m_obtRowIdMap = new Object[BAND_PLAN_TABLE_SIZE + 1];

    Enumeration e = win.getTableFieldsInWindow();

    while (e.hasMoreElements())
    {
      XField temp = (XField)e.nextElement();

      String fieldName = temp.get_field_name();
      Object rowId = temp.get_row_id();

      XField[] fieldArray = (XField[])m_obtTable.get(rowId);

      if (fieldArray == null)
      {
        fieldArray = new XField[BAND_PLAN_MAX_COLUMN];

        m_obtTable.put(rowId, fieldArray);
      }

      // The index field's current value gives the element number. For example, a row whose
      // freqBandPlanIndex reads "3" stores its row ID at m_obtRowIdMap[3]. A non-numeric value, or
      // a number outside 0..16, lands in the catch below. The field still fills column 0, but the
      // row cannot be found by number. If two rows report the same number, the later one wins.
      if (fieldName.equalsIgnoreCase(BAND_PLAN_INDEX_FLD))
      {
        fieldArray[BAND_PLAN_ELEMENT_INDEX] = temp;
        try
        {
          int elemIdx = Integer.parseInt(temp.get_current_value());

          m_obtRowIdMap[elemIdx] = rowId;
        }
        catch (Exception e1) {
          Audit.error("TableDataStructure", "Band Plan Element index field has a non-numeric value");
        }

      }
      else if (fieldName.equalsIgnoreCase(BASE_FREQ))
      {
        fieldArray[BASE_FREQ_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(IDENTIFIER_ENABLE))
      {
        fieldArray[IDENTIFIER_ENABLE_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(CHAN_SPACING))
      {
        fieldArray[CHAN_SPACING_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(SCR_TXRX_OFFSET))
      {
        fieldArray[SCR_TX_RX_OFFSET_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(SNMP_TXRX_OFFSET))
      {
        fieldArray[SNMP_TX_RX_OFFSET_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(RX_BANDWIDTH))
      {
        fieldArray[RX_BANDWIDTH_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(VALID_FLAG))
      {
        fieldArray[VALID_FLAG_INDEX] = temp;
      }
    }

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "TableDataStructure", "Exit initObtTable()");
  }

  /**
   * Same steps as initObtTable, applied to the channel window with 19 columns and channel numbers
   * 0..28.
   */
  private static void initChannelTable(XWindow win)
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "TableDataStructure", "initChannelTable(): win = " + win);

    int i = 0;
    try {
      while ((i < sleepCount) && (win.get_populating_window() == 1)) {
        Thread.sleep(sleepTime);
        i++;
      }
    }
    catch (Exception re) {
      Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, "TableDataStructure", re.toString() + " : While waiting" + " for Channel table to be populated");
    }

    m_chanTable = new Hashtable();

    m_chanRowIdMap = new Object[CHANNEL_TABLE_SIZE + 1];

    Enumeration e = win.getTableFieldsInWindow();

    while (e.hasMoreElements())
    {
      XField temp = (XField)e.nextElement();

      String fieldName = temp.get_field_name();
      Object rowId = temp.get_row_id();

      XField[] fieldArray = (XField[])m_chanTable.get(rowId);

      if (fieldArray == null)
      {
        fieldArray = new XField[CHAN_MAX_COLUMN];

        m_chanTable.put(rowId, fieldArray);
      }

      // For example, a row whose scChlConfigIndex reads "12" stores its row ID at
      // m_chanRowIdMap[12]. Unparseable or out-of-range numbers are logged, and that row then
      // stays reachable only by row ID.
      if (fieldName.equalsIgnoreCase(CHAN_INDEX_FLD))
      {
        fieldArray[CHAN_NO_INDEX] = temp;
        try
        {
          int chanNo = Integer.parseInt(temp.get_current_value());

          m_chanRowIdMap[chanNo] = rowId;
        }
        catch (Exception e1) {
          Audit.error("TableDataStructure", "Channel Number field has a non-numeric value");
        }

      }
      else if (fieldName.equalsIgnoreCase(CHAN_USAGE))
      {
        fieldArray[CHAN_USAGE_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(CHAN_STATE))
      {
        fieldArray[CHAN_STATE_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(DFB_CAP))
      {
        fieldArray[DFB_CAP_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(BSI_CAP))
      {
        fieldArray[BSI_CAP_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(FAILSOFT_CAP))
      {
        fieldArray[FAILSOFT_CAP_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(CC_CAP))
      {
        fieldArray[CC_CAP_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(CC_PREF_LEVEL))
      {
        fieldArray[CC_PREF_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(PROTECT_CAP))
      {
        fieldArray[PROTECT_CAP_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(VOICE_CAP))
      {
        fieldArray[VOICE_CAP_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(TX_FREQ))
      {
        fieldArray[TX_FREQ_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(RX_FREQ))
      {
        fieldArray[RX_FREQ_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(SUBBAND))
      {
        fieldArray[SUBBAND_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(TX_BAND_ELEM))
      {
        fieldArray[TX_BAND_ELEM_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(BSI_CALLSIGN))
      {
        fieldArray[BSI_CALLSIGN_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(RX_BAND_ELEM))
      {
        fieldArray[RX_BAND_ELEM_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(CHAN_ASSIGN_TYPE))
      {
        fieldArray[CHAN_ASSIGN_TYPE_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(TX_OTA_CH_NUM))
      {
        fieldArray[TX_OTA_CHAN_NUM_INDEX] = temp;
      }
      else if (fieldName.equalsIgnoreCase(RX_OTA_CH_NUM))
      {
        fieldArray[RX_OTA_CHAN_NUM_INDEX] = temp;
      }
    }

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "TableDataStructure", "Exit initChannelTable()");
  }
}
