package unnamed;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.json.JSONObject;

/**
 * The WebView host API: creates the plugin's views and keeps, per view, the user scripts, the
 * JavaScript worlds and the JavaScript channels Dart added.
 */
public class WebViewProxyApi implements WebViewProxyHost {
    /** Provider feature names, as the provider lists them. */
    private static final String DOCUMENT_START_SCRIPT = "DOCUMENT_START_SCRIPT:1";
    private static final String WEB_MESSAGE_LISTENER = "WEB_MESSAGE_LISTENER";

    public final MessageCodecProvider registrar;
    /** Per view: user-script key to UserScriptEntry. */
    public final WeakHashMap<WebView, Map> scriptsByView = new WeakHashMap<>();
    /** Per view: channel name to JavascriptInterfaceEntry. */
    public final WeakHashMap<WebView, Map> interfacesByView = new WeakHashMap<>();
    /** Per view: world name to IsolatedWorld. */
    public final WeakHashMap<WebView, Map<String, IsolatedWorld>> worldsByView = new WeakHashMap<>();

    public WebViewProxyApi(MessageCodecProvider registrar) {
        this.registrar = registrar;
    }

    /**
     * A view in the default profile, or in the plugin's named profile (stored with the
     * "webview_all_" prefix), serving the given custom schemes.
     */
    @Override
    public WebView createInstance(String profile, List<String> customSchemes) {
        if (profile != null && !profile.matches("[A-Za-z0-9_-]{1,64}")) {
            throw new IllegalArgumentException("Invalid named profile: " + profile);
        }
        TrackingWebView view = new TrackingWebView(registrar.context);
        if (customSchemes != null) {
            view.schemeSet.addAll(customSchemes);
        }
        if (profile != null) {
            if (!FeatureFlags.profileGate.isAvailable()) {
                throw FeatureFlags.unsupportedException();
            }
            WebkitGlue.cast(WebViewProviderBoundaryInterface.class,
                    WebkitGlue.factory.provider.createWebView(view)).setProfile("webview_all_" + profile);
            ProfileRegistry.activeProfiles.put(view, profile);
        }
        if (registrar.webViewManager != null) {
            WebViewManager.webViewOwners.put(view, registrar.webViewManager);
        }
        return view;
    }

    @Override
    public void addJavaScriptChannel(WebView webView, JavaScriptChannelHost channel, String name) {
        webView.addJavascriptInterface(channel, name);
        ((Map<String, JavascriptInterfaceEntry>) interfacesByView.computeIfAbsent(webView, view -> new HashMap<>()))
                .put(name, new JavascriptInterfaceEntry(channel));
    }

    /** Removes the channel under every name it was added with. */
    @Override
    public void removeJavaScriptChannel(WebView webView, JavaScriptChannelHost channel) {
        Map<String, JavascriptInterfaceEntry> entries = (Map<String, JavascriptInterfaceEntry>) interfacesByView.get(webView);
        if (entries == null) {
            return;
        }
        for (Map.Entry<String, JavascriptInterfaceEntry> entry : new ArrayList<>(entries.entrySet())) {
            if (entry.getValue().channel == channel) {
                entries.remove(entry.getKey());
                entry.getValue().detach(webView, entry.getKey());
            }
        }
        if (entries.isEmpty()) {
            interfacesByView.remove(webView);
        }
    }

    /** Removes every user script of the view. */
    @Override
    public void reset(WebView webView) {
        Map<String, UserScriptEntry> scripts = (Map<String, UserScriptEntry>) scriptsByView.remove(webView);
        if (scripts != null) {
            for (UserScriptEntry entry : scripts.values()) {
                entry.handle.remove();
            }
        }
    }

    /**
     * Registers a script run at the start of every document the view loads whose origin matches
     * the rule (every origin when null); when mainFrameOnly, sub-frames skip it.
     */
    public ScriptHandle registerScript(WebView webView, String script, boolean mainFrameOnly, String originRule) {
        String source = mainFrameOnly ? "if (window === window.top) {\n" + script + "\n}" : script;
        ScriptHandlerBoundaryInterface handler = WebkitGlue.cast(ScriptHandlerBoundaryInterface.class,
                provider(webView, DOCUMENT_START_SCRIPT).addDocumentStartJavaScript(source,
                        new String[] {originRule != null ? originRule : "*"}));
        return handler::remove;
    }

    /**
     * Sets up the named JavaScript world in documents matching the origin rule. It takes effect
     * for documents loaded afterwards; each reports ready at its start, which gives the world its
     * proxy.
     */
    @Override
    public void configure(WebView webView, String world, String originRule) {
        WebViewProviderBoundaryInterface provider = provider(webView, WEB_MESSAGE_LISTENER, DOCUMENT_START_SCRIPT);
        IsolatedWorld entry = new IsolatedWorld(world);
        String[] rules = {originRule};
        provider.addWebMessageListener(world, rules, entry);
        provider.addDocumentStartJavaScript("window[" + JSONObject.quote(world) + "].postMessage('ready');", rules);
        worldsByView.computeIfAbsent(webView, view -> new HashMap<>()).put(world, entry);
    }

    /** The view's world of that name; one never configured has no proxy. */
    public IsolatedWorld getWorld(WebView webView, String world) {
        Map<String, IsolatedWorld> worlds = worldsByView.get(webView);
        IsolatedWorld entry = worlds == null ? null : worlds.get(world);
        return entry != null ? entry : new IsolatedWorld(world);
    }

    /** The title of the view's current page. */
    @Override
    public String query(WebView webView) {
        return webView.getTitle();
    }

    /** The provider's side of the view, once the provider offers every named feature. */
    private static WebViewProviderBoundaryInterface provider(WebView webView, String... features) {
        for (String feature : features) {
            if (!FeatureFlags.isEnabled(feature)) {
                throw FeatureFlags.unsupportedException();
            }
        }
        return WebkitGlue.cast(WebViewProviderBoundaryInterface.class, WebkitGlue.factory.provider.createWebView(webView));
    }
}
