/*
 * Three name arrays each map to one handler type, and a channel's number is its position in its
 * array, plus 43 for the setters. All channels share one codec, from the api's registrar or, for a
 * null api, a fresh ChannelCodec(0), so that the channels can still be built and cleared.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * Binds the WebView host channels, or unbinds them for a null api: WebViewNavigationHandler kinds
 * 0 to 16, WebViewMessageHandler indexes 0 to 10 and the client and listener setters
 * (IndexedMessageHandler kinds 43 to 45).
 */
public abstract class WebViewChannels {
    /**
     * The position is the WebViewNavigationHandler kind: setBackgroundColor is 0 and
     * evaluateJavascript is 16, so reordering changes which call a channel runs.
     */
    private static final String[] VIEW_METHODS = {"setBackgroundColor", "applyPrivateMode", "reload", "destroy",
            "loadDataWithBaseUrl", "loadUrl", "postUrl", "getUrl", "canGoBack", "canGoForward", "goBack",
            "stopLoading", "goToHistoryIndex", "find", "clearMatches", "clearCache", "evaluateJavascript"};
    /**
     * The position is the WebViewMessageHandler index: pigeon_defaultConstructor is 0 and getTitle
     * is 10.
     */
    private static final String[] HOST_METHODS = {"pigeon_defaultConstructor", "settings", "addUserScript",
            "evaluateJavascriptInWorld", "addJavaScriptChannel", "addJavaScriptWorld", "removeUserScript", "resetUserScripts",
            "removeJavaScriptChannel", "removeJavascriptInterface", "getTitle"};
    /**
     * These map to kinds 43, 44 and 45 in this order.
     */
    private static final String[] SETTERS = {"setWebViewClient", "setWebChromeClient", "setDownloadListener"};

    public static void setUp(BinaryMessenger binaryMessenger, WebViewProxyApi api) {
        MessageCodec<Object> codec = api != null ? api.registrar.getCodec() : new ChannelCodec(0);
        for (int i = 0; i < VIEW_METHODS.length; i++) {
            channel(binaryMessenger, VIEW_METHODS[i], codec).setMessageHandler(api == null ? null : new WebViewNavigationHandler(i, api));
        }
        for (int i = 0; i < HOST_METHODS.length; i++) {
            channel(binaryMessenger, HOST_METHODS[i], codec).setMessageHandler(api == null ? null : new WebViewMessageHandler(api, i));
        }
        for (int i = 0; i < SETTERS.length; i++) {
            channel(binaryMessenger, SETTERS[i], codec).setMessageHandler(api == null ? null : new IndexedMessageHandler(43 + i, api));
        }
    }

    private static BasicMessageChannel<Object> channel(BinaryMessenger binaryMessenger, String method, MessageCodec<Object> codec) {
        // The full name, prefix plus method, must match the name Dart sends on, or the message
        // finds no handler.
        return new BasicMessageChannel<>(binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebView." + method, codec);
    }
}
