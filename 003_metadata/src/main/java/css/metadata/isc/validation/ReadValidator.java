/*
 * Runs the post-read steps for the configuration screens. validate() waits for the isc_config
 * window and refires its scHardwarePlat dependencies. It then rebuilds the channel and band plan
 * field caches and maps stored values to their screen forms. Last, it enables the channel
 * form-view field and refreshes the hub tab states. TableDataStructure.initialize() runs before
 * TxRxOffsetMapper because the mapper reads its band plan fields through those caches.
 */
package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.Field;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmField;
import pnm.util.Audit;

public class ReadValidator implements ObjectValidatorIfc, CssConstants
{
  private final String FILE = "ReadValidator";

  /**
   * Always returns true, because isValid is never changed. args[0] is cast to String, so a
   * non-String first element throws ClassCastException before any step runs.
   */
  public boolean validate(Object[] args)
  {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "ReadValidator", "Enter validate(): args = " + args);

    boolean isValid = true;

    String windowName = (String)args[0];
    CSSUtilities.waitForWindowReady("isc_config");
    CSSUtilities.refireDependencies("isc_config", "scHardwarePlat");

    SubbandValidator.validateOnRead();
    TableDataStructure.initialize();
    DisplayObtWarning.initialize();
    TxRxOffsetMapper.mapSnmpFieldToScreenField();
    ChannelUsageMapper.mapSnmpFieldToScreenField();
    BandPlanValidator.mapIdEnableSnmpFieldToScreenField();
    enableFormViewButton();
    initializeXHubTabStates();

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "ReadValidator", "Exit validate(): result = " + isValid);

    return isValid;
  }

  /**
   * Finds the first window named isc_channel, ignoring case, then its first field named
   * channel_formview. It sets that field's state to 1, makes it editable and clears its
   * dependency-driven disable. When the window is absent it only audits and returns.
   */
  private void enableFormViewButton() {
    Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, "ReadValidator", "Enter enableFormView()");

    XWindow targetWindow = null;

    Enumeration e = Window.getInstances();

    while (e.hasMoreElements())
    {
      XWindow temp = (XWindow)e.nextElement();

      if (!temp.get_window_name().equalsIgnoreCase("isc_channel"))
        continue;
      targetWindow = temp;

      break;
    }

    if (targetWindow == null) {
      Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "ReadValidator", "Exit enableFormViewButton");
      return;
    }

    Enumeration enum1 = targetWindow.getFieldsInWindow();

    while (enum1.hasMoreElements())
    {
      Field curField = (Field)enum1.nextElement();

      if (!curField.get_field_name().equalsIgnoreCase("channel_formview"))
        continue;
      curField.set_field_state(1);
      PnmField.setEditable(curField.get_field_id(), true);
      ((XField)curField).setDisabledByDependency(false);

      break;
    }

    Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, "ReadValidator", "Exit enableFormViewButton");
  }

  /**
   * Makes each scExpDeviceUserRequestedState field in the isc_switch table reapply its
   * dependencies. It then refires the scSitePlatType dependencies on isc_config, waiting for each
   * window to be ready before touching it.
   */
  private void initializeXHubTabStates()
  {
    CSSUtilities.waitForWindowReady("isc_switch");

    Vector hubUserStateFields = CSSUtilities.getFieldInTable("isc_switch", "scExpDeviceUserRequestedState");
    for (int i = 0; i < hubUserStateFields.size(); i++)
    {
      ((XField)hubUserStateFields.get(i)).forceEnforceDependency();
    }

    CSSUtilities.waitForWindowReady("isc_config");
    CSSUtilities.refireDependencies("isc_config", "scSitePlatType");
  }
}
