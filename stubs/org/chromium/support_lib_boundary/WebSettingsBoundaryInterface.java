// Stand-in for the WebView provider's support-library boundary interface org.chromium.support_lib_boundary.WebSettingsBoundaryInterface (called members only).
package org.chromium.support_lib_boundary;

/** The provider's side of a WebSettings object. */
public interface WebSettingsBoundaryInterface {
    void setAlgorithmicDarkeningAllowed(boolean allow);

    void setPaymentRequestEnabled(boolean enabled);

    void setWebauthnSupport(int support);
}
