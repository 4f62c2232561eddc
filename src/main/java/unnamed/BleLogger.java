package unnamed;

import android.util.Log;

/**
 * The BLE plugin's logger: informational lines go to logcat.
 */
public abstract class BleLogger {
    public static void log(String message) {
        Log.i("UniversalBlePlugin", message);
    }
}
