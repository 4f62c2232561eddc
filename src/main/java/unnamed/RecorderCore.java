package unnamed;

import java.util.concurrent.Executor;

/**
 * The state of a video recorder that setting up its encoder session reads and updates: the
 * current session and config, its executors, and where its media spec comes from. Whether a
 * persistent recording runs is known to the recorder that keeps the recordings.
 */
public abstract class RecorderCore {
    public final ClientFlagRouter flagRouter;
    public final TaskExecutor taskExecutor;
    public final Executor executor;
    public final ValueStore mediaSpecSource;
    public final Object capabilities;
    public final boolean defaultDataSpaceFixEnabled;
    public EncoderSession encoderSession;
    public EncoderConfig encoderConfig;

    protected RecorderCore(ClientFlagRouter flagRouter, TaskExecutor taskExecutor, Executor executor,
            ValueStore mediaSpecSource, Object capabilities, boolean defaultDataSpaceFixEnabled) {
        this.flagRouter = flagRouter;
        this.taskExecutor = taskExecutor;
        this.executor = executor;
        this.mediaSpecSource = mediaSpecSource;
        this.capabilities = capabilities;
        this.defaultDataSpaceFixEnabled = defaultDataSpaceFixEnabled;
    }

    public abstract boolean isPersistentRecordingInProgress();

    /** The latest value of an observable; one that has none yet is an illegal state. */
    public static Object getValue(ValueStore source) {
        ValueHolder latest = (ValueHolder) source.source.current();
        if (latest == null) {
            throw new IllegalStateException("Observable has not yet been initialized with a value.");
        }
        return latest.value;
    }
}
