package org.lantevik.oronbox;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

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

import unnamed.ChannelDispatcher;
import unnamed.CloseUtils;
import unnamed.DiscoveryCallback;
import unnamed.DispatchRunnable;
import unnamed.DispatchTask3;
import unnamed.IndexedResultCallback;
import unnamed.LocalResourceManager;
import unnamed.LocationPlugin;
import unnamed.NativeMethodDispatcher;
import unnamed.NotificationsHandler;
import unnamed.ScreenshotRequest;
import unnamed.WearableScanTask;
import unnamed.WebViewAllAndroidPlugin;

/**
 * The app's single activity: it hosts the Flutter engine and joins the app's channels and the bundled
 * plugins to it. The channel handlers read and change its state directly.
 */
public class MainActivity extends FlutterActivity {
    // Read by the dispatch code into unused locals.
    public static boolean staticFlag;
    public static boolean ready;
    public static boolean flag;

    /** The file the app was opened with, handed out once by getInitialFile. */
    public String initialFile;

    /** The connected SPP socket; a send writes only while it is still this one. */
    public BluetoothSocket sppSocket;
    public final ExecutorService sppExecutor = Executors.newSingleThreadExecutor();
    /** Advanced by every disconnect, so a connect in flight can tell it was cancelled. */
    public final AtomicInteger connectionAttempt = new AtomicInteger();
    /** Keeps the chunks of one SPP payload together on the stream. */
    public final Object writeLock = new Object();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public EventChannel.EventSink scanSink;
    public EventChannel.EventSink eventSink;
    public EventChannel.EventSink dataSink;

    public final ExecutorService wearableExecutor = Executors.newSingleThreadExecutor();
    /** Parked while the storage permission (request 23060) is asked. */
    public MethodChannel.Result pendingWearableScan;
    /** Parked while the write permission (request 23059) is asked. */
    public ScreenshotRequest pendingScreenshot;

    public final Set<Integer> pluginTaskIds = new LinkedHashSet<>();
    public final Set<Integer> activeTaskIds = new LinkedHashSet<>();
    public int lastTaskId;
    public String taskLabel;
    public String connectionLabel;
    public Integer connectionBattery;

    public final Set<Object> trackedIds = new LinkedHashSet<>();
    public final Map<Object, Object> trackedItems = new LinkedHashMap<>();
    public Runnable pendingExpiry;

    /** The app's method channels, each served by the NativeMethodDispatcher kind of its index. */
    private static final String[] CHANNELS = {"initial_file", "logs", "apk_installer", "spp", "wearable_logs",
            "phone_finder", "screenshots", "recordings", "backups", "background", "status_surfaces"};

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getDartExecutor();
        for (int kind = 0; kind < CHANNELS.length; kind++) {
            new MethodChannel(messenger, "org.evleria.oronbox/" + CHANNELS[kind])
                    .setMethodCallHandler(new NativeMethodDispatcher(this, kind));
        }
        new EventChannel(messenger, "org.evleria.oronbox/spp/scan").setStreamHandler(sink(events -> {
            scanSink = events;
            if (events == null) {
                stopScan();
            }
        }));
        new EventChannel(messenger, "org.evleria.oronbox/spp/events").setStreamHandler(sink(events -> eventSink = events));
        new EventChannel(messenger, "org.evleria.oronbox/spp/data").setStreamHandler(sink(events -> dataSink = events));
        new MethodChannel(messenger, "org.evleria.oronbox/local_resources").setMethodCallHandler(
                new ChannelDispatcher(15, new LocalResourceManager(this, Executors.newSingleThreadExecutor())));
        new NotificationsHandler(this, messenger);
        flutterEngine.getPlugins().add(new LocationPlugin());
        flutterEngine.getPlugins().add(new WebViewAllAndroidPlugin());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        takeInitialFile(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        takeInitialFile(intent);
    }

