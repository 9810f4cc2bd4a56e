/*
 * Keeps a constant table of SNMP object identifiers shared by device code; each row pairs a
 * variable name with its dotted OID string and a Byte value, which is 2 in every row.
 */
package css.device.common.tables;

/**
 * 	OID table common to all devices
 */
public interface CommonOidTable
{
	/**
	 * Each row is a three-cell Object array read as name, OID and value, so readers must cast each
	 * cell to its type.
	 */
	public static 	final	Object[][]	COMMON_OID_TABLE		=	
	{
		//  name             object ID                        		value      
		{	"nmaVLanNumberActual", 	".1.3.6.1.4.1.161.3.5.10.3.0",	 	new Byte((byte) 2) 				},	
		{	"nmaVLanNumberRequested",".1.3.6.1.4.1.161.3.5.10.2.0",	 	new Byte((byte) 2) 				},	
		{	"nmaVLanCount", 		".1.3.6.1.4.1.161.3.5.10.1.0",		new Byte((byte) 2) 				},	
		{	"vlanNumberActual",  	".1.3.6.1.4.1.161.3.5.6.4.0",	 	new Byte((byte) 2) 				},
		{	"vlanNumberRequested",	".1.3.6.1.4.1.161.3.5.6.3.0",		new Byte((byte) 2) 				},
		{	"vlanCount",    	 	".1.3.6.1.4.1.161.3.5.6.2.0",		new Byte((byte) 2) 				},
		{	"nmaAgentState",    	".1.3.6.1.4.1.161.3.5.6.7.1.4",	 	new Byte((byte) 2) 				},
	};		
}
