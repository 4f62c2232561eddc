package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Sender of the BLE central-side callbacks to Dart, on the
 * {@code dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.*} channels of one
 * messenger; a non-empty suffix is appended after a dot.
 */
public final class PeripheralFlutterApi {
    public static final Lazy<MessageCodec> CODEC = LazyKt.lazy(PeripheralCodec::codec);

    public final BinaryMessenger messenger;
    public final String channelSuffix;

    public PeripheralFlutterApi(BinaryMessenger messenger, String channelSuffix) {
        this.messenger = messenger;
        this.channelSuffix = channelSuffix;
    }

    /**
     * Sends [deviceId, connected, first, second, third]; the three trailing values are optional
     * details of the change and go as given.
     */
    public void onConnectionChanged(String deviceId, boolean connected, Object first, Object second, Object third, CompletionCallback callback) {
        String channelName = "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onConnectionChanged"
                .concat(channelSuffix.length() > 0 ? ".".concat(channelSuffix) : "");
        new BasicMessageChannel<Object>(messenger, channelName, CODEC.getValue())
                .send(ListFactory.asList(deviceId, connected, first, second, third), new PigeonChannelReply(callback, channelName, 1));
    }
}
