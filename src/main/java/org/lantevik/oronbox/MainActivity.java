package org.lantevik.oronbox;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.net.Uri;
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
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import unnamed.ChannelDispatcher;
import unnamed.CloseUtils;
import unnamed.IndexedResultCallback;
import unnamed.LocalResourceManager;
import unnamed.LocationPlugin;
import unnamed.NativeMethodDispatcher;
import unnamed.NotificationsHandler;
import unnamed.ScreenshotRequest;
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
        new EventChannel(messenger, "org.evleria.oronbox/spp/scan").setStreamHandler(sink(events -> scanSink = events));
        new EventChannel(messenger, "org.evleria.oronbox/spp/events").setStreamHandler(sink(events -> eventSink = events));
        new EventChannel(messenger, "org.evleria.oronbox/spp/data").setStreamHandler(sink(events -> dataSink = events));
        new MethodChannel(messenger, "org.evleria.oronbox/local_resources").setMethodCallHandler(
                new ChannelDispatcher(15, new LocalResourceManager(this, Executors.newSingleThreadExecutor())));
        new NotificationsHandler(this, messenger);
        flutterEngine.getPlugins().add(new LocationPlugin());
        flutterEngine.getPlugins().add(new WebViewAllAndroidPlugin());
        flutterEngine.getPlugins().add(new io.flutter.plugins.camerax.CameraXPlugin());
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

    public void startScan(MethodCall call, MethodChannel.Result result) {
        throw new UnsupportedOperationException("not joined yet");
    }

    public boolean stopScan() {
        throw new UnsupportedOperationException("not joined yet");
    }

    public void connect(MethodCall call, MethodChannel.Result result) {
        throw new UnsupportedOperationException("not joined yet");
    }

    public void closeSppSocket() {
        throw new UnsupportedOperationException("not joined yet");
    }

    public void requestBluetoothPermissions(MethodChannel.Result result, IndexedResultCallback onResult) {
        throw new UnsupportedOperationException("not joined yet");
    }

    public void pickWearableLogDirectory(MethodChannel.Result result) {
        throw new UnsupportedOperationException("not joined yet");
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
