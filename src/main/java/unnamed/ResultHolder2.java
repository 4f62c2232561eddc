package unnamed;

/**
 * Callback of a Flutter API call made for its effect alone; behaves as ReplyHandler.
 */
public final class ResultHolder2 extends ReplyHandler {
    public ResultHolder2(int kind) {
        super(kind);
    }
}
