/*
 * Loops over METHODS and gives each channel the same codec, so both channels are bound or cleared
 * together.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/** Binds the FlutterAssetManager host channels (IndexedMessageHandler kinds from 41), or unbinds them for a null api. */
public abstract class FlutterAssetManagerChannels {
    /**
     * A name's position sets its handler index, so list gets 41 and getAssetFilePathByName gets
     * 42. Inserting a name shifts the indexes of every name after it.
     */
    private static final String[] METHODS = {"list", "getAssetFilePathByName"};

    public static void setUp(BinaryMessenger binaryMessenger, FlutterAssetManagerProxyApi api) {
        // A null api cannot supply a codec, so a new ChannelCodec(0) is used for the channels
        // being unbound.
        MessageCodec<Object> codec = api != null ? api.source.getCodec() : new ChannelCodec(0);
        for (int i = 0; i < METHODS.length; i++) {
            new BasicMessageChannel<>(binaryMessenger, "com.abandoft.pigeon.webview_all_android.FlutterAssetManager." + METHODS[i], codec)
                    .setMessageHandler(api == null ? null : new IndexedMessageHandler(41 + i, api));
        }
    }
}
