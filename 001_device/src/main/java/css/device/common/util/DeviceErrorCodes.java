/*
 * Defines the negative int codes that device screens and services report for failures and status,
 * grouped into one block per device family. Each field in an interface is implicitly static, and
 * every value here is a compile-time constant, so classes that use a code carry their own copy of
 * the number and must be rebuilt when it changes. Each block base is a multiple of -65536, from
 * -262144 (4 times) to -589824 (9 times), and most blocks give their first code the same value as
 * the base. Several names share one value, and two such names cannot both be case labels in one
 * switch statement.
 */
package css.device.common.util;

/* This interface contains all the error codes for the common Device Application.
It contains error codes for Pipe Communication,
Rt Session Connectivity, Device Specific Error code.For Radio Module
Rt Session Connectivity, Device Specific Error code.For CM300
It also contains the command protocol error block offset (-262144)
and the StatusReport Error code range.
*/


public interface DeviceErrorCodes
	{
		/**
		 * This is the command protocol block base, equal to 4 times -65536. No other code has this
		 * value. The status report codes sit 22 to 38 below it, and the session port, reset and
		 * save codes sit close by. For example, DEVICE_RESET_STATUS at -262184 is this base minus
		 * 40.
		 */
		public final int CMD_PROT_ERROR_BLOCK_OFFSET						= -262144;

		/*Pipe Communication Error Codes*/
		public final int SOCKET_CREATION_ERROR				= -1;
		/**
		 * The pipe codes from SOCKET_CREATION_ERROR at -1 down to
		 * ROW_NOT_AVAILABLE_FOR_TRANSLATIONINFO at -22 drop by one each, with no gaps. They lie
		 * far above every block base, so none of them falls inside a block. In ErrorLogUtility,
		 * isFileExist and setErrorCode return the literal -1 on failure. That is the same int as
		 * SOCKET_CREATION_ERROR, so a caller holding only the int cannot tell the two apart.
		 */
		public final int CSS_IP_ERROR 						= -2;
		public final int INPORT_THREAD_DUPLICATION_ERROR	= -3;
		public final int INPORT_CREATION_ERROR 				= -4;
		public final int THREAD_NOT_MONITOR_OWNER_ERROR		= -5;
		public final int PORT_NOT_FOUND_ERROR               = -6;
		public final int NO_VALUE_IN_NAME_ARRAY				= -7;
		public final int SEND_NAME_ARRAY_DOESNOT_MATCH      = -8;
    	public final int UNABLE_TO_CONVERT_TO_BYTE          = -9;
    	public final int DATAGRAM_IS_NULL                   = -10;
		public final int RECEIVE_NAME_ARRAY_DOESNOT_MATCH   = -11;
		public final int INCORRECT_PROTOCOL_VERSION			= -12;
		public final int INCORRECT_SESSION_VERSION			= -13;
		public final int UNKNOWN_SESSION_NAME				= -14;
		public final int NO_RESPONSE_FROM_DEVICE			= -15;
		public final int NO_KEEP_ALIVE						= -16;
    	public final int GENERAL_INPORT_ERROR				= -17;
    	public final int GENERAL_INPORT_IO_ERROR			= -18;
    	public final int UNKNOWN_HOST						= -19;
        public final int PORT_ENTRY_NOT_FOUND               = -20;
        public final int INVALID_REAL_TIME_DATA				= -21;
        public final int ROW_NOT_AVAILABLE_FOR_TRANSLATIONINFO  = -22;
		/**
		 * This code stands 18 below the last pipe code, and no name here uses the values -23 to
		 * -39.
		 */
		public final int RESETTING_DEVICE 					= -40;

        /*Status Report Error Codes Start */
		public final int STATUS_REPORT_ERROR_START_RANG                                 	= -262166;
		/**
		 * The start marker shares its value with UNABLE_TO_ESTABLISH_SNMP_CONNECTION, which is the
		 * base minus 22. The codes are negative, so the start is the larger bound: a value v is
		 * inside the range when STATUS_REPORT_ERROR_END_RANG <= v <=
		 * STATUS_REPORT_ERROR_START_RANG. For example, DEVICE_IN_FAILURE_MODE at -262170 passes,
		 * since -262182 <= -262170 <= -262166.
		 */
		public final int UNABLE_TO_ESTABLISH_SNMP_CONNECTION               					= -262166;
		public final int ENTERNAL_ERROR_PROTOCOL_INFO_UKNOWN                				= -262167;
		public final int DEVICE_ERRORLOG_PROTOCOL_UNKNOWN		  		      				= -262168;
		public final int DEVICE_ERRORLOG_FIEL_NOT_SUPPORTED			   		      			= -262169;
        public final int DEVICE_IN_FAILURE_MODE   		      					   			= -262170;
        public final int DEVICE_AGENT_STATE_BUILDCOMPLETE 	      						   	= -262171;
        public final int DEVICE_TRASFER_CMD_FAILED 		  	 							  	= -262172;
        public final int DEVICE_BUSY_STATE_ERROR				 							  	= -262173;
        public final int UNABLE_TO_PARSE_FILE													= -262174;
        public final int UNABLE_TO_SET_DEVICE_TO_IDLE											= -262175;
        public final int UNABLE_TO_TRANSFER_FILE_FTP_ERROR									  	= -262176;
        public final int INTERNAL_ERROR_FAIL_TO_GET_REPORT										= -262177;
        public final int DEVICE_BUILD_CMD_FAILED								                = -262178;
        public final int AGENT_IN_UNKNOWN_STATE									                = -262179;
        public final int UNABLE_TO_SAVE_LOG_FILE												= -262180;
        public final int UNABLE_TO_ESTABLISH_CONNECTION_TO_PROCESS_REQUEST           	        = -262181;
        public final int UNABLE_TO_PROCESS_REQUEST									            = -262182;
        /**
         * The end marker shares its value with UNABLE_TO_PROCESS_REQUEST, the base minus 38. The
         * range therefore holds exactly the 17 consecutive codes from -262166 to -262182, and both
         * markers point at real codes rather than past them.
         */
        public final int STATUS_REPORT_ERROR_END_RANG                                       	= -262182;
  		/*Status Report Error Codes End */
  		public final int UNABLE_TO_COMMUNICATE_WITH_SESSION_PORT 	      						= -262160;
		/**
		 * This code and the two save codes after it (-262184 to -262186) lie below the end marker.
		 * UNABLE_TO_COMMUNICATE_WITH_SESSION_PORT at -262160 lies above the start marker. A status
		 * range check as written above therefore rejects all four of them.
		 */
		public final int DEVICE_RESET_STATUS                                                    = -262184;
		public final int UNABLE_TO_SAVE_READ_ONLY                                               = -262185;
		public final int UNABLE_TO_SAVE_HIDDEN                                                  = -262186;		


		/* Error messages for LSS Device
		 * LSS_ERROR_BLOCK_OFFSET Is -327680
		 */
		/*CALIBRATION Error Codes OFFSET*/
		public final int LSS_ERROR_BLOCK_OFFSET 										= -327680;
		/**
		 * The LSS block base is 5 times -65536. CALIBRATION_INPROGRESS reuses the base value, and
		 * the calibration codes after it count down by one to -327686.
		 */
		public final int CALIBRATION_INPROGRESS                                			= -327680;
	    public final int CALIBRATION_COMPLETE                                		 		= -327681;
	    public final int UNABLE_TO_PERFORM_CALIBRATION							     		= -327682;
	    public final int CHANGE_MODE_REQUEST 											 	= -327683;
	    public final int UNABLE_TO_CHANGE_MODE											 	= -327684;
	    public final int UNMODULATED_SIGNAL_INPUT_OUT_OF_RANGE								= -327685;
	    public final int LAUNCH_TIME_OFFSET_OUT_OF_RANGE									= -327686;
	    /**
	     * This value is the base minus 20, not the next step after -327686. It follows the PA
	     * alignment codes (-327697 to -327699) numerically, while the code on the next line
	     * resumes at -327688.
	     */
	    public final int UNABLE_TO_ESTABLISH_CONNECTION										= -327700;
	    public final int UNABLE_TO_GET_LAUNCH_TIME_OFFSET 									= -327688;
	    public final int UNABLE_TO_UPDATE_TESTPATTERN_BUTTON 								= -327689;
	    public final int UNABLE_TO_GET_TRANSMITTER_FREQUENCY 								= -327690;
	    public final int UNABLE_TO_GET_RECEIVER_FREQUENCY 									= -327691;
	    public final int UNABLE_TO_GET_MODE 												= -327692;
	    public final int UNABLE_TO_SET_LAUNCH_TIME_OFFSET									= -327693;
	    public final int TRANSMITTER_IS_NOT_IDLE											= -327694;
	    public final int TRANSMITTER_IS_INHIBITED											= -327695;
	    public final int HARDWARE_FAILURE_ERROR												= -327696;
	    /************PA ALIGNMENT**************/
	    public final int PA_ALIGNMENT_IN_PROGRESS											= -327697;
		/**
		 * The PA alignment codes run from -327697 to -327699 and continue the calibration run that
		 * ends with HARDWARE_FAILURE_ERROR at -327696.
		 */
		public final int PA_ALIGNMENT_SUCCESSFULL											= -327698;
		public final int PA_ALIGNMENT_TIMED_OUT												= -327699;
		/******************************************/
		public final int UNABLE_TO_UPDATE_TRANSMITTER_BUTTON 								= -327730;

	    /**
	     * This starts a new run at the base minus 50. UNABLE_TO_UPDATE_TRANSMITTER_BUTTON is
	     * -327730, and this line and those below continue down one step at a time to -327733.
	     */
	    public final int UNABLE_TO_UPDATE_RECEIVER_BUTTON 									= -327731;
	    public final int UNABLE_TO_GET_DATE_AND_TIME 			   							= -327732;
	    public final int UNABLE_TO_RESET_STATION                 							= -327733;		
	    
	    /**
	     * The transmitter test status codes follow the button run directly, at the base minus 54
	     * to minus 56.
	     */
	    public final int TRANSMITTER_TEST_IN_PROGRESS                                      = -327734;
	    public final int TRANSMITTER_TEST_SUCCESSFUL										= -327735;
	    public final int TRANSMITTER_TEST_FAILED											= -327736;


		/* error codes for transmitter test */		
		
		public final int START_MEASUREMENT_SESSION_ERROR		          					= -327830;
	    
	    /**
	     * The transmitter test error codes start at the base minus 150.
	     * START_MEASUREMENT_SESSION_ERROR is -327830, and the run continues down to -327861.
	     */
	    public final int START_TX_METERING_ERROR		          							= -327831;
	    public final int STOP_TX_METERING_ERROR		          								= -327832;

	    public final int STOP_MEASUREMENT_SESSION_ERROR		          						= -327833;
	
		public final int TRANSMITTER_TEST_INTERRUPTED		          						= -327834;
	    
		public final int TRANSMITTER_TEST_NOT_EXECUTED               						= -327835;
	    public final int TRANSMITTER_INHIBITED              								= -327836;
	           		    
	    public final int DFB_ENABLED                 										= -327837;
	    public final int LSS_IN_SERVICE_MODE	                 							= -327838;
	    
	    public final int TRNSMITTER_TEST_ALREADY_RUNNING	                				= -327839;
	    
	    public final int UNABLE_TO_COMM_MODE_PROBLEM										= -327840;
	    public final int UNABLE_TO_START_RSSI												= -327841;
	    public final int UNABLE_TO_STOP_RSSI												= -327842;
	    public final int UNABLE_TO_START_BER												= -327843;
	    public final int UNABLE_TO_STOP_BER												    = -327844;
	    public final int PATTERN_TEST_NOT_SUPPORTED											= -327845;
	    public final int UNABLE_TO_COMM_PATT_NOT_INITIATED 									= -327846;
	    public final int UNABLE_TO_START_TEST_PATTERN 										= -327847;
	    public final int TEST_PATTERN_RUNNING 												= -327848;
	    public final int UNABLE_TO_STOP_TEST_PATTERN 										= -327849;
	    public final int TX_DISABLED														= -327850;
	    public final int TX_FAILED														    = -327851;
	    public final int INVALID_TEST_PATTERN_REQ											= -327852;
	    public final int UNKNOWN_TX_STATE											        = -327853;
	    /**
	     * After UNKNOWN_TX_STATE at -327853, this code skips one value, and the codes below carry
	     * on from -327855.
	     */
	    public final int UNABLE_TO_GET_DEVICE_MODE 									        = -327855;
	    public final int RESET_REQUIRED_YES_NO 											    = -327856;
	    public final int UNABLE_TO_CHANGE_OP_MODE 											= -327857;
	    
	    public final int TEST_RUNNING 														= -327858;

		public final int UNABLE_TO_START_LOG_CANNOT_WRITE 									= -327859;
		public final int UNABLE_TO_START_LOG 												= -327860;
		public final int TRANSMITTER_TEST_UNKNOWN_ERROR 									= -327861;


		/* End error codes for transmitter test */


		/* Calibration code ends*/
		/*VLAN Configuration Codes*/
		public final int UNABLE_TO_SET_VLAN_NUMBER                             			= -327930;
		/**
		 * The VLAN codes sit at the base minus 250 to minus 252, in the order set, get, then range
		 * (-327930, -327931, -327932).
		 */
		public final int UNABLE_TO_GET_VLAN_NUMBER                             				= -327931;
		/**
		 * This channel code is -524342, which is 54 below COMMON_ERROR_BLOCK_OFFSET. It therefore
		 * lies in the common block's 65536-wide span, not in the LSS span around it.
		 */
		public final int UNABLE_TO_GET_CHANNEL_NUMBER                             			= -524342;
		public final int VLAN_NUMBER_OUT_OF_RANGE                                          	= -327932;
		/*Channel Number Code*/
		public final int UNABLE_TO_SET_CHANNEL_NUMBER									  	= -524339;
		/**
		 * The channel number codes all lie in the common block's span, from -524339 (the common
		 * base minus 51) to -524346 (the common base minus 58). UNABLE_TO_GET_CHANNEL_NUMBER fills
		 * the -524342 slot.
		 */
		public final int CHANNEL_NUMBER_OUT_OF_RANGE                                        = -524340;
		public final int SET_CHANNEL_NUMBER_REQUEST											= -524341;

		/**
		 * These range and mode checks continue the channel run at -524343 to -524346, one step
		 * apart.
		 */
		public final int CHANNEL_NUMBER_NOT_BETWEEN_128_RANGE                               = -524343;
		public final int CHANNEL_NUMBER_NOT_BETWEEN_130_RANGE                               = -524344;
		public final int CHANNEL_NUMBER_SET_ONLY_IN_SERVICE_MODE                            = -524345;
		public final int CHANNEL_NUMBER_NOT_BETWEEN_15_RANGE								= -524346;

		/*****************************************************************/


        /* Error Messages For CM300 Common Monitor
		 * CM_ERROR_BLOCK_OFFSET Is -393216
		*/
		public final int CM_ERROR_BLOCK_OFFSET 										= -393216;
		/*DELAYS_OUT_OF_RANGE Offset*/
		public final int DELAYS_OUT_OF_RANGE                                        = -393216;
		/*Common Monitor Error Codes*/
		public final int PIPE_COMMUNICATION_ERROR                                   = -393217;
		/**
		 * The CM block base is 6 times -65536, and DELAYS_OUT_OF_RANGE shares the base value. The
		 * common monitor codes start at the base minus 1 and count down to
		 * CONFIG_PARAMS_NOT_LOADED at the base minus 11.
		 */
		public final int WINDOW_CLOSING_ERROR                                       = -393218;
		public final int FORCE_VOTE_COMMAND_ERROR                                   = -393219;
		public final int DISABLE_VOTE_COMMAND_ERROR                                 = -393220;
		public final int GET_LINK_DELAY_COMMAND_ERROR                               = -393221;
		public final int LOCAL_CONTROL_COMMAND_ERROR                                = -393222;
		public final int REAL_TIME_STATUS_COMMAND_ERROR                             = -393223;
		public final int REAL_TIME_STATUS_SESSION_ERROR                             = -393224;
		public final int NOT_ALL_LINK_DELAYS_DEFINED                                = -393225;
		public final int LINK_DELAYS_SAVED                                          = -393226;
		public final int CONFIG_PARAMS_NOT_LOADED									= -393227;
		/**
		 * This starts a new run at the CM base minus 50, covering the quit, alignment, battery and
		 * connection codes (-393266 to -393272).
		 */
		public final int DO_U_WANT_TO_QUIT											= -393266;
		public final int ALIGNMENT_COMPLETE											= -393267;
		public final int ALIGNMENT_FAILED											= -393268;
		
		public final int BATTERY_EQUALIZATION_FAILED								= -393269;
		
		public final int ALIGNMENT_IS_IN_PROGRESS									= -393270;
		public final int UNABLE_TO_CONNECT_TO_DEVICE								= -393271;
		public final int UNABLE_TO_GET_BATTERY_STATE								= -393272;
		/**
		 * This run starts at the CM base minus 100, covering the measurement session, fan, test
		 * pattern and comparator codes (-393316 to -393326). No code uses -393320.
		 */
		public final int CM_START_MEASUREMENT_SESSION_ERROR                        = -393316;
		public final int FAN_ON_ERROR                                         		= -393317;
		public final int FAN_AUTO_ERROR                                       		= -393318;
		public final int CM_STOP_MEASUREMENT_SESSION_ERROR                         	= -393319;
		/** Test Pattern button error codes */
		public final int UNABLE_TO_START_TEST_PATTERN_BUTTON						= -393321;
		public final int UNABLE_TO_STOP_TEST_PATTERN_BUTTON							= -393322;
		public final int UNABLE_TO_ENABLE_COMPARATOR									= -393323;
		public final int UNABLE_TO_DISABLE_COMPARATOR									= -393324;
		public final int UNABLE_TO_GET_COMPARATOR_STATE									= -393325;
		public final int FAN_CONFIG_PARAMS_NOT_LOADED									= -393326;
		/**
		 * This run starts at the CM base minus 150, covering registration, parameter fetch, log
		 * and save codes (-393366 to -393377).
		 */
		public final int CM_REGISTRATION_FAILURE										= -393366;
		public final int CM_DEREGISTRATION_FAILURE										= -393367;
		public final int GET_ERROR_FOR_CM_PARAMS										= -393368;
		public final int GET_ERROR_FOR_CC_PARAMS										= -393369;
		public final int GET_ERROR_FOR_PS_PARAMS										= -393370;
		public final int GET_ERROR_FOR_WL_PARAMS										= -393371;
		public final int GET_ERROR_FOR_SS_PARAMS										= -393372;
		public final int UNABLE_TO_START_CM_LOG_CANNOT_WRITE							= -393373;
		public final int UNABLE_TO_START_CM_LOG											= -393374;
		public final int CM_LOG_CLOSE_CONFIRMATION										= -393375;
		public final int UNABLE_TO_SAVE_CM_HIDDEN										= -393376;
		public final int UNABLE_TO_SAVE_CM_READ_ONLY									= -393377;
		
		/**************** Auto Registration Error Codes for SSC Device **************************/
        /* Error Messages For SSC Device
		 * SSC_ERROR_BLOCK_OFFSET Is -458752
		*/

		public final int SSC_ERROR_BLOCK_OFFSET 										= -458752;
        /**
         * The SSC block base is 7 times -65536, and SSC_REGISTRATION_FAILURE shares the base
         * value. The registration, parameter and log codes count down by one to
         * ISC_DEREGISTRATION_FAILURE at the base minus 14.
         */
        public final int SSC_REGISTRATION_FAILURE										= -458752;
        public final int SSC_DEREGISTRATION_FAILURE										= -458753;
        public final int GET_ERROR_FOR_SITE_PARAMS										= -458754;
        public final int SET_ON_REQ_STATE_FOR_SITE_FAILED								= -458755;
        public final int GET_ERROR_FOR_SITE_CONTROLLER_PARAMS							= -458756;
        public final int SET_ON_REQ_STATE_FOR_SITE_CONTROLLER_FAILED					= -458757;
        public final int GET_ERROR_FOR_CHANNEL_PARAMS									= -458758;
        public final int SET_ON_REQ_STATE_FOR_CHANNEL_FAILED							= -458759;
        public final int GET_ERROR_FOR_SUBSITE_PARAMS									= -458760;
        public final int SET_ON_REQ_STATE_FOR_SUBSITE_FAILED							= -458761;
        public final int SITE_CONTROLLER_STATUS_GET_ERROR								= -458762;
        public final int WRITE_TO_FILE_ERROR											= -458763;
        public final int LOG_CLOSE_CONFIRMATION											= -458764;
        public final int ISC_REGISTRATION_FAILURE										= -458765;
        public final int ISC_DEREGISTRATION_FAILURE										= -458766;

        /**
         * This run starts at the SSC base minus 50, covering connection and BMP parameter codes
         * (-458802 to -458806).
         */
        public final int SSC_CONNECTION_FAILURE											= -458802;
		public final int GET_ERROR_FOR_BMP_MAP_PARAMETERS								= -458803;
        public final int GET_ERROR_FOR_BMP_PARAMETERS									= -458804;
        public final int GET_ERROR_NOT_ACTIVE_SSC										= -458805;
        public final int ISC_CONNECTION_FAILURE											= -458806;

        /**
         * This run starts at the SSC base minus 100 and holds the reference oscillator codes. It
         * runs from REF_VALUE_MAXIMUM at -458852 down to UNABLE_TO_AUTO_CAL at -458862.
         */
        public final int REF_VALUE_MAXIMUM                                      	    = -458852;
        public final int REF_VALUE_MINIMUM                                      	    = -458853;
		public final int REF_OSC_VALUE_OUT_OF_RANGE                                     = -458854;
		public final int UNABLE_TO_VALIDATE_REF_OSC_FREQ_VALUE                          = -458855;
        public final int UNABLE_TO_SET_REF_OSC_VALUE_TO_THE_DEVICE						= -458856;
        public final int UNABLE_TO_SAVE													= -458857;
        public final int UNABLE_TO_ABORT												= -458858;
        public final int PLEASE_ENTER_VALID_VALUE										= -458859;
        public final int REF_SCREEN_ABORT												= -458860;
        public final int UNABLE_TO_UPDATE_REF_OSC_VALUE                                 = -458861;
        public final int UNABLE_TO_AUTO_CAL												= -458862;

        /******************************************************************************************/

        /***************************Common Error Codes *****************************************/
		public final int COMMON_ERROR_BLOCK_OFFSET									= -524288;
		/**
		 * The common block base is 8 times -65536, and GET_VERSION_ERROR shares the base value.
		 * The channel number codes declared earlier also fall 51 to 58 below this base.
		 */
		public final int GET_VERSION_ERROR                                          = -524288;


		/*****************************************************************/

		/***************** Quantar Application Specific Error Codes **********************/
		public final int QUANTAR_ERROR_BLOCK_OFFSET 								= -589824;
		/**
		 * The Quantar block base is 9 times -65536, and INCOMPATIBLE_DEVICE shares the base value.
		 * The connection, session, screen, archive and reset codes count down to the base minus 6.
		 */
		public final int INCOMPATIBLE_DEVICE			            				= -589824;
		public final int UNABLE_TO_ESTABLISH_SERIAL_CONNECTION						= -589825;
		public final int UNABLE_TO_START_REAL_TIME_SESSION							= -589826;
		public final int UNABLE_TO_CLOSE_SCREEN										= -589827;
		public final int SERIAL_PORT_IO_ERROR										= -589828;
		public final int INVALID_ARCHIVE_FILE										= -589829;
		public final int UNABLE_TO_RESET_DEVICE										= -589830;
		/**
		 * This run of device information fetch codes starts at the Quantar base minus 51, running
		 * from -589875 to -589883.
		 */
		public final int UNABLE_TO_GET_SOFTWARE_DOWNLOAD_ID						= -589875;
		public final int UNABLE_TO_GET_STATION_NAME									= -589876;
		public final int UNABLE_TO_GET_SERIAL_NUMBER								= -589877;
		public final int UNABLE_TO_GET_DEVICE_DATE_TIME								= -589878;
		public final int UNABLE_TO_GET_STATION_CONTROL_FIRMWARE						= -589879;
		public final int UNABLE_TO_GET_STATION_WIRELINE_FIRMWARE					= -589880;
		public final int UNABLE_TO_GET_STATION_EXCITER_FIRMWARE						= -589881;
		public final int UNABLE_TO_GET_STATION_CODEPLUG_VERSION						= -589882;
		public final int UNABLE_TO_GET_STATUS_REPORT     							= -589883;
		/**
		 * These screen and measurement codes sit at the Quantar base minus 102, minus 104 and
		 * minus 105. No code uses -589927.
		 */
		public final int UNABLE_TO_INITIALIZE_SCREEN 								= -589926;
		public final int UNABLE_TO_START_BER_MEASUREMENT 							= -589928;
		public final int UNABLE_TO_START_RSSI_MEASUREMENT 							= -589929;

		/**
		 * The station access codes sit at the Quantar base minus 153 and minus 154.
		 */
		public final int STATION_DISABLE_ACCESS_FAILED								= -589977;
		public final int STATION_ENABLE_ACCESS_FAILED								= -589978;

		/**
		 * The four frequency range codes run from the Quantar base minus 305 to minus 308, one per
		 * frequency index.
		 */
		public final int FREQUENCY1_OUTOFRANGE										= -590129;
		public final int FREQUENCY2_OUTOFRANGE										= -590130;
		public final int FREQUENCY3_OUTOFRANGE										= -590131;
		public final int FREQUENCY4_OUTOFRANGE										= -590132;

		public final int UNABLE_TO_SAVE_DEVIATION									= -590133;
		public final int INVALID_DEVIATION											= -590134;
		public final int DEVIATION_SAVED											= -590135;
		/**
		 * AUTO_NET_FAIL_NOT_ALIGNED is the Quantar base minus 376. It stands apart from the
		 * deviation codes at -590133 to -590135.
		 */
		public final int AUTO_NET_FAIL_NOT_ALIGNED									= -590200;
		/*****************************************************************/
		
		
		/***************** ISR Application Specific Error Codes *******/
		
		public final int ISR_ERROR_BLOCK_OFFSET 								= -610304;
		/**
		 * The ISR base is not a multiple of -65536. It is the Quantar base minus 20480, so every
		 * ISR code lies inside the Quantar block's 65536-wide span.
		 * START_MISCELLANEOUS_SESSION_ERROR shares the base value.
		 */
		public final int START_MISCELLANEOUS_SESSION_ERROR       				= -610304;
		public final int START_EXCITER_METERING_ERROR		          			= -610305;
	    public final int STOP_EXCITER_METERING_ERROR		          			= -610306;

	    public final int START_RECEIVER_METERING_ERROR		          			= -610310;
	    public final int STOP_RECEIVER_METERING_ERROR		          			= -610311;
	    
	    public final int START_POWER_SUPPLY_METERING_ERROR		          		= -610321;
	    public final int STOP_POWER_SUPPLY_METERING_ERROR		          		= -610322;
	    
		public final int START_HSO_USHO_METERING_ERROR		          			= -610331;
	    public final int STOP_HSO_USHO_METERING_ERROR		          			= -610332;	    
	    
	    public final int UNABLE_TO_GET_CORRECT_DEVICE_MODE          			= -610333;
	    public final int UNABLE_TO_KEY_UP_THE_STATION						    = -610334;
	    public final int UNABLE_TO_DEKEY_THE_STATION                          	= -610335;
        public final int UNABLE_TO_TURN_PA_TEST_ON								= -610336;
	    public final int UNABLE_TO_TURN_PA_TEST_OFF 							= -610337;	    
	    /**
	     * The battery codes move to -620300 to -620303, which is 9996 to 9999 below the ISR base
	     * and still inside the Quantar span.
	     */
	    public final int UNABLE_TO_GET_BATTERY_STATUS                       	= -620300;
		public final int BATTERY_EQUALIZATION_ON_FAILED                          = -620301;
		public final int BATTERY_EQUALIZATION_OFF_FAILED						 = -620302;
		public final int UNABLE_TO_PROCEED_BATTERY_EQUALIZATION					 = -620303;
		
	    /*****************************************************************/
     
		/***************** ISR Application Specific Error Codes <--- Range -620000 *******/

	    public final int STATION_INVALID_MODE 								= -620001;
	   
	    /**
	     * STATION_INVALID_MODE at -620001 and READ_DATA_ERROR at -620002 lie between the metering
	     * codes ending at -610337 and the battery codes starting at -620300.
	     */
	    public final int READ_DATA_ERROR 									= -620002;
	    
	    /*****************************************************************/
}
