package unnamed;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Shows a WebView Dart already created: the creation argument is the view's identifier in the
 * instance manager.
 */
public final class WebViewFactory extends PlatformViewFactory {
    public final InstanceManager instanceManager;

    public WebViewFactory(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        Object instance = instanceManager.getInstance(((Number) args).longValue());
        if (!(instance instanceof WebView)) {
            throw new IllegalStateException("Unable to find WebView instance: " + args);
        }
        WebView webView = (WebView) instance;
        return new PlatformView() {
            @Override
            public View getView() {
                return webView;
            }

            @Override
            public void dispose() {
                // The WebView stays owned by Dart, which destroys it through its own channel.
            }
        };
    }
}
