package unnamed;

/**
 * Why a capture request failed.
 */
public interface FailureInfo {
    boolean wasImageCaptured();

    int getReason();

    /** The platform object of the given key's type behind the failure, or null. */
    Object get(CaptureKey key);
}
