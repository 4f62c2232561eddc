// Stand-in for the WebView provider's support-library boundary interface org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface (called members only).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;
import java.util.List;

/** The provider's store of named WebView profiles. */
public interface ProfileStoreBoundaryInterface {
    List<String> getAllProfileNames();

    boolean deleteProfile(String name);

    InvocationHandler getOrCreateProfile(String name);
}
