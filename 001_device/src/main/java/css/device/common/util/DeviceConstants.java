/*
 * Collects the constants that device code shares: resource paths of error-message files,
 * session-type names, and integer keys for commands and responses grouped into numbered ranges per
 * device family. Classes get these names unqualified by implementing the interface, as
 * CssTranslationInfoRules does when it boxes each Command Manager key into the first cell of a
 * rule row. Nothing here is computed, so the work of keeping keys distinct falls on whoever adds a
 * value, who must check it against every entry.
 */
package css.device.common.util;

/**
 * Interface fields are implicitly public, static and final, so the written modifiers change
 * nothing; each value is a compile-time constant inlined into the classes that use it, so changing
 * one means recompiling them.
 */
public interface DeviceConstants 
{
	// error message files
	public static	final String						LSS_SERVICE_ERROR_MESSAGES_FILE		= "css/device/lss/util/lss_error_msg.txt";
	/**
	 * Each path is slash-separated and relative to a package root rather than to the file system,
	 * so moving a message file means editing its string here.
	 */
	public static	final String						CR_SERVICE_ERROR_MESSAGES_FILE		= "css/device/cr/util/cr_error_msg.txt";
	public static	final String						ISR_SERVICE_ERROR_MESSAGES_FILE		= "css/device/isr/util/isr_error_msg.txt";
	public static	final String						COMPARATOR_SERVICE_ERROR_MESSAGES_FILE		= "css/device/cm/util/cm_error_msg.txt";
	public static	final String						QUANTAR_SERVICE_ERROR_MESSAGES_FILE		= "css/device/quantar/util/quantar_error_msg.txt";

	/**
	 * The common file sits beside this interface in css/device/common/util, while the next two
	 * live under the platform and sc_platform package trees.
	 */
	public static	final String						COMMON_SERVICE_ERROR_MESSAGES_FILE	= "css/device/common/util/DeviceErrorMsg.txt";
	public static	final String						BR_SERVICE_ERROR_MESSAGES_FILE		= "css/device/platform/common/util/platform_error_msg.txt";
	public static	final String						SC_SERVICE_ERROR_MESSAGES_FILE		= "css/device/sc_platform/common/util/sc_platform_error_msg.txt";

	// session types
	public static final String						COMMAND_SESSION_TYPE				= "command";
	/**
	 * Session-type names are lowercase and the real-time status name uses an underscore, so
	 * matching must use exactly this spelling and case.
	 */
	public static final String						ALIGNMENT_SESSION_TYPE				= "alignment";
	public static final String						MEASUREMENT_SESSION_TYPE			= "measurement";
	public static final String						MISCELLANEOUS_SESSION_TYPE			= "miscellaneous";
	public static final String						REAL_TIME_STATUS_SESSION_TYPE		= "real_time_status";
	
	//  variable identifiers
	// Command Manager table 2000+
	public static final 			int 			SCREEN_GET_AGENT_STATE_KEY			= 4;
	/**
	 * The Command Manager block runs without gaps from 2000 to 2019; the value 4 just above lies
	 * outside every range, and CssTranslationInfoRules leads each rule row with one of these
	 * values wrapped in an Integer.
	 */
	public static final 			int 			COMMAND_ACKNOWLEDGE_KEY				= 2000;
	public static final 			int 			START_REAL_TIME_STATUS_SESSION_KEY	= 2001;
	public static final 			int 			START_ALIGNMENT_SESSION_KEY			= 2002;
	public static final 			int 			START_MEASUREMENT_SESSION_KEY		= 2003;
	public static final 			int 			START_MISCELLANEOUS_SESSION_KEY		= 2004;
	/**
	 * The four stop keys follow the four start keys, so each start key and its stop key differ by
	 * 4, e.g. START_ALIGNMENT_SESSION_KEY 2002 and STOP_ALIGNMENT_SESSION_KEY 2006.
	 */
	public static final 			int 			STOP_REAL_TIME_STATUS_SESSION_KEY	= 2005;
	public static final 			int 			STOP_ALIGNMENT_SESSION_KEY			= 2006;
	public static final 			int 			STOP_MEASUREMENT_SESSION_KEY		= 2007;
	public static final 			int 			STOP_MISCELLANEOUS_SESSION_KEY		= 2008;
	public static final 			int 			SET_NORMAL_MODE_KEY					= 2009;
	public static final 			int 			SET_SERVICE_MODE_KEY				= 2010;
	public static final 			int 			GET_DEVICE_MODE_KEY					= 2011;
	public static final 			int 			GET_PROTOCOL_VERSION_KEY			= 2012;
	public static final 			int 			GET_SESSION_VERSION_KEY				= 2013;
	public static final 			int 			RESTART_KEY							= 2014;
	public static final 			int 			DESTROY_KEY							= 2015;
	/**
	 * From 2016 on the names drop the _KEY suffix but stay in the same range and still lead rows
	 * of the rules table.
	 */
	public static final 			int 			SET_CHANNEL_NUMBER					= 2016;
	public static final 			int 			SET_COMPARATOR_ENABLE				= 2017;
	public static final 			int 			SET_COMPARATOR_DISABLE			= 2018;
	public static final 			int 			GET_COMPARATOR_STATE					= 2019;
	/**
	 * This bound leaves 2020 through 2048 unassigned after the last key; the common block begins
	 * at 2100.
	 */
	public static final 			int 			LAST_COMMAND_MANAGER_KEY			= 2049;

