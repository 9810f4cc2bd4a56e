package css.device.common.tables;

import css.core.util.CssConstants;
import css.device.common.protocol.cmdmgr.CmdMgrConstants;
import css.device.common.util.DeviceConstants;

/**
 *	 	Class containing the translation rules for the translation table
 */
public  class CssTranslationInfoRules implements CssConstants, CmdMgrConstants, DeviceConstants
{
	/**	*********************
	 * 	Command Manager 
	 */
	public static final		Object[][]				cssCommandManagerRules	=
	{
		{		new Integer(COMMAND_ACKNOWLEDGE_KEY),	new Byte("0"),		new Byte("0"),	new String[]{"byte[]"},	new String[]{"data"},		null,		null		},

		{		new Integer(START_REAL_TIME_STATUS_SESSION_KEY), 
																				new Byte("2"),
																									new Byte("1"),	null,			null,	new String[]{"1","1","4"},		new String[]{"sessionType","sessionId","port"} },
		{		new Integer(START_ALIGNMENT_SESSION_KEY), 
																				new Byte("2"),
																									new Byte("3"),	null,			null,	new String[]{"1","1","4"},		new String[]{"sessionType","sessionId","port"} },
		{		new Integer(START_MEASUREMENT_SESSION_KEY),
																				new Byte("2"),
																									new Byte("2"),	null,			null,	new String[]{"1","1","4"},		new String[]{"sessionType","sessionId","port"} },
		{		new Integer(START_MISCELLANEOUS_SESSION_KEY),
																				new Byte("2"),
																									new Byte("4"),		null,			null,	new String[]{"1","1","4"},		new String[]{"sessionType","sessionId","port"} },

		{		new Integer(STOP_REAL_TIME_STATUS_SESSION_KEY),
																				new Byte("1"),	new Byte("1"),	new String[]{"byte"},	new String[]{"sessionId"},			null,			null			},
		{		new Integer(STOP_ALIGNMENT_SESSION_KEY),
																				new Byte("1"),	new Byte("3"),	new String[]{"byte"},	new String[]{"sessionId"},			null,			null			},
		{		new Integer(STOP_MISCELLANEOUS_SESSION_KEY),
																				new Byte("1"),	new Byte("4"),	new String[]{"byte"},	new String[]{"sessionId"},			null,			null			},

		{		new Integer(SET_NORMAL_MODE_KEY),		new Byte("3"),		new Byte("2"),		null,			null,	null,							null			},
		{		new Integer(SET_SERVICE_MODE_KEY),		new Byte("3"),		new Byte("5"),		null,			null,	null,							null			},
		{		new Integer(GET_DEVICE_MODE_KEY),		new Byte("4"),			new Byte("0"),		null,			null,	new String[]{"1"},				new String[]{"deviceMode"}			},
		{		new Integer(GET_PROTOCOL_VERSION_KEY),	new Byte("5"),			new Byte("0"),		null,			null,	new String[]{"1"},				new String[]{"protocolVersion"}	},
		{		new Integer(GET_SESSION_VERSION_KEY),   new Byte("6"),			new Byte("0"),		null,			null,	new String[]{"1"},				new String[]{"sessionVersion"}	},
		{		new Integer(RESTART_KEY),				new Byte("7"),			new Byte("0"),		null,			null,	new String[]{"1"},				new String[]{"sessionVersion"}	},

		{		new Integer(SET_CHANNEL_NUMBER),		                  new Byte("64"),		new Byte("0"),		new String[]{"1"},				new String[]{"channelNumber"},		new String[]{"1"},		new String[]{"channelNumber"}},
		{		new Integer(SET_COMPARATOR_ENABLE),		new Byte("8"),		new Byte("0"),		null,			null,	new String[]{"1"},		new String[]{"comparatorEnable"}},
		{		new Integer(SET_COMPARATOR_DISABLE),		new Byte("8"),		new Byte("1"),		null,			null,	new String[]{"1"},		new String[]{"comparatorDisable"}},
		{		new Integer(GET_COMPARATOR_STATE),		new Byte("9"),		new Byte("0"),		null,			null,	new String[]{"1"},		new String[]{"comparatorState"}},
	};
}
