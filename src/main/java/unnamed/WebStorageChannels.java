/*
 * Wires five WebStorage message channels on one messenger to handlers built around the given api,
 * or removes those handlers. All channels share one codec. Two channels use a handler adapter and
 * three use a call handler, and each handler is told apart by the number passed with the api.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * Registers the message handlers of the WebStorage channels.
 */
public abstract class WebStorageChannels {
    /** Sets up `api` to handle messages through the `binaryMessenger`, or clears the handlers when it is null. */
    public static void setUp(BinaryMessenger binaryMessenger, WebStorageProxyApi api) {
        // The codec comes from the api when it supplies a provider and is a default
        // ChannelCodec otherwise, so a null api still builds channels that can be cleared.
        MessageCodec<Object> codec =
                (api != null && api.source != null) ? api.source.getCodec() : new ChannelCodec(0);
        {
            // Channel names share one prefix and end with the WebStorage call each one carries.
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebStorage.forProfile", codec);
            if (api != null) {
                // The number passed with api is all that sets this handler apart from the next
                // channel's; the two adapter channels get 0 and 1.
                channel.setMessageHandler(new WebStorageHandlerAdapter(api, 0));
            } else {
                // A null handler unregisters whatever handler this channel name had, so calling
                // setUp with a null api removes every handler.
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebStorage.instance", codec);
            if (api != null) {
                channel.setMessageHandler(new WebStorageHandlerAdapter(api, 1));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebStorage.deleteAllData", codec);
            if (api != null) {
                // The call-handler channels get 16, 17 and 18, one per delete call.
                channel.setMessageHandler(new WebStorageCallHandler(16, api));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            // Each block stands alone; their order changes only the order of registration, not
            // which handler serves which channel.
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebStorage.deleteBrowsingData", codec);
            if (api != null) {
                channel.setMessageHandler(new WebStorageCallHandler(17, api));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebStorage.deleteBrowsingDataForSite", codec);
            if (api != null) {
                channel.setMessageHandler(new WebStorageCallHandler(18, api));
            } else {
                channel.setMessageHandler(null);
            }
        }
    }

}
