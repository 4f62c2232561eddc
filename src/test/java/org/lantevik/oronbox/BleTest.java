/*
 * Drives the BLE plugin through its Pigeon channels on Robolectric. Dart-side handlers record
 * every callback the host sends, and Host feeds simulated stack events. The test checks what Dart
 * saw and in which order, that each write request got a GATT response, and that an unconfirmed
 * disconnect still ends in a closed gatt and a notice to Dart.
 */
package org.lantevik.oronbox;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.BlePlugin;
import unnamed.PeripheralCodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BleTest {
    private static final String PIGEON = "dev.flutter.pigeon.universal_ble.";
    private static final String BAND = "00:11:22:33:44:55";
    private static final String CENTRAL = "66:77:88:99:AA:BB";
    private static final String SERVICE = "0000fee0-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTIC = "0000fee1-0000-1000-8000-00805f9b34fb";

    @Test
    public void stackEventsReachDartAndWritesAreAnswered() throws Exception {
        Host host = Host.start(null);
        List<String> dart = new ArrayList<>();
        // Each callback channel gets a handler that records the call and replies with an empty
        // encoded list, so the host's outgoing call completes.
        for (String callback : List.of("UniversalBleCallbackChannel.onConnectionChanged", "UniversalBleCallbackChannel.onValueChanged",
                "UniversalBleCallbackChannel.onPairStateChange", "UniversalBlePeripheralCallback.onWriteRequest",
                "UniversalBlePeripheralCallback.onServiceAdded")) {
            host.executor.dartSide().setMessageHandler(PIGEON + callback, (message, reply) -> {
                List<?> args = (List<?>) PeripheralCodec.codec().decodeMessage(message);
                // The value change's last field is the time it was sent.
                List<?> shown = callback.endsWith("onValueChanged") ? args.subList(0, 3) : args;
                // Cutting at the first dot drops the API name, so
                // UniversalBleCallbackChannel.onValueChanged is recorded as onValueChanged
                // followed by its arguments.
                dart.add(callback.substring(callback.indexOf('.') + 1) + " " + Arrays.deepToString(shown.toArray()));
                reply.reply(PeripheralCodec.codec().encodeMessage(List.of()));
            });
        }

        // A successful void call replies with a one-element list holding null.
        assertEquals(Collections.singletonList(null), host.send(PIGEON + "UniversalBleHostChannel.connect", List.of(BAND)));
        host.ble("connected", BAND);
        // These are two value events on one characteristic, and Dart must get them as two separate
        // calls.
        host.ble("changed", BAND, CHARACTERISTIC, "AQI=");
        host.ble("changed", BAND, CHARACTERISTIC, "Aw==");
        host.ble("bond", BAND, "12");
        // The service is declared with its one characteristic before the stack reports it added.
        assertEquals(Collections.singletonList(null), host.send(PIGEON + "UniversalBlePeripheralHost.addService",
                List.of(SERVICE, List.of(CHARACTERISTIC))));
        host.ble("added", SERVICE);
        host.ble("write", CENTRAL, CHARACTERISTIC, "BA==");
        host.ble("write", CENTRAL, CHARACTERISTIC, "BQY=");
        // The entries follow the order the events were fed, and each write request arrives as its
        // own call.
        assertEquals(List.of(
                "onConnectionChanged [" + BAND + ", true, null, null, null]",
                "onValueChanged [" + BAND + ", " + CHARACTERISTIC + ", [1, 2]]",
                "onValueChanged [" + BAND + ", " + CHARACTERISTIC + ", [3]]",
                "onPairStateChange [" + BAND + ", true, false]",
                "onServiceAdded [" + SERVICE + ", null]",
                "onWriteRequest [" + CENTRAL + ", " + CHARACTERISTIC + ", 0, [4]]",
                "onWriteRequest [" + CENTRAL + ", " + CHARACTERISTIC + ", 0, [5, 6]]"), dart);
        BlePlugin plugin = (BlePlugin) host.activity.getFlutterEngine().getPlugins().get(BlePlugin.class);
        // There are two responses for the two writes, so the plugin answered each write request on
        // its GATT server.
        assertEquals(2, shadowOf(plugin.deviceHandler.gattServer).getResponses().size());

        // The stack never confirms this disconnect: the watchdog closes the gatt and tells Dart.
        dart.clear();
        // The gatt is taken before disconnecting: the first one, opened by the earlier connect.
        BluetoothGatt gatt = shadowOf(host.activity.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(BAND))
                .getBluetoothGatts().get(0);
        host.send(PIGEON + "UniversalBleHostChannel.disconnect", List.of(BAND));
        // Asking to disconnect sends Dart nothing by itself.
        assertEquals(List.of(), dart);
        // Running the main-looper tasks due within two seconds must reach the watchdog, which
        // closes the gatt and reports the disconnect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(gatt).isClosed());
        assertEquals(List.of("onConnectionChanged [" + BAND + ", false, null, null, null]"), dart);
    }
}
