package unnamed;

import android.os.Build;

/** The platform level view helpers are chosen by. */
public abstract class ViewSupport {
    public static final int marker = Build.VERSION.SDK_INT;
}
