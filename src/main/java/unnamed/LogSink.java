package unnamed;

/**
 * Where GATT log lines go; priority is an android.util.Log level.
 */
public interface LogSink {
    void log(int priority, String message);
}