	//	Comparator variable identifiers 3000+
	public static final 			int 			START_RTS_DISPLAY_KEY						= 3001;
	public static final 			int 			LOCAL_CONTROL_KEY							= 3002;
	public static final 			int 			GET_LINK_DELAY_KEY							= 3003;
	public static final 			int 			SET_VOTE_DISABLE_KEY						= 3004;
	public static final 			int 			CLEAR_VOTE_DISABLE_KEY						= 3005;
	public static final 			int 			SET_FORCE_VOTE_KEY							= 3006;
	public static final 			int 			CLEAR_FORCE_VOTE_KEY							= 3007;
	public static final 			int 			STOP_COMPARATOR_RTS_SESSION		= 3008;

	/**
	 * Comparator values form three clusters, 3001 to 3008, 3050 to 3055 and 3100 to 3106, so 3000,
	 * 3009 to 3049 and 3056 to 3099 are unassigned.
	 */
	public static final 			int 			GET_BATTERY_STATE							= 3050;
	public static final 			int 			START_BATTERY								= 3051;
	public static final 			int 			STOP_BATTERY								= 3052;
	public static final 			int 			START_ALIGNMENT							= 3053;
	public static final 			int 			STOP_COMPARATOR_ALIGNMENT					= 3054;
	public static final 			int 			ALIGNMENT_RESPONSE			= 3055;

	public static final 			int 			SET_FAN_ON_KEY								= 3100;
	public static final 			int 			SET_FAN_AUTO_KEY							= 3101;
	public static final 			int 			STOP_COMPARATOR_MEASUREMENT				= 3102;
	public static final 			int 			START_V52_TEST_PATTERN						= 3103;
	public static final 			int 			STOP_V52_TEST_PATTERN						= 3104;
	
	public static final 			int 			V52_TEST_PATTERN_RESPONSE 						= 3105;
	public static final 			int 			COMPARATOR_STATE_RESPONSE						= 3106;

