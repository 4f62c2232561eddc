// Stand-in for the WebView provider's support-library boundary interface org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface (called members only).
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

/** The provider's entry point: its features and its boundary objects. */
public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getWebkitToCompatConverter();

    InvocationHandler getProfileStore();

    InvocationHandler createWebView(WebView webView);
}