    /** Keeps a copy of the file the app was opened with in the cache, where Dart can read it. */
    private void takeInitialFile(Intent intent) {
        Uri uri = intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) ? null : intent.getData();
        if (uri == null) {
            return;
        }
        File copy = new File(getCacheDir(), "initial_file/" + new File(uri.getLastPathSegment()).getName());
        copy.getParentFile().mkdirs();
        try (InputStream input = getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(copy)) {
            CloseUtils.copyTo(input, output, 8192);
            initialFile = copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.w("MainActivity", "Unable to read the opened file", e);
        }
    }

    /** A stream handler that keeps the listener's sink in one of the SPP sink fields. */
    private static EventChannel.StreamHandler sink(Consumer<EventChannel.EventSink> field) {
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
        return manager == null ? null : manager.getAdapter();
    }

    /** Starts classic discovery; each device found reaches the scan sink. */
    public void startScan(MethodCall call, MethodChannel.Result result) {
        BluetoothAdapter adapter = bluetoothAdapter();
        if (adapter == null) {
            result.error("BLUETOOTH_UNAVAILABLE", "This device has no Bluetooth", null);
            return;
        }
        if (discoveryCallback == null) {
            discoveryCallback = new DiscoveryCallback(this);
            registerReceiver(discoveryCallback, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        }
        new DispatchTask3(this, discoveryCallback, adapter).run();
        result.success(true);
    }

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
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            result.error("INVALID_ARGUMENT", "address is required", null);
            return;
        }
        if (adapter == null) {
            result.error("BLUETOOTH_UNAVAILABLE", "This device has no Bluetooth", null);
            return;
        }
        int attempt = connectionAttempt.incrementAndGet();
        closeSppSocket();
        sppExecutor.execute(() -> {
            BluetoothSocket socket = null;
            try {
                socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
                adapter.cancelDiscovery();
                AtomicReference<Object> connected = new AtomicReference<>();
                AtomicReference<Object> failure = new AtomicReference<>();
                CountDownLatch done = new CountDownLatch(1);
                new Thread(new DispatchRunnable(socket, connected, failure, done, 6), "spp-connect").start();
                if (!done.await(15, TimeUnit.SECONDS)) {
                    throw new IOException("Connecting to " + address + " timed out");
                }
                if (failure.get() != null) {
                    throw (Exception) failure.get();
                }
            } catch (Exception e) {
                closeQuietly(socket);
                mainHandler.post(() -> result.error("CONNECT_FAILED", e.getMessage(), null));
                return;
            }
            BluetoothSocket connectedSocket = socket;
            mainHandler.post(() -> {
                if (attempt != connectionAttempt.get()) {
                    closeQuietly(connectedSocket);
                    result.error("CANCELLED", "Disconnected while connecting", null);
                    return;
                }
                sppSocket = connectedSocket;
                Thread reader = new Thread(() -> readSppSocket(connectedSocket), "spp-reader");
                reader.setDaemon(true);
                reader.start();
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("state", "connected");
                state.put("address", address);
                new DispatchTask3(16, this, state).run();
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
                mainHandler.post(new DispatchTask3(17, this, Arrays.copyOf(buffer, count)));
            }
        } catch (IOException e) {
            // A socket closed on purpose is no longer current: its failure is not reported.
            mainHandler.post(() -> {
                if (sppSocket == socket) {
                    new DispatchTask3(18, this, e).run();
                }
            });
        }
        mainHandler.post(() -> {
            if (sppSocket == socket) {
                closeSppSocket();
            }
        });
    }

    public void closeSppSocket() {
        BluetoothSocket socket = sppSocket;
        sppSocket = null;
        if (socket != null) {
            closeQuietly(socket);
            new DispatchTask3(16, this, Collections.singletonMap("state", "disconnected")).run();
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
        String[] permissions = Build.VERSION.SDK_INT >= 31
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        boolean granted = true;
        for (String permission : permissions) {
            granted &= checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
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
                wearableExecutor.execute(new DispatchTask3(19, this, result));
            } else {
                result.error("PERMISSION_DENIED", "Reading the wearable logs needs the storage permission", null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 23062 && pendingWearablePick != null) {
            MethodChannel.Result result = pendingWearablePick;
            pendingWearablePick = null;
            Uri tree = resultCode == RESULT_OK && data != null ? data.getData() : null;
            if (tree == null) {
                result.error("CANCELLED", "No folder was picked", null);
            } else {
                getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getPreferences(0).edit().putString("wearable_log_directory", tree.toString()).apply();
                wearableExecutor.execute(new WearableScanTask(0, tree, this, result, false));
            }
        }
    }

    @Override
    protected void onDestroy() {
        connectionAttempt.incrementAndGet();
        closeSppSocket();
        stopScan();
        super.onDestroy();
    }

    public void startPhoneFinder() throws Exception {
        throw new UnsupportedOperationException("not joined yet");
    }

    public void stopPhoneFinder() {
        throw new UnsupportedOperationException("not joined yet");
    }

    public void saveScreenshot(byte[] bytes, String fileName, MethodChannel.Result result) {
        throw new UnsupportedOperationException("not joined yet");
    }

    public String currentForegroundKind() {
        throw new UnsupportedOperationException("not joined yet");
    }

    public boolean updateForegroundNotification(String label, String kind, Integer battery) {
        throw new UnsupportedOperationException("not joined yet");
    }

    public void stopForegroundIfIdle() {
        throw new UnsupportedOperationException("not joined yet");
    }
}
