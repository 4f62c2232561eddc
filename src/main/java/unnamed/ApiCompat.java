/*
 * Invokes two platform setters by reflection at runtime. setPassThrough passes its boolean
 * through, and clearCriticalText passes null as the String argument. Any lookup or invocation
 * failure becomes an IllegalStateException that carries the method name and the original cause.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.Notification;

public abstract class ApiCompat {

    public static void setPassThrough(ActivityOptions activityOptions, boolean allowed) {
        call(activityOptions, ActivityOptions.class, "setAllowPassThroughOnTouchOutside", boolean.class, allowed);
    }

    public static void clearCriticalText(Notification.Builder builder) {
        call(builder, Notification.Builder.class, "setShortCriticalText", String.class, null);
    }

    // Both methods are API 36; they are called by name because the SDK compiled against is 35.
    private static void call(Object target, Class<?> type, String name, Class<?> argType, Object arg) {
        try {
            // getMethod matches the exact parameter type, so callers must pass boolean.class (the
            // primitive), not Boolean.class.
            type.getMethod(name, argType).invoke(target, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name + " failed", e);
        }
    }
}
