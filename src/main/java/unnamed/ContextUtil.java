package unnamed;

import android.content.Context;

/** Application-context lookup. */
public final class ContextUtil {
    private ContextUtil() {
    }

    /** The application context, or context itself when it has none (as during attach). */
    public static Context getApplicationContext(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
