/*
 * Declares one constant table as an interface field, which the language makes implicitly public,
 * static and final, so every class that implements or imports this interface reads the same rows
 * of symbolic name, dotted numeric identifier string and byte code.
 */
package css.device.sc_platform.isc.tables;

/**
 * Has no methods, so implementing it only brings the table name into scope.
 */
public interface IscOidTable {

  /**
   * Each row is an Object array of exactly three elements in fixed order: name String, dotted
   * identifier String, then a Byte, so readers must cast by position. Final fixes only the array
   * reference, while the rows and their elements stay assignable.
   */
  static final Object[][] ISC_OID_TABLE = new Object[][] {
    {"ISC_SiteInstance", ".1.3.6.1.4.1.161.3.6.23.2.1.2.1.1000", new Byte((byte) 2)},
    {"ISC_SiteName", ".1.3.6.1.4.1.161.3.6.23.2.1.4.1.5", new Byte((byte) 4)},
    {"ISC_SiteID", ".1.3.6.1.4.1.161.3.6.23.2.1.4.1.6", new Byte((byte) 2)},
    {"ISC_SiteState", ".1.3.6.1.4.1.161.3.6.23.2.1.2.1.2", new Byte((byte) 2)},
    {"ISC_SiteCause", ".1.3.6.1.4.1.161.3.6.23.2.1.2.1.4", new Byte((byte) 2)},
    {"ISC_ASL", ".1.3.6.1.4.1.161.3.6.23.2.1.4.1.15", new Byte((byte) 2)},
    {"ISC_ASC", ".1.3.6.1.4.1.161.3.5.5.4.0", new Byte((byte) 50)},
    {"ISC_CCC", ".1.3.6.1.4.1.161.3.6.23.2.1.4.1.16", new Byte((byte) 2)},
    {"ISC_ReqSiteState", ".1.3.6.1.4.1.161.3.6.23.2.1.2.1.3", new Byte((byte) 2)},
    {"ISC_ScBoxAlarmCode", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.5", new Byte((byte) 2)},
    {"ISC_ScBoxText", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.6", new Byte((byte) 4)},
    {"ISC_SCInstance", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.1000", new Byte((byte) 2)},
    {"ISC_SCNumber", ".1.3.6.1.4.1.161.3.6.23.2.4.4.1.3", new Byte((byte) 2)},
    {"ISC_SCName", ".1.3.6.1.4.1.161.3.6.23.2.4.4.1.2", new Byte((byte) 4)},
    {"ISC_SCState", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.2", new Byte((byte) 2)},
    {"ISC_SCCause", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.4", new Byte((byte) 2)},
    {"ISC_SCStatus", ".1.3.6.1.4.1.161.3.5.5.2.0", new Byte((byte) 2)},
    {"ISC_ReqSCState", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.3", new Byte((byte) 2)},
    {"ISC_ChlInstance", ".1.3.6.1.4.1.161.3.6.23.2.2.2.1.1000", new Byte((byte) 2)},
    {"ISC_ChlState", ".1.3.6.1.4.1.161.3.6.23.2.2.2.1.2", new Byte((byte) 2)},
    {"ISC_ChlCause", ".1.3.6.1.4.1.161.3.6.23.2.2.2.1.4", new Byte((byte) 2)},
    {"ISC_ChlReqState", ".1.3.6.1.4.1.161.3.6.23.2.2.2.1.3", new Byte((byte) 2)},
    {"ISC_SSInstance", ".1.3.6.1.4.1.161.3.6.23.2.3.2.1.1000", new Byte((byte) 2)},
    {"ISC_SSState", ".1.3.6.1.4.1.161.3.6.23.2.3.2.1.2", new Byte((byte) 2)},
    {"ISC_SSCause", ".1.3.6.1.4.1.161.3.6.23.2.3.2.1.4", new Byte((byte) 2)},
    {"ISC_SSReqState", ".1.3.6.1.4.1.161.3.6.23.2.3.2.1.3", new Byte((byte) 2)},
    {"ISC_commFanState", ".1.3.6.1.4.1.161.3.6.23.2.5.2.1.2", new Byte((byte) 2)},
    {"ISC_commFanCause", ".1.3.6.1.4.1.161.3.6.23.2.5.2.1.4", new Byte((byte) 2)}
  };
  
}
