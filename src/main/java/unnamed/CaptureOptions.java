package unnamed;

/**
 * Options of a capture request.
 */
public abstract class CaptureOptions {
    /** The request's tags, a {@link RequestTags}. */
    public static final OptionKey TAG_OPTION = new OptionKey("camera.captureRequest.tags", RequestTags.class, null);
}
