// Stand-in for the WebView provider's support-library boundary interface org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface (called members only).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/** The provider's side of one WebView. */
public interface WebViewProviderBoundaryInterface {
    void setProfile(String profileName);

    /** Registers a script run at the start of every matching document; returns a ScriptHandlerBoundaryInterface. */
    InvocationHandler addDocumentStartJavaScript(String script, String[] allowedOriginRules);

    /** Injects an object named jsObjectName into matching frames; what they post goes to the listener. */
    void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, InvocationHandler listener);
}
