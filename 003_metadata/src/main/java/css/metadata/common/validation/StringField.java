package css.metadata.common.validation;

import css.core.util.CssConstants;

import pnm.util.Audit;

/**
 * This class is intended to narrow down
 * whether the field needs to be all upper case, lower case or other. It can also be used to
 * restrict the maximum length of the string.
 */
public class StringField extends FieldProperty {
    private final String FILE = "StringField";

    /**
     * ccase is stored unchecked, so any int is accepted. min and max stay 0.
     */
    public StringField(int length, int ccase) {
        Audit.audit(CssConstants.AUDIT_ENTER_METHOD, FILE, "Enter StringField(): max length="+length+" case representation="+ccase);

        this.length = length;
        this.ccase  = ccase;

        Audit.audit(CssConstants.AUDIT_EXIT_METHOD, FILE, "Exit StringField()");

    }
}
