/*
 * Manages one device session on one port: the constructor starts or reuses the port's in/out
 * threads and registers the session, and doOperation turns a request DataObject into a Datagram,
 * sends it and turns the reply back into the same DataObject. buildDatagram, buildDataObject and
 * reply all read their field layouts from TranslationInfo; buildDatagram stores the opcode and
 * subcode that buildDataObject later uses, so a reply is always parsed with the layout of the last
 * request built. When a request opens a new session, doOperation reads the new session's type, ID
 * and port from the reply and creates another Protocol for it. Unsolicited datagrams reach
 * reply(), which writes parsed real-time data to the application pipe.
 */
package css.device.common.protocol.cmdmgr;

import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.io.PipedInputStream;

import pnm.util.Audit;

/**
 * One instance exists per open session, and it is reached again through the session table entry
 * that its constructor adds.
 */
class Protocol implements CssConstants, CmdMgrConstants, CssErrorCodes, DeviceConstants, DeviceErrorCodes {

    DataObject ref_DataObject;
    /**
     * Both tables come from the command manager, and the constructor and close() change them only
     * while holding the ref_DevicePorts lock.
     */
    DeviceSessions ref_DeviceSessions;
    DevicePorts ref_DevicePorts;

    private byte m_sessionID;
    /**
     * Set by buildDatagram from the translation row of the request key and read again by
     * buildDataObject to choose the receive layout.
     */
    private byte m_opcode = 0;
    private byte m_subcode = 0;
    private byte m_sessionType;
    private int m_port;
    /**
     * Built from the parameter table passed to the constructor; a session-opening reply gives the
     * new Protocol the request's "TranslationInfo" parameter instead.
     */
    private TranslationInfo m_translationInfo;
    /**
     * The last request handled; buildDataObject writes the reply fields into this object and
     * returns it.
     */
    private DataObject m_dataObject;
    private CmdManager m_commandManager;
    /**
     * Stays null until setApplicationPipe is called; reply, sendPipeData and checkForError write
     * through it.
     */
    private ApplicationMessenger m_applicationPipe;

    public static final String FILE = "Protocol";

    /**
     * The four branches cover every combination of "port already registered" and "port is 1054":
     * new ports get fresh InPort/OutPort threads, and an existing port 1054 gets keep-alives
     * turned on.
     */
    Protocol(byte sessionType, int port, byte sessionID, Object[][] translationInfoPara, CmdManager commandManager, DataObject dataObj) {
        InPort inport = null;
        OutPort outport = null;

        Audit.audit(AUDIT_ENTER_METHOD, "Protocol", "Enter Protocol Constructor");

        m_sessionType = sessionType;
        m_port = port;
        m_sessionID = sessionID;
        m_commandManager = commandManager;
        m_translationInfo = new TranslationInfo(translationInfoPara);

        ref_DevicePorts = m_commandManager.getDevicePorts();
        ref_DeviceSessions = m_commandManager.getDeviceSessions();

        // The existence check, port creation and both table entries run under one lock, which
        // close() also takes, so two sessions on the same port cannot both see it as missing and
        // open two sockets.
        synchronized (ref_DevicePorts) {
            /*If port doesn't exist and we are opening the command session*/
            if (!ref_DevicePorts.portExists(port) && port == 1054) {
                inport = new InPort(port, false, commandManager);
                // The out port is built on the in port's datagram socket, so sending and receiving
                // share one socket.
                outport = new OutPort(port, false, commandManager, inport.getDatagramSocket());

                (new Thread(inport)).start();
                (new Thread(outport)).start();
            } else if (!ref_DevicePorts.portExists(port) && port != 1054) {
                inport = new InPort(port, true, commandManager);
                outport = new OutPort(port, true, commandManager, inport.getDatagramSocket());

                (new Thread(inport)).start();
                (new Thread(outport)).start();
            } else if (ref_DevicePorts.portExists(port) && port == 1054) {
                inport = ref_DevicePorts.getInPortHandle(port);
                inport.setKeepAlives(true);

                outport = ref_DevicePorts.getOutPortHandle(port);
                outport.setKeepAlives(true);
            } else if (ref_DevicePorts.portExists(port) && port != 1054) {
                inport = ref_DevicePorts.getInPortHandle(port);
                outport = ref_DevicePorts.getOutPortHandle(port);
            }

            /* Register the in and out ports for this port number.*/
            ref_DevicePorts.addPort(port, inport, outport);

            /* Make an entry to the session table .*/
            ref_DeviceSessions.addEntry(sessionID, getName(sessionType, dataObj), port, this);

        }

        Audit.audit(AUDIT_EXIT_METHOD, "Protocol", "Exit Protocol Constructor");
    }

