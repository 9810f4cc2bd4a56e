/*
 * Computes a field value for the configuration window by putting a minus sign in front of the
 * second entry of fieldValueList. compute() returns {Boolean.TRUE, result string, 0}.
 */
package css.metadata.common.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Converts a positive value to its negative value by prefixing a minus sign.
 */
public class PositiveToNegative implements ComputationIfc, CssConstants, Constants {
  static private final String FILE = "PositiveToNegative";

  public Object[] compute(Vector fieldValueList, Object context){

    Audit.audit(AUDIT_APP_ENTER_METHOD, FILE, "Enter compute(): fieldValueList = " + fieldValueList);

    // The values computed by this method.
    Object[] rtnValues = {Boolean.TRUE, "0", 0};

    try{
      String positivevalue = (String) fieldValueList.elementAt(1);
      String negativevalue = null;
      // For example, "5" becomes "-5". Element 0 is not read. If the list has fewer than two
      // entries or the entry is not a String, the catch leaves the defaults {TRUE, "0", 0}.
      negativevalue = "-" + positivevalue;
      rtnValues[0] = Boolean.TRUE;
      rtnValues[1] = negativevalue;
      rtnValues[2] = 0;
    } //try
    catch (Exception e){
      Audit.error(FILE,"exception occured during the positive to negative value conversion");
    }

    Audit.audit(AUDIT_APP_EXIT_METHOD, FILE, "Exit compute(): rtnValues = " + rtnValues);

    return rtnValues;
  } //compute()
}
