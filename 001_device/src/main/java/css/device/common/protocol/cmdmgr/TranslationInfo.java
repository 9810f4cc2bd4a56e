package css.device.common.protocol.cmdmgr;

import css.core.service.NotFoundException;
import css.core.util.CssConstants;

import pnm.util.Audit;

/**
 * Wraps a table with one row per command. Column 0 holds an Integer key, 1 a Byte action code, 2 a
 * Byte sub code, 3 and 5 the send and receive data formats, and 4 and 6 the send and receive
 * parameter names. A cell of another type throws ClassCastException when it is read.
 */
public class  TranslationInfo implements CssConstants
{
	private Object []                    [] m_translationInfoTable;


     public TranslationInfo (Object [] [] translationInfoTable)
     {
     	Audit.audit(AUDIT_ENTER_METHOD,this.toString(),
                    "Enter Constructor of TranslationInfo class = "+ translationInfoTable);
       	// The array is kept as given, not copied, so later changes the caller makes to it show up
       	// in every lookup.
       	m_translationInfoTable = translationInfoTable ;
     	Audit.audit(AUDIT_EXIT_METHOD,this.toString(),
                    "Exit Constructor of TranslationInfo Class");

     }

    /**
     * Returns the table row whose first column holds the given key.
     *
     * @param key the key to look up
     * @return int Position.
     * @throws NotFoundException if no row holds the key
     */


     public int getIndex (int key) throws NotFoundException
    {
    	int position =-1;

      	Audit.audit(AUDIT_ENTER_METHOD,this.toString(),
                    "Enter getIndex = "+ key);

      	// Linear scan that stops at the first match, so of two rows with the same key only the
      	// first can be found. An empty table always ends in NotFoundException.
      	for (int i=0;i<m_translationInfoTable.length;i++)
    	{
    		// Every row scanned must hold an Integer in column 0. A null there throws
    		// NullPointerException instead of being skipped.
    		if(key==((Integer)m_translationInfoTable[i][0]).intValue())
    		{
    			position = i;
    			break ;
    		}
    	}
       	if(position == -1)
       	{
        	Audit.audit(AUDIT_UNEXPECTED_CONDITION,this.toString()," Unable to find key in table ");

       		throw new NotFoundException();
       	}

       	Audit.audit(AUDIT_EXIT_METHOD,this.toString(),
                    "Exit getIndex method = "+ position );
    	return position;

    }

    /**
     * Returns the action code of the given key.
     *
     * @param key
     */
     public byte getActionCode (int key) throws NotFoundException
     {
       Audit.audit(AUDIT_ENTER_METHOD,this.toString(),
               "Enter getActionCode method = "+ key);

       // getIndex throws NotFoundException before any cell is read, so an unknown key never
       // reaches the array access.
       byte actionCode =((Byte)m_translationInfoTable [getIndex (key)] [1]).byteValue();
       Audit.audit(AUDIT_EXIT_METHOD,this.toString(),
               "Exit getActionCode method = "+ actionCode);
       return actionCode;
     }

     /**
     * Returns the action sub code of the given key.
     *
     * @param key
     */

    public byte getActionSubCode (int key) throws NotFoundException
    {
        Audit.audit(AUDIT_ENTER_METHOD,this.toString(),
                "Enter getActionSubCode method = "+ key);

    	byte actionSubCode =((Byte)m_translationInfoTable [getIndex (key)] [2]).byteValue();
        Audit.audit(AUDIT_EXIT_METHOD,this.toString(),
                "Exit getActionSubCode method = "+ actionSubCode);

       return   actionSubCode;
    }

   /**
     * Returns the send data format of the given key.
     *
     * @param key
    */

    public String [] getSendDataFormat (int key) throws NotFoundException
    {

        Audit.audit(AUDIT_ENTER_METHOD,this.toString(),
                "Enter getSendDataFormat method  g_key" + key);

    	// Returns the stored array itself, so a caller that changes its elements changes the table
    	// for every later lookup.
    	String [] dataFormat=((String [])m_translationInfoTable[getIndex (key)][3]);
        Audit.audit(AUDIT_EXIT_METHOD,this.toString(),
                "Exit getDataFormat method = "+ dataFormat);

        return dataFormat;

    }

     /**
     * Returns the receive data format of the given key.
     *
     * @param key
    */

    public String [] getReceiveDataFormat (int key) throws NotFoundException
    {

        Audit.audit(AUDIT_ENTER_METHOD,this.toString(),
                "Enter getDataFormat method "+ key);

    	String [] dataFormat =((String [])m_translationInfoTable [getIndex (key)] [5]);

        Audit.audit(AUDIT_EXIT_METHOD,this.toString(),
                "Exit getDataFormat method = "+ dataFormat);

        return dataFormat;

    }

