package unnamed;

/** One WebView's find-in-page state: the last query, its match count and the waiting request. */
public final class FindState {
    public String query;
    public int matchCount;
    public ReplyCallback callback;
    /** Set when a backward search started with findAllAsync, which has no direction. */
    public boolean pendingBackward;
}
