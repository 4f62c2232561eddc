/*
 * Builds one message channel per View method, named by a fixed prefix plus the method name, and
 * sets or clears each channel's handler.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/** Binds the View host channels (WebViewCallHandler kinds 6 to 11), or unbinds them for a null api. */
public abstract class ViewChannels {
    /**
     * A method's place in this array fixes its handler kind: index i maps to 6 + i, so scrollTo is
     * kind 6 and ignoreWindowInsets kind 11.
     */
    private static final String[] METHODS = {"scrollTo", "scrollBy", "getScrollPosition",
            "setVerticalScrollBarEnabled", "setHorizontalScrollBarEnabled", "ignoreWindowInsets"};

    public static void setUp(BinaryMessenger binaryMessenger, ViewProxyApi api) {
        MessageCodec<Object> codec = api != null ? api.source.getCodec() : new ChannelCodec(0);
        for (int i = 0; i < METHODS.length; i++) {
            new BasicMessageChannel<>(binaryMessenger, "com.abandoft.pigeon.webview_all_android.View." + METHODS[i], codec)
                    .setMessageHandler(api == null ? null : new WebViewCallHandler(6 + i, api));
        }
    }
}
