package css.device.common.util;

import css.core.util.CssConstants;
import css.core.util.DateAndTimeConversion;

import pnm.util.Audit;

/**
 * This class converts raw log values into display strings.
 */
public class Translater
    implements CssConstants {
  /**
   * This function converts the string to right format display in the table
   * 
   * @return rtnValue String
   */
  public static String translateString(String g_str) {
    Audit.audit(AUDIT_APP_ENTER_METHOD, "Translater class",
        "Enter translateString" + "g_str=" + g_str);
    Audit.audit(AUDIT_APP_EXIT_METHOD, "Translater class",
        "Exit translateString():" + "rtnValue=" + g_str.replace('_', ' '));
    // Every '_' becomes a space, e.g. "Error_Code" gives "Error Code". A null input throws in the
    // audit call above.
    return (g_str.replace('_', ' '));
  }

  /**
   * Convert hext to Epoch time
   * 
   * @return rtnValue String
   */
  public static String translateToEpochTime(String g_epochTime) {
    // The raw value is base 16, e.g. "1F4" parses to 500. Sixteen hex digits starting with 8 to F
    // exceed the signed long range and fail.
    long epocTimeMs = 0; // epoch time
    // epoch time is received in hex so convert
    String rtnValue = "";
    Audit.audit(AUDIT_APP_ENTER_METHOD, "Translater class",
        "Enter translateToEpochTime" + "g_epochTime=" + g_epochTime);
    try {
      /* convert epoch time from hex to long */
      epocTimeMs = Long.parseLong(g_epochTime, 16);
      /* format the date and time of this field */
      rtnValue = DateAndTimeConversion.getDate(epocTimeMs) + ":"
          + DateAndTimeConversion.getTime(epocTimeMs);
    } catch (Exception e) {
      // error in conversion...
      Audit.audit(AUDIT_UNEXPECTED_CONDITION, "Translater class",
          "Fail Converting to Epoch Time exception:" + e.toString());

    }
    Audit.audit(AUDIT_APP_EXIT_METHOD, "Translater class",
        "Exit translateToEpochTime():" + "rtnValue=" + rtnValue);
    // An empty string on any conversion failure. On success, date and time are joined by ':'.
    return rtnValue;
  }
}
