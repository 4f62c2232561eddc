// Stand-in for the WebView provider's support-library boundary interface org.chromium.support_lib_boundary.CookieManagerBoundaryInterface (called members only).
package org.chromium.support_lib_boundary;

import java.util.List;

/** The provider's side of a CookieManager. */
public interface CookieManagerBoundaryInterface {
    List<String> getCookieInfo(String url);
}