    /**
     * Synchronized, so only one request at a time runs on each session; routeDatagram's wait calls
     * release this monitor while it polls.
     */
    public synchronized DataObject doOperation(DataObject dataObject) {
        Datagram input_Datagram = null;
        int input_CompletionStatus = 0;
        // The value -1 in the "realTimeDataPipe" parameter means the caller supplied no pipe.
        Integer noPipe = new Integer(-1);

        Audit.audit(AUDIT_ENTER_METHOD, "Protocol", "Enter Protocol.doOperation");

        m_dataObject = dataObject;

        /*Build the datagram to send */
        Datagram send_Datagram = buildDatagram(dataObject, m_sessionType, m_sessionID);

        // buildDatagram returns null only for a null request; its other failures return a datagram
        // and set the error on the request, and the next branch catches those so nothing is sent.
        if (send_Datagram == null) {
            /*Unable to make send_Datagram */
            input_CompletionStatus = DATAGRAM_IS_NULL;
            dataObject.setError(input_CompletionStatus);
        } else if (dataObject.getError() != 0) {
            /*The request doesn't match the translation info: send nothing */
            input_CompletionStatus = dataObject.getError();
        } else {
            // buildDatagram always sets flags 3; session 0 datagrams are sent with flags 1, the
            // same value getHeaderVersion and restartDevice use.
            if (send_Datagram.getSessionID() == 0) {
                send_Datagram.setProtocolFlags((short) 1);
            }

            // Send the datagram to the device and wait for its reply
            input_Datagram = routeDatagram(send_Datagram);


            if (input_Datagram == null) {
                input_CompletionStatus = NO_RESPONSE_FROM_DEVICE;
                dataObject.setError(input_CompletionStatus);
            } else {
                // Opcode -1 is the internal code for a NAK, so the status becomes -1.
                if (input_Datagram.getOpcode() == -1) {
		    // NAK received 
                    input_CompletionStatus = -1;
                    dataObject.setError(input_CompletionStatus);
                }
            }
        }

        if (input_CompletionStatus == 0) {              // There was no error
            int key = dataObject.getProtocolKey();
            // Only these four keys open a new session, and only their replies are parsed for a
            // session type, ID and port.
            if (key == START_REAL_TIME_STATUS_SESSION_KEY || key == START_MISCELLANEOUS_SESSION_KEY || key == START_MEASUREMENT_SESSION_KEY || key == START_ALIGNMENT_SESSION_KEY) {
		// If there is a request to open a session 
                byte[] dp = input_Datagram.getData();
                int index = 0;         
                // Six bytes are needed: session type, session ID and a four-byte port number.
                if (dp == null || dp.length < 6) {
                    Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Open session reply is too short");
                    input_CompletionStatus = -15;
                    dataObject.setError(input_CompletionStatus);
                } else {
                byte st = dp[index++];    // session type
                byte si = dp[index++];    // session ID

                // Masking with 0xff removes sign extension, so a byte such as 0xFE counts as 254
                // and not -2.
                int b1   = (int)dp[index++] & 0xff;
                int b2   = (int)dp[index++] & 0xff;
                int b3   = (int)dp[index++] & 0xff;
                int b4   = (int)dp[index++] & 0xff;

                int b12  = (b1<<8)|b2;
                // Big-endian assembly; the bytes 00 00 04 1E give b12 = 0, then
                // (0<<8|0x04)<<8|0x1E = 1054. A first byte of 0x80 or more makes the result
                // negative, and the range check rejects it.
                int pn   = (((b12<<8)|b3)<<8)|b4;     // port number

                if (pn < 1 || pn > 65535) {
                    Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Open session reply has an invalid port number: " + pn);
                    input_CompletionStatus = -15;
                    dataObject.setError(input_CompletionStatus);
                } else {
		// Generate new protocol object which is associated with the new session
                Protocol protocol = new Protocol( st, pn, si, (Object[][]) dataObject.getParameterValue("TranslationInfo"), m_commandManager, dataObject );

		// See if the session has an asynchronous event
                if (!noPipe.equals(dataObject.getParameterValue("realTimeDataPipe"))) {
                    PipedInputStream applicationPipe = (PipedInputStream) dataObject.getParameterValue("realTimeDataPipe");
                    protocol.setApplicationPipe( new ApplicationMessenger( applicationPipe ) );
                } else {
                    dataObject.setError(-7);
                    input_CompletionStatus = -7;
                }
                }
                }
            } else {
                // Opcode 1 ends this session
                if (send_Datagram.getOpcode() == 1) {
                    close();
                }
            }

	    // Convert to data object and return 
            dataObject = buildDataObject(input_Datagram);
        }
        
        Audit.audit(AUDIT_EXIT_METHOD, "Protocol", "Exit Protocol.doOperation. Status=" + input_CompletionStatus );

        return dataObject;
    }

