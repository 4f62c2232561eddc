package unnamed;

/**
 * Camera-wide config options.
 */
public abstract class CameraOptions {
    /** When true, preview stabilization is left off whatever the stream asks for. */
    public static final OptionKey PREVIEW_STABILIZATION_OVERRIDE =
            new OptionKey("camera.previewStabilizationOverride", Boolean.class, null);
}