	//	common variable identifiers 2100 - 2199
	public static final 			int 			GET_DEVICE_MODE						= 2100;
	/**
	 * GET_DEVICE_MODE above is 2100, a different value from GET_DEVICE_MODE_KEY at 2011, so the
	 * two names cannot be swapped where values are compared.
	 */
	public static final 			int 			GET_LTO				= 2101;
	public static final 			int 			SET_CAL_INJECTION_POINT				= 2102;
	public static final 			int 			SET_LTO						= 2103;
	public static final 			int 			SET_LTO_NEW						= 2104;
	public static final 			int 			INITIATE_TEST_PATTERN				= 2105;
	public static final 			int 			STOP_TEST_PATTERN					= 2106;
	public static final 			int 			SET_DEVICE_IN_NORMAL_MODE	= 2107;
	public static final 			int 			SET_DEVICE_IN_SERVICE_MODE	= 2108;
	public static final 			int 			STOP_ALIGNMENT							= 2109;
	public static final 			int 			CAL_INJECTION_POINT_RESPONSE		= 2110;
	public static final 			int 			START_PA_ALIGNMENT							= 2111;
	public static final 			int 			PA_ALIGNMENT_RESPONSE	= 2112;
	public static final 			int 			PA_ALIGNMENT_ERROR_RESPONSE				= 2113;
    /**
     * The common block jumps from 2113 to 2150, leaving 2114 to 2149 unassigned; from here values
     * run without gaps to 2180, below the LSS block at 2200.
     */
    public static final 			int 			TRANSMITTER_ENABLE				= 2150;
	public static final 			int 			TRANSMITTER_DISABLE					= 2151;
	public static final 			int 			RECEIVER_ENABLE				= 2152;
	public static final 			int 			RECEIVER_DISABLE				= 2153;
	public static final 			int 			START_RTD				= 2154;
	public static final 			int 			STOP_REAL_TIME_SESSION				= 2155;
	public static final 			int 			EXCITER_STATUS_RESPONSE				= 2156;
	public static final 			int 			RECEIVER_STATUS_RESPONSE				= 2157;
	public static final 			int 			TXSYNTHESIZER_STATUS_RESPONSE				= 2158;
	public static final 			int 			RXSYNTHESIZER_STATUS_RESPONSE				= 2159;
	public static final 			int 			POWERAMPLIFIER_STATUS_RESPONSE			= 2160;
	public static final 			int 			CONTROL_STATUS_RESPONSE					= 2161;
	public static final 			int 			POWERSUPPLY_STATUS_RESPONSE				= 2162;
	public static final 			int 			V24LINK_STATUS_RESPONSE	= 2163;
	public static final 			int 			EXTERNALREF_STATUS_RESPONSE				= 2164;
	public static final 			int 			OPERATIONALMODE_STATUS_RESPONSE				= 2165;
	public static final 			int 			STATIONUSAGE_STATUS_RESPONSE			= 2166;
	public static final 			int 			ACCESSCODE_STATUS_RESPONSE					= 2167;
	public static final 			int 			TRANSMITTER_RESPONSE				= 2168;
	public static final 			int 			RECEIVER_RESPONSE				= 2169;
	public static final 			int 			TRANSMITTER_ACTIVITY_RESPONSE				= 2170;
	public static final 			int 			RECEIVER_ACTIVITY_RESPONSE				= 2171;
	public static final 			int 			FAULT_MESSAGE_RESPONSE			= 2172;
	public static final 			int 			INITIAL_RESPONSE					= 2173;
	public static final 			int 			EPOCH_TIME_RESPONSE	= 2174;
	public static final 			int 			TRANSMITTER_TEST					= 2175;
	public static final 			int 			TRANSMITTER_TEST_RESPONSE				= 2176;
	public static final 			int 			TRANSMITTER_TEST_ERROR_RESPONSE				= 2177;
	public static final 			int 			START_TRANSMISSION_ERROR_RESPONSE			= 2178;
	public static final 			int 			TX_NETWORK_ACCESS_CODE			= 2179;
	public static final 			int 			REPEATER_STATUS					= 2180;


	//	LSS variable identifiers 2200+
	public static final 			int 			GET_TEST_PATTERN						= 2200;
	public static final 			int 			START_ASTRO_TEST_PATTERN				= 2201;
	public static final 			int 			STOP_ASTRO_TEST_PATTERN				= 2202;
	public static final 			int 			START_BER_MEASUREMENT 			= 2203;
	public static final 			int 			STOP_BER_MEASUREMENT 			= 2204;
	public static final 			int 			START_RSSI_MEASUREMENT				= 2205;
	public static final 			int 			STOP_RSSI_MEASUREMENT				= 2206;
	public static final 			int 			STOP_MEASUREMENT_SESSION		= 2207;
	public static final 			int 			LSS_START_BER		= 2208;
	public static final 			int 			BER_REAL_TIME		= 2209;
	public static final 			int 			RSSI_REAL_TIME		= 2210;


	// LSS keys
	public static final           String        LSS_BER_VALUE         = "berValue";
	/**
	 * The first three keys are camel-case strings while the next four are phrases with spaces and
	 * capitals; matching either kind needs the exact text.
	 */
	public static final           String        LSS_RSSI_VALUE         = "rssiValue";
	public static final           String        LSS_RFERROR_VALUE         = "rfErrorValue";
	public static final           String        LSS_NO_INJECTION_POINT         = "Choose Injection Point";
	public static final           String        LSS_STATION_INPUT         = "Station Input";
	public static final           String        LSS_RFDS_INPUT         = "RFDS Input";
	public static final           String        LSS_ANTENNA_INPUT         = "Antenna Input";

