package css.device.common.util;

import com.sun.xml.parser.Resolver;
import com.sun.xml.parser.ValidatingParser;

import css.core.util.CssConstants;
import css.core.util.ErrorLogUtilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.Vector;
import java.util.regex.Pattern;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import pnm.util.Audit;

/**
 * This class parses error logs data of a XML file
 */
public class ErrorLogsDataHandler
   extends HandlerBase
   implements DocumentHandler, CssConstants {
   /**
    * Tag and attribute names below are matched with equalsIgnoreCase, so "col" and "COL" count as
    * Col.
    */
   private static final String FILE = "ErrorLogsDataHandler";
   // tags of Table
   static String LOG_DELIM_ATTR = "delim";
   static final String DEFAULT_DELIM = "|";
   static String COL_TAG = "Col";
   static String ELEMENT_TAG = "E";
   static String LOG_TAG = "Log";
   static String COL_ATTR_1 = "type";
   static String COL_ATTR_2 = "name";
   static String HEAD_TAG = "Head";
   String DELIM;

   // for errors during parsing dtd
   final String DOCTYPE_TAG = "!DOCTYPE";
   final String UNDEFINED_ENTITY_MSG = "Reference to undefined entity";
   /**
    * Holds ErrorLogsColInfo objects in the order their Col tags appear. A row's fields map to
    * columns by that position.
    */
   Vector m_errorLogsData = null; // vector that contains the parsed data
   /**
    * These flags decide which buffer characters() fills. Text outside E and Head is dropped.
    */
   boolean m_ElementHeaderTagStart = false; // Element tag started
   boolean m_ElementTagStart = false; // Element tag started
   StringBuffer strBuf = null; // buffer
   StringBuffer m_strHeaderBuf = new StringBuffer(); // buffer
   String m_parseErrorMessage = null; // error during parser
   Writer out;
   /**
    * Starts at -1 and is raised at the end of each E, so it is the zero-based index of the last
    * finished row.
    */
   int m_rowIndex;

   /**
    * start the doc
    * 
    * returns void
    * 
    * @exception org.xml.sax.SAXException
    *               if it happen
    */
   public void startDocument() throws org.xml.sax.SAXException {
   } // end of startDoc

   /**
    * end of doc
    * 
    * returns void
    * 
    * @exception org.xml.sax.SAXException
    *               if it happen
    */
   public void endDocument() throws org.xml.sax.SAXException {

   }

   /**
    * set the locator
    * 
    * @param locator
    *           org.xml.sax.Locator
    * 
    *           returns void
    */
   public void setDocumentLocator(org.xml.sax.Locator locator) {

   }

   /**
    * ignore the explanation characters
    * 
    * @param ch
    *           char[]
    * @param start
    *           int
    * @param length
    *           int
    * 
    *           returns void
    * @exception org.xml.sax.SAXException
    *               if it happen
    */
   public void ignorableWhitespace(char[] ch, int start, int length)
      throws org.xml.sax.SAXException {
   }

   /**
    * Processing instruction
    * 
    * @param target
    *           String
    * @param data
    *           String
    * 
    *           returns void
    * @exception org.xml.sax.SAXException
    *               if it happen
    */
   public void processingInstruction(String target, String data)
      throws org.xml.sax.SAXException {
   }

   /**
    * parse the data in the file
    * 
    * @param g_fileName
    *           String
    * 
    *           returns int
    */
   public int parseErrorLogFile(String g_fileName) {
      // Status codes: 0 parsed, -1 validation or parse error (message kept for recoverDtdFile), -2
      // other SAX error, including a rejected row, -3 anything else.
      int status = 0; // good
      Audit.audit(AUDIT_APP_ENTER_METHOD, "ErrorLogsDataHandler class",
                  "Enter parseErrorLogFile" + "g_fileName=" + g_fileName);

      try {

         // initialize vector
         m_errorLogsData = new Vector();

         // initialize row index
         m_rowIndex = -1;

         // Reset on every parse so a delim set by an earlier file's Log tag does not carry over.
         DELIM = DEFAULT_DELIM;

         // create a file object
         InputSource input = Resolver.createInputSource(new java.io.File(
            g_fileName));

         // Create a validating parser.
         Parser parser = new ValidatingParser();

         // Instruct the parser that this class will handle event processing
         // for the document.
         parser.setDocumentHandler(this);

         // set the error handler to handle error processing during the parsing
         // process
         parser.setErrorHandler(new MyErrorHandler());

         // Parse the document and report events to this class's event handlers
         parser.parse(input);
      } catch (SAXParseException e) {
         // recoverDtdFile later checks this message's prefix.
         m_parseErrorMessage = e.getMessage();
         status = -1;
      } catch (SAXException e) {
         if (e.getException() != null)
            e.getException().printStackTrace();
         status = -2;
      } catch (Throwable e) {
         e.printStackTrace();
         status = -3;
      }

      Audit.audit(AUDIT_APP_EXIT_METHOD, "ErrorLogsDataHandler class",
                  "Exit parseErrorLogFile: " + "status=" + status);
      return status;
   }

   /**
    * past the parse error reference undefined entity
    * 
    * returns int
    */
   public int recoverDtdFile() {
      // Returns -100 when a placeholder entity was appended to the DTD, otherwise -2. Call only
      // after parseErrorLogFile returned -1; m_parseErrorMessage is null before that.
      int status = -2; // err condition
      int begIndex = 0;
      int endIndex = -1;
      if (m_parseErrorMessage.startsWith(UNDEFINED_ENTITY_MSG)) {
         // get the undefined entity name
         begIndex = m_parseErrorMessage.indexOf("&") + 1;
         endIndex = m_parseErrorMessage.indexOf(";");
         String undefEntity = m_parseErrorMessage.substring(begIndex, endIndex);

         // get the dtd file name
         String dtdFileName = ErrorLogUtilities.getDtdFileName();

         if (undefEntity != null && dtdFileName != null) {
            // add this entity to the dtd file
            try {
               // open out stream
               FileWriter out = new FileWriter(dtdFileName, true);

               // Declares the missing entity with a marker text, so a second parse validates and
               // shows this text in the table.
               String entryStr = "<!ENTITY " + undefEntity
                                 + " \"ERROR! Entry not found in DTD file.\">";
               out.write(entryStr);
               out.close();
               status = -100; // can recover
            } catch (Exception e) { // for any problems in DTD file recovery
               Audit.audit(AUDIT_UNEXPECTED_CONDITION, FILE,
                           "Unable to recover dtd file.");
            }
         } // if
      } // if

      return status;
   } // end of recoverDtdFile

   /**
    * get the table after the parsing
    * 
    * @return m_errorLogsData Vector
    */
   public Vector getParsedTableData() {
      return m_errorLogsData;
   } // end of getParsedTableData

   /**
    * get the dtd name from the error log
    * 
    * @param g_fileName
    *           String
    * 
    * @return dtdFileName String
    */
   public String getDtdFileNameFromErrorLog(String g_fileName) {
      // Returns the text between the first and last double quote on the first line containing
      // !DOCTYPE. For example, <!DOCTYPE Log SYSTEM "err.dtd"> gives err.dtd. With fewer than two
      // quotes, substring throws, and null is returned.
      String dtdFileName = null;
      File errorLogFileObj = null;

      errorLogFileObj = new File(g_fileName);
      try (FileInputStream errorLogFileInput = new FileInputStream(
            errorLogFileObj);
         // create a reader object
         // read the stream and fetch dtd file name from !DOCTYPE field
         InputStreamReader isrObj = new InputStreamReader(errorLogFileInput);
         // use Buffered Reader to read line by line
         BufferedReader fileReadObj = new BufferedReader(isrObj)) {
         String fileReadStr;
         while ((fileReadStr = fileReadObj.readLine()) != null) {
            if (fileReadStr.indexOf(DOCTYPE_TAG) >= 0) {
               // Means the file contains the fields
               String startDelim = "\"";

               int startIndex = fileReadStr.indexOf(startDelim);
               dtdFileName = fileReadStr.substring(startIndex + 1, fileReadStr
                  .lastIndexOf(startDelim));

               break;
            }
         } // while loop

         // return the dtdfilename from error log file
         return dtdFileName;
      } catch (Exception e) { // for any problems reading the error log
         Audit.audit(AUDIT_UNEXPECTED_CONDITION, "ErrorLogsDataHandler class",
                     "Unable to get dtd file name.");
      }

      return dtdFileName;
   }

   /**
    * this function will return the header information
    * 
    * @return m_strHeaderBuf.toString()
    */
   public String getHeaderInfo() {
      return m_strHeaderBuf.toString();
   } // end of getHeaderInfo

   /**
    * start of the element
    * 
    * @param g_tag
    *           String
    * @param g_attrs
    *           AttributeList
    * 
    *           returns void
    * @exception org.xml.sax.SAXException
    *               if it happen
    */
   public void startElement(String g_tag, AttributeList g_attrs)
      throws org.xml.sax.SAXException {
      Audit.audit(AUDIT_APP_ENTER_METHOD, "ErrorLogsDataHandler class",
                  "Enter startElement" + "tag=" + g_tag + "attrs=" + g_attrs);

      // When several delim attributes are present, the last one wins. The value may be longer than
      // one character; it is matched literally when rows are split.
      if (g_tag.equalsIgnoreCase(LOG_TAG)) {
         // get the delimiter of the column
         for (int index = 0; index < g_attrs.getLength(); index++) {
            if (g_attrs.getName(index).equalsIgnoreCase(LOG_DELIM_ATTR)) {
               DELIM = g_attrs.getValue(index);
            }
         } // end of for loop
      }

      // Each Col adds one column. All Col tags must come before the first E, because rows are
      // split against the columns known at that moment.
      if (g_tag.equalsIgnoreCase(COL_TAG)) {
         // start of COL_TAG
         ErrorLogsColInfo colInfoObj = new ErrorLogsColInfo();
         String colXmlType = "";
         String colType = "";
         String colName = "";
         // get the info of the col of the table
         for (int index = 0; index < g_attrs.getLength(); index++) {
            String colInfo = g_attrs.getName(index);
            if (colInfo.equalsIgnoreCase(COL_ATTR_1)) {
               /* actual data type CDATA */
               colXmlType = g_attrs.getType(index);
               /* type */
               colType = g_attrs.getValue(index);
            } else {
               if (colInfo.equalsIgnoreCase(COL_ATTR_2)) {
                  /* col name */
                  colName = g_attrs.getValue(index);
               }
            } // end of if ELSE
         } // for loop

         // set the col info
         colInfoObj.setColInfo(colName, colType, colXmlType);
         // add the col info to vector list;
         m_errorLogsData.addElement(colInfoObj);
      } // if COL_TAG
      else {
         if (g_tag.equalsIgnoreCase(ELEMENT_TAG)) {
            // A new buffer per E, so text from separate rows never merges. One row's text may
            // still arrive in several characters() calls.
            m_ElementTagStart = true;
            // initialize strbuf here
            strBuf = new StringBuffer();
         } // ELSE_TAG
         else {
            if (g_tag.equalsIgnoreCase(HEAD_TAG)) {
               m_ElementHeaderTagStart = true;

            }

         }
      }
      Audit.audit(AUDIT_APP_EXIT_METHOD, "ErrorLogsDataHandler class",
                  "Exit startElement");
   } // end of statt element

   /**
    * end of the element
    * 
    * @param g_tag
    *           String
    * 
    *           returns void
    * @exception org.xml.sax.SAXException
    *               if it happen
    */
   public void endElement(String g_tag) throws org.xml.sax.SAXException {
      Audit.audit(AUDIT_APP_ENTER_METHOD, "ErrorLogsDataHandler class",
                  "Enter endElement" + "name=" + g_tag);

      if (g_tag.equalsIgnoreCase(ELEMENT_TAG)) {
         m_rowIndex++;

         m_ElementTagStart = false; // end of element
         // A failed row ends the whole parse. The SAXException reaches parseErrorLogFile through
         // parser.parse().
         int status = parseErrorLogsTableData();

         if (status != 0) {
            // Stop - PArsing failed... row data invalid
            throw new SAXException("Error Parsing: Invalid Row Data, Row# "
                                   + status);
         }

      } // if EL_TAG
      else {
         if (g_tag.equalsIgnoreCase(HEAD_TAG)) {
            m_ElementHeaderTagStart = false;
         }

      }
      Audit.audit(AUDIT_APP_EXIT_METHOD, "ErrorLogsDataHandler class",
                  "Exit endElement");

   } // end of end element

   /**
    * parse each row
    * 
    * @return status int
    */
   public int parseErrorLogsTableData() {
      int status = 0;
      Audit.audit(AUDIT_APP_ENTER_METHOD, "ErrorLogsDataHandler class",
                  "Enter parseErrorLogsTableData");

      try {
         // parse the tokenizer strBuf to the col info
         // split it at the delimiter: an empty field is a value too
         String[] strTokObj = strBuf.toString().split(
            Pattern.quote(DELIM), -1);

         // store the row;
         for (int index = 0; index < m_errorLogsData.size(); index++) {
            // Fields beyond the column count are ignored. With too few fields, the earlier columns
            // already received values, but the -1 then aborts the parse.
            if (index < strTokObj.length) {
               // get the row info of this col in errorLogsData
               ErrorLogsColInfo colInfo = (ErrorLogsColInfo) (m_errorLogsData
                  .elementAt(index));
               // add the col value
               colInfo.addColValue(strTokObj[index]);
            } else {
               // error: row cty not there
               Audit
                  .audit(AUDIT_UNEXPECTED_CONDITION,
                         "ErrorLogsDataHandler class",
                         "parseErrorLogsTableData: error in storing error log data");
               status = -1; // error
            } // if
         } // for loop
      } catch (Exception e) { // generic Exceptions
         Audit.audit(AUDIT_UNEXPECTED_CONDITION, "ErrorLogsDataHandler class",
                     "parseErrorLogsTableData: generic Exception :" + e);
         status = -1; // error
      }
      Audit.audit(AUDIT_APP_EXIT_METHOD, "ErrorLogsDataHandler class",
                  "Exit parseErrorLogsTableData:status " + status);
      return status;
   } // end of parseErrorLogsTableData

   /**
    * parse characters between element
    * 
    * @param buf
    *           char[]
    * @param offset
    *           int
    * @param len
    *           int
    * 
    *           returns void
    * @exception org.xml.sax.SAXException
    *               if it happen
    */
   public void characters(char[] buf, int offset, int len)
      throws org.xml.sax.SAXException {

      Audit.audit(AUDIT_APP_ENTER_METHOD, "ErrorLogsDataHandler class",
                  "Enter characters" + "buf[]=" + buf + " offset=" + offset
                  + " len=" + len);

      for (int index = 0; index < len; index++) {
         // E takes precedence over Head. strBuf is non-null here because the flag is only set
         // together with a new buffer.
         if (m_ElementTagStart) {
            strBuf.append(buf[offset + index]);
         } // if
         else {
            if (m_ElementHeaderTagStart) {
               m_strHeaderBuf.append(buf[offset + index]);
            }

         }
      } // for loop

      Audit.audit(AUDIT_APP_EXIT_METHOD, "ErrorLogsDataHandler class",
                  "Exit characters ");
   } // end of characters

   /**
    * print the table data
    * 
    * returns void
    */
   public void printTable() {
      // Debug dump to stdout, printed column by column rather than row by row.
      Audit.audit(AUDIT_APP_ENTER_METHOD, "ErrorLogsDataHandler class",
                  "Enter printTable");

      // print the table data
      if (m_errorLogsData == null) {
         System.out.println("m_errorLogsData = null");
         return;
      }

      System.out.println("********** START TABLE DATA **********");
      // for each col
      for (int index = 0; index < m_errorLogsData.size(); index++) {
         // display the values of each col of different rows

         ErrorLogsColInfo colInfo = (ErrorLogsColInfo) m_errorLogsData
            .elementAt(index);
         // print col name
         System.out.println(colInfo.getColName());
         System.out.println("_________________");
         Vector colValues = colInfo.getColValues();
         for (int valueIndex = 0; valueIndex < colValues.size(); valueIndex++) {
            System.out.println((String) colValues.elementAt(valueIndex));
         }
         System.out.println("_________________");
      } // for loop

      System.out.println("********** END TABLE DATA **********");
      Audit.audit(AUDIT_APP_EXIT_METHOD, "ErrorLogsDataHandler class",
                  "Exit printTable");
   } // end of printTable

   /**
    * This class handles the error occurred during DTD processor
    */
   static class MyErrorHandler
      extends HandlerBase {
      /**
       * error at this event
       * 
       * @exception org.xml.sax.SAXParseException
       */
      public void error(SAXParseException e) throws SAXParseException {
         Audit.audit(AUDIT_UNEXPECTED_CONDITION, "ErrorLogsDataHandler class",
                     "MyErrorHandler" + e.getMessage());

         throw e;

      }

      /**
       * warning at this event
       * 
       * @exception org.xml.sax.SAXParseException
       */
      public void warning(SAXParseException e) throws SAXParseException {
         Audit.audit(AUDIT_UNEXPECTED_CONDITION, "ErrorLogsDataHandler class",
                     "MyErrorHandler**" + " Warning, line " + e.getLineNumber()
                     + ", uri " + e.getSystemId() + "   " + e.getMessage());

         // recover
      }
   } // end of inner class
} // end of ErrorLogsDataHandler class
