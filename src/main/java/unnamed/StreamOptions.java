package unnamed;

/**
 * Per-stream config options.
 */
public abstract class StreamOptions {
    /** The stabilization mode a preview stream asks for; 2 turns preview stabilization on. */
    public static final OptionKey PREVIEW_STABILIZATION_MODE =
            new OptionKey("camera.stream.previewStabilizationMode", Integer.class, null);
}
