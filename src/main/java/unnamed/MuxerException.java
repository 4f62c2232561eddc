package unnamed;

/**
 * A failure while writing a muxed file.
 */
public class MuxerException extends Exception {
    public MuxerException(String message, Throwable cause) {
        super(message, cause);
    }
}
