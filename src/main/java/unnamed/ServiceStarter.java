package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Starts a service that will go to the foreground, on every API level. */
public abstract class ServiceStarter {
    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