    /**
     * Returns the receive parameter names of the given key.
     *
     * @param key
    */

     public String [] getReceiveParamsNameArray (int key) throws NotFoundException
     {

     	String [] paramsName;

        Audit.audit(AUDIT_ENTER_METHOD,this.toString(),
                "Enter getReceiveParamsNameArray method " + key);

    	 paramsName = (String [])( m_translationInfoTable [getIndex (key)] [6]);

    	Audit.audit(AUDIT_EXIT_METHOD,this.toString(),
                "Exit getReceiveParamsNameArray method = "+ paramsName);
     	return paramsName;
     }

     /**
     * Returns the send parameter names of the given key.
     *
     * @param key
    */
     public String [] getSendParamsNameArray (int key) throws NotFoundException
     {

       String [] paramsName;

       Audit.audit(AUDIT_ENTER_METHOD,this.toString(),
               "Enter getSendParamsNameArray method " + key);

       paramsName = (String [])( m_translationInfoTable [getIndex (key)] [4]);

       Audit.audit(AUDIT_EXIT_METHOD,this.toString(),
               "Exit getSendParamsNameArray method = "+ paramsName);

       return paramsName;
     }


     /**
     * Returns the key of the row with the given action code and sub code.
     *
     * @param actionCode
     * @param actionSubCode
     */
    public int getKey(byte actionCode, byte actionSubCode) throws NotFoundException
    {

        Audit.audit(AUDIT_ENTER_METHOD,this.toString(),
                "Enter getKey method " + actionCode );

        // The key comes from the first row whose action code and sub code both match. A later row
        // with the same pair is never reached this way.
        int key=((Integer)m_translationInfoTable[getOpcodeIndex(actionCode, actionSubCode)][0] ).intValue() ;

        Audit.audit(AUDIT_EXIT_METHOD,this.toString(),
                "Exit getKey method = "+ key);

       return key;
    }

     /**
     * Returns the receive data format of the row with the given action code and sub code.
     *
     * @param actionCode
     * @param actionSubCode
    */

    public String [] getOpcodeReceiveDataFormat (byte actionCode, byte actionSubCode) throws NotFoundException
    {

        Audit.audit(AUDIT_ENTER_METHOD,this.toString(),
                "Enter getKey method " + actionCode );

        String [] opcodeReceiveDataFormat= (String [])( m_translationInfoTable [getOpcodeIndex (actionCode, actionSubCode)] [5]);

        Audit.audit(AUDIT_EXIT_METHOD,this.toString(),
                "Exit getOpcodeReceiveDataFormat method = "+ opcodeReceiveDataFormat);

 		return opcodeReceiveDataFormat;
    }

     /**
     * Returns the receive parameter names of the row with the given action code and sub code.
     *
     * @param actionCode
     * @param actionSubCode
    */
    public String [] getOpcodeReceiveParamsNameArray (byte actionCode, byte actionSubCode) throws NotFoundException
    {

        Audit.audit(AUDIT_ENTER_METHOD,this.toString(),
                "Enter getOpcodeReceiveParamsNameArray method " + actionCode);

   		String [] paramsName;

		paramsName = (String [])(m_translationInfoTable [getOpcodeIndex (actionCode, actionSubCode)] [6]);

		Audit.audit(AUDIT_EXIT_METHOD,this.toString(),
                "Exit getOpcodeReceiveParamsNameArray method = "+ paramsName);

		return paramsName;

    }

	  /**
     * Returns the table row with the given action code and sub code.
     *
     * @param actionCode
     * @param actionSubCode
     * @return int Position.
     * @throws NotFoundException if no row matches
     */

    public int getOpcodeIndex (byte actionCode, byte actionSubCode) throws NotFoundException
    {

      	int position =-1;

      	Audit.audit(AUDIT_ENTER_METHOD,this.toString(),
                "Enter getOpcodeIndex method ");

      	for (int i=0;i<m_translationInfoTable.length;i++)
      	{
     		// Both codes must match, and they are compared as signed bytes. A code above 127 is
     		// stored and passed in its negative form, for example (byte)0x80 == -128.
     		if(actionCode==((Byte)m_translationInfoTable[i][1]).byteValue() && actionSubCode==((Byte)m_translationInfoTable[i][2]).byteValue() )
     		{
     			position = i;
     			break;
     		}
      	}

       	if (position == -1)
       	{
             Audit.audit(AUDIT_UNEXPECTED_CONDITION,this.toString()," Unable to find key in table ");
       		 throw new NotFoundException();
       	}

       	Audit.audit(AUDIT_EXIT_METHOD,this.toString(),
                "Exit Enter getOpcodeIndex method = "+ position);
    	return position ;

    }
}
