package unnamed;

import android.webkit.WebStorage;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

/**
 * The WebStorage host API. A null profile is the default storage; a named one belongs to the
 * plugin's profile of that name (stored with the "webview_all_" prefix).
 */
public class WebStorageProxyApi extends NonNullHolder {
    public WebStorageProxyApi(MessageCodecProvider host) {
        super(host);
    }

    public WebStorage getWebStorage(String profile) {
        if (profile == null) {
            return WebStorage.getInstance();
        }
        if (!FeatureFlags.profileGate.isAvailable()) {
            throw FeatureFlags.unsupportedException();
        }
        return WebkitGlue.cast(ProfileBoundaryInterface.class,
                WebkitGlue.factory.getProfileStore().getOrCreateProfile("webview_all_" + profile)).getWebStorage();
    }
}
