package css.metadata.common.validation;

import css.core.util.CssConstants;

import pnm.util.Audit;

/**
 * This class is intended to narrow down
 * whether the field needs an integer, a float, a long, a double or any other numeric
 * type. It can also be used to further restrict the field's value range. Although 
 * the min and max arguments for the constructor are double, it is intended only for
 * double or float field type.
 */
public class NumericField extends FieldProperty {
    private final String FILE = "NumericField";

    /**
     * The bounds are stored as given, and nothing checks that min is at most max. length and ccase
     * stay 0.
     */
    public NumericField(double min, double max) {
        Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE, "Enter NumericField(): min="+min+" max="+max);

        this.min = min;
        this.max = max;

        Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE, "Exit NumericField()");

    }
}
