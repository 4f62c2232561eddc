/*
 * Captures one BLE peripheral write request and, when run, forwards it to Dart as an
 * onWriteRequest pigeon message. The reply is handled by a PeripheralWriteRequest built from the
 * same handler, device, request id and responseNeeded flag, wrapped with the channel name in a
 * PigeonChannelReply.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

public final class PeripheralWriteNotifier implements Runnable {
    public final BluetoothGattCharacteristic characteristic;
    public final BluetoothDevice device;
    public final BleDeviceHandler plugin;
    public final int requestId;
    public final byte[] value;
    public final boolean responseNeeded;
    public final int offset;

    /**
     * The offset arrives as an int and is widened to long when sent.
     */
    public PeripheralWriteNotifier(BleDeviceHandler bleDeviceHandler, BluetoothDevice bluetoothDevice, BluetoothGattCharacteristic bluetoothGattCharacteristic, int offset, byte[] value, boolean responseNeeded, int requestId) {
        this.plugin = bleDeviceHandler;
        this.device = bluetoothDevice;
        this.characteristic = bluetoothGattCharacteristic;
        this.offset = offset;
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
        // Null checks on the address and UUID string; either being null throws
        // NullPointerException before sending.
        deviceId.getClass();
        String characteristicId = this.characteristic.getUuid().toString();
        characteristicId.getClass();
        long offset = this.offset;
        PeripheralWriteRequest peripheralWriteRequest = new PeripheralWriteRequest(this.responseNeeded, bleDeviceHandler, bluetoothDevice, this.requestId);
        bleFlutterApi.getClass();
        String suffix = bleFlutterApi.channelSuffix;
        // A non-empty channelSuffix is appended after a dot, so suffix 2 gives onWriteRequest.2.
        String channelName = "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.onWriteRequest" + (suffix.length() > 0 ? ".".concat(suffix) : "");
        BinaryMessenger binaryMessenger = bleFlutterApi.messenger;
        // The list order device id, characteristic id, offset, value is the argument order the
        // Dart side receives.
        new BasicMessageChannel(binaryMessenger, channelName, PeripheralCodec.codec()).send(ListFactory.asList(deviceId, characteristicId, Long.valueOf(offset), this.value), new PigeonChannelReply(peripheralWriteRequest, channelName, 9));
    }
}