	/**
	 * These equal TRANSMITTER_ENABLE (2150) and TRANSMITTER_DISABLE (2151); Java rejects duplicate
	 * case labels, so one switch cannot list both names for a value, and a lookup by number cannot
	 * tell them apart.
	 */
	public static final			int 		  START_TX_METERING_KEY			= 2150;
	public static final			int 		  STOP_TX_METERING_KEY			= 2151;


	/**
	 * These are mode values rather than keys: in CssTranslationInfoRules the SET_NORMAL_MODE_KEY
	 * row carries byte 2 and the SET_SERVICE_MODE_KEY row byte 5 in its third cell, matching them.
	 */
	public static final 		int				NORMAL_MODE				= 2;
	public static final 		int				SERVICE_MODE			= 5;

	//	ISR variable identifiers 4000+
	public static final 		int	ISR_GET_BATTERY_EQ			= 4000;
	public static final 		int	ISR_SET_BATTERY_EQ_ON			= 4001;
	public static final 		int	ISR_SET_BATTERY_EQ_OFF			= 4002;
	public static final 		int	ISR_GET_RX_FREQ			= 4003;
	public static final 		int	ISR_AL_RSSI_CALIBRATE			= 4004;
	public static final 		int	ISR_AL_STNPWR_RESET			= 4005;
	public static final 		int	ISR_AL_STNPWR_WR			= 4006;
	public static final 		int	ISR_AL_STNPWR_SAVE			= 4007;
	/**
	 * 4038 and 4039 are declared beside the save request rather than in numeric order.
	 */
	public static final 		int	ISR_AL_STNPWR_SAVE_RESPONSE			= 4038;
	public static final 		int	ISR_AL_STNPWR_SAVE_ERROR			= 4039;

	public static final 		int	ISR_GET_AL_TXDEV_RD			= 4008;
	public static final 		int	ISR_AL_TXDEV_F1			= 4009;
	public static final 		int	ISR_AL_TXDEV_F2			= 4010;
	public static final 		int	ISR_AL_TXDEV_F3			= 4011;
	public static final 		int	ISR_AL_TXDEV_F4			= 4012;
	public static final 		int	ISR_AL_TXDEV_WR			= 4013;
	public static final 		int	ISR_AL_TXDEV_SAVE			= 4014;
	public static final 		int	ISR_SET_TEST_TONE_OFF			= 4015;
	public static final 		int	ISR_SET_EEP_TXDEV_MINUS_1			= 4016;
	public static final 		int	ISR_ALIGN_REF_MOD_1			= 4017;
	public static final 		int	ISR_ALIGN_REF_MOD_2			= 4018;
	public static final 		int	ISR_GET_REF_MOD_LEVEL			= 4019;
	public static final 		int	ISR_INC_REF_MOD_LEVEL			= 4020;
	public static final 		int	ISR_DEC_REF_MOD_LEVEL			= 4021;
	public static final 		int	ISR_SAVE_REF_MOD			= 4022;
	/**
	 * 4026 and 4027 come before 4023 to 4025 below; every value from 4000 to 4041 is taken, so a
	 * new value in this block would start at 4042.
	 */
	public static final 		int ISR_GET_PEND_VALUE      		= 4026;
	public static final 		int ISR_GET_UHSO_VALUE      		= 4027;

	public static final 		int KEYUP	      		= 4023;
	public static final 		int DEKEY	      		= 4024;
	public static final 		int GET_DEVICE_KEYUP_STATUS  = 4025;
	public static final 		int ISR_GET_REF_STATUS      		= 4028;
	public static final 		int ISR_UHSO_WARM							= 4029;
	public static final 		int ISR_INC_REF_UHSO						= 4030;
	public static final 		int ISR_DEC_REF_UHSO  					= 4031;
	public static final 		int ISR_INC_REF_PEND  					= 4032;
	public static final 		int ISR_DEC_REF_PEND   					= 4033;
	public static final 		int ISR_5MHZ_AUTO_NET  					= 4034;
	public static final 		int ISR_10MHZ_AUTO_NET  				= 4035;
	public static final 		int ISR_SAVE_PEND_VALUE					= 4036;
	public static final 		int ISR_SAVE_UHSO_VALUE  				= 4037;
	public static final 		int ISR_AUTO_NET_ABORT  				= 4040;
	public static final 		int ISR_GET_REF_STATUS_ERROR   	= 4041;

