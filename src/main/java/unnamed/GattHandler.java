package unnamed;

import android.bluetooth.BluetoothGatt;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The BLE central side: the connections still waiting for their disconnect, the disconnects
 * already reported, and the Dart callbacks (null until attached).
 */
public final class GattHandler {
    public PeripheralFlutterApi peripheralApi;
    public final Set<BluetoothGatt> pendingGatts = ConcurrentHashMap.newKeySet();
    public final DisconnectRegistry disconnectHandler = new DisconnectRegistry();
}
