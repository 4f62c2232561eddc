package unnamed;

/**
 * A session created under a {@link TimeoutPolicy}.
 */
public interface CameraSession {
}
