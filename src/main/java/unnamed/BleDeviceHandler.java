package unnamed;

import android.bluetooth.BluetoothGattServer;

/**
 * The BLE peripheral (GATT server) side: the Dart callbacks it reports to, and the server that
 * answers the centrals' requests once it is open.
 */
public final class BleDeviceHandler {
    public final BleFlutterApi flutterApi;
    public BluetoothGattServer gattServer;

    public BleDeviceHandler(BleFlutterApi flutterApi) {
        this.flutterApi = flutterApi;
    }
}
