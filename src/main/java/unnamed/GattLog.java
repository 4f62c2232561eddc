package unnamed;

import android.util.Log;

/**
 * Log of the GATT operations, written to logcat.
 */
public abstract class GattLog {
    public static final LogSink SINK = (priority, message) -> Log.println(priority, "UniversalBle", message);

    public static void warn(String message) {
        SINK.log(Log.WARN, message);
    }
}
