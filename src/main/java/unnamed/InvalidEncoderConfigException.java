package unnamed;

/**
 * Thrown when an encoder cannot be made from its configuration.
 */
public class InvalidEncoderConfigException extends Exception {
    public InvalidEncoderConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
