/*
 * Keeps a Source and the CaptureConfig it was built with. Characteristics, the request builder and
 * the delegate come from that Source, while readiness and closed state come from the inherited
 * base field.
 */
package unnamed;

/**
 * A wrapper of a Source that saves the config.
 */
public final class CaptureSessionWrapper extends PlaybackBase {
    public final Source delegate;
    public final CaptureConfig options;

    public CaptureSessionWrapper(Source source, CaptureConfig options) {
        super(source);
        this.delegate = source;
        this.options = options;

        // The config is prepared before both lookups; each defaults to FALSE, the cast throws
        // ClassCastException here if a stored value is not a Boolean, and getClass throws on a
        // null result.
        options.prepare();
        final Boolean fallback = Boolean.FALSE;
        ((Boolean) options.retrieve(CaptureConfig.update, fallback)).getClass();
        ((Boolean) options.retrieve(CaptureConfig.cropWindow, fallback)).getClass();
    }

    @Override
    public final Characteristics getCharacteristics() {
        return delegate.getCharacteristics();
    }

    @Override
    public final RequestBuilder getRequestBuilder() {
        return delegate.getRequestBuilder();
    }

    @Override
    public final boolean isClosed() {
        return base.isClosed();
    }

    @Override
    public final Source getDelegate() {
        return delegate;
    }

    @Override
    public final boolean isReady() {
        return base.isReady();
    }
}
