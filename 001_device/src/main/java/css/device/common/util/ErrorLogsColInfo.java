package css.device.common.util;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.util.Audit;

/**
 * This class contains the info of each column of error log
 */
public class ErrorLogsColInfo implements CssConstants {
   /**
    * Set once per column from the Col tag's attributes; an attribute that was absent is stored as
    * an empty string, not null.
    */
   String m_colName; // name of the col
   String m_colType; // type of value stored in this col
   String m_colXmlType; // type= CDATA
   /**
    * Index i of this vector is row i. The handler appends to every column once per row, in row
    * order, so all columns keep the same length while parsing succeeds.
    */
   Vector m_colValues = new Vector(); // vector of values for this col

   /**
    * set the col info.
    * 
    * @param g_colName
    *           String
    * @param g_colType
    *           String
    * @param g_colXmlType
    *           String
    * 
    *           returns void
    */
   public void setColInfo(String g_colName, String g_colType,
                          String g_colXmlType) {
      Audit.audit(AUDIT_APP_ENTER_METHOD, this.toString(),
                  "Enter setColInfo: g_colName :" + g_colName + " g_colType :"
                  + g_colType + " g_colXmlType :" + g_colXmlType);
      m_colName = g_colName;
      m_colType = g_colType;
      m_colXmlType = g_colXmlType;
      Audit.audit(AUDIT_APP_EXIT_METHOD, this.toString(), "Exit setColInfo:");
   } // end of setColInfo

   /**
    * Add a value of this col
    * 
    * @param g_colValue
    *           String
    * 
    *           returns void
    */
   public void addColValue(String g_colValue) {
      m_colValues.addElement(g_colValue);
   } // endof addColValue

   /**
    * get the col values.
    * 
    * @return m_colValues Vector
    */
   public Vector getColValues() {
      // Returns the live vector, not a copy, so changes made by a caller show up in this column.
      return m_colValues;
   } // end of getColValues

   /**
    * get the col type.
    * 
    * @return m_colType String
    */
   public String getColType() {
      return m_colType;
   }

   /**
    * get the col xml type
    * 
    * @return m_colXmlType String
    */
   public String getColXmlType() {
      return m_colXmlType;
   } // end of getColXmlType

   /**
    * get the col name
    * 
    * @return m_colName String
    */
   public String getColName() {
      return m_colName;
   } // end of getColName

} // end of class ErrorLogsColInfo
