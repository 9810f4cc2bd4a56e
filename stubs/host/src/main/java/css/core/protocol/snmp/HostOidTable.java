/*
 * CSS host stand-in (not the CSS application's code): the host's own SNMP objects, which the
 * project's rule tables name but define in no table of theirs. Row: {name, OID, Byte type}
 * (2 INTEGER, 4 OCTET STRING, 50 read as a String). The device stand-in serves the same table.
 */
package css.core.protocol.snmp;

public interface HostOidTable
{
    public static final Object[][] HOST_OID_TABLE =
    {
        { "nmaDeviceAndHwType", ".1.3.6.1.4.1.161.3.1.1.0", new Byte((byte) 4) },
        { "nmaDateTime", ".1.3.6.1.4.1.161.3.5.1.2.0", new Byte((byte) 2) },
        { "nmaDeviceState", ".1.3.6.1.4.1.161.3.5.5.1.0", new Byte((byte) 2) },
        { "nmaFeatureBitmap", ".1.3.6.1.4.1.161.3.5.9.3", new Byte((byte) 4) },
        // version table (nmaVerEntry): one row per hardware module or software fileset/file
        { "nmaVerIndex", ".1.3.6.1.4.1.161.3.5.3.1.1.1", new Byte((byte) 2) },
        { "nmaVerName", ".1.3.6.1.4.1.161.3.5.3.1.1.2", new Byte((byte) 4) },
        { "nmaVerString", ".1.3.6.1.4.1.161.3.5.3.1.1.3", new Byte((byte) 4) },
        { "nmaVerLocationId", ".1.3.6.1.4.1.161.3.5.3.1.1.4", new Byte((byte) 2) },
        { "nmaVerType", ".1.3.6.1.4.1.161.3.5.3.1.1.5", new Byte((byte) 2) },
        { "nmaVerFilesetId", ".1.3.6.1.4.1.161.3.5.3.1.1.6", new Byte((byte) 2) },
        { "nmaVerOpStatus", ".1.3.6.1.4.1.161.3.5.3.1.1.7", new Byte((byte) 2) },
        { "nmaVerState", ".1.3.6.1.4.1.161.3.5.3.1.1.8", new Byte((byte) 2) },
        { "nmaVerCurIndex", ".1.3.6.1.4.1.161.3.5.3.1.1.9", new Byte((byte) 2) },
        { "nmaVerNextIndex", ".1.3.6.1.4.1.161.3.5.3.1.1.10", new Byte((byte) 2) },
        { "nmaVerFallBackIndex", ".1.3.6.1.4.1.161.3.5.3.1.1.11", new Byte((byte) 2) },
        { "nmaVerSysUpgradeDate", ".1.3.6.1.4.1.161.3.5.3.1.1.12", new Byte((byte) 2) },
        { "nmaVerBoxUpgradeDate", ".1.3.6.1.4.1.161.3.5.3.1.1.13", new Byte((byte) 2) },
        { "nmaVerActivaionDate", ".1.3.6.1.4.1.161.3.5.3.1.1.14", new Byte((byte) 2) },
        { "nmaVerObjId", ".1.3.6.1.4.1.161.3.5.3.1.1.15", new Byte((byte) 4) },
        // log files: transfer-type table, log-file table (one row per log, with its agent), number of logs
        { "nmaLogFileXferTypeProtocol", ".1.3.6.1.4.1.161.3.5.12.1.1.2", new Byte((byte) 2) },
        { "nmaLogFileXferTypeDirection", ".1.3.6.1.4.1.161.3.5.12.1.1.3", new Byte((byte) 2) },
        { "nmaLogFileDownLoadNmae", ".1.3.6.1.4.1.161.3.5.12.2.1.2", new Byte((byte) 4) },
        { "nmaLogFileDownLoadParseType", ".1.3.6.1.4.1.161.3.5.12.2.1.3", new Byte((byte) 2) },
        { "nmaLogFileDownLoadTranslationFile", ".1.3.6.1.4.1.161.3.5.12.2.1.4", new Byte((byte) 2) },
        { "nmaLogFileDownLoadCompression", ".1.3.6.1.4.1.161.3.5.12.2.1.5", new Byte((byte) 2) },
        { "nmaLogFileDownLoadXferIndex", ".1.3.6.1.4.1.161.3.5.12.2.1.6", new Byte((byte) 2) },
        { "nmaLogFileDownLoadAgentState", ".1.3.6.1.4.1.161.3.5.12.2.1.7", new Byte((byte) 2) },
        { "nmaLogFileDownLoadFileCommand", ".1.3.6.1.4.1.161.3.5.12.2.1.8", new Byte((byte) 2) },
        { "nmaLogFileDownloadFileTypeName", ".1.3.6.1.4.1.161.3.5.12.2.1.9", new Byte((byte) 4) },
        { "nmaLogFileDownloadNumOfEntries", ".1.3.6.1.4.1.161.3.5.12.3.0", new Byte((byte) 2) },
    };
}
