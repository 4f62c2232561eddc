package org.lantevik.oronbox;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.util.Base64;
import android.util.Size;
import android.view.Surface;
import android.os.Message;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.externalstorage.ExternalStorageProvider;
import com.android.providers.media.FakeMediaProvider;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugins.camerax.CameraXPlugin;

import org.evleria.oronbox.PhoneNotificationListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.security.Principal;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays, around a MainActivity started under Robolectric, the Dart side (method calls and Pigeon
 * messages) and the host's part: the system's providers, the user's answers to permission requests
 * and pickers, the services the app starts, and location fixes.
 */
final class Host {
    /** An error reply. */
    static final class Error {
        final String code;
        final String message;

        Error(String code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return "error " + code + ": " + message;
        }
    }

    static final Object NOT_IMPLEMENTED = "not implemented";

    /**
     * Pigeon's Dart codec: every int is written as 64-bit, and "ref:N" as the instance with id N
     * (type 128); read back, an instance is "ref:N" and a Pigeon class or enum is its fields or index.
     */
    static final StandardMessageCodec PIGEON = new StandardMessageCodec() {
        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof Integer) {
                super.writeValue(stream, ((Integer) value).longValue());
            } else if (value instanceof String && ((String) value).startsWith("ref:")) {
                stream.write(128);
                super.writeValue(stream, Long.parseLong(((String) value).substring(4)));
            } else {
                super.writeValue(stream, value);
            }
        }

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            if (type == (byte) 128) {
                return "ref:" + readValue(buffer);
            }
            return (type & 0xff) > 128 ? readValue(buffer) : super.readValueOfType(type, buffer);
        }
    };

    private static final StandardMethodCodec METHODS = StandardMethodCodec.INSTANCE;

    final MainActivity activity;
    final DartExecutor executor;
    private final Application application;
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private ShadowActivity.PermissionsRequest answered;
    /** What pages got back from the app (permission answers, TLS and auth decisions, windows), in order. */
    final List<String> answers = new ArrayList<>();

    private Host(MainActivity activity) {
        this.activity = activity;
        this.executor = activity.getFlutterEngine().getDartExecutor();
        this.application = activity.getApplication();
    }

    /** Registers the system providers' stand-ins, then starts MainActivity with the intent (or none). */
    static Host start(Intent intent) {
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(FakeMediaProvider.class).create(media);
        ProviderInfo documents = new ProviderInfo();
        documents.authority = ExternalStorageProvider.AUTHORITY;
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(documents);
        // The phone's alarm sound, which the phone finder plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), new ShadowMediaPlayer.MediaInfo());
        return new Host(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
    }

    /** Sends a method call from Dart; the reply (a value, an {@link Error} or NOT_IMPLEMENTED) reaches onReply. */
    void call(String channel, String method, Object arguments, Consumer<Object> onReply) {
        executor.dartSide().send(channel, METHODS.encodeMethodCall(new MethodCall(method, arguments)),
                envelope -> onReply.accept(decodeEnvelope(envelope)));
    }

    /** Sends a Pigeon message from Dart; its reply list (or null) reaches onReply. */
    void send(String channel, Object message, Consumer<Object> onReply) {
        executor.dartSide().send(channel, PIGEON.encodeMessage(message), reply -> onReply.accept(PIGEON.decodeMessage(reply)));
    }

    /** A method call's reply; fails when none comes. */
    Object call(String channel, String method, Object arguments) throws InterruptedException {
        AtomicReference<Object[]> reply = new AtomicReference<>();
        call(channel, method, arguments, value -> reply.set(new Object[]{value}));
        return await(reply, channel + " " + method);
    }

    /** A Pigeon message's reply list; fails when none comes. */
    Object send(String channel, Object message) throws InterruptedException {
        AtomicReference<Object[]> reply = new AtomicReference<>();
        send(channel, message, value -> reply.set(new Object[]{value}));
        return await(reply, channel);
    }

    private Object await(AtomicReference<Object[]> reply, String what) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (reply.get() != null) {
                break;
            }
            Thread.sleep(10);
        }
        if (reply.get() == null) {
            throw new AssertionError("no reply to " + what);
        }
        return reply.get()[0];
    }

    /** Runs what is due on the main thread, and starts or stops the services the app asked for. */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent; (intent = shadowOf(application).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
            if (service == null) {
                service = Robolectric.buildService(serviceClass(intent), intent).create();
                services.put(intent.getComponent().getClassName(), service);
            }
            service.withIntent(intent).startCommand(0, services.size());
        }
        for (Intent intent; (intent = shadowOf(application).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        services.values().removeIf(service -> shadowOf(service.get()).isStoppedBySelf() && service.destroy() != null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The user grants the permissions; a pending request gets its answer. */
    void grant(String... permissions) {
        shadowOf(application).grantPermissions(permissions);
        answerPermissionRequest();
    }

    /** The user denies the permissions; a pending request gets its answer. */
    void deny(String... permissions) {
        shadowOf(application).denyPermissions(permissions);
        answerPermissionRequest();
    }

    private void answerPermissionRequest() {
        // Notification access is a switch in the settings, not a runtime permission: the host plays it as one.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationListenerAccessGranted(
                new ComponentName(activity, PhoneNotificationListener.class),
                activity.checkSelfPermission(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE) == PackageManager.PERMISSION_GRANTED);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
            }
            // The system's permission dialog answers as an activity result, which ends the request.
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                    Activity.RESULT_OK, answer);
        }
        idle();
    }

    /** The user picks the folder in the document-tree picker that the app last started for a result. */
    void pick(File folder) {
        Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, folder.getAbsolutePath());
        answerLastPicker(Activity.RESULT_OK, new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
    }

    /** The user backs out of the activity that the app last started for a result. */
    void cancel() {
        answerLastPicker(Activity.RESULT_CANCELED, null);
    }

    private void answerLastPicker(int resultCode, Intent data) {
        ShadowActivity.IntentForResult last = null;
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            boolean picker = started.requestCode >= 0 && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction());
            // Robolectric hands out the newest first.
            last = last == null && picker ? started : last;
        }
        if (last == null) {
            throw new IllegalStateException("no activity was started for a result");
        }
        shadowOf(activity).callOnActivityResult(last.requestCode, resultCode, data);
        idle();
    }

    /** A location fix from the GPS provider; a second then passes. */
    void fix(double latitude, double longitude) {
        LocationManager manager = activity.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        idle();
        // The next fix comes a second later, as GPS gives them.
        pass(1000);
    }

    /** The values of a cursor's first column, which it closes. */
    static List<String> column(Cursor cursor) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }

    static Object decodeEnvelope(ByteBuffer envelope) {
        AtomicReference<Object> value = new AtomicReference<>();
        METHODS.decodeEnvelope(envelope, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                value.set(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                value.set(new Error(errorCode, errorMessage));
            }

            @Override
            public void notImplemented() {
                value.set(NOT_IMPLEMENTED);
            }
        });
        return value.get();
    }

    /** Lets the time pass on the main thread's clock, running what falls due. */
    void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    /**
     * The system posts a notification of another package (with the extra Notification flags); the
     * app's listener gets it only while the user has given it notification access.
     */
    void post(String packageName, String title, String text, int flags) {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        if (manager.isNotificationListenerAccessGranted(new ComponentName(activity, PhoneNotificationListener.class))) {
            Notification notification = new Notification.Builder(application, "posted").setContentTitle(title).setContentText(text).build();
            notification.flags |= flags;
            Robolectric.buildService(PhoneNotificationListener.class).create().get().onNotificationPosted(new StatusBarNotification(
                    packageName, packageName, 1, null, 10001, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis()));
        }
        idle();
    }

    /**
     * A Bluetooth LE event of the stack: {@code connected ADDRESS} (the app's GATT connection to
     * it), {@code changed ADDRESS CHARACTERISTIC BASE64} (a notified value), {@code bond ADDRESS
     * STATE} (its bond state changed), {@code write ADDRESS CHARACTERISTIC BASE64} (it writes to
     * the app's GATT server, wanting a response), {@code added SERVICE} (the server added it).
     */
    void ble(String event, String... args) {
        BluetoothAdapter adapter = activity.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = event.equals("added") ? null : adapter.getRemoteDevice(args[0]);
        List<BluetoothGatt> gatts = device == null ? List.of() : shadowOf(device).getBluetoothGatts();
        BluetoothGattServer server = ((unnamed.BlePlugin) activity.getFlutterEngine().getPlugins()
                .get(unnamed.BlePlugin.class)).deviceHandler.gattServer;
        switch (event) {
            case "connected":
                shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
                break;
            case "changed":
                BluetoothGatt gatt = gatts.get(gatts.size() - 1);
                shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, new BluetoothGattCharacteristic(
                        UUID.fromString(args[1]), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0), Base64.decode(args[2], 0));
                break;
            case "bond":
                shadowOf(device).setBondState(Integer.parseInt(args[1]));
                activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.parseInt(args[1])));
                break;
            case "write":
                BluetoothGattCharacteristic characteristic = null;
                for (BluetoothGattService service : server.getServices()) {
                    characteristic = characteristic != null ? characteristic : service.getCharacteristic(UUID.fromString(args[1]));
                }
                shadowOf(server).notifyOnCharacteristicWriteRequest(device, shadowOf(server).getResponses().size() + 1, characteristic, false, true, 0, Base64.decode(args[2], 0));
                break;
            case "added":
                shadowOf(server).getGattServerCallback().onServiceAdded(BluetoothGatt.GATT_SUCCESS, server.getService(UUID.fromString(args[0])));
                break;
            default:
                throw new IllegalArgumentException("no Bluetooth event " + event);
        }
        idle();
    }

    /** Bluetooth discovery finds a device with the address and name. */
    void found(String address, String name) {
        BluetoothDevice device = activity.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60));
        idle();
    }

    /** The device at the other end of the SPP link sends the bytes; returns once the app has read them. */
    void feed(byte[] bytes) throws Exception {
        shadowOf(activity.sppSocket).getInputStreamFeeder().write(bytes);
        for (int i = 0; i < 200 && activity.sppSocket.getInputStream().available() > 0; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
        idle();
    }

    /** What the device at the other end of the SPP link has received since the last look. */
    byte[] received() throws IOException {
        PipedInputStream sink = shadowOf(activity.sppSocket).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return bytes;
    }

    /** The device gets a full-level camera facing lensFacing, with its YUV output sizes. */
    void camera(String id, int lensFacing, int sensorOrientation, Size... outputSizes) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, lensFacing);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, sensorOrientation);
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : outputSizes) {
            sizes.addOutputSize(ImageFormat.YUV_420_888, size);
        }
        StreamConfigurationMap map = sizes.build();
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map);
        shadowOf(activity.getSystemService(CameraManager.class)).addCamera(id, characteristics);
    }

    /** The camera hands a 640x480 YUV frame to the camera plugin's analyzer with the instance id. */
    void frame(long analyzer) {
        CameraXPlugin plugin = (CameraXPlugin) activity.getFlutterEngine().getPlugins().get(CameraXPlugin.class);
        ImageReader reader = ImageReader.newInstance(640, 480, ImageFormat.YUV_420_888, 2);
        reader.setOnImageAvailableListener((ImageReader.OnImageAvailableListener) plugin.instanceManager.getInstance(analyzer), null);
        Surface surface = reader.getSurface();
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
        idle();
    }

    /** A self-signed certificate for example.com (O=Example, OU=Web), for the TLS errors a page meets. */
    private static final String CERTIFICATE = "MIIBwDCCAWegAwIBAgIUXWxq9qKLpZgCIxZwKtQOUcaLYI8wCgYIKoZIzj0EAwIwNjEUMBIGA1UEAwwLZXhhbXBsZS5jb20x"
            + "EDAOBgNVBAoMB0V4YW1wbGUxDDAKBgNVBAsMA1dlYjAeFw0yNjEyMTcwMDU0MjhaFw0zNjEyMTQwMDU0MjhaMDYxFDASBgNVBAMMC2V4YW1wbGUuY29t"
            + "MRAwDgYDVQQKDAdFeGFtcGxlMQwwCgYDVQQLDANXZWIwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAATf5VOUDPONaxS/NJCrm2+hXxjj3ZkPHnJ3nrKV"
            + "bObHYwJJxGLuNmkMwsH6WbNmLX5kWhDg9zEqPVlP34yMszPRo1MwUTAdBgNVHQ4EFgQUpQXvQrRCgfXQOKwHB47hlE+vPcgwHwYDVR0jBBgwFoAUpQXv"
            + "QrRCgfXQOKwHB47hlE+vPcgwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiBXdVWjHMshz+8oH3dIFcEtMRrNO4LskW2Po6dwubHfgAIg"
            + "K0uhfFIaVGgEzLpmpl5GfD2KrG79k/Llmoeot1bUusU=";

    /**
     * The web engine acts in the WebView Dart created as instance REF, shown as Flutter shows it
     * (through the platform-view factory). EVENT and its words: {@code show W H} (laid out),
     * {@code load URL} (the page navigates: the client is asked whether to override, then the
     * page loads with its client and chrome callbacks), {@code wait SECONDS} (the page takes that long,
     * e.g. to be archived), {@code zoom OLD NEW}, {@code login REALM ACCOUNT ARGS},
     * {@code auth HOST REALM}, {@code ssl-error URL}, {@code cert-request HOST}, {@code resubmit},
     * {@code post CHANNEL MESSAGE}, {@code download URL MIME LENGTH}, {@code permission RESOURCE},
     * {@code geolocation ORIGIN}, {@code console MESSAGE}, {@code fullscreen}, {@code window}
     * and {@code request URL CHANNEL ANSWER}: a request the view's client may intercept, with
     * Dart's answer to "open" on CHANNEL as JSON-like map, whose "body" the "read"s serve.
     * Answers what happened at once; later answers to the page go to {@link #answers}.
     */
    Object webview(String ref, String command) throws Exception {
        FlutterPlugin.FlutterPluginBinding binding = ReflectionHelpers.getField(activity.getFlutterEngine().getPlugins(), "pluginBinding");
        WebView view = (WebView) binding.getPlatformViewRegistry().factories.get("com.abandoft.webview_all_android/webview")
                .create(activity, 0, Long.parseLong(ref.substring(4))).getView();
        String[] w = command.trim().split("\\s+", 4);
        WebViewClient client = shadowOf(view).getWebViewClient();
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        Object happened = null;
        switch (w[0]) {
            case "show":
                // WebView hands setFrame to its provider, which Robolectric leaves empty.
                view.setRight(Integer.parseInt(w[1]));
                view.setBottom(Integer.parseInt(w[2]));
                break;
            case "load":
                if (client.shouldOverrideUrlLoading(view, request(w[1]))) {
                    happened = "overridden";
                    break;
                }
                shadowOf(view).performSuccessfulPageLoadClientCallbacks();
                view.loadUrl(w[1]);
                idle();
                client.onLoadResource(view, w[1]);
                client.doUpdateVisitedHistory(view, w[1], false);
                break;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(Long.parseLong(w[1])));
                break;
            case "zoom":
                client.onScaleChanged(view, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                break;
            case "login":
                client.onReceivedLoginRequest(view, w[1], w[2], w[3]);
                break;
            case "auth":
                client.onReceivedHttpAuthRequest(view, new HttpAuthHandler() {
                    @Override
                    public void proceed(String username, String password) {
                        answers.add("auth " + username + ":" + password);
                    }

                    @Override
                    public void cancel() {
                        answers.add("auth cancelled");
                    }
                }, w[1], w[2]);
                break;
            case "ssl-error":
                X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new java.io.ByteArrayInputStream(android.util.Base64.decode(CERTIFICATE, 0)));
                client.onReceivedSslError(view, new SslErrorHandler() {
                    @Override
                    public void proceed() {
                        answers.add("tls proceed");
                    }

                    @Override
                    public void cancel() {
                        answers.add("tls cancel");
                    }
                }, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate(certificate), w[1]));
                break;
            case "cert-request":
                client.onReceivedClientCertRequest(view, new ClientCertRequest() {
                    public String[] getKeyTypes() {
                        return new String[] {"EC"};
                    }

                    public Principal[] getPrincipals() {
                        return null;
                    }

                    public String getHost() {
                        return w[1];
                    }

                    public int getPort() {
                        return 443;
                    }

                    public void proceed(java.security.PrivateKey key, X509Certificate[] chain) {
                        answers.add("client cert given");
                    }

                    public void ignore() {
                        answers.add("client cert ignored");
                    }

                    public void cancel() {
                        answers.add("client cert cancelled");
                    }
                });
                break;
            case "resubmit":
                client.onFormResubmission(view, message("form not resent"), message("form resent"));
                break;
            case "post":
                Object channel = shadowOf(view).getJavascriptInterface(w[1]);
                if (channel == null) {
                    happened = "no channel " + w[1];
                    break;
                }
                channel.getClass().getMethod("postMessage", String.class).invoke(channel, command.trim().split("\\s+", 3)[2]);
                break;
            case "download":
                shadowOf(view).getDownloadListener().onDownloadStart(w[1], view.getSettings().getUserAgentString(),
                        "attachment", w[2], Long.parseLong(w[3]));
                break;
            case "permission":
                chrome.onPermissionRequest(new PermissionRequest() {
                    public android.net.Uri getOrigin() {
                        return Uri.parse(view.getUrl() == null ? "https://example.com" : view.getUrl());
                    }

                    public String[] getResources() {
                        return new String[] {w[1]};
                    }

                    public void grant(String[] resources) {
                        answers.add("granted " + Arrays.toString(resources));
                    }

                    public void deny() {
                        answers.add("denied");
                    }
                });
                break;
            case "geolocation":
                chrome.onGeolocationPermissionsShowPrompt(w[1], (origin, allow, retain) -> answers.add("geolocation " + origin + " " + allow + " " + retain));
                break;
            case "console":
                happened = chrome.onConsoleMessage(new ConsoleMessage(command.trim().split("\\s+", 2)[1], "page.js", 1, ConsoleMessage.MessageLevel.LOG));
                break;
            case "fullscreen":
                chrome.onShowCustomView(new View(activity), () -> answers.add("custom view hidden"));
                break;
            case "window":
                Message opened = message(null);
                opened.obj = view.new WebViewTransport();
                happened = chrome.onCreateWindow(view, false, true, opened) ? "window requested" : "window refused";
                break;
            default:
                happened = intercept(client, view, w[1], w[2], w[3]);
        }
        idle();
        return happened;
    }

    private Message message(String answer) {
        return Message.obtain(new Handler(Looper.getMainLooper(), msg -> answers.add(answer != null ? answer
                : ((WebView.WebViewTransport) msg.obj).getWebView() != null ? "new window opened" : "new window refused")));
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * The view loads a resource on the engine's network thread while Dart answers on the main
     * thread: "open" with the answer, "read" with the body's next bytes (null at its end).
     */
    private String intercept(WebViewClient client, WebView view, String url, String channel, String answer) throws Exception {
        Map<String, Object> open = (Map<String, Object>) json(new org.json.JSONObject(answer));
        byte[] body = String.valueOf(open.remove("body")).getBytes("UTF-8");
        int[] served = {0};
        executor.dartSide().setMessageHandler(channel, (message, reply) -> {
            MethodCall call = METHODS.decodeMethodCall(message);
            Object value = null;
            if (call.method.equals("open")) {
                value = open;
            } else if (call.method.equals("read") && served[0] < body.length) {
                int n = Math.min(((Number) call.argument("length")).intValue(), body.length - served[0]);
                value = Arrays.copyOfRange(body, served[0], served[0] + n);
                served[0] += n;
            }
            reply.reply(METHODS.encodeSuccessEnvelope(value));
        });
        FutureTask<String> load = new FutureTask<>(() -> {
            WebResourceResponse response = client.shouldInterceptRequest(view, request(url));
            if (response == null) {
                return "not intercepted";
            }
            InputStream data = response.getData();
            return response.getStatusCode() + " " + response.getMimeType() + " " + new HashMap<>(response.getResponseHeaders())
                    + (data == null ? "" : " " + new String(data.readAllBytes(), "UTF-8"));
        });
        new Thread(load).start();
        while (!load.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return load.get();
    }

    private static Object json(Object value) throws Exception {
        if (!(value instanceof org.json.JSONObject)) {
            return value;
        }
        Map<String, Object> map = new HashMap<>();
        for (java.util.Iterator<String> keys = ((org.json.JSONObject) value).keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json(((org.json.JSONObject) value).get(key)));
        }
        return map;
    }
}
