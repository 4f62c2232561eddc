/*
 * Hosts the Flutter engine and serves the app's method and event channels from one activity, whose
 * public fields and methods the channel handlers call into directly. Classic Bluetooth SPP work
 * runs on a single-thread executor, a connect thread and a reader thread. Their outcomes are
 * posted to the main thread, where connectionAttempt and the current sppSocket tell stale work
 * from live work. Activity and permission results are matched by request code to one parked
 * callback each, which is cleared before it is answered so that a new request can be parked. The
 * activity also rings the phone finder, saves screenshots to shared storage, and starts or stops
 * BackgroundTaskService to keep the app in the foreground.
 */
package org.lantevik.oronbox;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.camerax.CameraXPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import unnamed.BlePlugin;
import unnamed.ChannelDispatcher;
import unnamed.CloseUtils;
import unnamed.DiscoveryCallback;
import unnamed.DispatchRunnable;
import unnamed.FileUtils;
import unnamed.IndexedResultCallback;
import unnamed.LocalResourceManager;
import unnamed.LocationPlugin;
import unnamed.NativeMethodDispatcher;
import unnamed.NotificationsHandler;
import unnamed.PairTask;
import unnamed.ScreenshotRequest;
import unnamed.ValueTask;
import unnamed.WearableScanTask;
import unnamed.WebViewAllAndroidPlugin;

/**
 * The app's single activity: it hosts the Flutter engine and joins the app's channels and the bundled
 * plugins to it. The channel handlers read and change its state directly.
 */
public class MainActivity extends FlutterActivity {
    /** The file the app was opened with, handed out once by getInitialFile. */
    public String initialFile;

    /** The connected SPP socket; a send writes only while it is still this one. */
    public BluetoothSocket sppSocket;
    /**
     * Runs connects one after another, so a second connect waits behind the first one's wait of up
     * to 15 seconds.
     */
    public final ExecutorService sppExecutor = Executors.newSingleThreadExecutor();
    /** Advanced by every disconnect, so a connect in flight can tell it was cancelled. */
    public final AtomicInteger connectionAttempt = new AtomicInteger();
    /** Keeps the chunks of one SPP payload together on the stream. */
    public final Object writeLock = new Object();
    /**
     * Sink deliveries, socket handovers, connect answers and the tracking expiry all go through
     * this handler on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The stream handlers built in configureFlutterEngine set each of these sinks while Dart
     * listens and reset it to null when Dart cancels.
     */
    public EventChannel.EventSink scanSink;
    public EventChannel.EventSink eventSink;
    public EventChannel.EventSink dataSink;

    /**
     * Runs wearable log scans one at a time, off the main thread.
     */
    public final ExecutorService wearableExecutor = Executors.newSingleThreadExecutor();
    /** Parked while the storage permission (request 23060) is asked. */
    public MethodChannel.Result pendingWearableScan;
    /** Parked while the write permission (request 23059) is asked. */
    public ScreenshotRequest pendingScreenshot;

    public final Set<Integer> pluginTaskIds = new LinkedHashSet<>();
    /**
     * While this set is not empty, stopForegroundIfIdle leaves BackgroundTaskService running.
     */
    public final Set<Integer> activeTaskIds = new LinkedHashSet<>();
    public int lastTaskId;
    public String taskLabel;
    /**
     * A non-null connection label makes currentForegroundKind answer connection and also keeps
     * stopForegroundIfIdle from stopping the service.
     */
    public String connectionLabel;
    public Integer connectionBattery;

    /**
     * Ids tracked since the last expiry, in arrival order; a repeated id keeps its first place,
     * while its entry in trackedItems is replaced with the newest arguments.
     */
    public final Set<Object> trackedIds = new LinkedHashSet<>();
    public final Map<Object, Object> trackedItems = new LinkedHashMap<>();
    /**
     * The single expiry waiting on mainHandler; each track replaces it, so the delay starts again
     * from the latest track.
     */
    public Runnable pendingExpiry;
    /** Answers the local-resources picker (request 23061). */
    private LocalResourceManager localResourceManager;

    /** Hands Dart the location of the notification the user tapped. */
    private NotificationsHandler notificationsHandler;

    /** The app's method channels, each served by the NativeMethodDispatcher kind of its index. */
    private static final String[] CHANNELS = {"initial_file", "logs", "apk_installer", "spp", "wearable_logs",
            "phone_finder", "screenshots", "recordings", "backups", "background", "status_surfaces"};

