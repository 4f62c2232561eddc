package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * The video encoder session of a recorder: it configures an encoder for a surface request and
 * provides the encoder's input surface to it.
 * <p>
 * State is 1-based: 1 not initialized, 2 initializing, 3 pending release, 4 ready, 5 released.
 */
public final class EncoderSession {
    // The session's sequential executor: surface results and the configured callback run on it.
    public final Executor executor;
    // The executor the encoder is built with.
    public final Executor encoderExecutor;
    public int state = 1;
    public SurfaceRequestInfo surfaceRequest;
    public ResultFuture releasedCompleter;
    public ResultFuture readyToReleaseCompleter;
    public SafeResultFuture releasedFuture;
    public SafeResultFuture readyToReleaseFuture;
    public MediaEncoder encoder;
    public Surface activeSurface;

    /**
     * The encoder is built directly (MediaEncoder), so the factory is not kept.
     */
    public EncoderSession(ClientFlagRouter encoderFactory, TaskExecutor sequentialExecutor, Executor executor) {
        this.executor = sequentialExecutor;
        this.encoderExecutor = executor;
    }
}
