package unnamed;

/**
 * Default results; DEFAULT is a result already completed with no value.
 */
public final class ResultDefaults {
    public static final Result2 DEFAULT = new TaskAdapter(null);

    private ResultDefaults() {
    }
}
