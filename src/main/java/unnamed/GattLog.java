package unnamed;

import android.util.Log;

/**
 * Log of the GATT operations, written to logcat.
 */
public abstract class GattLog {
    public static void warn(String message) {
        Log.w("UniversalBle", message);
    }
}
