/*
 * Builds the rule tables for the status report screen. The screen reads the device date and time
 * and its log-transfer tables, then fetches log files from the device by driving an agent through
 * a chain of state-gated commands. Each integer key below ties together a GUI listener rule, a
 * command rule naming the device attributes it reads or writes, and a GUI updater rule naming the
 * method that gets the result. A build, transfer, FTP and idle chain serves start-up, refresh and
 * internal save, and the clear button runs its own clear and idle chain.
 */
package css.device.common.screens;

/**
 * This class is the Screen maker for Status Report.
 *
 */
public class  CommonStatusReportPanelMaker extends GenericScreenMaker
{

  static private final String FILE = "CommonStatusReportPanelMaker";

  /**
   * from this line down are the keys to the rules set
   */
  
  final int GET_DEVICE_DATE_TIME_KEY           = 9;
  /**
   * Keys link rows across the three tables by value, so two names with one value refer to the same
   * rules. The date-time key above runs at INI with no guard and reads nmaDateTime into
   * updateScreenDateTime.
   */
  final int GET_STATUS_REPORT_TYPE_KEY         = 13;
  /**
   * Read at INI only when startProcessStatus gives true; the protocol and direction columns come
   * back as Integer arrays for updateScreenDeviceXferTypeTable.
   */
  final int GET_XFER_TYPE_TABLE_KEY            = 14;
  /**
   * Read at INI only when isDeviceFtpPullProtocolSupported gives true; its seven attributes return
   * six arrays and one Integer count, in the order of the type list, for
   * updateDeviceSupportedErrorLogs.
   */
  final int GET_ERRORLOG_FILES_TABLE_KEY       = 15;
  /**
   * Chain step 1 writes the build command to nmaLogFileDownLoadFileCommand with arguments from
   * getBuildCmdArguments, only when isAgentStateIdle gives true.
   */
  final int SET_ERRORLOG_BUILD_CMD_KEY         = 16;
  /**
   * Step 2 writes the transfer command to the same attribute and is guarded by
   * isAgentStateBuildComplete, so it follows a finished build.
   */
  final int SET_ERRORLOG_TRANSFER_CMD_KEY      = 17;
  /**
   * Step 3 pulls the file by FTP using destination and source strings from getDeviceFilePath,
   * guarded by isAgentStateTransfering.
   */
  final int FTP_ERRORLOG_KEY                   = 18;
  /**
   * Step 4 writes the idle command and, unlike the steps before it, has no guard;
   * m_genericListener can also start it on its own.
   */
  final int SET_ERRORLOG_IDLE_CMD_KEY          = 19;
  /**
   * Clear chain: writes the clear command when the agent is idle, after confirmClearLogs has
   * approved and startLogProcess has run.
   */
  final int SET_ERRORLOG_CLEAR_CMD_KEY         = 20;
  /**
   * Returns the agent to idle after a clear, guarded by isAgentStateCleared; it uses the same idle
   * arguments as the transfer chain, but its result goes to clearLogIdleCmdUpdate.
   */
  final int SET_ERRORLOG_IDLE_FOR_CLEARED_CMD_KEY = 21;
  final int SET_ERRORLOG_CLEAR_ENG_CMD_KEY         = 22;
  final int SET_ERRORLOG_IDLE_FOR_CLEARED_ENG_CMD_KEY = 23;
  /**
   * Opens the refresh, internal save and clear chains through startLogProcess. The guard is
   * confirmClearLogs for clear, isFileNameSelected for internal save, and none for refresh. Its
   * command reads the agent state like the inherited SCREEN_GET_AGENT_STATE_KEY, but types the
   * state as Integer instead of String.
   */
  final int INI_CLEARLOG_PROCESS_KEY                  = 24;
  final int INI_ERRORLOG_PROCESS_KEY                  = 25;
  final int INI_ENG_ERRORLOG_PROCESS_KEY                  = 26;
  final int SET_ERRORLOG_ENG_BUILD_CMD_KEY            = 30;
  final int SET_ERRORLOG_ENG_TRANSFER_CMD_KEY         = 36;
  final int FTP_ENG_ERRORLOG_KEY                      = 35;
  /**
   * The save button's only rule, guarded by setSaveBtnType and given no argument method.
   */
  final int SAVE_LOG_KEY                       = 37;
  /**
   * Shares the value 37 with SAVE_LOG_KEY, so both names refer to the same rules.
   */
  final int SAVE_INTERNAL_LOG_KEY = 37;
  /**
   * The external save button's only rule, guarded by writeLogToFile.
   */
  final int SAVE_EXTERNAL_LOG_KEY = 38;
  final int CLEAR_LOG_KEY      = 39;
  final int GET_NUM_OF_ENTRIES  = 41;
  
