package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * Sender of the BLE peripheral callbacks to Dart, on the
 * {@code dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.*} channels of one
 * messenger; a non-empty suffix is appended after a dot.
 */
public final class BleFlutterApi {
    public static final MessageCodec CODEC = PeripheralCodec.codec();

    public final BinaryMessenger messenger;
    public final String channelSuffix;

    public BleFlutterApi(BinaryMessenger messenger, String channelSuffix) {
        this.messenger = messenger;
        this.channelSuffix = channelSuffix;
    }

    /** Sends [deviceId, value, flag, name] on the reportDevice channel. */
    public void reportDevice(String deviceId, String value, boolean flag, String name, CompletionCallback callback) {
        String channelName = "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.reportDevice"
                .concat(channelSuffix.length() > 0 ? ".".concat(channelSuffix) : "");
        new BasicMessageChannel<Object>(messenger, channelName, CODEC)
                .send(ListFactory.asList(deviceId, value, flag, name), new PigeonChannelReply(callback, channelName, 0));
    }
}
