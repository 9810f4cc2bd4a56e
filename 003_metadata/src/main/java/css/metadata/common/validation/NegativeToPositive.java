/*
 * Computes a field value for the configuration window by stripping the first character of the
 * second entry in fieldValueList. compute() returns {Boolean.TRUE, result string, 0}.
 */
package css.metadata.common.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Converts a negative value to its positive value by dropping the leading sign.
 */
public class NegativeToPositive implements ComputationIfc, CssConstants, Constants {
  static private final String FILE = "NegativeToPositive";

  public Object[] compute(Vector fieldValueList, Object context){

    Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter compute(): fieldValueList = " + fieldValueList);

    // The values computed by this method.
    Object[] rtnValues = {Boolean.TRUE, "0", 0};

    try{
      String negativevalue = (String) fieldValueList.elementAt(1);
      String positivevalue = null;
      // Exactly one character is dropped, so "-12" becomes "12". An empty string, a missing second
      // entry or a non-String entry throws, and the defaults {TRUE, "0", 0} are returned instead.
      positivevalue = negativevalue.substring(1);
      rtnValues[0] = Boolean.TRUE;
      rtnValues[1] = positivevalue;
      rtnValues[2] = 0;
    } //try
    catch (Exception e){
      Audit.error(FILE,"exception occured during the negitive to absolute value conversion");
    }

    Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit compute(): rtnValues = " + rtnValues);

    return rtnValues;
  } //compute()
}