    /**
     * Replaces any earlier messenger without closing its streams.
     */
    public void setApplicationPipe( ApplicationMessenger appPipe ) {
      m_applicationPipe = appPipe;
    }

    /**
     * Clearing the field after closing makes a second call do nothing.
     */
    public void removeApplicationPipe() {
        if (m_applicationPipe != null) {
            (m_applicationPipe).closeOutputStreams();
            m_applicationPipe = null;
        }
    }

    /**
     *  <p> Handles a datagram received for this session. Real time data is parsed with the
     * translation info and written to the application pipe.
     ***/

    public int reply(Datagram inDatagram) {
        String[] receiveNames;
        String[] receiveFormat;
        byte[] receivedData;
        int bytesProc = 0;
        int status = 0;
        byte[] g_byte;

        Audit.audit(AUDIT_ENTER_METHOD, "Protocol", "Enter Protocol.reply");

        // Bit 0 of the session flags marks real-time data; other datagrams are only checked for a
        // NAK.
        short header = inDatagram.getSessionFlags();

        // Runs before the flag test, so a NAK reaches the application even when the datagram
        // carries no real-time data.
        checkForError(inDatagram);

        /* check the flag field*/
        if ((header & 1) != 0) {
            /* it's a real time message */
            try {
                RealTimeDataObject realTimeDataObj = new RealTimeDataObject();

                  /* Get the commands name array.*/
                receiveNames = m_translationInfo.getOpcodeReceiveParamsNameArray(inDatagram.getOpcode(), inDatagram.getSubOpcode());
                // The layout is chosen by the incoming datagram's own opcode and sub-opcode,
                // unlike buildDataObject, which uses the last sent request.
                receiveFormat = m_translationInfo.getOpcodeReceiveDataFormat(inDatagram.getOpcode(), inDatagram.getSubOpcode());
                receivedData = inDatagram.getData();

                if (receiveNames != null) {

                    for (int i = 0; i < receiveNames.length; i++) {
			// A field named "X" takes every byte left and does not advance bytesProc; with formats
			// {"2","X"} and 5 data bytes, the first field gets bytes 0–1 and X gets bytes 2–4.
			if (!receiveNames[i].equalsIgnoreCase("X")) {
			    // A datagram shorter than the sum of the formats throws
			    // ArrayIndexOutOfBoundsException here, which is handled in the catch block below.
			    int g_ret_len = new Integer(receiveFormat[i]).intValue();
			    g_byte = new byte[g_ret_len];
			    for (int j = 0; j < g_ret_len; j++) {
				g_byte[j] = receivedData[bytesProc++];
			    }
			    realTimeDataObj.insertValue(receiveNames[i], "byte[]", g_byte);
			} else {
			    if ((receivedData.length - bytesProc) != 0) {
				int temp = bytesProc;
				g_byte = new byte[receivedData.length - bytesProc];
				for (int j = 0; j < (receivedData.length - bytesProc); j++) {
				    g_byte[j] = receivedData[temp++];
				}
				realTimeDataObj.insertValue(receiveNames[i], "byte[]", g_byte);
			    } else {
				// If no bytes remain after the fixed fields, the "X" parameter is stored with a
				// null value.
				realTimeDataObj.insertValue(receiveNames[i], "byte[]", null);
			    }
			}
                    }
                } else {
                    /*if there was no Data object */
                    realTimeDataObj = null;
                }

                  /* Writes to the application pipe the parsed data object with the parameter names and value.*/
                ( m_applicationPipe ).setData( realTimeDataObj );
            } catch (Exception e) {
                // Any failure from the lookup, the parsing or the pipe write ends up here, and the
                // application receives an error object in place of the data.
                RealTimeDataObject dataObject = new RealTimeDataObject();
                dataObject.setError(CMD_PROT_ERROR_BLOCK_OFFSET + INVALID_REAL_TIME_DATA);
                Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Corrupted real time data");
                if (m_applicationPipe != null) {
                    ( m_applicationPipe ).setData( dataObject );
                }
            }

        }

        Audit.audit(AUDIT_EXIT_METHOD, "Protocol", "Exit Protocol.reply");

        // Always 0; failures go to the application pipe, not to the caller.
        return status;
    }

