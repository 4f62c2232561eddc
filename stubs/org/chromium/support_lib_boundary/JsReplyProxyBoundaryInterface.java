// Stand-in for the WebView provider's support-library boundary interface org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface (called members only).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/** The provider's reply channel into one frame's JavaScript world. */
public interface JsReplyProxyBoundaryInterface {
    /** Runs the script in the proxy's world; the provider reports the result to the callback. */
    void executeJavaScript(String script, InvocationHandler resultCallback);
}