    /**
     * Each name in CHANNELS becomes the method channel org.evleria.oronbox/<name>, served by a
     * NativeMethodDispatcher whose kind is the name's index; spp, for example, is kind 3.
     */
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getDartExecutor();
        for (int kind = 0; kind < CHANNELS.length; kind++) {
            new MethodChannel(messenger, "org.evleria.oronbox/" + CHANNELS[kind])
                    .setMethodCallHandler(new NativeMethodDispatcher(this, kind));
        }
        // When Dart cancels the scan stream, discovery is stopped as well, because no sink is left
        // to receive the devices found.
        new EventChannel(messenger, "org.evleria.oronbox/spp/scan").setStreamHandler(sink(events -> {
            scanSink = events;
            if (events == null) {
                stopScan();
            }
        }));
        new EventChannel(messenger, "org.evleria.oronbox/spp/events").setStreamHandler(sink(events -> eventSink = events));
        new EventChannel(messenger, "org.evleria.oronbox/spp/data").setStreamHandler(sink(events -> dataSink = events));
        // Kept in a field because onActivityResult reads its pendingResult and prefs when the
        // picker for request 23061 returns.
        localResourceManager = new LocalResourceManager(this, Executors.newSingleThreadExecutor());
        new MethodChannel(messenger, "org.evleria.oronbox/local_resources").setMethodCallHandler(
                new ChannelDispatcher(15, localResourceManager));
        MethodChannel tracking = new MethodChannel(messenger, "org.evleria.oronbox/tracking");
        // The handler captures the channel itself, so the expiry can call Dart back on the same
        // tracking channel.
        tracking.setMethodCallHandler((call, result) -> track(tracking, call, result));
        // onNewIntent writes the tapped notification's location into this handler, so it must
        // exist before any new intent arrives.
        notificationsHandler = new NotificationsHandler(this, messenger);
        flutterEngine.getPlugins().add(new LocationPlugin());
        flutterEngine.getPlugins().add(new WebViewAllAndroidPlugin());
        flutterEngine.getPlugins().add(new BlePlugin());
        flutterEngine.getPlugins().add(new CameraXPlugin());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch by ACTION_VIEW copies the opened file right away; files opened while the
        // activity is already running arrive through onNewIntent.
        takeInitialFile(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        takeInitialFile(intent);
        String location = intent.getStringExtra("org.evleria.oronbox.notification_location");
        if (location != null) {
            // The extra is removed once read, so any later read of this intent finds no location.
            intent.removeExtra("org.evleria.oronbox.notification_location");
            notificationsHandler.initialLocation = location;
        }
    }