    /**
     * Every failure except a null request still returns a header-only datagram with flags 3 and an
     * error code set on the request; doOperation checks that error before sending.
     */
    public Datagram buildDatagram(DataObject dataObject, byte sessionType, byte sessionID) {
        String[] sendNames = null;
        String[] sendFormat = null;
        byte[] sendData = null;

        Audit.audit(AUDIT_ENTER_METHOD, "Protocol", "Enter Protocol.buildDatagram");

        if (dataObject == null) {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Dataobject is null");
            return null;
        }

        try {
            m_dataObject = dataObject;

            int key = dataObject.getProtocolKey();
 
            /*Get the commands name + data field +  data type arrays for send*/
            sendNames = m_translationInfo.getSendParamsNameArray(key);
            sendFormat = m_translationInfo.getSendDataFormat(key);
 
            /* Finds the current key & sends the opcode and subcode corresponding to that key*/
            m_opcode = m_translationInfo.getActionCode(key);
            m_subcode = m_translationInfo.getActionSubCode(key);

            int dataLength = 0; //actual length of data

            String[] g_name = dataObject.getParameterNamesArray();                          // use to compare to Translation Property array 
  
            // Translation rows without send parameters give a datagram with no payload.
            if (sendNames != null) {                   // Only commands with send parameters carry data
                for (int i = 0; i < sendFormat.length; i++) {

                    try {
                        // A non-numeric format is logged and adds 0 here, but it throws
                        // NumberFormatException later in the copy loop, and the RuntimeException
                        // catch handles it.
                        dataLength += Integer.parseInt(sendFormat[i]);         // add the length of the data field to total data length
                    } catch (NumberFormatException e) {
                        Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Cannot convert string to integer: " + e);
                    }
                }

                sendData = new byte[dataLength];          // initialize the byte array
                int g_count = 0;

                if (g_name == null) {
                    Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Name array received from dataobject is null");
                    dataObject.setError(NO_VALUE_IN_NAME_ARRAY);
                    Datagram g_dg1 = new Datagram(sessionType, sessionID, m_opcode, m_subcode);
                    g_dg1.setProtocolFlags((short) 3);
                    return g_dg1;
                }

                /*checking the names from both arrays*/
                for (int i = 0; i < g_name.length; i++) {
                    if (!g_name[i].equalsIgnoreCase(sendNames[i])) {
                        Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Send Name array does not match");
                        dataObject.setError(SEND_NAME_ARRAY_DOESNOT_MATCH);
                        Datagram g_dg1 = new Datagram(sessionType, sessionID, m_opcode, m_subcode);
                        g_dg1.setProtocolFlags((short) 3);
                        return g_dg1;
                    } else {
                        Object[] g_obj = dataObject.getParameterValuesArray();
                        int g_ret_len = new Integer(sendFormat[i]).intValue();
                        byte[] g_temp = convertToByteFormat(g_obj[i]);
                        // convertToByteFormat puts the least significant byte first, so copying
                        // backwards sends each field big-endian. Integer 0x01020304 in a 4-byte
                        // field gives {04,03,02,01} and sends 01 02 03 04; in a 2-byte field it
                        // sends 03 04.
                        for (int k = (g_ret_len) - 1; k >= 0; k--) {
                            sendData[g_count++] = g_temp[k];
                        }
                    }
                }
            }
        } catch (NotFoundException e) {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Couldn't find row in translation Info");
            dataObject.setError(ROW_NOT_AVAILABLE_FOR_TRANSLATIONINFO);

            Datagram g_dg = new Datagram(sessionType, sessionID, m_opcode, m_subcode);
            g_dg.setProtocolFlags((short) 3);
            return g_dg;
        } catch (RuntimeException e) {
            /* A parameter gave fewer bytes than its field, or none */
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Unable to convert the send parameters: " + e);
            dataObject.setError(UNABLE_TO_CONVERT_TO_BYTE);
        }
            
        Datagram returnDatagram = new Datagram( sessionType, sessionID, m_opcode, m_subcode );
        returnDatagram.setProtocolFlags( (short) 3 );
        if ( sendData != null ) {
            returnDatagram.setData( sendData );
        }

        Audit.audit(AUDIT_EXIT_METHOD, "Protocol", "Exit Protocol.buildDatagram");

        return returnDatagram;
    }
    
    
    /**
     * Reads the receive layout of the last request built and fills matching parameters of that
     * request, so buildDatagram must run first.
     */
    public DataObject buildDataObject(Datagram input_Datagram) {
        String[] receiveNames = null;
        byte[] receivedData = null;
        String[] receiveFormat = null;

        Audit.audit(AUDIT_ENTER_METHOD, "Protocol", "Enter Protocol.buildDataobject");

        if (input_Datagram == null) {
            m_dataObject.setError(DATAGRAM_IS_NULL);
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Datagram is null");
        } else {
            try {
                receivedData = input_Datagram.getData();
                
                receiveNames = m_translationInfo.getOpcodeReceiveParamsNameArray(m_opcode, m_subcode);
                receiveFormat = m_translationInfo.getOpcodeReceiveDataFormat(m_opcode, m_subcode);
                
                String[] g_name = m_dataObject.getParameterNamesArray();

                /* Logic for getting the data from the datagram */
                if (receiveNames != null) {
                    // The offset moves only when a receive name matches a request parameter, so
                    // the request must name every receive field that comes before the ones it
                    // wants.
                    int g_temp = 0;
                    // the total data recieved which is in input_Datagram
                    for (int i = 0; i < receiveNames.length; i++) {
                        for (int j = 0; j < g_name.length; j++) {
                            // Matching ignores case, and the break means only the first request
                            // parameter with that name gets the bytes.
                            if (receiveNames[i].equalsIgnoreCase(g_name[j])) {
                                int g_ret_len = new Integer(receiveFormat[i]).intValue();
                                // Stops at the first field that would run past the data, returning
                                // error -22 with the fields set so far still in place.
                                if (receivedData == null || g_ret_len < 0 || g_ret_len > receivedData.length - g_temp) {
                                    Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Received data is shorter than expected");
                                    m_dataObject.setError(-22);
                                    return m_dataObject;
                                }
                                byte[] g_byte = new byte[g_ret_len];
                                for (int k = 0; k < g_ret_len; k++) {
                                    g_byte[k] = receivedData[g_temp++];
                                }
                                // Stored as raw bytes under the request's own spelling of the
                                // name.
                                m_dataObject.setParameterValue(g_name[j], g_byte);
                                break;
                            }
                        } // end of inner for loop 
                    } // end of outer for loop 
                }
            }catch ( NotFoundException e ) {
                Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Receive Name array does not match");
                m_dataObject.setError(ROW_NOT_AVAILABLE_FOR_TRANSLATIONINFO);
            }
        }

        Audit.audit(AUDIT_EXIT_METHOD, FILE, "End of buildDataObject method = " + m_dataObject);

        return m_dataObject;
    }     // buildDataObject

