package css.device.sc_platform.common.tables;

/**
 * Common table for OIDs shared between PSC and SSC.
 */
public interface ScCommonOidTable
{
    /**
     * OIDs common to both SSC and PSC.
     */
    public final static Object[][] SCCOMMON_OID_TABLE = {};
}
