package unnamed;

import android.content.Context;

/** Application-context lookup. */
public abstract class ContextUtil {
    /** The application context, or context itself when it has none (as during attach). */
    public static Context getApplicationContext(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
