package unnamed;

/**
 * Default results; DEFAULT is a result already completed with no value.
 */
public abstract class ResultDefaults {
    public static final ListenableTask DEFAULT = new TaskAdapter(null);
}