    /**
     * Tracks the item Dart names by id until the delay it gives has passed since the last track;
     * then every tracked id is sent back in one {@code expired} call (ValueTask kind 5).
     */
    private void track(MethodChannel channel, MethodCall call, MethodChannel.Result result) {
        if (!"track".equals(call.method)) {
            result.notImplemented();
            return;
        }
        Object id = call.argument("id");
        Number delay = call.argument("delay");
        // Both id and delay must be present. The delay counts as milliseconds through its long
        // value, so 1500.7 becomes 1500.
        if (id == null || delay == null) {
            result.error("INVALID_ARGUMENT", "id and delay are required", null);
            return;
        }
        trackedIds.add(id);
        // call.arguments is stored whole, so trackedItems keeps the delay and any other keys
        // together with the id.
        trackedItems.put(id, call.arguments);
        // Dropping the previous expiry means that tracks at 0 ms and at 300 ms, each with a 1000
        // ms delay, produce a single expiry at 1300 ms.
        mainHandler.removeCallbacks(pendingExpiry);
        // ValueTask kind 5 gets the activity and the tracking channel.
        pendingExpiry = () -> new ValueTask(5, this, channel).run();
        mainHandler.postDelayed(pendingExpiry, delay.longValue());
        result.success(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 23061) {
            // A cancel keeps the tree chosen before, so choose answers with its files as list does.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                // The persistable grant keeps read access to the chosen tree after the app
                // restarts; the tree's URI is stored under the key tree.
                getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                localResourceManager.prefs.edit().putString("tree", data.getData().toString()).apply();
            }
            // The parked result is cleared before the reply, so the next choose can park its own
            // result.
            MethodChannel.Result result = localResourceManager.pendingResult;
            localResourceManager.pendingResult = null;
            if (result != null) {
                localResourceManager.replyWithTree(result);
            }
        } else if (requestCode == 23062 && pendingWearablePick != null) {
            MethodChannel.Result result = pendingWearablePick;
            pendingWearablePick = null;
            // Both a result code other than OK and missing data count as a cancelled pick.
            Uri tree = resultCode == RESULT_OK && data != null ? data.getData() : null;
            if (tree == null) {
                result.error("CANCELLED", "No folder was picked", null);
            } else {
                getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Stored in the activity's private preferences under wearable_log_directory, next
                // to the persisted read grant.
                getPreferences(MODE_PRIVATE).edit().putString("wearable_log_directory", tree.toString()).apply();
                // The scan runs on wearableExecutor, and WearableScanTask answers the parked
                // result.
                wearableExecutor.execute(new WearableScanTask(0, tree, this, result, false));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The expiry is removed first, so it cannot run after destruction. The attempt is advanced
        // before the socket is closed, so a connect still in flight closes its own socket when it
        // arrives instead of adopting it.
        mainHandler.removeCallbacks(pendingExpiry);
        stopPhoneFinder();
        connectionAttempt.incrementAndGet();
        closeSppSocket();
        stopScan();
        super.onDestroy();
    }

    /** Keeps a copy of the file the app was opened with in the cache, where Dart can read it. */
    private void takeInitialFile(Intent intent) {
        // Only ACTION_VIEW intents that carry data bring a file; any other intent leaves
        // initialFile unchanged.
        Uri uri = intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) ? null : intent.getData();
        if (uri == null) {
            return;
        }
        // Wrapping the name in a File and taking getName keeps only its last segment, so a display
        // name such as a/b.txt is copied to initial_file/b.txt in the cache.
        File copy = new File(getCacheDir(), "initial_file/" + new File(displayName(uri)).getName());
        copy.getParentFile().mkdirs();
        try (InputStream input = getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(copy)) {
            CloseUtils.copyTo(input, output, 8192);
            // initialFile is set only after the whole stream has been copied; a failed read or
            // write is logged and leaves the previous value in place.
            initialFile = copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.w("MainActivity", "Unable to read the opened file", e);
        }
    }

