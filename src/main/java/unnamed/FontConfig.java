package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Where the emoji font comes from: a font provider, asked for the emoji font and trusted by the
 * signatures of its package.
 */
public final class FontConfig {
    public final FontLoader loader;

    public FontConfig(Context context, ProviderInfo provider) {
        List<byte[]> signatures = new ArrayList<>();
        try {
            Signature[] packageSignatures = context.getPackageManager()
                    .getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : packageSignatures) {
                signatures.add(signature.toByteArray());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Without signatures the provider is not trusted, and fetching the font fails.
        }
        FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font",
                Collections.singletonList(signatures));
        this.loader = new FontLoader(context, request);
    }
}
