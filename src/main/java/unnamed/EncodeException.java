package unnamed;

/**
 * An error the encoder reports to its callback.
 */
public class EncodeException extends Exception {
    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
