/*
 * An AssetSource over the given AssetManager that also stores the Flutter plugin's FlutterAssets
 * handle in a public field.
 */
package unnamed;

import android.content.res.AssetManager;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class FlutterAssetSource extends AssetSource {
    public final FlutterPlugin.FlutterAssets flutterAssets;

    public FlutterAssetSource(AssetManager assetManager, FlutterPlugin.FlutterAssets flutterAssets) {
        super(assetManager);
        this.flutterAssets = flutterAssets;
    }
}
