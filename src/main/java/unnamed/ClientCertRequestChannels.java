package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/** Binds the ClientCertRequest host channels (IndexedMessageHandler kinds from 33), or unbinds them for a null api. */
public abstract class ClientCertRequestChannels {
    /**
     * The array order sets the handler kinds: index i gives kind 33 + i, so cancel is 33, ignore
     * 34 and proceed 35.
     */
    private static final String[] METHODS = {"cancel", "ignore", "proceed"};

    public static void setUp(BinaryMessenger binaryMessenger, ClientCertRequestProxyApi api) {
        // With a null api the handlers are only being removed, so a codec without a registrar is
        // enough.
        MessageCodec<Object> codec = api != null ? api.source.getCodec() : new ChannelCodec(0);
        for (int i = 0; i < METHODS.length; i++) {
            new BasicMessageChannel<>(binaryMessenger, "com.abandoft.pigeon.webview_all_android.ClientCertRequest." + METHODS[i], codec)
                    .setMessageHandler(api == null ? null : new IndexedMessageHandler(33 + i, api));
        }
    }
}
