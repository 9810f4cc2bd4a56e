/*
 * Holds one command-manager packet as three nested headers plus a payload, and converts it to and
 * from a flat big-endian byte array. The constructors set header defaults that match the layer
 * layouts above: a 7-byte protocol header, an 8-byte session header and a 5-byte opcode header, 20
 * bytes in all. setData then raises or lowers the data size and both packet-size fields by the
 * change in payload length. pack writes the fields in layout order followed by the payload, and
 * unpack reads them back in the same order, so the two methods must be changed together. Most
 * calls also write an entry through Audit.
 */
package css.device.common.protocol.cmdmgr;

import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;

import pnm.util.Audit;

/**
 * Package-private. Two-byte wire fields are held in int and one-byte wire fields in short, and
 * each getter narrows its value back with a cast, so the stored values are wider than what goes on
 * the wire.
 */
class Datagram implements CmdMgrConstants, CssConstants, DeviceConstants {
//   Protocol Layer Structure
//   -------------------------------------------------------------------
//     field                     size (bytes)
//   protocolVersionNumber         1 [8-bit value]
//   protocolPacketSize            2 [8-bit values]
//   protocolFlags                 2 [8-bit flags]
//   protocolStartOfData           1 [8-bit]
//   protocolSequenceNumber        1 [8-bit]
//   -------------------------------------------------------------------
//   Session Layer Structure
//   -------------------------------------------------------------------
//   sessionVersionNumber          1 [8-bit value]
//   sessionPacketSize             2 [8-bit values]
//   sessionType                   1 [8-bit value]
//   sessionID                     1 [8-bit value]
//   sessionFlags                  2 [8-bit flags]
//   sessionStartOfData            1 [8-bit value]
//   -------------------------------------------------------------------
//   Protocol Specific Layer Structure
//   -------------------------------------------------------------------
//   opcode                        1 [8-bit value]
//   subOpcode                     1 [8-bit value]
//   dataSize                      2 [8-bit values] 
//   startOfData                   1 [8-bit value]
//   data                          Variable depending on the sub opcode
//   -------------------------------------------------------------------

  private short m_protocolVersionNumber;
  /**
   * Total length in bytes of the buffer that pack builds, which pack allocates to exactly this
   * size. It starts at 20, the sum of the three header lengths, and setData adds the payload
   * length to it, so a 4-byte payload gives 24.
   */
  private int m_protocolPacketSize;
  private int m_protocolFlags;
  /**
   * The constructors set this to 7, the byte length of the protocol layer header listed above.
   */
  private short m_protocolStartOfData;
  private short m_protocolSequenceNumber;
  private short m_sessionVersionNumber;
  private short m_sessionType;
  private short m_sessionID;
  /**
   * Counts the session header (8 bytes), the opcode header (5 bytes) and the payload, but not the
   * protocol header, so it starts at 13.
   */
  private int m_sessionPacketSize;
  private int m_sessionFlags;
  /**
   * The constructors set this to 8, the byte length of the session header.
   */
  private short m_sessionStartOfData;
  private short m_opcode;
  private short m_subOpcode;
  /**
   * Payload length. pack copies exactly this many bytes from m_data, so it must not exceed
   * m_data.length.
   */
  private int m_dataSize;
  /**
   * The constructors set this to 5, the byte length of the opcode header.
   */
  private short m_startOfData;
  /**
   * setData stores the caller's array itself and getData hands out that same array, so a change
   * made through either reference appears in the next pack. It is null until setData or unpack
   * runs.
   */
  private byte[] m_data;

