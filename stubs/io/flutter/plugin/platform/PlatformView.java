// Stand-in for the Flutter engine's Java API (io.flutter.plugin.platform.PlatformView); no engine is bundled.
package io.flutter.plugin.platform;

import android.view.View;

/** An Android view shown inside the Flutter UI. */
public interface PlatformView {
    View getView();

    void dispose();
}
