// Stand-in for the Flutter engine's Java API (io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding); no engine is bundled.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

/** The activity a plugin is attached to, and the permission results it listens to. */
public final class ActivityPluginBinding {
    private final Activity activity;
    private final List<PluginRegistry.RequestPermissionsResultListener> permissionListeners = new ArrayList<>();

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionListeners.add(listener);
    }

    public void removeRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionListeners.remove(listener);
    }

    /** Offers a permission result to each listener; true when one took it. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        for (PluginRegistry.RequestPermissionsResultListener listener : new ArrayList<>(permissionListeners)) {
            handled |= listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        return handled;
    }
}
