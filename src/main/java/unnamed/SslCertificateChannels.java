/*
 * Registers one message channel per certificate method, each handled by an IndexedMessageHandler
 * whose kind is 36 plus the method's position; a null api clears those handlers instead.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/** Binds the SslCertificate host channels (IndexedMessageHandler kinds from 36), or unbinds them for a null api. */
public abstract class SslCertificateChannels {
    private static final String[] METHODS = {"getIssuedBy", "getIssuedTo", "getValidNotAfterMsSinceEpoch", "getValidNotBeforeMsSinceEpoch", "getX509Certificate"};

    public static void setUp(BinaryMessenger binaryMessenger, SslCertificateProxyApi api) {
        MessageCodec<Object> codec = api != null ? api.source.getCodec() : new ChannelCodec(0);
        // The order of METHODS fixes the kinds: getIssuedBy gets 36 and getX509Certificate gets
        // 40, so reordering changes which call each channel runs.
        for (int i = 0; i < METHODS.length; i++) {
            new BasicMessageChannel<>(binaryMessenger, "com.abandoft.pigeon.webview_all_android.SslCertificate." + METHODS[i], codec)
                    .setMessageHandler(api == null ? null : new IndexedMessageHandler(36 + i, api));
        }
    }
}
