// Stand-in for the WebView provider's support-library boundary interface org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface (called members only).
package org.chromium.support_lib_boundary;

import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;

import java.lang.reflect.InvocationHandler;

/** Turns framework WebView objects into the provider's boundary objects. */
public interface WebkitToCompatConverterBoundaryInterface {
    InvocationHandler convertSettings(WebSettings settings);

    InvocationHandler convertCookieManager(CookieManager cookieManager);

    InvocationHandler convertWebStorage(WebStorage webStorage);
}
