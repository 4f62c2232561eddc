// Stand-in for the Flutter engine's Java API (io.flutter.plugin.common.PluginRegistry); no engine is bundled.
package io.flutter.plugin.common;

/** The activity callback that a plugin can listen to. */
public interface PluginRegistry {
    /** Takes the result of a permission request; true when it was this listener's. */
    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
