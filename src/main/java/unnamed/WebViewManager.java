package unnamed;

import android.webkit.WebView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.WeakHashMap;

/**
 * The WebView utility channels: "manager" (WearableDispatchTask kind 0 over this state) and
 * "resources" (kind 1, the per-view resource handlers). New-window requests reach Dart through
 * the delegate.
 */
public final class WebViewManager extends WebViewUtils {
    /** Which manager each view's new-window requests go to. */
    public static final WeakHashMap<WebView, WebViewManager> webViewOwners = new WeakHashMap<>();

    public final MessageCodecProvider host;
    public final MethodChannel channel;
    public final MethodChannel resourceChannel;
    public final NewWindowDelegate delegate;

    public WebViewManager(MessageCodecProvider host, BinaryMessenger messenger) {
        this.host = host;
        host.webViewManager = this;
        this.channel = new MethodChannel(messenger, "com.abandoft.webview_all_android/manager");
        this.resourceChannel = new MethodChannel(messenger, "com.abandoft.webview_all_android/resources");
        this.delegate = new NewWindowDelegate(this, channel);
        channel.setMethodCallHandler(new WearableDispatchTask(this, host, messenger, 0));
        resourceChannel.setMethodCallHandler(new WearableDispatchTask(new ResourceHandlerRegistry(), host, messenger, 1));
    }
}
