package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The plugin's WebView: it knows whether it was destroyed, whether it is incognito, which custom
 * schemes it was created with, its content rules and the handlers serving its requests.
 */
public class TrackingWebView extends WebView {
    public boolean incognito;
    public boolean historyCleared;
    public boolean closed;
    public final Set<String> schemeSet = new HashSet<>();
    public List<ContentRuleConfig> contentRules = Collections.emptyList();
    public WebViewResourceHandler httpHandler;
    public WebViewResourceHandler schemesHandler;
    /** The handler set up by the resource "configure" call, serving https://host/. */
    public WebViewResourceHandler customHandler;

    public TrackingWebView(Context context) {
        super(context);
    }

    public boolean isClosed() {
        return closed;
    }

    /** Also releases the resource handlers and the view's hold on its profile. */
    @Override
    public void destroy() {
        closed = true;
        for (WebViewResourceHandler handler : new WebViewResourceHandler[] {httpHandler, schemesHandler, customHandler}) {
            if (handler != null) {
                handler.dispose();
            }
        }
        ProfileRegistry.activeProfiles.remove(this);
        super.destroy();
    }
}
