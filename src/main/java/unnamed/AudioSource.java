package unnamed;

import java.util.concurrent.Executor;

/**
 * An audio source and the recording callback with its executor. State is 1-based: 1 configured,
 * 2 started, 3 released.
 */
public final class AudioSource {
    public int state = 1;
    public Executor callbackExecutor;
    public MultiCallback callback;
}
