package unnamed;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

/**
 * Keeps the WebView provider's profile store once it has been fetched; instance is the one kept
 * for later calls.
 */
public final class ProfileStoreHolder {
    public static ProfileStoreHolder instance;

    public final ProfileStoreBoundaryInterface store;

    public ProfileStoreHolder(ProfileStoreBoundaryInterface store) {
        this.store = store;
    }
}
