package css.metadata.common.validation;

/**
 * This is an abstract class for all physical field input validation classes. Each specific field may
 * have specific requirement for their input valiadtion. This class supports those specific needs
 * so that they can be coded correctly.
 *   <dt>length</dt>
 *   <dd>the maximum acceptable length of the field's value.</dd>
 *   <dt>case</dt>
 *   <dd>whether it has to be upper, lower, or as is, or whatever.</dd>
 *   <dt>min</dt>
 *   <dd>the minmum acceptable value for the field value.</dd>
 *   <dt>max</dt>
 *   <dd>the maximum acceptable value for the field value.</dd>
 */
public abstract class FieldProperty {
    /**
     * These are the codes for ccase. StringField stores whatever the caller passes, and nothing
     * checks that it is one of these.
     */
    public static int AS_IS = 1;
    public static int UPPERCASE = 2;
    public static int LOWERCASE = 3;

    /**
     * NumericField sets only min and max, and StringField only length and ccase. The fields a
     * subclass leaves unset stay 0.
     */
    public double min;
    public double max;
    public int length;
    public int ccase;
}
