// Stand-in for the Flutter engine's Java API (io.flutter.plugin.common.PluginRegistry); no engine is bundled.
package io.flutter.plugin.common;

import android.content.Intent;

/** The activity callbacks that a plugin can listen to. */
public interface PluginRegistry {
    /** Takes the result of a permission request; true when it was this listener's. */
    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /** Takes the result of an activity started for one; true when it was this listener's. */
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /** Takes an intent that reached the running activity; true when it was handled. */
    interface NewIntentListener {
        boolean onNewIntent(Intent intent);
    }
}
