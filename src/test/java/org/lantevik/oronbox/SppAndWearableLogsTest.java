/*
 * Exercises the SPP Bluetooth link and the wearable log channels from the Dart side of a started
 * MainActivity, with Robolectric shadows playing the adapter, socket, permission dialogs and
 * folder picker. setUp gives each test a fresh Host and the default adapter. Event channels are
 * opened with listen, which records each decoded event or error, and every stream call idles the
 * host so its effects land before the assertions. Replies that wait on a thread or a user answer
 * are taken through a consumer and polled in bounded sleep-and-idle loops. The tests cover
 * discovery, connected send and receive, a failed read, teardown on destroy, runtime permissions
 * and finding the newest log zip.
 */
package org.lantevik.oronbox;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SPP link and the wearable log channels, driven from the Dart side of a started MainActivity (sdk 35). */
@RunWith(RobolectricTestRunner.class)
public class SppAndWearableLogsTest {
    /**
     * Base channel; the '/scan', '/events' and '/data' suffixes name its event streams.
     */
    private static final String SPP = "org.evleria.oronbox/spp";
    private static final String LOGS = "org.evleria.oronbox/wearable_logs";

    /**
     * Created fresh by setUp; tests read its activity's sppSocket to see whether a link is open.
     */
    private Host host;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        host = Host.start(null);
        adapter = host.activity.getSystemService(BluetoothManager.class).getAdapter();
    }

    /** Listens to an event channel as Dart does; its events (values or Host.Error) land in the list. */
    private List<Object> listen(String channel) {
        List<Object> events = new ArrayList<>();
        host.executor.dartSide().setMessageHandler(channel, (event, reply) -> events.add(Host.decodeEnvelope(event)));
        stream(channel, "listen");
        return events;
    }

    /**
     * Sends a stream control call ('listen' or 'cancel') as Dart would, then idles the host so the
     * handler's effects are visible at once.
     */
    private void stream(String channel, String method) {
        host.executor.dartSide().send(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, null)));
        host.idle();
    }

    /**
     * Casts a reply to Host.Error to read its code; a reply that is not an error throws
     * ClassCastException here.
     */
    private static String code(Object reply) {
        return ((Host.Error) reply).code;
    }

    @Test
    public void discoveryFeedsTheScanStreamUntilItIsCancelled() throws Exception {
        // Each found device becomes one map event with a name and an address, in the order found.
        List<Object> found = listen(SPP + "/scan");
        assertEquals(true, host.call(SPP, "startScan", null));
        assertTrue(adapter.isDiscovering());
        host.found("00:11:22:33:44:55", "Band");
        host.found("66:77:88:99:AA:BB", "Watch");
        assertEquals(2, found.size());
        assertEquals("Band", ((Map<?, ?>) found.get(0)).get("name"));
        assertEquals("66:77:88:99:AA:BB", ((Map<?, ?>) found.get(1)).get("address"));

        // Cancelling the scan stream stops discovery, and a device found afterwards adds no event.
        stream(SPP + "/scan", "cancel");
        assertFalse(adapter.isDiscovering());
        host.found("00:11:22:33:44:56", "Late");
        assertEquals(2, found.size());
    }

    @Test
    public void connectedLinkSendsAndReceivesUntilDisconnected() throws Exception {
        List<Object> states = listen(SPP + "/events");
        List<Object> data = listen(SPP + "/data");
        // connect replies true, and the events stream gets a connected state that carries the
        // address.
        assertEquals(true, host.call(SPP, "connect", Map.of("address", "00:11:22:33:44:55")));
        assertEquals(Map.of("state", "connected", "address", "00:11:22:33:44:55"), states.get(0));

        // Over two 512-byte chunks; the device reads while the app writes, as the pipe holds 1024.
        byte[] payload = new byte[1300];
        // A fixed seed makes the 1300-byte payload the same on every run.
        new Random(7).nextBytes(payload);
        List<Object> sent = new ArrayList<>();
        // This send's reply arrives through the consumer; it is checked only after the loop below
        // has drained the device side.
        host.call(SPP, "send", Map.of("data", payload), sent::add);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Drains what the device received in at most 200 rounds of 10 ms, and stops once all 1300
        // bytes have arrived; the bound keeps a stalled write from hanging the test.
        for (int i = 0; i < 200 && received.size() < payload.length; i++) {
            received.write(host.received());
            Thread.sleep(10);
        }
        assertArrayEquals(payload, received.toByteArray());
        // A one-byte send replies null directly, and the device reads exactly that byte.
        assertNull(host.call(SPP, "send", Map.of("data", new byte[]{3})));
        assertArrayEquals(new byte[]{3}, host.received());
        // The large send replied exactly once, with null.
        assertEquals(Collections.singletonList(null), sent);
        // Each feed reaches the data stream as its own byte[] event, so two feeds give two events.
        host.feed(new byte[]{4, 5});
        host.feed(new byte[]{6});
        assertEquals(2, data.size());
        assertArrayEquals(new byte[]{4, 5}, (byte[]) data.get(0));
        assertArrayEquals(new byte[]{6}, (byte[]) data.get(1));
        // While connected, a send with no data key fails with INVALID_ARGUMENT.
        assertEquals("INVALID_ARGUMENT", code(host.call(SPP, "send", Map.of())));

        // Kept in a local so the socket can be checked after disconnect.
        BluetoothSocket socket = host.activity.sppSocket;
        assertNull(host.call(SPP, "disconnect", null));
        assertFalse(socket.isConnected());
        assertEquals(Map.of("state", "disconnected"), states.get(1));
        // Once disconnected, send fails with NOT_CONNECTED.
        assertEquals("NOT_CONNECTED", code(host.call(SPP, "send", Map.of("data", new byte[]{7}))));
    }

    /** The shadows give one socket per test, so each of these connects once. */
    @Test
    public void failedReadDropsTheLink() throws Exception {
        List<Object> states = listen(SPP + "/events");
        List<Object> data = listen(SPP + "/data");
        assertEquals(true, host.call(SPP, "connect", Map.of("address", "00:11:22:33:44:55")));
        // The device's end of the pipe is gone once its writing thread has ended.
        OutputStream device = shadowOf(host.activity.sppSocket).getInputStreamFeeder();
        // A PipedInputStream reports its write end dead once the writer thread has ended and the
        // buffer is empty, so the app's read gets byte 8 and then fails.
        Thread gone = new Thread(() -> {
            try {
                device.write(8);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        gone.start();
        gone.join();
        // Polls up to 100 times, 50 ms apart, until the link sets sppSocket to null after the
        // failed read.
        for (int i = 0; i < 100 && host.activity.sppSocket != null; i++) {
            Thread.sleep(50);
            host.idle();
        }
        assertArrayEquals(new byte[]{8}, (byte[]) data.get(0));
        // The read failure reaches the data stream as a READ_FAILED error that follows the byte,
        // and the events stream then reports disconnected.
        assertEquals("READ_FAILED", code(data.get(1)));
        assertEquals(Map.of("state", "disconnected"), states.get(1));
    }

    @Test
    public void leavingTheAppDropsTheLinkAndTheScan() throws Exception {
        assertEquals(true, host.call(SPP, "connect", Map.of("address", "00:11:22:33:44:55")));
        listen(SPP + "/scan");
        host.call(SPP, "startScan", null);
        BluetoothSocket socket = host.activity.sppSocket;
        // onDestroy alone must close the open socket and stop the running discovery.
        host.activity.onDestroy();
        assertFalse(socket.isConnected());
        assertFalse(adapter.isDiscovering());
    }

    @Test
    public void bluetoothPermissionsAnswerWhenTheUserDoes() throws Exception {
        AtomicReference<Object> reply = new AtomicReference<>();
        // The reply waits for the user's answer to the permission dialog, so idling brings nothing
        // yet.
        host.call(SPP, "requestPermissions", null, reply::set);
        host.idle();
        assertNull(reply.get());
        // A second request while one is pending fails at once with BUSY.
        assertEquals("BUSY", code(host.call(SPP, "requestPermissions", null)));
        // Denying both scan and connect answers the pending request with false; granting both in
        // the next round answers true.
        host.deny("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        assertEquals(false, reply.get());

        host.call(SPP, "requestPermissions", null, reply::set);
        host.grant("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        assertEquals(true, reply.get());
        // With both already granted, a request replies true without waiting.
        assertEquals(true, host.call(SPP, "requestPermissions", null));
    }

    @Test
    public void latestWearableLogComesFromThePickedFolder() throws Exception {
        // Two zips, one with an upper-case extension, and one text file; the text file is ignored
        // and the newer zip by modification time wins.
        File folder = Files.createTempDirectory("wearablelog").toFile();
        File older = new File(folder, "older.zip");
        File newer = new File(folder, "newer.ZIP");
        Files.write(older.toPath(), "older".getBytes(StandardCharsets.UTF_8));
        Files.write(newer.toPath(), "newer".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "latest.txt").toPath(), "not a log".getBytes(StandardCharsets.UTF_8));
        older.setLastModified(1_700_000_000_000L);
        newer.setLastModified(1_700_000_100_000L);

        AtomicReference<Object> reply = new AtomicReference<>();
        host.call(LOGS, "scanLatest", null, reply::set);
        // Cancelling the folder picker answers the pending scan with CANCELLED.
        host.cancel();
        assertEquals("CANCELLED", code(reply.get()));

        reply.set(null);
        host.call(LOGS, "scanLatest", null, reply::set);
        // After a folder is picked the reply comes later, so it is polled up to 100 times, 20 ms
        // apart.
        host.pick(folder);
        for (int i = 0; i < 100 && reply.get() == null; i++) {
            Thread.sleep(20);
            host.idle();
        }
        Map<?, ?> latest = (Map<?, ?>) reply.get();
        assertEquals("newer.ZIP", latest.get("name"));
        assertArrayEquals("newer".getBytes(StandardCharsets.UTF_8), (byte[]) latest.get("bytes"));
        // The folder is kept: the next scan asks no picker.
        assertEquals("newer.ZIP", ((Map<?, ?>) host.call(LOGS, "scanLatest", null)).get("name"));

        // While no main launcher activity is registered for the companion package, opening it
        // fails with NOT_FOUND; once one is added, it replies true and starts that component.
        assertEquals("NOT_FOUND", code(host.call(LOGS, "openMiFitness", null)));
        ComponentName launcher = new ComponentName("com.xiaomi.wearable", "com.xiaomi.wearable.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(host.activity.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(host.activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertEquals(true, host.call(LOGS, "openMiFitness", null));
        assertEquals(launcher, shadowOf(host.activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void storagePermissionGatesTheDownloadsScanUpToApi29() throws Exception {
        // A log zip in the wearablelog subfolder of the public Downloads folder, which the scan
        // finds here without any picker.
        File logs = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wearablelog");
        logs.mkdirs();
        Files.write(new File(logs, "band.zip").toPath(), new byte[]{9});
        // SDK_INT is set to 29, where the scan reads Downloads and needs READ_EXTERNAL_STORAGE;
        // the finally block restores 35 so later tests are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            AtomicReference<Object> reply = new AtomicReference<>();
            host.call(LOGS, "scanLatest", null, reply::set);
            host.deny("android.permission.READ_EXTERNAL_STORAGE");
            // Denying the permission answers the pending scan with PERMISSION_DENIED; granting it
            // lets the scan find band.zip.
            assertEquals("PERMISSION_DENIED", code(reply.get()));

            reply.set(null);
            host.call(LOGS, "scanLatest", null, reply::set);
            host.grant("android.permission.READ_EXTERNAL_STORAGE");
            for (int i = 0; i < 100 && reply.get() == null; i++) {
                Thread.sleep(20);
                host.idle();
            }
            assertEquals("band.zip", ((Map<?, ?>) reply.get()).get("name"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
