/*
 * Copies the Tx/Rx offset of band plan elements 1 through 16 between each element's SNMP-side
 * field and its screen-side field. It reads these fields through TableDataStructure, which must be
 * initialized first. mapSnmpFieldToScreenField converts stored values to UI form.
 * mapScreenFieldToSnmpField converts them back, replacing out-of-range offsets on rows whose
 * identifier-enable value is 0. Each value is pushed through PnmEventDistributor as a set-value
 * event on the target field.
 */
package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.Field;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.config.misc.Convert;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

public class TxRxOffsetMapper
  implements CssConstants, Constants
{
  private static final String FILE = "TxRxOffsetMapper";

  public static void mapSnmpFieldToScreenField()
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "TxRxOffsetMapper", "mapSnmpFieldToScreenField()");

    // One try covers the whole loop. The first missing field or non-numeric value therefore stops
    // conversion for every later element and is only logged.
    try
    {
      for (int i = 1; i <= TableDataStructure.BAND_PLAN_TABLE_SIZE; i++)
      {
        Field snmpField = TableDataStructure.getBandPlanField(i, TableDataStructure.SNMP_TX_RX_OFFSET_INDEX);

        Field screenField = TableDataStructure.getBandPlanField(i, TableDataStructure.SCR_TX_RX_OFFSET_INDEX);

        Object[] args = new Object[2];

        // The SNMP value must parse as an int. It is converted using the screen field's type.
        args[0] = Convert.dbValToUIVal(screenField.get_field_type(), Integer.parseInt(snmpField.get_current_value()));

        args[1] = new Boolean(true);

        // The saved value is set to the same converted string that the event then sets on the
        // field.
        screenField.set_saved_value((String)args[0]);

        PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", args), screenField);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Audit.error("TxRxOffsetMapper", "Caught " + e + " while trying to map TxRxOffset field to screen representation");
    }

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "TxRxOffsetMapper", "Exit mapSnmpFieldToScreenField()");
  }

  public static void mapScreenFieldToSnmpField()
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "TxRxOffsetMapper", "mapScreenFieldToSnmpField()");

    // As in the reverse mapping, one failure ends the loop for all remaining elements.
    try
    {
      for (int i = 1; i <= TableDataStructure.BAND_PLAN_TABLE_SIZE; i++)
      {
        XField snmpField = TableDataStructure.getBandPlanField(i, TableDataStructure.SNMP_TX_RX_OFFSET_INDEX);

        Field screenField = TableDataStructure.getBandPlanField(i, TableDataStructure.SCR_TX_RX_OFFSET_INDEX);

        String screenValAsStr = screenField.get_current_value();

        int identifierEnable = Integer.parseInt(TableDataStructure.getBandPlanField(i, TableDataStructure.IDENTIFIER_ENABLE_INDEX).get_current_value());

        // Only rows whose identifier-enable value is 0 are range-checked. For example, a parsed
        // offset of 70,000,000 is beyond ±64,000,000 and is replaced by "-45000" before
        // conversion; in-range values pass unchanged.
        if (identifierEnable == 0)
        {
          int screenVal = ValidationUtilities.offsetToInt(screenValAsStr);

          if ((screenVal < -64000000) || (screenVal > 64000000))
          {
            screenValAsStr = "-45000";
          }

        }

        Object[] args = new Object[2];

        // Conversion uses the screen field's type, not the SNMP field's.
        args[0] = Convert.uiValToDBVal(screenField.get_field_type(), screenValAsStr);

        args[1] = new Boolean(true);

        PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", args), snmpField);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Audit.error("TxRxOffsetMapper", "Caught " + e + " while trying to map TxRxOffset field to internal representation");
    }

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "TxRxOffsetMapper", "Exit mapScreenFieldToSnmpField()");
  }
}
