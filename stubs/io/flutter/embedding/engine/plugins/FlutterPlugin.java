// Stand-in for the Flutter engine's Java API (io.flutter.embedding.engine.plugins.FlutterPlugin); no engine is bundled.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

/** A plugin that the engine attaches to itself. */
public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** Where the app's Flutter assets are packaged. */
    interface FlutterAssets {
        String getAssetFilePathByName(String assetFileName);
    }

    /** What the engine hands a plugin: the application, the messenger, the assets and the view registry. */
    class FlutterPluginBinding {
        private final Context applicationContext;
        private final BinaryMessenger binaryMessenger;
        private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
        // Assets are packaged under flutter_assets/ in the APK's assets.
        private final FlutterAssets flutterAssets = name -> "flutter_assets/" + name;

        public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
            this.applicationContext = applicationContext;
            this.binaryMessenger = binaryMessenger;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }

        public PlatformViewRegistry getPlatformViewRegistry() {
            return platformViewRegistry;
        }

        public FlutterAssets getFlutterAssets() {
            return flutterAssets;
        }
    }
}
