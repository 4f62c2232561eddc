package unnamed;

/**
 * A camera control operation could not finish, for instance because newer options replaced it.
 */
public final class CameraControlException extends Exception {
    public CameraControlException(String message) {
        super(message);
    }
}