	 /**
	  * ScreenMaker for status report screen.
	  */
	 public CommonStatusReportPanelMaker()
	 {
	    m_screenName     = "Status Report Screen";
	    m_sessionType = "Status Report";
	    
	    m_gui                 = new CommonStatusReportPanel();
	    m_screenSize_X        = 410;
	    m_screenSize_Y        = 360;
	    
	    // In the listener table below, the rows for one source are listed in chain order, and each
	    // guard checks for the agent state that the previous command leaves.
	    m_handle              = this;
   
	    /* GUI LISTENER RULE TABLE */
	    m_guiListenerRulesTable = new Object[][]
		{ 
	        { "INI",
				   new Integer ( GET_DEVICE_DATE_TIME_KEY),
				   null, null,
				   null,      /* always go for GET screens */
				   null
			},
			{ "INI",
				   new Integer ( GET_XFER_TYPE_TABLE_KEY),
				   Boolean.TRUE, "startProcessStatus",
				   null,
				   Boolean.TRUE
			}, 
			{ "INI",
				   new Integer ( GET_ERRORLOG_FILES_TABLE_KEY),
				   Boolean.TRUE, "isDeviceFtpPullProtocolSupported",
				   null,
				   Boolean.TRUE
			}, 
			{ "INI",
				 new Integer( SET_ERRORLOG_BUILD_CMD_KEY),
				  Boolean.TRUE, "isAgentStateIdle", /* need Idle to do command */
				  "getBuildCmdArguments",
				  Boolean.TRUE
			},
			{ "INI",
				  new Integer( SET_ERRORLOG_TRANSFER_CMD_KEY),
				  Boolean.TRUE, "isAgentStateBuildComplete", /* need Build_Completed to do command */
				  "getTransferCmdArguments",
				  Boolean.TRUE
			},
			{ "INI",
			   new Integer( FTP_ERRORLOG_KEY),
			   Boolean.TRUE, "isAgentStateTransfering", /* need Transferring to do command */
			   "getDeviceFilePath",
			   Boolean.TRUE
			},
			{ "INI",
				  new Integer( SET_ERRORLOG_IDLE_CMD_KEY),
				  null, null, 
				  "getIdleCmdArguments",
				  Boolean.FALSE
			},
			{ "m_genericListener",
				  new Integer( SET_ERRORLOG_IDLE_CMD_KEY),
				  null, null, 
				  "getIdleCmdArguments",
				  Boolean.FALSE
			},
			
			{ "m_refreshBtn",
				   new Integer ( INI_CLEARLOG_PROCESS_KEY),
				   null, null,
				   "startLogProcess",
				   Boolean.TRUE
			},
			{ "m_refreshBtn",
					 new Integer( SET_ERRORLOG_BUILD_CMD_KEY),
					  Boolean.TRUE, "isAgentStateIdle", /* need Idle to do command */
					  "getBuildCmdArguments",
					  Boolean.TRUE
			},
			{ "m_refreshBtn",
					  new Integer( SET_ERRORLOG_TRANSFER_CMD_KEY),
					  Boolean.TRUE, "isAgentStateBuildComplete", /* need Build_Completed to do command */
					  "getTransferCmdArguments",
					  Boolean.TRUE
			},
			{ "m_refreshBtn",
					   new Integer( FTP_ERRORLOG_KEY),
					   Boolean.TRUE, "isAgentStateTransfering", /* need Transferring to do command */
					   "getDeviceFilePath",
					   Boolean.TRUE
			},
			{ "m_refreshBtn",
					  new Integer( SET_ERRORLOG_IDLE_CMD_KEY),
					  null, null, 
					  "getIdleCmdArguments",
					  Boolean.FALSE
			},		
			{  "m_saveLogBtn",
					   new Integer ( SAVE_LOG_KEY),
					   Boolean.TRUE, "setSaveBtnType", 
					   null, 
					   null
			},
			{ "m_saveExtLogBtn",
				   new Integer ( SAVE_EXTERNAL_LOG_KEY),
				   Boolean.TRUE, "writeLogToFile", 
				   null, 
				   null
			},
			{ "m_saveIntLogBtn",
				   new Integer ( INI_CLEARLOG_PROCESS_KEY),
				   Boolean.TRUE, "isFileNameSelected",
				   "startLogProcess",
				   Boolean.TRUE
			},
			{ "m_saveIntLogBtn",
				 new Integer( SET_ERRORLOG_BUILD_CMD_KEY),
				  Boolean.TRUE, "isAgentStateIdle", /* need Idle to do command */
				  "getBuildCmdArguments",
				  Boolean.TRUE
			},
			{ "m_saveIntLogBtn",
				  new Integer( SET_ERRORLOG_TRANSFER_CMD_KEY),
				  Boolean.TRUE, "isAgentStateBuildComplete", /* need Build_Completed to do command */
				  "getTransferCmdArguments",
				  Boolean.TRUE
			},
			{ "m_saveIntLogBtn",
					   new Integer( FTP_ERRORLOG_KEY),
					   Boolean.TRUE, "isAgentStateTransfering", /* need Transferring to do command */
					   "getDeviceFilePath",
					   Boolean.TRUE
			},
			{ "m_saveIntLogBtn",
					  new Integer( SET_ERRORLOG_IDLE_CMD_KEY),
					  null, null, 
					  "getIdleCmdArguments",
					  null
			},
			{ "m_clearLogBtn",
				   new Integer ( INI_CLEARLOG_PROCESS_KEY),
				   Boolean.TRUE, "confirmClearLogs",
				   "startLogProcess",
				   Boolean.TRUE
			},
			{ "m_clearLogBtn",
				  new Integer( SET_ERRORLOG_CLEAR_CMD_KEY),
				  Boolean.TRUE, "isAgentStateIdle", /* need Idle to do command */
				  "getClearLogCmdArguments",
				  Boolean.TRUE
			},
			{ "m_clearLogBtn",
				  new Integer( SET_ERRORLOG_IDLE_FOR_CLEARED_CMD_KEY),
				  Boolean.TRUE, "isAgentStateCleared", /* need Cleared to do command */
				  "getIdleCmdArguments",
				  null
			},
			
	    };
		
		
	    /* COMMAND HANDLER RULE TABLE */
	    m_cmdHandlerRulesTable = new Object[][]
	    {   
	    	{ new Integer(GET_DEVICE_DATE_TIME_KEY),
				  new String[]{"nmaDateTime"},
				   new String[]{"Integer"},
				  new Integer(1004)
			},
			{ new Integer( GET_XFER_TYPE_TABLE_KEY),
		       new String[]{"nmaLogFileXferTypeProtocol","nmaLogFileXferTypeDirection"},
			   new String[]{"Integer[]","Integer[]"},
			   new Integer(1006)
			},
			{ new Integer( GET_ERRORLOG_FILES_TABLE_KEY),
				  new String[] {"nmaLogFileDownLoadNmae",
	                           "nmaLogFileDownLoadParseType","nmaLogFileDownLoadTranslationFile",
	                           "nmaLogFileDownLoadCompression", "nmaLogFileDownLoadXferIndex","nmaLogFileDownloadFileTypeName",
	                           "nmaLogFileDownloadNumOfEntries"},
	              new String[]{"String[]","Integer[]", "Integer[]",
	                          "Integer[]", "Integer[]","String[]", "Integer"}, 
			       new Integer(1014)
			}, 
			{ new Integer(SCREEN_GET_AGENT_STATE_KEY),
				       new String[] {"nmaLogFileDownLoadAgentState.instanceId","nmaLogFileDownLoadAgentState"},
				       new String[] {"String","String"},
				  new Integer(1011)
			},
			{ new Integer( INI_CLEARLOG_PROCESS_KEY),
				       new String[] {"nmaLogFileDownLoadAgentState.instanceId","nmaLogFileDownLoadAgentState"},
				       new String[] {"String","Integer"},
				  new Integer(1011)
			},
			{ new Integer( SET_ERRORLOG_BUILD_CMD_KEY),
				       new String[] {"nmaLogFileDownLoadFileCommand.instanceId","nmaLogFileDownLoadFileCommand"},
				       new String[] {"String","String"},
				  new Integer(1010)
			},
			{ new Integer( SET_ERRORLOG_TRANSFER_CMD_KEY),
				       new String[] {"nmaLogFileDownLoadFileCommand.instanceId","nmaLogFileDownLoadFileCommand"},
				       new String[] {"String","String"},
				  new Integer(1010)
			},
			{ new Integer( FTP_ERRORLOG_KEY),
				  new String[] {"destination", "source"},
			      new String[] {"String", "String"}, 
				  new Integer(7)
			},  
			{ new Integer( SET_ERRORLOG_IDLE_CMD_KEY),
				       new String[] {"nmaLogFileDownLoadFileCommand.instanceId","nmaLogFileDownLoadFileCommand"},
				       new String[] {"String","String"},
				  new Integer(1010)
			},
			{ new Integer( SET_ERRORLOG_CLEAR_CMD_KEY),
				       new String[] {"nmaLogFileDownLoadFileCommand.instanceId","nmaLogFileDownLoadFileCommand"},
				       new String[] {"String","String"},
				  new Integer(1010)
			},
			{ new Integer( SET_ERRORLOG_IDLE_FOR_CLEARED_CMD_KEY),
				       new String[] {"nmaLogFileDownLoadFileCommand.instanceId","nmaLogFileDownLoadFileCommand"},
				       new String[] {"String","String"},
				  new Integer(1010)
			},
	    };  

	    /* GUI UPDATER RULE TABLE */
	    m_guiUpdaterRulesTable = new Object[][]
    	{   
			{ new Integer( GET_DEVICE_DATE_TIME_KEY), 
			  "updateScreenDateTime",  	
			  new String[]{"-1"}  // 0=next_cmd
			},
			{ new Integer( GET_XFER_TYPE_TABLE_KEY), 
				  "updateScreenDeviceXferTypeTable",  	
				  new String[]{"-1"}   // 0=next_cmd
			},
			{ new Integer( GET_ERRORLOG_FILES_TABLE_KEY), 
				  "updateDeviceSupportedErrorLogs",  	
				  new String[]{"-1"}   // 0=next_cmd
			}, 
			{ new Integer( SET_ERRORLOG_BUILD_CMD_KEY), 
				  "buildCmdUpdate",  	
				  new String[]{"-2"}   // NEXT_CMD
			},
			{ new Integer( SET_ERRORLOG_TRANSFER_CMD_KEY), 
				  "transferCmdUpdate",  	
				  new String[]{"-2"}   // NEXT_CMD
			},
			{ new Integer( FTP_ERRORLOG_KEY), 
				  "ftpGetErrorLogUpdate",  	
				  new String[]{"-2"}   // NEXT_CMD
			}, 
			{ new Integer( SET_ERRORLOG_IDLE_CMD_KEY), 
				  "idleCmdUpdate",  	
				  new String[]{"-2"}   // NEXT_CMD
			}, 
			{ new Integer( INI_CLEARLOG_PROCESS_KEY), 
				  "startProcessUpdate",  	
				  new String[]{"-1", "1"}   // 0=next_cmd 1=forceEvent
			}, 		
			{ new Integer( SET_ERRORLOG_CLEAR_CMD_KEY), 
				  "clearCommandUpdate",  	
				  new String[]{"-2"}   // NEXT_CMD
			},
			{ new Integer( SET_ERRORLOG_IDLE_FOR_CLEARED_CMD_KEY),
				  "clearLogIdleCmdUpdate",  	
				  new String[]{"-2"}   // NEXT_CMD
			},
		};  
	}

}
