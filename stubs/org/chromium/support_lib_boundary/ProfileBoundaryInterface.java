// Stand-in for the WebView provider's support-library boundary interface org.chromium.support_lib_boundary.ProfileBoundaryInterface (called members only).
package org.chromium.support_lib_boundary;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

/** A named WebView profile. */
public interface ProfileBoundaryInterface {
    CookieManager getCookieManager();

    WebStorage getWebStorage();
}
