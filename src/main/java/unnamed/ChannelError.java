package unnamed;

/**
 * Error of a Pigeon channel call: the code, message and details that travel to the other side as
 * an error reply.
 */
public class ChannelError extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public ChannelError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
