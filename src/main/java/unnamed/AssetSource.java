package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;

/** Reads the APK's assets. */
public class AssetSource {
    public final AssetManager assetManager;

    public AssetSource(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /** The names under an asset directory. */
    public String[] list(String path) throws IOException {
        return assetManager.list(path);
    }
}
