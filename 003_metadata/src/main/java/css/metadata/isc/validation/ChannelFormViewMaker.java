/*
 * Builds the Channel Configuration form. initialize sets the title and size of the window
 * inherited from FormViewMaker, then registers each field by number. Some fields are combo boxes
 * with label and value lists, and others are text fields with a type or range check and sometimes
 * a FrequencyValidator, grouped under section names. It finally calls buildScreen with a
 * ChannelFieldAccessor.
 */
package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.FieldProperty;
import css.metadata.common.validation.FormViewMaker;
import css.metadata.common.validation.NumericField;
import css.metadata.common.validation.StringField;

import pnm.util.Audit;

public class ChannelFormViewMaker extends FormViewMaker implements CssConstants {
	private static final String FILE = "ChannelFormViewMaker";

	/**
	 * Row 0 holds the labels and row 1 the value at the same position, so "Disabled" maps to "2".
	 */
	private final String[][] ENABLED_DISABLED_LIST = { { "Enabled", "Disabled" }, { "1", "2" } };

	private final String[][] ASSIGNMENT_TYPE_LIST = { { "Implicit", "Explicit" }, { "1", "2" } };

	/**
	 * This list uses values 0 and 1, while the other two lists use 1 and 2.
	 */
	private final String[][] ENABLED_DISABLED_CHANNEL_CONFIGURATION_LIST = { { "Unconfigured", "Configured" },
			{ "0", "1" } };

	public ChannelFormViewMaker() {
	}

	public void initialize() {
		Audit.audit(AUDIT_ENTER_METHOD, FILE, "Enter initialize()");

		ChannelFieldAccessor accessor = new ChannelFieldAccessor();

		// set the title
		m_title = "Channel Configuration";
		m_window.setTitle(m_title);

		m_window.setSize(450, 500);

		m_gui.addComboBox(null, 1, ENABLED_DISABLED_CHANNEL_CONFIGURATION_LIST);
		m_gui.addTextfield(null, 18, new StringField(20, FieldProperty.UPPERCASE),
				null);
		m_gui.addTextfield(null, 7, new NumericField(1.0, 4.0), null);
		m_gui.addComboBox(null, 12, ENABLED_DISABLED_LIST);
		m_gui.addComboBox(null, 15, ASSIGNMENT_TYPE_LIST);

		m_gui.addComboBox("Channel Capabilities", 3, ENABLED_DISABLED_LIST);
		m_gui.addComboBox("Channel Capabilities", 4, ENABLED_DISABLED_LIST);
		m_gui.addComboBox("Channel Capabilities", 5, ENABLED_DISABLED_LIST);
		m_gui.addComboBox("Channel Capabilities", 6, ENABLED_DISABLED_LIST);
		m_gui.addComboBox("Channel Capabilities", 8, ENABLED_DISABLED_LIST);
		m_gui.addComboBox("Channel Capabilities", 9, ENABLED_DISABLED_LIST);

		// The upper bound 2.147483647E09 equals Integer.MAX_VALUE. Only fields 10 and 11 also get
		// a FrequencyValidator; fields 16 and 17 have only the range check.
		m_gui.addTextfield("Tx Configuration", 10,
				new NumericField(0.0, 2.147483647E09), new FrequencyValidator());
		m_gui.addTextfield("Tx Configuration", 16, new NumericField(0.0,
				2.147483647E09), null);
		// Fields 13 and 14 accept values from 1 to 16.
		m_gui.addTextfield("Tx Configuration", 13, new NumericField(1.0, 16.0), null);

		m_gui.addTextfield("Rx Configuration", 11, new NumericField(0.0,
				2.147483647E09), new FrequencyValidator());
		m_gui.addTextfield("Rx Configuration", 17, new NumericField(0.0,
				2.147483647E09), null);
		m_gui.addTextfield("Rx Configuration", 14, new NumericField(1.0, 16.0), null);

		// build the gui-form.
		m_gui.buildScreen(m_window, m_xwindow, "Channel", accessor);

		Audit.audit(AUDIT_EXIT_METHOD, FILE, "Exit initialize()");
	}
}
