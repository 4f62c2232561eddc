// Stand-in for the WebView provider's support-library boundary interface org.chromium.support_lib_boundary.WebStorageBoundaryInterface (called members only).
package org.chromium.support_lib_boundary;

import java.util.concurrent.Executor;

/** The provider's side of WebStorage. */
public interface WebStorageBoundaryInterface {
    void deleteBrowsingData(Executor callbackExecutor, Runnable doneCallback);

    String deleteBrowsingDataForSite(String domainOrUrl, Executor callbackExecutor, Runnable doneCallback);
}
