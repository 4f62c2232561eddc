/*
 * Registers one message channel for each HttpAuthHandler method, or clears them all when api is
 * null. The position in METHODS plus 30 gives the IndexedMessageHandler kind:
 * useHttpAuthUsernamePassword 30, cancel 31, proceed 32.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/** Binds the HttpAuthHandler host channels (IndexedMessageHandler kinds from 30), or unbinds them for a null api. */
public abstract class HttpAuthHandlerChannels {
    private static final String[] METHODS = {"useHttpAuthUsernamePassword", "cancel", "proceed"};

    public static void setUp(BinaryMessenger binaryMessenger, HttpAuthHandlerProxyApi api) {
        // With no api the handlers are only being cleared, so a fresh ChannelCodec(0) is enough.
        MessageCodec<Object> codec = api != null ? api.source.getCodec() : new ChannelCodec(0);
        for (int i = 0; i < METHODS.length; i++) {
            new BasicMessageChannel<>(binaryMessenger, "com.abandoft.pigeon.webview_all_android.HttpAuthHandler." + METHODS[i], codec)
                    .setMessageHandler(api == null ? null : new IndexedMessageHandler(30 + i, api));
        }
    }
}
