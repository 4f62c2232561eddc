package unnamed;

import java.util.function.Consumer;

/**
 * Told the outcome of a surface's use; kind 4 reports it for a video encoder session.
 */
public final class SessionCallback implements Consumer<Object> {
    public final int kind;
    public final Object session;

    public SessionCallback(int kind, Object session) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public void accept(Object result) {
        DebugLog.logDebug("VideoEncoderSession", "Surface of " + session + " is no longer used: " + result);
    }
}
