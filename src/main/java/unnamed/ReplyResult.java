package unnamed;

/**
 * Callback of a Flutter API call made for its effect alone; behaves as ReplyHandler.
 */
public final class ReplyResult extends ReplyHandler {
    public ReplyResult(int kind) {
        super(kind);
    }
}
