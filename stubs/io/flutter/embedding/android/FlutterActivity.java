// Stand-in for the Flutter engine's Java API (io.flutter.embedding.android.FlutterActivity); shows no Flutter UI.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

/**
 * An activity that hosts an engine: it creates the engine, attaches the engine's plugins to itself,
 * lets the subclass configure the engine, and hands permission results to the plugins' listeners.
 */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;
    private ActivityPluginBinding activityBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        activityBinding = flutterEngine.getPlugins().attachToActivity(this);
        configureFlutterEngine(flutterEngine);
    }

    /** Where the app registers its channels and adds its plugins. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        activityBinding.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        flutterEngine.getPlugins().removeAll();
        super.onDestroy();
    }
}
