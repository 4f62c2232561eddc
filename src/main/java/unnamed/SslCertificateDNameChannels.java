/*
 * Registers a channel for each distinguished-name method, handled by a WebViewCallHandler whose
 * kind is the method's position, or removes the handlers when api is null.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/** Binds the SslCertificate.DName host channels (WebViewCallHandler kinds 0 to 2), or unbinds them for a null api. */
public abstract class SslCertificateDNameChannels {
    private static final String[] METHODS = {"getDName", "getOName", "getUName"};

    public static void setUp(BinaryMessenger binaryMessenger, SslCertificateDNameProxyApi api) {
        MessageCodec<Object> codec = api != null ? api.source.getCodec() : new ChannelCodec(0);
        for (int i = 0; i < METHODS.length; i++) {
            // getDName maps to kind 0, getOName to 1 and getUName to 2; each channel name is the
            // fixed prefix plus the method name.
            new BasicMessageChannel<>(binaryMessenger, "com.abandoft.pigeon.webview_all_android.SslCertificateDName." + METHODS[i], codec)
                    .setMessageHandler(api == null ? null : new WebViewCallHandler(i, api));
        }
    }
}
