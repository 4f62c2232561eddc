package unnamed;

import android.util.Log;

/**
 * Log of the GATT operations, written to logcat.
 */
public final class GattLog {
    public static final LogSink SINK = (priority, message) -> Log.println(priority, "UniversalBle", message);

    private GattLog() {
    }

    public static void warn(String message) {
        SINK.log(Log.WARN, message);
    }
}