	/**
	 * Unlike the keys around them, these are status values, 1 for keyed up and 0 for dekeyed,
	 * declared next to the keyup and dekey requests at 4023 and 4024.
	 */
	public static final 		int KEYED_UP_STATUS 						= 1;
	public static final 		int DEKEYED_STATUS 							= 0;

	// ALIGN MESSAGES
	public static final				int			ISR_ALIGNMENT_KEYUP_ERROR_RESPONSE		= 4200;

	// exciter and PA metering
	public static final 		int	START_EXCITER_METERING_KEY			= 4051;
	/**
	 * Exciter and PA metering spans 4051 to 4071 as a start and stop pair followed by consecutive
	 * responses, leaving 4042 to 4050 unassigned.
	 */
	public static final 		int	STOP_EXCITER_METERING_KEY			= 4052;
	public static final 		int	TX_REFLECTED_VOLTAGE_RESPONSE			= 4053;
	public static final 		int	TX_FORWARD_VOLTAGE_RESPONSE			= 4054;
	public static final 		int	POWER_CONTROL_VOLTAGE_RESPONSE			= 4055;
	public static final 		int	VCO_STEERING_LINE_VOLTAGE_RESPONSE			= 4056;
	public static final 		int	EXCITER_VOLTAGE_RESPONSE			= 4057;
	public static final 		int	REFERENCE_LEVEL_RESPONSE			= 4058;
	public static final 		int	INTERNAL_POWER_RESPONSE			= 4059;
	public static final 		int	EXTERNAL_POWER_RESPONSE			= 4060;
	public static final 		int	FINAL_PA_SIDEA_CURRENT_RESPONSE			= 4061;
	public static final 		int	FINAL_PA_SIDEB_CURRENT_RESPONSE			= 4062;
	public static final 		int	INTERMEDIATE_PA_CURRENT_RESPONSE			= 4063;
	public static final 		int	DRIVER_PA_CURRENT_RESPONSE			= 4064;
	public static final 		int	OMNI_CURRENT_VOLTAGE_RESPONSE			= 4065;

	public static final 		int	THERMISTOR_VOLTAGE_RESPONSE			= 4066;
	public static final 		int	INTERMEDIATE_PA_FORWARD_VOLTAGE_RESPONSE		= 4067;
	public static final 		int	DRIVER_PA_FORWARD_VOLTAGE_RESPONSE			= 4068;
	public static final 		int	FINAL_PA_FORWARD_VOLTAGE_RESPONSE			= 4069;

	public static final 		int	PA_28_VOLTAGE_RESPONSE				= 4070;			
	public static final 		int	PA_142_VOLTAGE_RESPONSE			= 4071;			

	// station keying
	public static final 		int	STATION_KEY_UP_KEY			= 4072;
	public static final 		int	STATION_DEKEY_KEY			= 4073;
	/**
	 * 4075 is skipped, so the PA on and off keys below take 4076 and 4077.
	 */
	public static final 		int	STOP_METERING_SESSION		= 4074;
	
	public static final 		int	SET_PA_ON_KEY			= 4076; //Set ERPower On
	public static final 		int	SET_PA_OFF_KEY			= 4077; //Set ERPower Off

	// receiver metering
	public static final 		int	START_RECEIVER_METERING_KEY			= 4090;
	/**
	 * Receiver metering repeats the layout at 4090 to 4101, leaving 4078 to 4089 unassigned; power
	 * supply follows at 4111 to 4118.
	 */
	public static final 		int	STOP_RECEIVER_METERING_KEY			= 4091;
	public static final 		int	MAIN_POWER_SUPPLY_VOLTAGE_RESPONSE		= 4092;
	public static final 		int	REGULATED_10V_SUPPLY_RESPONSE			= 4093;
	public static final 		int	ANALOG_5V_SUPPLY_RESPONSE			= 4094;
	public static final 		int	STEERING_LINE_LEVEL_OSC1_RESPONSE			= 4095;
	public static final 		int	STEERING_LINE_LEVEL_OSC2_RESPONSE			= 4096;

