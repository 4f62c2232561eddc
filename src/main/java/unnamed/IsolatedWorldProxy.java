package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/** A ready isolated JavaScript world of a page: the provider's reply proxy into it. */
public final class IsolatedWorldProxy {
    public final JsReplyProxyBoundaryInterface boundary;

    public IsolatedWorldProxy(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
