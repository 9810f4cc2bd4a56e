/*
 * Holds one constant lookup table of sixty rows, each pairing a symbolic name with an SNMP object
 * identifier and a one-byte code. The rows cover GPS configuration and per-channel satellite
 * readings, site state and identity, and channels. They also cover the state, cause, alias and
 * text entries of boxes, fans, GPS units, switches and power supplies. The table holds only data;
 * code that implements or references the interface reads rows from the shared array. Every row
 * keeps the same three-slot order, so readers cast slots 0 and 1 to String and slot 2 to Byte.
 */
package css.device.sc_platform.scsummit.tables;

/**
 * As an interface member, the field is implicitly public, static and final, so a class that
 * implements this interface can name SC_SUMMIT_OID_TABLE without qualification. Only the reference
 * is final: the outer array and each row are ordinary arrays, so a write into any slot changes
 * what every reader sees.
 */
public interface SCSummitOidTable {

    /**
     * The trailing number in each row comment is that row's position, so inserting or removing a
     * row shifts every later position. Names are all distinct, but OIDs are not: SCInstance and
     * scCommonBoxInstanceID both hold the .4.2.1.1000 OID. SCState and scCommonBoxState, SCCause
     * and scCommonBoxCause, and ScBoxText and scCommonBoxText also share OIDs, so a search by OID
     * can match two rows. Rows whose names contain Name, Text or Alias carry 4, ASC carries 50,
     * and every other row carries 2. ASC and SCStatus end in .0, the SNMP form for a scalar
     * instance; the others have no .0 suffix.
     */
    public final static Object[][] SC_SUMMIT_OID_TABLE = {
            // 0
            {"scCommonGPSConfigIndexID", ".1.3.6.1.4.1.161.3.6.23.2.9.4.1.100", new Byte((byte) 2)},
            // scGPSInitialLatPos 1
            {"scGPSInitialLatPos", ".1.3.6.1.4.1.161.3.6.23.2.9.4.1.3", new Byte((byte) 2)},
            // scGPSInitialLonPos 2
            {"scGPSInitialLonPos", ".1.3.6.1.4.1.161.3.6.23.2.9.4.1.4", new Byte((byte) 2)},
            // scGPSAltitude 3
            {"scGPSAltitude", ".1.3.6.1.4.1.161.3.6.23.2.9.4.1.5", new Byte((byte) 2)},
            // scGPSCurrentTimeMessage 4
            {"scGPSCurrentTimeMessage", ".1.3.6.1.4.1.161.3.6.23.2.9.4.1.6", new Byte((byte) 2)},
            // scGPSCurrDOP 5
            {"scGPSCurrDOP", ".1.3.6.1.4.1.161.3.6.23.2.9.4.1.7", new Byte((byte) 2)},
            // scGPSNumOfTrackedSat 6
            {"scGPSNumOfTrackedSat", ".1.3.6.1.4.1.161.3.6.23.2.9.4.1.8", new Byte((byte) 2)},
            // scGPSChannelReceiverStatus 7
            {"scGPSChannelReceiverStatus", ".1.3.6.1.4.1.161.3.6.23.2.9.4.1.9", new Byte((byte) 2)},
            // Instance 8
            {"scChannelInstance", ".1.3.6.1.4.1.161.3.6.23.2.9.6.1.4", new Byte((byte) 2)},
            // scGPSChannelSVID 9
            {"scGPSChannelSVID", ".1.3.6.1.4.1.161.3.6.23.2.9.6.1.1", new Byte((byte) 2)},
            // scGPSChannelMode 10
            {"scGPSChannelMode", ".1.3.6.1.4.1.161.3.6.23.2.9.6.1.2", new Byte((byte) 2)},
            // scGPSChannelSignalStrength 11
            {"scGPSChannelSignalStrength", ".1.3.6.1.4.1.161.3.6.23.2.9.6.1.3", new Byte((byte) 2)},
            // Instance 12
            {"SiteInstance", ".1.3.6.1.4.1.161.3.6.23.2.1.2.1.1000", new Byte((byte) 2)},
            // SiteState 13
            {"SiteState", ".1.3.6.1.4.1.161.3.6.23.2.1.2.1.2", new Byte((byte) 2)},
            // ReqSiteState 14
            {"ReqSiteState", ".1.3.6.1.4.1.161.3.6.23.2.1.2.1.3", new Byte((byte) 2)},
            // SiteCause 15
            {"SiteCause", ".1.3.6.1.4.1.161.3.6.23.2.1.2.1.4", new Byte((byte) 2)},
            // SiteName 16
            {"SiteName", ".1.3.6.1.4.1.161.3.6.23.2.1.4.1.5", new Byte((byte) 4)},
            // SiteID 17
            {"SiteID", ".1.3.6.1.4.1.161.3.6.23.2.1.4.1.6", new Byte((byte) 2)},
            // ASL 18
            {"ASL", ".1.3.6.1.4.1.161.3.6.23.2.1.4.1.15", new Byte((byte) 2)},
            // CCC 19
            {"CCC", ".1.3.6.1.4.1.161.3.6.23.2.1.4.1.16", new Byte((byte) 2)},
            // ASC 20
            {"ASC", ".1.3.6.1.4.1.161.3.5.5.4.0", new Byte((byte) 50)},
            // ScBoxAlarmCode 21
            {"ScBoxAlarmCode", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.5", new Byte((byte) 2)},
            // ScBoxText 22
            {"ScBoxText", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.6", new Byte((byte) 4)},
            // SCInstance 23
            {"SCInstance", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.1000", new Byte((byte) 2)},
            // SCNumber 24
            {"SCNumber", ".1.3.6.1.4.1.161.3.6.23.2.4.4.1.3", new Byte((byte) 2)},
            // SCName 25
            {"SCName", ".1.3.6.1.4.1.161.3.6.23.2.4.4.1.2", new Byte((byte) 4)},
            // SCState 26
            {"SCState", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.2", new Byte((byte) 2)},
            // SCCause 27
            {"SCCause", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.4", new Byte((byte) 2)},
            // SCStatus 28
            {"SCStatus", ".1.3.6.1.4.1.161.3.5.5.2.0", new Byte((byte) 2)},
            // ReqSCState 29
            {"ReqSCState", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.3", new Byte((byte) 2)},
            // ChlInstance 30
            {"ChlInstance", ".1.3.6.1.4.1.161.3.6.23.2.2.2.1.1000", new Byte((byte) 2)},
            // ChlState 31
            {"ChlState", ".1.3.6.1.4.1.161.3.6.23.2.2.2.1.2", new Byte((byte) 2)},
            // ChlReqState 32
            {"ChlReqState", ".1.3.6.1.4.1.161.3.6.23.2.2.2.1.3", new Byte((byte) 2)},
            // ChlCause 33
            {"ChlCause", ".1.3.6.1.4.1.161.3.6.23.2.2.2.1.4", new Byte((byte) 2)},
            // scCommonChlText 34
            {"scCommonChlText", ".1.3.6.1.4.1.161.3.6.23.2.2.2.1.6", new Byte((byte) 4)},
            // scCommonBoxInstanceID 35
            {"scCommonBoxInstanceID", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.1000", new Byte((byte) 2)},
            // scCommonBoxAlias 36
            {"scCommonBoxAlias", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.1", new Byte((byte) 4)},
            // scCommonBoxState 37
            {"scCommonBoxState", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.2", new Byte((byte) 2)},
            // scCommonBoxCause 38
            {"scCommonBoxCause", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.4", new Byte((byte) 2)},
            // scCommonBoxText 39
            {"scCommonBoxText", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.6", new Byte((byte) 4)},
            // scCommonFanInstanceID 40
            {"scCommonFanInstanceID", ".1.3.6.1.4.1.161.3.6.23.2.5.2.1.1000", new Byte((byte) 2)},
            // scCommonFanAlias 41
            {"scCommonFanAlias", ".1.3.6.1.4.1.161.3.6.23.2.5.2.1.1", new Byte((byte) 4)},
            // scCommonFanState 42
            {"scCommonFanState", ".1.3.6.1.4.1.161.3.6.23.2.5.2.1.2", new Byte((byte) 2)},
            // scCommonFanCause 43
            {"scCommonFanCause", ".1.3.6.1.4.1.161.3.6.23.2.5.2.1.4", new Byte((byte) 2)},
            // scCommonFanText 44
            {"scCommonFanText", ".1.3.6.1.4.1.161.3.6.23.2.5.2.1.6", new Byte((byte) 4)},
            // scCommonGPSInstanceID 45
            {"scCommonGPSInstanceID", ".1.3.6.1.4.1.161.3.6.23.2.9.2.1.1000", new Byte((byte) 2)},
            // scCommonGPSAlias 46
            {"scCommonGPSAlias", ".1.3.6.1.4.1.161.3.6.23.2.9.2.1.1", new Byte((byte) 4)},
            // scCommonGPSState 47
            {"scCommonGPSState", ".1.3.6.1.4.1.161.3.6.23.2.9.2.1.2", new Byte((byte) 2)},
            // scCommonGPSCause 48
            {"scCommonGPSCause", ".1.3.6.1.4.1.161.3.6.23.2.9.2.1.4", new Byte((byte) 2)},
            // scCommonGPSText 49
            {"scCommonGPSText", ".1.3.6.1.4.1.161.3.6.23.2.9.2.1.6", new Byte((byte) 4)},
            // scCommonSwitchInstanceID 50
            {"scCommonSwitchInstanceID", ".1.3.6.1.4.1.161.3.6.23.2.10.2.1.1000", new Byte((byte) 2)},
            // scCommonSwitchAlias 51
            {"scCommonSwitchAlias", ".1.3.6.1.4.1.161.3.6.23.2.10.2.1.1", new Byte((byte) 4)},
            // scCommonSwitchState 52
            {"scCommonSwitchState", ".1.3.6.1.4.1.161.3.6.23.2.10.2.1.2", new Byte((byte) 2)},
            // scCommonSwitchCause 53
            {"scCommonSwitchCause", ".1.3.6.1.4.1.161.3.6.23.2.10.2.1.4", new Byte((byte) 2)},
            // scCommonSwitchText 54
            {"scCommonSwitchText", ".1.3.6.1.4.1.161.3.6.23.2.10.2.1.6", new Byte((byte) 4)},
            // scCommonPwrSupplyInstanceID 55
            {"scCommonPwrSupplyInstanceID", ".1.3.6.1.4.1.161.3.6.23.2.11.2.1.1000", new Byte((byte) 2)},
            // scCommonPwrSupplyAlias 56
            {"scCommonPwrSupplyAlias", ".1.3.6.1.4.1.161.3.6.23.2.11.2.1.1", new Byte((byte) 4)},
            // scCommonPwrSupplyState 57
            {"scCommonPwrSupplyState", ".1.3.6.1.4.1.161.3.6.23.2.11.2.1.2", new Byte((byte) 2)},
            // scCommonPwrSupplyCause 58
            {"scCommonPwrSupplyCause", ".1.3.6.1.4.1.161.3.6.23.2.11.2.1.4", new Byte((byte) 2)},
            // scCommonPwrSupplyText 59
            {"scCommonPwrSupplyText", ".1.3.6.1.4.1.161.3.6.23.2.11.2.1.6", new Byte((byte) 4)}};

}