  //*****************************************************
  // Constructor
  //*****************************************************
  public Datagram() {
    // The defaults describe an empty packet: session type, session ID, opcode and sub-opcode are
    // all 0, there is no payload, and each size equals its header length.
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(), "Enter Datagram.Datagram.");
    //Initialize protocol layer fields values
    m_protocolVersionNumber = 1;
	// 20 = 7 protocol + 8 session + 5 opcode header bytes. After construction only setData and
	// unpack change this.
	m_protocolPacketSize = 20;
    m_protocolFlags = 0;
	m_protocolStartOfData = 7;
	m_protocolSequenceNumber = 0;
	//Initialize session layer field values
	m_sessionVersionNumber = 1;
	m_sessionType = 0;
	m_sessionID = 0;
	// 13 = 8 session + 5 opcode header bytes. The protocol header is not counted.
	m_sessionPacketSize = 13;
	m_sessionFlags = 0;
	m_sessionStartOfData = 8;
	//Initialize opcode and subopcode field values
    m_opcode = 0;
    m_subOpcode = 0;
	m_dataSize = 0;
    m_startOfData = 5;
	m_data = null;
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, this.toString(),
        "Exit Datagram.Datagram. " + datagramString());
  }

  //*****************************************************
  // Constructor
  //*****************************************************
  public Datagram(byte g_sessionType, byte g_sessionID, byte g_opcode,
      byte g_subOpcode) {
    // Uses the same defaults as the no-argument constructor except for the four given values. A
    // byte widened into a short keeps its sign, so (byte)0x90 is stored as -112, and the getter
    // returns the same byte again.
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(), 
        "Enter Datagram.Datagram.  g_sessionID = " + g_sessionID +
        " g_opcode = " + g_opcode + " g_subOpcode = " + g_subOpcode);
    //Initialize protocol layer fields values
    m_protocolVersionNumber = 1;
	m_protocolPacketSize = 20;
    m_protocolFlags = 0;
	m_protocolStartOfData = 7;
	m_protocolSequenceNumber = 0;
	//Initialize session layer field values
	m_sessionVersionNumber = 1;
	m_sessionType = g_sessionType;
	m_sessionID = g_sessionID;
	m_sessionPacketSize = 13;
	m_sessionFlags = 0;
	m_sessionStartOfData = 8;
	//Initialize opcode and subopcode field values
    m_opcode = g_opcode;
    m_subOpcode = g_subOpcode;
	m_dataSize = 0;
    m_startOfData = 5;
	m_data = null;
    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, this.toString(),
        "Exit Datagram.Datagram. " + datagramString());
  }

  //*****************************************************
  // getProtocolVersionNumber
  //*****************************************************
  public byte getProtocolVersionNumber() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter getProtocolVersionNumber. Value = " + m_protocolVersionNumber);
    // The byte cast keeps only the low 8 bits, so a value stored as a negative short after sign
    // extension comes back with its original bit pattern.
    return ((byte)m_protocolVersionNumber);
  }

  //*****************************************************
  // getProtocolPacketSize
  //*****************************************************
  public short getProtocolPacketSize() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getProtocolPacketSize. Value = " + 
        m_protocolPacketSize);
    // Narrows to 16 bits, so a size above 32767 comes back negative: 40000 returns -25536,
    // although the two bytes are unchanged.
    return ((short)m_protocolPacketSize);
  }

  //*****************************************************
  // getProtocolFlags
  //*****************************************************
  public short getProtocolFlags() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getProtocolFlags. Value = " + 
        m_protocolFlags);
    return ((short)m_protocolFlags);
  }

  //*****************************************************
  // getProtocolSequenceNumber
  //*****************************************************
  public byte getProtocolSequenceNumber() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getProtocolSequenceNumber. Value = " + 
    	m_protocolSequenceNumber);
    return ((byte)m_protocolSequenceNumber);
 }

  //*****************************************************
  // getProtocolStartOfData
  //*****************************************************
  public byte getProtocolStartOfData() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getProtocolStartOfData. Value = " + m_protocolStartOfData);
    return ((byte)m_protocolStartOfData);
  }

  //*****************************************************
  // getSessionVersionNumber
  //*****************************************************
  public byte getSessionVersionNumber() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getSessionVersionNumber. Value = " + 
    	m_sessionVersionNumber);
    return ((byte)m_sessionVersionNumber);
  }

  //*****************************************************
  // getSessionType
  //*****************************************************
  public byte getSessionType() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getSessionType. Value = " + 
        m_sessionType);
    return ((byte)m_sessionType);
  }
  
  
  //*****************************************************
  // getSessionID
  //*****************************************************
  public byte getSessionID() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getSessionID. Value = " + m_sessionID);
    // DatagramQueue uses this value to look up the protocol handle that receives real-time
    // datagrams.
    return ((byte)m_sessionID);
  }
  
  
  //*****************************************************
  // getSessionPacketSize
  //*****************************************************
  public short getSessionPacketSize() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getSessionPacketSize. Value = " + m_sessionPacketSize);
    return ((short)m_sessionPacketSize);
  }

  //*****************************************************
  // getSessionFlags
  //*****************************************************
  public short getSessionFlags() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getSessionFlags. Value = " + 
        m_sessionFlags);
    // DatagramQueue.addDatagram tests bit 0 of this value to decide whether the datagram goes on
    // its real-time list.
    return ((short)m_sessionFlags);
  }

  //*****************************************************
  // getSessionStartOfData
  //*****************************************************
  public byte getSessionStartOfData() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getSessionStartOfData. Value = " + m_sessionStartOfData);
    return ((byte)m_sessionStartOfData);
  }
  
  //*****************************************************
  // getOpcode
  //*****************************************************
  public byte getOpcode() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getOpcode. Value = " + m_opcode);
    return ((byte)m_opcode);
  }

  //*****************************************************
  // getSubOpcode
  //*****************************************************
  public byte getSubOpcode() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getSubOpcode. Value = " + m_subOpcode);
    return ((byte)m_subOpcode);
  }
  
  //*****************************************************
  // getDataSize
  //*****************************************************
  public short getDataSize() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getDataSize. Value = " + m_dataSize);
    return ((short)m_dataSize);
  }
  
  //*****************************************************
  // getStartOfData
  //*****************************************************
  public byte getStartOfData() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.getStartOfData. Value = " + m_startOfData);
    return ((byte)m_startOfData);
  }

  //*****************************************************
  // getData
  //*****************************************************
  public byte[] getData() {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(), "Enter Datagram.getData.");
    // Returns the stored array itself, not a copy, or null if neither setData nor unpack has run
    // yet.
    return m_data;
  }

  //*****************************************************
  // setProtocolVersionNumber
  //*****************************************************
  private void setProtocolVersionNumber(byte inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setProtocolVersionNumber. Value = " + inVal);
    m_protocolVersionNumber = 0x0000;
    // Clearing the field and then OR-ing in a byte amounts to a sign-extending assignment: an
    // inVal of -1 stores -1, not 255.
    m_protocolVersionNumber = (short)(m_protocolVersionNumber | inVal);
  }

  //*****************************************************
  // setProtocolPacketSize
  //*****************************************************
  private void setProtocolPacketSize(short inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setProtocolPacketSize. Value = " + inVal);
    // Changing this does not resize m_data. pack allocates its buffer from this value and writes
    // m_dataSize payload bytes after the 20 header bytes, so the value must stay at least 20 plus
    // m_dataSize.
    m_protocolPacketSize = 0x00000000;
    m_protocolPacketSize = m_protocolPacketSize | inVal;
  }

  //*****************************************************
  // setProtocolFlags
  //*****************************************************
  public void setProtocolFlags(short inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setProtocolFlags. Value = " + inVal);
    m_protocolFlags = 0x00000000;
    // The short is sign-extended into the int, so (short)0x8000 stores -32768. pack masks with
    // 0xff00 and 0x00ff, so the bytes written are still 0x80 and 0x00.
    m_protocolFlags = m_protocolFlags | inVal;
  }
  
  //*****************************************************
  // setProtocolStartOfData
  //*****************************************************
  private void setProtocolStartOfData(byte inVal){
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setProtocolStartOfData. Value = " + inVal);
    m_protocolStartOfData = 0x0000;
    m_protocolStartOfData = (short)(m_protocolStartOfData | inVal);
  }

  //*****************************************************
  // setProtocolSequenceNumber
  //*****************************************************
  public void setProtocolSequenceNumber(byte inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setProtocolSequenceNumber. Value = " + inVal);
    m_protocolSequenceNumber = 0x0000;
    // Sets the single sequence byte that pack writes at index 6.
    m_protocolSequenceNumber = (short)(m_protocolSequenceNumber | inVal);
  }
  
  //*****************************************************
  // setSessionVersionNumber
  //*****************************************************
  private void setSessionVersionNumber(byte inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setSessionVersionNumber. Value = " + inVal);
    m_sessionVersionNumber = 0x0000;
    m_sessionVersionNumber = (short)(m_sessionVersionNumber | inVal);
  }
  
  //*****************************************************
  // setSessionType
  //*****************************************************
  public void setSessionType(byte inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setSessionType. Value = " + inVal);
    m_sessionType = 0x0000;
    m_sessionType = (short)(m_sessionType | inVal);
  }
  
  //*****************************************************
  // setSessionID
  //*****************************************************
  public void setSessionID(byte inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setSessionID. Value = " + inVal);
    m_sessionID = 0x0000;
    m_sessionID = (short)(m_sessionID | inVal);
  }
  
  //*****************************************************
  // setSessionPacketSize
  //*****************************************************
  private void setSessionPacketSize(short inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setSessionPacketSize. Value = " + inVal);
    m_sessionPacketSize = 0x00000000;
    m_sessionPacketSize = m_sessionPacketSize | inVal;
  }
  
  //*****************************************************
  // setSessionFlags
  //*****************************************************
  public void setSessionFlags(short inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setSessionFlags. Value = " + inVal);
    m_sessionFlags = 0x00000000;
    m_sessionFlags = m_sessionFlags | inVal;
  }
  
  
  //*****************************************************
  // setSessionStartOfData
  //*****************************************************
  private void setSessionStartOfData(byte inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setSessionStartOfData. Value = " + inVal);
    m_sessionStartOfData = 0x0000;
    m_sessionStartOfData = (short)(m_sessionStartOfData | inVal);
  }
  
  //*****************************************************
  // setOpcode
  //*****************************************************
  public void setOpcode(byte inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setOpcode. Value = " + inVal);
    m_opcode = 0x0000;
    m_opcode = (short)(m_opcode | inVal);
  }

  //*****************************************************
  // setSubOpcode
  //*****************************************************
  public void setSubOpcode(byte inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setSubOpcode. Value = " + inVal);
    m_subOpcode = 0x0000;
    m_subOpcode = (short)(m_subOpcode | inVal);
  }
  
  //*****************************************************
  // setDataSize
  //*****************************************************
  private void setDataSize(short inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setDataSize. Value = " + inVal);
    // Sets only the count. Unlike setData, which moves all three values together, this leaves
    // m_data and both packet sizes as they are.
    m_dataSize = 0x00000000;
    m_dataSize = m_dataSize | inVal;
  }
  
  /**
   * Overwrites the opcode-header start value, which the constructors set to 5. pack writes it at
   * index 19, the last header byte.
   */
  private void setStartOfData(byte inVal) {
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setStartOfData. Value = " + inVal);
    m_startOfData = 0x0000;
    m_startOfData = (short)(m_startOfData | inVal);
  }

  
  //*****************************************************
  // setData
  //*****************************************************
  public void setData(byte[] inputData) {
    // Adjusts the three size fields by the difference between the new and previous payload lengths
    // rather than setting them outright. A null array throws NullPointerException while the audit
    // message is built, before any field changes.
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.setData. Value = " +bufferString(inputData));
    int oldSize = 0;
    int newSize = 0;
    
    //Get the size of the current data
    if (m_data != null)
      oldSize = m_data.length;
    // Example: replacing a 4-byte payload with a 10-byte one gives a change of 6, so data, session
    // and protocol sizes of 4, 17 and 24 become 10, 23 and 30.
    newSize = inputData.length;
    
    //Set the data attribute
    m_data = inputData;
    
    //Increase/Decrease the data size acordingly
    m_dataSize += newSize - oldSize;
    
    //Increase/Decrease session packet size acordingly
    m_sessionPacketSize += newSize - oldSize;
    
    //Increase/Decrease protocol packet size acordingly
    m_protocolPacketSize += newSize - oldSize;
  }

  //*****************************************************
  // calcSessionPacketSize
  //*****************************************************
  private int calcSessionPacketSize() {
    // Computes the session size from scratch as 13 header bytes plus m_dataSize. This equals what
    // setData keeps in m_sessionPacketSize for a packet that started from the constructor
    // defaults.
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.calcSessionPacketSize. Value = " + (13+m_dataSize));
    return (13+m_dataSize);
  }
  
  //*****************************************************
  // calcSessionDataStart
  //*****************************************************
  private int calcSessionDataStart() {
    // 15 is the index of the opcode byte in the output of pack, because the 7 protocol header
    // bytes and the 8 session header bytes come before it.
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.calcSessionDataStart. Value = 15");
    return 15;
  }
  
  //*****************************************************
  // pack - public buffer packing routine
  //*****************************************************
  public byte[] pack() {
    //Define local variables
    byte [] buf = new byte[m_protocolPacketSize];
    // buf is sized from m_protocolPacketSize, so that value must be at least 20 plus m_dataSize;
    // otherwise the writes below throw ArrayIndexOutOfBoundsException.
    int offset = 0;
    int i;
	
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Enter Datagram.pack.\n" + datagramString());

	//Protocol Layer Fields
    buf[offset++] = (byte)m_protocolVersionNumber;


	//PacketSize is an integer being divided in two parts
    buf[offset++] = (byte)((m_protocolPacketSize & 0xff00) >> 8);
    // Two-byte fields are written big-endian from their low 16 bits: a size of 300 (0x012C) gives
    // 0x01 then 0x2C, and any higher bits are dropped.
    buf[offset++] = (byte)(m_protocolPacketSize & 0x00ff);
	
    //Flags is an integer being divided in two parts
    buf[offset++] = (byte)((m_protocolFlags & 0xff00) >> 8);
    buf[offset++] = (byte)(m_protocolFlags & 0x00ff);
	
	// The protocol start of data and the sequence number fill indices 5 and 6, which completes the
	// 7-byte protocol header.
	buf[offset++] = (byte)m_protocolStartOfData;
    buf[offset++] = (byte)m_protocolSequenceNumber;

	//Session Layer Fields
    buf[offset++] = (byte)m_sessionVersionNumber;
	
    //PacketSize is an integer being divided in two parts
    buf[offset++] = (byte)((m_sessionPacketSize & 0xff00) >> 8);
    // The session packet size goes at indices 8 and 9; the session header spans indices 7 to 14.
    buf[offset++] = (byte)(m_sessionPacketSize & 0x00ff);

    buf[offset++] = (byte)m_sessionType;	
    buf[offset++] = (byte)m_sessionID;

    buf[offset++] = (byte)((m_sessionFlags & 0xff00) >> 8);
    buf[offset++] = (byte)(m_sessionFlags & 0x00ff);

	// Index 14, the last byte of the session header.
	buf[offset++] = (byte)m_sessionStartOfData;

    //opcode and subopcode
    buf[offset++] = (byte)m_opcode;
    // The opcode and sub-opcode land at indices 15 and 16, which matches calcSessionDataStart.
    buf[offset++] = (byte)m_subOpcode;
	
	//Data size (integer)
    buf[offset++] = (byte)((m_dataSize & 0xff00) >> 8);
    // The data size occupies indices 17 and 18, and the start-of-data byte follows at 19.
    buf[offset++] = (byte)(m_dataSize & 0x00ff);

	//Start of data
    buf[offset++] = (byte)m_startOfData;
	
    //append the sub opcode data
    for (i=0; i<m_dataSize; i++) {
      // offset stays at 20 throughout this loop, so payload byte i goes to index 20 + i. m_data
      // must hold at least m_dataSize bytes.
      buf[offset+i] = m_data[i];
    }

    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, this.toString(), "Exit Datagram.pack. Buffer = ");
    return buf;
  }

  //*****************************************************
  // unpack - public buffer unpacking routine
  //*****************************************************
  public void unpack(byte[] inbuf) {
    //Define local variables
    int offset = 0;
    int i;
    // OR-ing a byte into the int zero widens it with its sign, so header bytes of 0x80 and above
    // are stored as negative shorts: 0xC8 becomes -56. The byte getters cast back and restore the
    // original bits.
    int zero=0;
	
    // inbuf must hold at least the 20 header bytes. A shorter array throws
    // ArrayIndexOutOfBoundsException while the header is read, and any fields already read stay
    // changed.
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(), "Enter Datagram.unpack.");

    //Protocol Layer Fields
    m_protocolVersionNumber = (short)(zero | inbuf[offset++]);

    //PacketSize is an integer being divided in two parts
    m_protocolPacketSize = getInt(inbuf[offset], inbuf[offset+1]);       
    // getInt masks both bytes, so two-byte fields come out between 0 and 65535; for example 0x01,
    // 0x2C gives 300.
    offset += 2;
    
    //Flags is an integer being divided in two parts
    m_protocolFlags = getInt(inbuf[offset], inbuf[offset+1]);
    offset += 2;
  
    m_protocolStartOfData = (short)(zero | inbuf[offset++]);
    m_protocolSequenceNumber = (short)(zero | inbuf[offset++]);
    
    //Session Layer Fields
    m_sessionVersionNumber = (short)(zero | inbuf[offset++]);
    
    //PacketSize is an integer being divided in two parts
    m_sessionPacketSize = getInt(inbuf[offset], inbuf[offset+1]);              
    offset += 2;
    
    m_sessionType = (short)(zero | inbuf[offset++]);
    m_sessionID = (short)(zero | inbuf[offset++]);
    
    //Flags is an integer being divided in two parts
    m_sessionFlags = getInt(inbuf[offset], inbuf[offset+1]);
    offset += 2;

    m_sessionStartOfData = (short)(zero | inbuf[offset++]);

    //Device Layer Fields
    m_opcode = (short)(zero | inbuf[offset++]);
    m_subOpcode = (short)(zero | inbuf[offset++]);
    
    //data size is an integer being divided in two parts
    m_dataSize = getInt(inbuf[offset],inbuf[offset+1]);
    offset += 2;
    
    // After this byte, offset is 20, where the payload begins.
    m_startOfData = (short)(zero | inbuf[offset++]);
    
    //data size can not exceed the bytes remaining in the buffer
    int available = Math.max(0, inbuf.length - offset);
    // Example: a 25-byte buffer whose header claims 10 data bytes has 5 available, so m_dataSize
    // becomes 5 and only those 5 bytes are copied. The two packet-size fields keep the values read
    // from the header.
    if (m_dataSize > available) {
      Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, this.toString(),
          "Datagram.unpack: data size " + m_dataSize +
          " exceeds remaining buffer length " + available + ".");
      m_dataSize = available;
    }
    
    // m_data is always a new array of exactly m_dataSize bytes, possibly empty, which keeps the
    // size arithmetic in setData in step. Any bytes in inbuf past the payload are ignored.
    m_data = new byte[m_dataSize];
    
    for(i=0; i<m_dataSize; i++) {
      m_data[i] = inbuf[offset+i];
    }

    Audit.audit(CssConstants.AUDIT_EXIT_METHOD, this.toString(),
        "Exit Datagram.unpack. \n" + datagramString());

  }

  //*****************************************************
  // getInt - combine 2 bytes into integer
  //*****************************************************
  public int getInt(byte g_high, byte g_low) {
    final int integer = 0x00000000;
    int temp = 0;
    // Masking with 0xff removes the sign extension Java applies to byte operands, so (byte)0xFF
    // contributes 255 rather than -1.
    int t1 = (integer | 0x000000ff); //mask the bits we want
    int t2 = (integer | 0x000000ff); //mask the bits we want
    t1 = t1 & g_high;
    t2 = t2 & g_low;

    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Exit Datagram.pack. g_high = " + g_high + " g_low = " + g_low);

    // Example: g_high 0x01 and g_low 0x2C give 256 + 44 = 300. The result always lies between 0
    // and 65535.
    temp = t1 << 8;//put this part into the leftmost bits
    temp = temp | t2;
    Audit.audit(CssConstants.AUDIT_ENTER_METHOD, this.toString(),
        "Exit Datagram.getInt. temp = " + temp);
    return temp;
  }

  //*****************************************************
  // datagramString - returns a structured string of Datagram data
  //*****************************************************
  public String datagramString() {
    // Lists every header field on its own line for audit messages. The payload is decoded as text
    // with the platform default charset, so binary bytes may print unreadably, and a null payload
    // adds nothing after the Data label.
    String returnVal = new String();
    returnVal +=
        new String("ProtocolVersionNumber = " + m_protocolVersionNumber + "\n" +
        		   "ProtocolPacketSize = " + m_protocolPacketSize + "\n" +
        		   "ProtocolFlags = " + m_protocolFlags + "\n" +
        		   "ProtocolStartOfData = " + m_protocolStartOfData + "\n" +
        		   "ProtocolSequenceNumber = " + m_protocolSequenceNumber + "\n" +
        		   "SessionVersionNumber = " + m_sessionVersionNumber + "\n" +
        		   "SessionType = " + m_sessionType + "\n" +
        		   "SessionID = " + m_sessionID + "\n" +
        		   "SessionPacketSize = " + m_sessionPacketSize + "\n" +
        		   "SessionFlags = " + m_sessionFlags + "\n" +
        		   "SessionStartOfData = " + m_sessionStartOfData + "\n" + 
        		   "Opcode = " + m_opcode + "\n" + 
        		   "SubOpcode = " + m_subOpcode + "\n" +
        		   "DataSize = " + m_dataSize + "\n" + 
        		   "StartOfData = " + m_startOfData + "\n" +
        		   "Data = ");
    if (m_data != null) {
      returnVal += new String(m_data);
    }
    return returnVal;
  }

  //*****************************************************
  // bufferString - returns the buffer bytes as a string
  //*****************************************************
  public String bufferString(byte[] buffer) {
    // Decodes the bytes with the platform default charset. A null buffer throws
    // NullPointerException.
    String returnVal = new String(buffer);
    return returnVal;
  }

} //*** end class Datagram ***
