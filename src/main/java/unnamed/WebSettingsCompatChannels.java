/*
 * Binds three WebSettingsCompat setter channels on one messenger to handlers that wrap the given
 * API object, and all three share one codec. Passing a null API instead removes the handler from
 * each of the three channels.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class WebSettingsCompatChannels {

    /**
     * Registers the WebSettingsCompat handlers, or clears them when {@code api} is null.
     */
    public static void setUp(BinaryMessenger binaryMessenger, WebSettingsCompatProxyApi api) {
        binaryMessenger.getClass();
        MessageCodecProvider registrar;
        MessageCodec codec;
        // The codec comes from the API's source when both exist; otherwise a default
        // ChannelCodec(0) is used, so clearing with a null API still builds the channels.
        if (api != null && (registrar = api.source) != null) {
            codec = registrar.getCodec();
        } else {
            codec = new ChannelCodec(0);
        }

        BasicMessageChannel channel = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebSettingsCompat.setAlgorithmicDarkeningAllowed", codec);
        if (api != null) {
            // The kind numbers 28, 14 and 15 pick each handler's route; the second and third
            // channels use the same handler class and differ only in kind.
            channel.setMessageHandler(new MethodRouter(28, api));
        } else {
            channel.setMessageHandler(null);
        }

        channel = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebSettingsCompat.setPaymentRequestEnabled", codec);
        if (api != null) {
            channel.setMessageHandler(new WebStorageCallHandler(14, api));
        } else {
            channel.setMessageHandler(null);
        }

        channel = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebSettingsCompat.setWebAuthenticationSupport", codec);
        if (api != null) {
            channel.setMessageHandler(new WebStorageCallHandler(15, api));
            return;
        }
        channel.setMessageHandler(null);
    }
}
