/*
 * Each name in METHODS becomes a channel under the WebSettings prefix, and its handler kind is 26
 * plus the name's position in the array.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * Binds the WebSettings host channels (WebViewCallHandler kinds 26 to 28, and 29 for
 * setJavaScriptEnabled), or unbinds them for a null api.
 */
public abstract class WebSettingsHostChannels {
    /**
     * Order carries meaning: inserting or moving a name shifts the kind of every later name.
     */
    private static final String[] METHODS = {"setCacheMode", "setJavaScriptCanOpenWindowsAutomatically",
            "setSupportMultipleWindows", "setJavaScriptEnabled"};

    public static void setUp(BinaryMessenger binaryMessenger, WebSettingsProxyApi api) {
        // A null api gets a fresh ChannelCodec(0) only so the channels can still be built and
        // their handlers cleared.
        MessageCodec<Object> codec = api != null ? api.source.getCodec() : new ChannelCodec(0);
        for (int i = 0; i < METHODS.length; i++) {
            new BasicMessageChannel<>(binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebSettings." + METHODS[i], codec)
                    .setMessageHandler(api == null ? null : new WebViewCallHandler(26 + i, api));
        }
    }
}