    /** The name the provider gives a content: URI's file, else the URI's last path segment. */
    private String displayName(Uri uri) {
        // Only content: URIs are asked for a display name; other schemes, and providers that give
        // no name, fall back to the last path segment.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            }
        }
        return uri.getLastPathSegment();
    }

    /** A stream handler that keeps the listener's sink in one of the SPP sink fields. */
    private static EventChannel.StreamHandler sink(Consumer<EventChannel.EventSink> field) {
        // onCancel hands null to the same consumer, so the field is cleared as soon as Dart stops
        // listening.
        return new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                field.accept(events);
            }

            @Override
            public void onCancel(Object arguments) {
                field.accept(null);
            }
        };
    }

    /** The serial-port service's UUID. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** Feeds the scan sink while a scan runs; null when none does. */
    private DiscoveryCallback discoveryCallback;
    /** Waits for the answer to the Bluetooth permission request (23057). */
    private IndexedResultCallback pendingBluetoothPermissions;
    /** Waits for the wearable log folder picker (request 23062). */
    private MethodChannel.Result pendingWearablePick;

    private BluetoothAdapter bluetoothAdapter() {
        BluetoothManager manager = getSystemService(BluetoothManager.class);
        // Null when the BluetoothManager service or an adapter is absent; every caller checks for
        // null before use.
        return manager == null ? null : manager.getAdapter();
    }

    /** Starts classic discovery; each device found reaches the scan sink. */
    public void startScan(MethodCall call, MethodChannel.Result result) {
        BluetoothAdapter adapter = bluetoothAdapter();
        if (adapter == null) {
            result.error("BLUETOOTH_UNAVAILABLE", "This device has no Bluetooth", null);
            return;
        }
        // The receiver is registered only once; a second startScan reuses it and runs PairTask
        // again with the same callback.
        if (discoveryCallback == null) {
            discoveryCallback = new DiscoveryCallback(this);
            registerReceiver(discoveryCallback, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        }
        new PairTask(this, discoveryCallback, adapter).run();
        result.success(true);
    }

    /**
     * Returns true only when an adapter exists and cancelDiscovery succeeds; the receiver is
     * unregistered either way.
     */
    public boolean stopScan() {
        if (discoveryCallback != null) {
            unregisterReceiver(discoveryCallback);
            discoveryCallback = null;
        }
        BluetoothAdapter adapter = bluetoothAdapter();
        return adapter != null && adapter.cancelDiscovery();
    }

    /**
     * Opens an RFCOMM socket to the serial-port service of the device at {address} on the SPP
     * executor. The socket becomes current on the main thread, unless a disconnect came meanwhile.
     */
    public void connect(MethodCall call, MethodChannel.Result result) {
        String address = call.argument("address");
        BluetoothAdapter adapter = bluetoothAdapter();
        // The address is checked before the adapter, so a malformed address is reported as
        // INVALID_ARGUMENT even on a device without Bluetooth. checkBluetoothAddress accepts only
        // the upper-case form, such as 00:11:22:AA:BB:CC.
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            result.error("INVALID_ARGUMENT", "address is required", null);
            return;
        }
        if (adapter == null) {
            result.error("BLUETOOTH_UNAVAILABLE", "This device has no Bluetooth", null);
            return;
        }
        // Taking a new attempt number and closing the current socket makes each connect replace
        // the previous connection; an older connect still in flight then sees a different number
        // and gives up its socket.
        int attempt = connectionAttempt.incrementAndGet();
        closeSppSocket();
        sppExecutor.execute(() -> {
            BluetoothSocket socket = null;
            try {
                socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
                // Discovery is cancelled before connecting, because a running discovery slows
                // RFCOMM connections.
                adapter.cancelDiscovery();
                AtomicReference<Object> connected = new AtomicReference<>();
                AtomicReference<Object> failure = new AtomicReference<>();
                CountDownLatch done = new CountDownLatch(1);
                // DispatchRunnable kind 6 runs on its own thread and receives the socket, both
                // references and the latch, while this executor thread only waits on the latch.
                new Thread(new DispatchRunnable(socket, connected, failure, done, 6), "spp-connect").start();
                if (!done.await(15, TimeUnit.SECONDS)) {
                    // Throwing here leads to the catch, which closes the socket and so also ends a
                    // connect still blocked on it.
                    throw new IOException("Connecting to " + address + " timed out");
                }
                if (failure.get() != null) {
                    throw (Exception) failure.get();
                }
            } catch (Exception e) {
                // closeQuietly accepts null, which covers a failure before the socket was created.
                closeQuietly(socket);
                // The error is posted so that the Flutter result is answered on the main thread,
                // like the success.
                mainHandler.post(() -> result.error("CONNECT_FAILED", e.getMessage(), null));
                return;
            }
            BluetoothSocket connectedSocket = socket;
            mainHandler.post(() -> {
                // A disconnect or a newer connect since this attempt began changes the counter;
                // attempt 3 arriving after the counter reached 4, for example, is closed and
                // answered CANCELLED.
                if (attempt != connectionAttempt.get()) {
                    closeQuietly(connectedSocket);
                    result.error("CANCELLED", "Disconnected while connecting", null);
                    return;
                }
                sppSocket = connectedSocket;
                // Each connected socket gets its own reader thread, which compares against
                // sppSocket before it reports anything.
                Thread reader = new Thread(() -> readSppSocket(connectedSocket), "spp-reader");
                reader.setDaemon(true);
                reader.start();
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("state", "connected");
                state.put("address", address);
                // PairTask kind 16 receives the connected state map, the same kind closeSppSocket
                // uses to report disconnected.
                new PairTask(16, this, state).run();
                result.success(true);
            });
        });
    }

    /** Sends what the socket receives to the data sink until it fails or ends, then drops it. */
    private void readSppSocket(BluetoothSocket socket) {
        byte[] buffer = new byte[1024];
        try {
            InputStream input = socket.getInputStream();
            for (int count; (count = input.read(buffer)) >= 0; ) {
                // Each chunk is copied to its length because the buffer is reused by the next
                // read; a 20-byte read sends a 20-byte array, and a read of -1 ends the loop.
                mainHandler.post(new PairTask(17, this, Arrays.copyOf(buffer, count)));
            }
        } catch (IOException e) {
            // A socket closed on purpose is no longer current: its failure is not reported.
            mainHandler.post(() -> {
                if (sppSocket == socket) {
                    new PairTask(18, this, e).run();
                }
            });
        }
        // Whether the stream ended or failed, the socket is closed only while it is still current,
        // so the reader of an old socket cannot close a newer one.
        mainHandler.post(() -> {
            if (sppSocket == socket) {
                closeSppSocket();
            }
        });
    }

    public void closeSppSocket() {
        BluetoothSocket socket = sppSocket;
        // The field is cleared before closing, so the reader's pending checks find this socket no
        // longer current and stay silent. Disconnected is reported only when a socket was actually
        // open.
        sppSocket = null;
        if (socket != null) {
            closeQuietly(socket);
            new PairTask(16, this, Collections.singletonMap("state", "disconnected")).run();
        }
    }

    private static void closeQuietly(BluetoothSocket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.w("MainActivity", "Unable to close the SPP socket", e);
        }
    }

    /** Asks for the permissions discovery and connecting need, unless they are granted already. */
    public void requestBluetoothPermissions(MethodChannel.Result result, IndexedResultCallback onResult) {
        // From API 31, scanning and connecting need BLUETOOTH_SCAN and BLUETOOTH_CONNECT; older
        // versions need fine location for discovery.
        String[] permissions = Build.VERSION.SDK_INT >= 31
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        boolean granted = true;
        for (String permission : permissions) {
            granted &= checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        // When every permission is already granted, onResult is answered at once without asking
        // the user.
        if (granted) {
            onResult.onResult(true);
        } else if (pendingBluetoothPermissions != null) {
            result.error("BUSY", "A Bluetooth permission request is already open", null);
        } else {
            pendingBluetoothPermissions = onResult;
            requestPermissions(permissions, 23057);
        }
    }

    /** Lets the user pick the folder of the wearable logs; the scan follows in onActivityResult. */
    public void pickWearableLogDirectory(MethodChannel.Result result) {
        // A second pick while the picker is open is refused with BUSY, so the first parked result
        // is not lost.
        if (pendingWearablePick != null) {
            result.error("BUSY", "The folder picker is already open", null);
            return;
        }
        pendingWearablePick = result;
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 23062);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which Android gives for an interrupted request, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int grant : grantResults) {
            granted &= grant == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == 23057 && pendingBluetoothPermissions != null) {
            IndexedResultCallback onResult = pendingBluetoothPermissions;
            pendingBluetoothPermissions = null;
            onResult.onResult(granted);
        } else if (requestCode == 23060 && pendingWearableScan != null) {
            MethodChannel.Result result = pendingWearableScan;
            pendingWearableScan = null;
            if (granted) {
                // PairTask kind 19 runs on wearableExecutor with the parked result.
                wearableExecutor.execute(new PairTask(19, this, result));
            } else {
                result.error("PERMISSION_DENIED", "Reading the wearable logs needs the storage permission", null);
            }
        } else if (requestCode == 23059 && pendingScreenshot != null) {
            ScreenshotRequest request = pendingScreenshot;
            pendingScreenshot = null;
            if (granted) {
                // The screenshot parked when permission was requested is saved now, with its
                // original bytes, name and result.
                saveScreenshot(request.bytes, request.fileName, request.result);
            } else {
                request.result.error("PERMISSION_DENIED", "Storage permission is required to save screenshots", null);
            }
        }
    }

    /** The looping alarm while the phone finder rings, else null. */
    private MediaPlayer phoneFinderPlayer;
    /** The alarm volume before the phone finder turned it up. */
    private int alarmVolumeBefore;

    /**
     * Does nothing while already ringing. If setup fails, the player is released and the exception
     * rethrown, and phoneFinderPlayer is set only after start succeeds.
     */
    public void startPhoneFinder() throws Exception {
        if (phoneFinderPlayer != null) {
            return;
        }
        AudioAttributes alarm = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioAttributes(alarm);
            player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            throw e;
        }
        phoneFinderPlayer = player;
        AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The current alarm volume is saved before it is raised to the maximum, so stopPhoneFinder
        // can restore it.
        alarmVolumeBefore = audio.getStreamVolume(AudioManager.STREAM_ALARM);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        // The pattern waits 0 ms, vibrates 800 ms and pauses 400 ms; repeat index 0 loops the
        // whole pattern until cancel.
        long[] pattern = {0, 800, 400};
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0), alarm);
        } else {
            vibrator.vibrate(pattern, 0, alarm);
        }
    }

    public void stopPhoneFinder() {
        if (phoneFinderPlayer == null) {
            return;
        }
        // Playback, volume and vibration are undone only when the finder is ringing, so calling
        // stop twice, as onDestroy may, does no harm.
        phoneFinderPlayer.stop();
        phoneFinderPlayer.release();
        phoneFinderPlayer = null;
        ((AudioManager) getSystemService(AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_ALARM, alarmVolumeBefore, 0);
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).cancel();
    }

    /**
     * From API 29 the image is written through MediaStore under Pictures/OronBox/Screenshots;
     * older versions write the file directly and ask the media scanner to index it.
     */
    public void saveScreenshot(byte[] bytes, String fileName, MethodChannel.Result result) {
        String folder = Environment.DIRECTORY_PICTURES + "/OronBox/Screenshots";
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                Uri images = MediaStore.Images.Media.getContentUri("external_primary");
                // A screenshot of the same name is replaced, so the answered path is the file's.
                try (Cursor cursor = getContentResolver().query(images, new String[]{"_id"},
                        "relative_path LIKE ? AND _display_name = ?", new String[]{folder + "%", fileName}, null)) {
                    while (cursor != null && cursor.moveToNext()) {
                        getContentResolver().delete(ContentUris.withAppendedId(images, cursor.getLong(0)), null, null);
                    }
                }
                ContentValues values = new ContentValues();
                values.put("_display_name", fileName);
                values.put("mime_type", "image/png");
                values.put("relative_path", folder);
                // is_pending set to 1 hides the entry from other apps until its bytes are written,
                // after which it is set back to 0.
                values.put("is_pending", 1);
                Uri item = getContentResolver().insert(images, values);
                if (item == null) {
                    throw new IOException("Unable to create screenshot media entry");
                }
                try (OutputStream output = getContentResolver().openOutputStream(item, "w")) {
                    output.write(bytes);
                } catch (IOException | RuntimeException e) {
                    // A failed write deletes the half-made entry before the error is reported.
                    getContentResolver().delete(item, null, null);
                    throw e;
                }
                values.clear();
                values.put("is_pending", 0);
                getContentResolver().update(item, values, null, null);
                // The answered path joins the external storage root, the relative folder and the
                // name, for example <root>/Pictures/OronBox/Screenshots/shot.png.
                result.success(Environment.getExternalStorageDirectory().getPath() + "/" + folder + "/" + fileName);
            } else {
                File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "OronBox/Screenshots");
                // A failed mkdirs matters only when the directory does not already exist.
                if (!directory.exists() && !directory.mkdirs()) {
                    throw new IOException("Unable to create screenshots directory");
                }
                File file = new File(directory, fileName);
                FileUtils.writeBytes(file, bytes);
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
                result.success(file.getAbsolutePath());
            }
        } catch (IOException | RuntimeException e) {
            // Any IO or runtime failure on either path reaches Dart as SAVE_SCREENSHOT_FAILED with
            // the exception's message.
            result.error("SAVE_SCREENSHOT_FAILED", e.getMessage(), null);
        }
    }

    public String currentForegroundKind() {
        // The connection takes precedence: while a connection label is set, the kind is connection
        // even if tasks are running too.
        return connectionLabel != null ? "connection" : "task";
    }

    /**
     * Returns whether BackgroundTaskService was started. Each call sends a fresh intent, and the
     * service rebuilds its notification from the label and battery.
     */
    public boolean updateForegroundNotification(String label, String kind, Integer battery) {
        // From API 34 a connected-device foreground service cannot start without a Bluetooth permission.
        if (Build.VERSION.SDK_INT >= 34 && checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Intent intent = new Intent(this, BackgroundTaskService.class).putExtra("label", label);
        // The battery is passed only for a connection, and the service shows it as a percentage,
        // so 76 reads 76%.
        if ("connection".equals(kind) && battery != null) {
            intent.putExtra("battery", battery.intValue());
        }
        try {
            // startForegroundService is required from API 26; a non-null component name means the
            // service was started.
            return (Build.VERSION.SDK_INT >= 26 ? startForegroundService(intent) : startService(intent)) != null;
        } catch (RuntimeException e) {
            // Refused while the app is in the background (API 31+) or not allowed at all.
            Log.w("MainActivity", "Unable to start the background notification", e);
            return false;
        }
    }

    public void stopForegroundIfIdle() {
        // The service stops only when no task is active and no connection label is set.
        if (activeTaskIds.isEmpty() && connectionLabel == null) {
            stopService(new Intent(this, BackgroundTaskService.class));
        }
    }
}
