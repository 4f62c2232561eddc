package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import kotlin.Result;

/**
 * Answers a central's characteristic write once Dart has seen it: success when Dart took the
 * request, failure when it could not be delivered. A write without response gets no answer.
 */
public final class PeripheralWriteRequest implements CompletionCallback {
    public final boolean responseNeeded;
    public final BleDeviceHandler handler;
    public final BluetoothDevice device;
    public final int requestId;

    public PeripheralWriteRequest(boolean responseNeeded, BleDeviceHandler handler, BluetoothDevice device, int requestId) {
        this.responseNeeded = responseNeeded;
        this.handler = handler;
        this.device = device;
        this.requestId = requestId;
    }

    @Override
    public void invoke(Object result) {
        if (!responseNeeded) {
            return;
        }
        int status = result instanceof Result.Failure ? BluetoothGatt.GATT_FAILURE : BluetoothGatt.GATT_SUCCESS;
        handler.gattServer.sendResponse(device, requestId, status, 0, null);
    }
}