    /**
     * Returns the value least significant byte first: 8 bytes for Long and Double, 4 for Integer
     * and Float, 2 for Short and Character, 1 for Boolean and Byte. A Short 0x1234 gives {0x34,
     * 0x12}. Any other type, and null, gives null.
     */
    public byte[] convertToByteFormat(Object g_obj) {
        int index = 0;
        int temp = 0;
        byte[] g_byte = null;

        Audit.audit(AUDIT_ENTER_METHOD, "Protocol", "Enter ConvertToByteFormat g_obj" + g_obj );

        try {
            if (g_obj instanceof Long) {
                long lng = ((Long) g_obj).longValue();
                g_byte = new byte[8];
                g_byte[index++] = (byte) (lng & 0xffL);
                lng = lng >> 8;
                g_byte[index++] = (byte) (lng & 0xffL);
                lng = lng >> 8;
                g_byte[index++] = (byte) (lng & 0xffL);
                lng = lng >> 8;
                g_byte[index++] = (byte) (lng & 0xffL);
                lng = lng >> 8;
                g_byte[index++] = (byte) (lng & 0xffL);
                lng = lng >> 8;
                g_byte[index++] = (byte) (lng & 0xffL);
                lng = lng >> 8;
                g_byte[index++] = (byte) (lng & 0xffL);
                lng = lng >> 8;
                g_byte[index] = (byte) (lng & 0xffL);
            } else if (g_obj instanceof Double) {
                // The IEEE 754 bit pattern of the double is sent, not a rounded integer.
                long dbl = (Double.doubleToLongBits(((Double) g_obj).doubleValue()));
                g_byte = new byte[8];
                g_byte[index++] = (byte) (dbl & 0xffL);
                dbl = dbl >> 8;
                g_byte[index++] = (byte) (dbl & 0xffL);
                dbl = dbl >> 8;
                g_byte[index++] = (byte) (dbl & 0xffL);
                dbl = dbl >> 8;
                g_byte[index++] = (byte) (dbl & 0xffL);
                dbl = dbl >> 8;
                g_byte[index++] = (byte) (dbl & 0xffL);
                dbl = dbl >> 8;
                g_byte[index++] = (byte) (dbl & 0xffL);
                dbl = dbl >> 8;
                g_byte[index++] = (byte) (dbl & 0xffL);
                dbl = dbl >> 8;
                g_byte[index] = (byte) (dbl & 0xffL);
            } else if (g_obj instanceof Integer) {
                temp = ((Integer) g_obj).intValue();
                g_byte = new byte[4];
                g_byte[index++] = new Integer((temp & 0xff)).byteValue();
                temp = temp >> 8;
                g_byte[index++] = new Integer((temp & 0xff)).byteValue();
                temp = temp >> 8;
                g_byte[index++] = new Integer((temp & 0xff)).byteValue();
                temp = temp >> 8;
                g_byte[index] = new Integer((temp & 0xff)).byteValue();
            } else if (g_obj instanceof Float) {
                // The float is converted through its IEEE 754 bit pattern in the same way.
                temp = (Float.floatToIntBits(((Float) g_obj).floatValue()));
                g_byte = new byte[4];
                g_byte[index++] = new Integer((temp & 0xff)).byteValue();
                temp = temp >> 8;
                g_byte[index++] = new Integer((temp & 0xff)).byteValue();
                temp = temp >> 8;
                g_byte[index++] = new Integer((temp & 0xff)).byteValue();
                temp = temp >> 8;
                g_byte[index] = new Integer((temp & 0xff)).byteValue();
            } else if (g_obj instanceof Short) {
                temp = ((Short) g_obj).intValue();
                g_byte = new byte[2];
                g_byte[index++] = (byte) (temp & 0xff);
                temp = temp >> 8;
                g_byte[index] = (byte) (temp & 0xff);
            } else if (g_obj instanceof String) {
                String s = (String) g_obj;
                // Uses the platform default charset, so the length depends on the text and not on
                // a fixed width.
                g_byte = s.getBytes();
            } else if (g_obj instanceof Boolean) {
                g_byte = new byte[1];
                Boolean b = (Boolean) g_obj;
                // Booleans are sent as 0 or 1.
                if (b.booleanValue() == false) {
                    g_byte[0] = (new Byte((byte) 0)).byteValue();
                } else {
                    g_byte[0] = (new Byte((byte) 1)).byteValue();
                }
            } else if (g_obj instanceof Byte) {
                g_byte = new byte[1];
                Byte b = (Byte) g_obj;
                g_byte[0] = b.byteValue();
            } else if (g_obj instanceof Character) {
                temp = ((Character) g_obj).charValue();
                g_byte = new byte[2];
                g_byte[index++] = (byte) (temp & 0xff);
                temp = temp >> 8;
                g_byte[index] = (byte) (temp & 0xff);
            }
        } catch (Exception e) {
            Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE, "Unable to convert to byte array[]" + e);
        }

