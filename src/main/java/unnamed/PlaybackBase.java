package unnamed;

/**
 * Forwards a {@link Source}'s id, clock, characteristics, request builder and state to the wrapped
 * base source; subclasses override what they change.
 */
public abstract class PlaybackBase {
    protected final Source base;

    protected PlaybackBase(Source base) {
        this.base = base;
    }

    public int getStartTime() {
        return toLocalTime(0);
    }

    public String getId() {
        return base.getId();
    }

    public int toLocalTime(int value) {
        return base.toLocalTime(value);
    }

    public Characteristics getCharacteristics() {
        return base.getCharacteristics();
    }

    public RequestBuilder getRequestBuilder() {
        return base.getRequestBuilder();
    }

    public boolean isClosed() {
        return base.isClosed();
    }

    public boolean isReady() {
        return base.isReady();
    }

    public Source getDelegate() {
        return base;
    }
}
