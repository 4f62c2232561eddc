package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

/**
 * Starts BLE scans on the adapter's LE scanner, one at a time.
 */
public final class BleScanner {
    public final BluetoothAdapter adapter;
    public boolean scanInProgress;

    public BleScanner(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    /** A scan already running is left alone; a retry clears the flag first. */
    public void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        if (scanInProgress) {
            return;
        }
        adapter.getBluetoothLeScanner().startScan(filters, settings, callback);
        scanInProgress = true;
    }
}
