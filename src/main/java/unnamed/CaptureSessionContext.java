package unnamed;

/**
 * The request a capture belongs to, as its options.
 */
public interface CaptureSessionContext {
    /** The request's option for key, or defaultValue when it has none. */
    Object getOption(Object key, Object defaultValue);
}