        return g_byte;
    }     // convertToByteFormat

    /**
     * Session type 0 is the command session and does not read dataObject, so dataObject may be
     * null there.
     */
    public String getName(byte sessionType, DataObject dataObject) {
        String name = null;

        Audit.audit(AUDIT_ENTER_METHOD, "Protocol", "Enter Protocol.getName.  SessionType=" + sessionType ); 

        if (sessionType == 0) {
            name = COMMAND_SESSION_TYPE;
        } else {
            name = dataObject.getSessionName();
        }

        Audit.audit(AUDIT_EXIT_METHOD, "Protocol", "Exit Protocol.getName. Name=" + name ); 

        return name;
    }     //getName

    /**
     * Sends up to 3 times; each attempt polls the reply queue 24 times, 250 ms apart, about 6 s in
     * all, and returns null if no reply matches.
     */
    public Datagram routeDatagram(Datagram input_Datagram) {
        Datagram output_Datagram = null;
        OutPort outport;
        InPort inport;
        int retry;

        Audit.audit(AUDIT_ENTER_METHOD, "Protocol", "Enter Protocol.routeDatagram"); 

        outport = ref_DevicePorts.getOutPortHandle(m_port);
        inport = ref_DevicePorts.getInPortHandle(m_port);

        // Clearing the queue first stops a reply left over from an earlier exchange from being
        // taken as this one.
        inport.getDatagramQueue().clearReplyQueue();

        // Return if there is no reply or we exhausted all retries
        for (retry = 0; ((retry < 3) && (output_Datagram == null)); ++retry) {
            outport.sendDatagram(input_Datagram);

            try {
                synchronized (this) {
                    for (int i = 0; i < 24; ++i) {
                        if (( output_Datagram = inport.getDatagramQueue().getReplyIfAvailable()) != null) {
                            break;
                        }
                        // wait releases this object's monitor, so another thread calling notify on
                        // this Protocol can end the pause early.
                        wait(250L);
                    }
                }

                if (output_Datagram != null) {
                    // On the command session, a reply matches when its sub-opcode equals the sent
                    // opcode; otherwise it is dropped and the loop sends again.
                    if (output_Datagram.getSessionType() == 0) {
                        if (output_Datagram.getSubOpcode() == input_Datagram.getOpcode()) {
                            retry = 3;     // we've got the correct reply
                        } else {
                                //This wasn't the correct reply. Reply datagram is in the buffer so make the output datagram
                            output_Datagram = null;
                            //so it doesn't assume that this is the correct reply.
                        }
                    } else {
                        // On other sessions an opcode-1 acknowledgement must echo the sent
                        // sequence number; then up to 40 more polls (about 10 s) wait for the real
                        // reply, and if none comes the method returns null because retry is
                        // already 3.
                        if ( ( output_Datagram.getOpcode() == 1 ) &&
                             ( output_Datagram.getSubOpcode() == input_Datagram.getProtocolSequenceNumber() ) ) {
                            retry = 3;     // we've got the correct reply
                            // the acknowledgement arrived, so wait for the actual reply unless opcode 1 was sent
                            if ( input_Datagram.getOpcode() != 1 ) {
                                synchronized (this) {
                                    output_Datagram = null;
                                    for (int i = 0; i < 40; ++i) {
                                        if (( output_Datagram = inport.getDatagramQueue().getReplyIfAvailable()) != null) {
                                            break;
                                        }
                                        wait(250L);
                                    }
                                }
                            }
                        } else {
                            // don't know what this is but assume this is for another session
                            Audit.audit(AUDIT_FATAL_EXCEPTION, FILE, "InPort:routeDatagram: NO IDEA ABOUT PACKET SO IGNORE.");
                        }
                    }
                } else {
                    Audit.audit(AUDIT_FATAL_EXCEPTION, FILE, "InPort:routeDatagram: Reply Was Null");
                }
            }
            catch (InterruptedException ex) {
                // An interrupt ends only the current attempt; the loop sends again while attempts
                // remain.
                Audit.audit(AUDIT_FATAL_EXCEPTION, FILE, "InPort:routeDatagram: Wait Timer expired.");
            }
            catch (IllegalMonitorStateException ex) {
                Audit.audit(AUDIT_FATAL_EXCEPTION, FILE, "InPort:routeDatagram: Illegal Monitor State.");
            }
        }

        Audit.audit(AUDIT_EXIT_METHOD, "Protocol", "Exit Protocol.routeDatagram"); 

        return output_Datagram;
    }     //routeDatagram

    /**
     * Asks on the command session with opcode headerVersionType, so routeDatagram accepts only a
     * reply whose sub-opcode equals that type; returns the first data byte, or 0 when there is no
     * reply or no data.
     */
    public byte getHeaderVersion(byte headerVersionType) {
        Datagram output_Datagram = null;
        byte returnValue = 0;

        Audit.audit(AUDIT_ENTER_METHOD, "Protocol", "Enter Protocol.getHeaderVersion.  Version Type=" + headerVersionType ); 

        Datagram input_Datagram = new Datagram( (byte)0, (byte)0, headerVersionType, (byte)0 );
        input_Datagram.setProtocolFlags((short) 1);
        if ((output_Datagram = routeDatagram(input_Datagram)) != null) {
            byte[] versionData = output_Datagram.getData();
            if (versionData != null && versionData.length > 0) {
                returnValue = versionData[0];
            }
        }

        Audit.audit(AUDIT_EXIT_METHOD, "Protocol", "Exit Protocol.getHeaderVersion.  Version=" + returnValue ); 

        return returnValue;
    }     //getHeaderVersion

    /**
     * Writes raw bytes with no parsing, so setApplicationPipe must have been called first.
     */
    public void sendPipeData( byte[] databuffer ) {
      ( m_applicationPipe ).setData( databuffer );
    }

    /**
     * Sends opcode 7 once on port 1054 without waiting for or checking a reply, and returns
     * whatever sendDatagram returns.
     */
    public int restartDevice() {
        int returnValue = 0;
        OutPort outport = null;
        Datagram dg = new Datagram( (byte)0, (byte)0, (byte)7, (byte)0 );
        dg.setProtocolFlags((short) 1);

        outport = ref_DevicePorts.getOutPortHandle( 1054 );
        returnValue = outport.sendDatagram( dg );   

        return returnValue;
    }        //restartDevice

    public void close() {
        // Takes the same lock as the constructor, so a session cannot be removed while another is
        // being registered.
        synchronized (ref_DevicePorts) {
            ref_DevicePorts.deletePort(m_port);
            ref_DeviceSessions.deleteEntry(m_sessionID);
            removeApplicationPipe();
        }
    }
    
       /* Method to check whether any error exists for a real time session
   */
    public void checkForError(Datagram theDatagram) {
      
      // A NAK with a negative sub-opcode is passed on as that code plus
      // CMD_PROT_ERROR_BLOCK_OFFSET; without a pipe nothing is sent.
      if ( theDatagram.getOpcode() == -1 &&      // This is an internal code for NAK
           m_applicationPipe != null &&
           theDatagram.getSubOpcode() < 0 ) {    // If this is less than 0 then subcode is an error
        
        RealTimeDataObject realTimeDataObj = new RealTimeDataObject();
        realTimeDataObj.setError( theDatagram.getSubOpcode() + CMD_PROT_ERROR_BLOCK_OFFSET ); 
        ( m_applicationPipe ).setData( realTimeDataObj );
      }
    }  
}
