/*
 * Caches at class load whether the device runs API level 28 or newer.
 */
package unnamed;

import android.os.Build;

public abstract class BuildVersion {
   public static final boolean IS_API_28_OR_LATER = Build.VERSION.SDK_INT >= 28;
}
