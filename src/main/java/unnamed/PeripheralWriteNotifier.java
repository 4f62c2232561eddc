package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * Forwards a peripheral write request to Dart on the callback channel.
 */
public final class PeripheralWriteNotifier implements Runnable {
    public final BluetoothGattCharacteristic characteristic;
    public final BluetoothDevice device;
    public final BleDeviceHandler plugin;
    public final int requestId;
    public final byte[] value;
    public final boolean responseNeeded;
    public final int timestamp;

    /**
     * The timestamp arrives as an int and is widened to long when sent.
     */
    public PeripheralWriteNotifier(BleDeviceHandler bleDeviceHandler, BluetoothDevice bluetoothDevice, BluetoothGattCharacteristic bluetoothGattCharacteristic, int timestamp, byte[] value, boolean responseNeeded, int requestId) {
        this.plugin = bleDeviceHandler;
        this.device = bluetoothDevice;
        this.characteristic = bluetoothGattCharacteristic;
        this.timestamp = timestamp;
        this.value = value;
        this.responseNeeded = responseNeeded;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        BleDeviceHandler bleDeviceHandler = this.plugin;
        BleFlutterApi bleFlutterApi = bleDeviceHandler.flutterApi;
        BluetoothDevice bluetoothDevice = this.device;
        String deviceId = bluetoothDevice.getAddress();
        deviceId.getClass();
        String characteristicId = this.characteristic.getUuid().toString();
        characteristicId.getClass();
        long timestamp = this.timestamp;
        boolean responseNeeded = this.responseNeeded;
        int requestId = this.requestId;
        // The response flag, device and request id travel with the reply handler so the reply can
        // be matched to this request.
        PeripheralWriteRequest peripheralWriteRequest = new PeripheralWriteRequest(responseNeeded, bleDeviceHandler, bluetoothDevice, requestId);
        bleFlutterApi.getClass();
        String suffix = bleFlutterApi.channelSuffix;
        // An empty suffix gives the base channel name. Suffix "a" appends ".a".
        String channelName = "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.onWriteRequest" + (suffix.length() > 0 ? ".".concat(suffix) : "");
        BinaryMessenger binaryMessenger = bleFlutterApi.messenger;
        io.flutter.plugin.common.MessageCodec binaryCodec = BleFlutterApi.CODEC;
        ((BasicMessageChannel) new BasicMessageChannel(binaryMessenger, channelName, PeripheralCodec.codec())).send(ListFactory.asList(deviceId, characteristicId, Long.valueOf(timestamp), this.value), new PigeonChannelReply(peripheralWriteRequest, channelName, 9));
    }
}
