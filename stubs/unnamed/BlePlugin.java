// Stand-in for the BLE Flutter plugin's plugin class and host side (a pub package no registry serves).
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The BLE plugin: creates the Dart callback senders and the central (GattHandler) and
 * peripheral (BleDeviceHandler) sides, serves the host calls Dart needs to reach them (connect,
 * disconnect, addService) and hands the stack's GATT and bond events to them.
 */
public final class BlePlugin implements FlutterPlugin {
    private static final String HOST = "dev.flutter.pigeon.universal_ble.UniversalBleHostChannel.";
    private static final String PERIPHERAL_HOST = "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralHost.";
    /** How long a requested disconnect may go unconfirmed before the watchdog closes the gatt. */
    private static final long DISCONNECT_TIMEOUT_MS = 2000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothManager manager;
    public GattHandler gattHandler;
    public BleDeviceHandler deviceHandler;
    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();

    private final BroadcastReceiver bondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
            if (device != null) {
                main.post(new PairStateNotifier(gattHandler, device.getAddress(), state == BluetoothDevice.BOND_BONDED,
                        state == BluetoothDevice.BOND_BONDING));
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String id = gatt.getDevice().getAddress();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                main.post(() -> gattHandler.peripheralApi.onConnectionChanged(id, true, null, null, null, new ReplyHandler(1)));
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gattHandler.pendingGatts.remove(gatt);
                gatts.remove(id, gatt);
                gatt.close();
                main.post(() -> gattHandler.peripheralApi.onConnectionChanged(id, false, null, null, null, new ReplyHandler(1)));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            main.post(new DispatchRunnable(gattHandler, gatt, characteristic, value, 10));
        }
    };

    private final BluetoothGattServerCallback serverCallback = new BluetoothGattServerCallback() {
        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            main.post(new DispatchTask(deviceHandler, service, status == BluetoothGatt.GATT_SUCCESS ? null
                    : "Adding the service failed: " + status, 23));
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
                boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            main.post(new PeripheralWriteNotifier(deviceHandler, device, characteristic, offset, value, responseNeeded, requestId));
        }
    };

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        manager = context.getSystemService(BluetoothManager.class);
        BinaryMessenger messenger = binding.getBinaryMessenger();
        gattHandler = new GattHandler();
        gattHandler.peripheralApi = new PeripheralFlutterApi(messenger, "");
        deviceHandler = new BleDeviceHandler(new BleFlutterApi(messenger, ""));
        context.registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        handle(messenger, HOST + "connect", args -> {
            String id = (String) args.get(0);
            gatts.put(id, manager.getAdapter().getRemoteDevice(id).connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE));
        });
        handle(messenger, HOST + "disconnect", args -> {
            String id = (String) args.get(0);
            BluetoothGatt gatt = gatts.remove(id);
            if (gatt != null) {
                gattHandler.pendingGatts.add(gatt);
                gatt.disconnect();
                main.postDelayed(new DispatchTask(gattHandler, gatt, id, 24), DISCONNECT_TIMEOUT_MS);
            }
        });
        handle(messenger, PERIPHERAL_HOST + "addService", args -> {
            if (deviceHandler.gattServer == null) {
                deviceHandler.gattServer = manager.openGattServer(context, serverCallback);
            }
            BluetoothGattService service = new BluetoothGattService(UUID.fromString((String) args.get(0)), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (Object uuid : (List<?>) args.get(1)) {
                service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString((String) uuid),
                        BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE));
            }
            if (!deviceHandler.gattServer.addService(service)) {
                throw new IllegalStateException("The GATT server did not take the service");
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        context.unregisterReceiver(bondReceiver);
    }

    /** A void host call: the message is its argument list; the reply [null], or the error triple. */
    private static void handle(BinaryMessenger messenger, String channel, HostCall call) {
        new BasicMessageChannel<Object>(messenger, channel, PeripheralCodec.codec()).setMessageHandler((message, reply) -> {
            List<Object> wrapped;
            try {
                call.run((List<?>) message);
                wrapped = Collections.singletonList(null);
            } catch (RuntimeException e) {
                wrapped = Arrays.asList(e.getClass().getSimpleName(), e.toString(), Log.getStackTraceString(e));
            }
            reply.reply(wrapped);
        });
    }

    private interface HostCall {
        void run(List<?> args);
    }
}
