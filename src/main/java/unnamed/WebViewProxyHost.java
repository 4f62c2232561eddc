/*
 * Declares the view calls WebViewMessageHandler makes for Dart; WebViewProxyApi answers them and
 * keeps each view's channels, user scripts and worlds in weak per-view maps.
 */
package unnamed;

import android.webkit.WebView;

import java.util.List;

/** The WebView host API calls WebViewMessageHandler makes on Dart's behalf. */
public interface WebViewProxyHost {
    WebView createInstance(String profile, List<String> customSchemes);

    void addJavaScriptChannel(WebView webView, JavaScriptChannelHost channel, String name);

    void removeJavaScriptChannel(WebView webView, JavaScriptChannelHost channel);

    void reset(WebView webView);

    void configure(WebView webView, String world, String originRule);

    String query(WebView webView);
}
