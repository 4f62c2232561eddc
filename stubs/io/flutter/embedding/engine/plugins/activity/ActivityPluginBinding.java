// Stand-in for the Flutter engine's Java API (io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding); no engine is bundled.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

/** The activity a plugin is attached to, and the activity callbacks it listens to. */
public final class ActivityPluginBinding {
    private final Activity activity;
    private final List<PluginRegistry.RequestPermissionsResultListener> permissionListeners = new ArrayList<>();
    private final List<PluginRegistry.ActivityResultListener> activityResultListeners = new ArrayList<>();
    private final List<PluginRegistry.NewIntentListener> newIntentListeners = new ArrayList<>();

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

    public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    public void addOnNewIntentListener(PluginRegistry.NewIntentListener listener) {
        newIntentListeners.add(listener);
    }

    /** Offers a permission result to each listener; true when one took it. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        for (PluginRegistry.RequestPermissionsResultListener listener : new ArrayList<>(permissionListeners)) {
            handled |= listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        return handled;
    }

    /** Offers an activity result to each listener; true when one took it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (PluginRegistry.ActivityResultListener listener : new ArrayList<>(activityResultListeners)) {
            handled |= listener.onActivityResult(requestCode, resultCode, data);
        }
        return handled;
    }

    /** Offers a new intent to each listener. */
    public void onNewIntent(Intent intent) {
        for (PluginRegistry.NewIntentListener listener : new ArrayList<>(newIntentListeners)) {
            listener.onNewIntent(intent);
        }
    }
}
