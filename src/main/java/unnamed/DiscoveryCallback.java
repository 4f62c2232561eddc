/*
 * Turns each Bluetooth ACTION_FOUND broadcast into a map of name, address, bond state and RSSI,
 * and sends it to the activity's scan sink. Broadcasts are dropped when no sink is set, when the
 * action differs, or when no device is attached.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.flutter.plugin.common.EventChannel;

import java.util.LinkedHashMap;
import java.util.Map;

import org.lantevik.oronbox.MainActivity;

/** Receives the devices Bluetooth discovery finds and sends each to the activity's scan sink. */
public final class DiscoveryCallback extends BroadcastReceiver {
    public final MainActivity activity;

    public DiscoveryCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sink is read once, so the null check and the later send use the same sink.
        EventChannel.EventSink sink = activity.scanSink;
        if (sink == null || !BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
            return;
        }
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
            return;
        }
        // LinkedHashMap keeps the keys in the order they are put.
        Map<String, Object> found = new LinkedHashMap<>();
        found.put("name", device.getName());
        found.put("address", device.getAddress());
        found.put("bonded", device.getBondState() == BluetoothDevice.BOND_BONDED);
        // Without an RSSI extra, Short.MIN_VALUE (-32768) is sent; the cast widens the short to an
        // int.
        found.put("rssi", (int) intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE));
        sink.success(found);
    }
}
