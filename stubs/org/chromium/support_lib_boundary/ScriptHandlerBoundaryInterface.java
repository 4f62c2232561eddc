// Stand-in for the WebView provider's support-library boundary interface org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface (called members only).
package org.chromium.support_lib_boundary;

/** A document-start script the provider registered for one WebView. */
public interface ScriptHandlerBoundaryInterface {
    /** Unregisters the script; documents loaded afterwards no longer run it. */
    void remove();
}
