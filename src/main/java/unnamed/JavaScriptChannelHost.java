package unnamed;

import android.webkit.JavascriptInterface;

/**
 * A JavaScript channel: the object a page calls postMessage on. Each message is handed to the
 * main thread and sent to Dart as JavaScriptChannel.postMessage.
 */
public class JavaScriptChannelHost {
    /** The channel's proxy API; its source is the registrar messages are sent with. */
    public final NonNullHolder holder;

    public JavaScriptChannelHost(NonNullHolder holder) {
        this.holder = holder;
    }

    /** Called by the page (on the WebView's JavaScript thread); no origin is known on this path. */
    @JavascriptInterface
    public void postMessage(String message) {
        holder.source.post(new DispatchRunnable(this, message, null, null, 4));
    }
}
