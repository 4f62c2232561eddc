package unnamed;

/**
 * Default results; DEFAULT is a result already completed with no value.
 */
public abstract class ResultDefaults {
    public static final Result2 DEFAULT = new TaskAdapter(null);
}
