package unnamed;

import java.util.WeakHashMap;

/** The resource handler configured for each view, kept only while the view lives. */
public final class ResourceHandlerRegistry {
    public final WeakHashMap<TrackingWebView, WebViewResourceHandler> handlers = new WeakHashMap<>();
}
