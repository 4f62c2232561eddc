package unnamed;

/**
 * DEFAULT_PRIORITY is a single instance shared by every reader of this field.
 */
public abstract class Defaults2 {
    public static final MutableCounter DEFAULT_PRIORITY = Checks.newCounter(0);
    public static final Requirement DEFAULT_REQUIREMENT = Requirement.OPTIONAL;
}
