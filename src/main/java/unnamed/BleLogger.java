package unnamed;

import android.util.Log;

/**
 * The BLE plugin's logger: informational lines reach logcat while the level lets them through.
 */
public abstract class BleLogger {
    public static volatile LogLevel level = LogLevel.INFO;

    public static void log(String message) {
        if (level.compareTo(LogLevel.INFO) >= 0) {
            Log.i("UniversalBlePlugin", message);
        }
    }
}
