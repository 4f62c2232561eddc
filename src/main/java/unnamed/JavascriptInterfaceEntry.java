package unnamed;

import android.webkit.WebView;

/** A JavaScript channel added to a view under a name. */
public final class JavascriptInterfaceEntry {
    public final JavaScriptChannelHost channel;

    public JavascriptInterfaceEntry(JavaScriptChannelHost channel) {
        this.channel = channel;
    }

    public void detach(WebView webView, String name) {
        webView.removeJavascriptInterface(name);
    }
}
