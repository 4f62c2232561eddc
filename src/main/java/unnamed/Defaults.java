/*
 * Holds shared static defaults. Static initializers run in textual order, so DEFAULT is assigned
 * last, after DEFAULT_PRIORITY, DEFAULT_REQUIREMENT and zero are set.
 */
package unnamed;

public abstract class Defaults {
    public static final DefaultSettings DEFAULT;

    public static final MutableCounter DEFAULT_PRIORITY = Checks.newCounter(0);
    public static final Requirement DEFAULT_REQUIREMENT = Requirement.OPTIONAL;

    public static final MutableCounter zero = Checks.createCounter(0);

    static {
        DEFAULT = new DefaultSettings();
    }
}
