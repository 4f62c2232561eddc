// Stand-in for the Flutter engine's Java API (io.flutter.plugin.platform.PlatformViewFactory); no engine is bundled.
package io.flutter.plugin.platform;

import android.content.Context;

/** Creates the platform views of one view type. */
public abstract class PlatformViewFactory {
    public abstract PlatformView create(Context context, int viewId, Object args);
}
