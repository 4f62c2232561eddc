package unnamed;

import android.webkit.CookieManager;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

/**
 * The CookieManager host API. A null profile is the default cookie jar; a named one belongs to
 * the plugin's profile of that name (stored with the "webview_all_" prefix).
 */
public class CookieManagerProxyApi extends CookieManagerProvider {
    public CookieManagerProxyApi(MessageCodecProvider host) {
        super(host);
    }

    @Override
    public CookieManager getCookieManager(String profile) {
        if (profile == null) {
            return CookieManager.getInstance();
        }
        if (!FeatureFlags.profileGate.isAvailable()) {
            throw FeatureFlags.unsupportedException();
        }
        return WebkitGlue.cast(ProfileBoundaryInterface.class,
                WebkitGlue.factory.getProfileStore().getOrCreateProfile("webview_all_" + profile)).getCookieManager();
    }
}
