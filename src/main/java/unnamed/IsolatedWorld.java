package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * A named JavaScript world of one view: the provider injects an object under the world's name into
 * the matching frames, and this listener receives what they post through it. Once the main frame's
 * document reports ready, {@link #proxy} is its reply proxy, through which scripts run in that
 * frame. Until then, and for a world never configured, it is null.
 */
public final class IsolatedWorld implements InvocationHandler {
    public final String name;
    public volatile IsolatedWorldProxy proxy;

    public IsolatedWorld(String name) {
        this.name = name;
    }

    /** Provider calls: onPostMessage(WebView, message, sourceOrigin, isMainFrame, replyProxy) and the feature query. */
    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        if ("getSupportedFeatures".equals(method.getName())) {
            return new String[0];
        }
        if ("onPostMessage".equals(method.getName()) && Boolean.TRUE.equals(args[3])) {
            proxy = new IsolatedWorldProxy(WebkitGlue.cast(JsReplyProxyBoundaryInterface.class, (InvocationHandler) args[4]));
        }
        return null;
    }
}