	public static final 		int	RECEIVER_REFERENCE_LEVEL_RESPONSE			= 4097;
	public static final 		int	OSCILLATOR_LOCK_INDICATOR_RESPONSE	= 4098;
	public static final 		int	INJECTION_LEVEL_RESPONSE			= 4099;
	public static final 		int	PREAMP_BIAS_RESPONSE			= 4100;
	public static final 		int	AD_SELF_CHECK_RESPONSE			= 4101;


	// power supply metering
	public static final 		int	START_POWER_SUPPLY_METERING_KEY			= 4111;
	public static final 		int	STOP_POWER_SUPPLY_METERING_KEY			= 4112;
	public static final 		int	POWER_28SUPPLY_RESPONSE			= 4113;
	public static final 		int	POWER_14SUPPLY_RESPONSE			= 4114;
	public static final 		int	POWER_5SUPPLY_RESPONSE			= 4115;

	public static final 		int	BATTERY_CHARGER_VOLTAGE_RESPONSE			= 4116;
	public static final 		int	BATTERY_TEMPERATURE_RESPONSE			= 4117;
	public static final 		int	HEATSINK_TEMPERATURE_RESPONSE			= 4118;


	// HSO/UHSO metering
	public static final 		int	START_HSO_USHO_METERING_KEY			= 4121;
	/**
	 * HSO/UHSO metering uses 4121 to 4130 in the same layout, staying below 4200, where
	 * ISR_ALIGNMENT_KEYUP_ERROR_RESPONSE sits.
	 */
	public static final 		int	STOP_HSO_USHO_METERING_KEY			= 4122;
	public static final 		int	SUPPLY_142V_IN_RESPONSE			= 4123;
	public static final 		int	REGULATOR_10V_RESPONSE			= 4124;
	public static final 		int	SUPPLY_5V_IN_RESPONSE			= 4125;

	public static final 		int	OSC_REFERENCE_RESPONSE = 4126;
	public static final 		int	OSC_STEERING_LINE_RESPONSE = 4127;
	public static final 		int	OSC_FREQUENCY_RESPONSE = 4128;

	public static final 		int	VTEMP_RT200_RESPONSE			= 4129;
	public static final 		int	REFERENCE_5MHZ_RESPONSE			= 4130;

	//	Continuing ISR variable identifiers 5000+
	public static final 		int	GET_BATTERY_EQ			= 5000;
	/**
	 * These three differ from ISR_GET_BATTERY_EQ and its companions at 4000 to 4002, and from
	 * GET_BATTERY_STATE at 3050, so code testing one set will not match values of another.
	 */
	public static final 		int	SET_BATTERY_EQ_ON			= 5001;
	public static final 		int	SET_BATTERY_EQ_OFF			= 5002;


	// measurement sessions
	public static final			int		START_POWER_SUPPLY_MEASUREMENT_KEY			= 5010;
	/**
	 * Each subsystem gets a start, stop and refresh triple, 5010 to 5012 for the power supply and
	 * 5013 to 5015 for the transmitter, and status responses take 5016 to 5019.
	 */
	public static final			int		STOP_POWER_SUPPLY_MEASUREMENT_KEY			= 5011;
	public static final			int		REFRESH_POWER_SUPPLY_MEASUREMENT_KEY			= 5012;
	public static final			int		START_TX_MEASUREMENT_KEY			= 5013;
	public static final			int		STOP_TX_MEASUREMENT_KEY			= 5014;
	public static final			int		REFRESH_TX_MEASUREMENT_KEY			= 5015;
	public static final			int		INTREF_A_STATUS_RESPONSE			= 5016;
	public static final			int		INTREF_B_STATUS_RESPONSE			= 5017;
	public static final			int		LAN1_STATUS_RESPONSE			= 5018;
	/**
	 * 5019 is the highest value declared; with no bound constant above 5000, a new value must be
	 * checked by hand against this list.
	 */
	public static final			int		LAN2_STATUS_RESPONSE			= 5019;

}
