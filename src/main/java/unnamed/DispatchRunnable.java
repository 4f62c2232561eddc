/*
 * Packs a receiver and three arguments so the call chosen by tag can run later as a Runnable.
 * Several branches cast target and forward first to third unchanged to a camera capture callback,
 * a Flutter reply or MethodChannel, a subscription registry, a BLE scanner or a wearable
 * connector. The WebView and JavaScript channel branches first confirm the host object is in the
 * instance manager, then send a pigeon message over a BasicMessageChannel, otherwise reporting a
 * missing-instance error. The Bluetooth branches write to or connect an SPP socket and hand
 * results back through the activity's main handler or through shared atomics and a latch.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.net.http.SslError;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.xiaomi.xms.wearable.IWearableInterface;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.lantevik.oronbox.MainActivity;

// Runs one of several deferred callbacks, selected by tag.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects which branch run() takes, and so fixes the expected types of target and first to
     * third; a mismatch throws ClassCastException.
     */
    public final int tag;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(Object target, Object first, Object second, Object third, int tag) {
        this.tag = tag;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Set only in the SPP write branch and handed to both SuccessReply and ErrorReply there.
        int kind;
        // Each branch returns, so none falls through; the default label sits among the cases but
        // only catches tags that no case lists.
        switch (tag) {
            // Tags 0 and 1 unwrap a capture callback holder and forward its session, request and
            // result or failure.
            case 0:
                ((CaptureCallbackHolder) target).target.onCaptureCompleted((CameraCaptureSession) first, (CaptureRequest) second, (TotalCaptureResult) third);
                return;
            case 1:
                ((CaptureCallbackHolder) target).target.onCaptureFailed((CameraCaptureSession) first, (CaptureRequest) second, (CaptureFailure) third);
                return;
            // Tags 2 and 7 both deliver an error code, message and details object to a wrapped
            // reply sink.
            case 2:
                ((ChannelErrorSink) target).target.error((String) first, (String) second, third);
                return;
            case 3:
                ((SubscriptionRegistry) target).subscribe((Subscription) first, (Executor) second, (SubscriptionListener) third);
                return;
            // Sends the host, the two strings and the Boolean to Dart, in that list order, as a
            // JavaScriptChannel.postMessage call.
            case 4:
                JavaScriptChannelHost javaScriptChannelHost = (JavaScriptChannelHost) target;
                NonNullHolder nonNullHolder = javaScriptChannelHost.holder;
                ReplyResult resultHolder = new ReplyResult(9);
                ((String) first).getClass();
                // These getClass calls are null checks: a null message or codec provider throws
                // NullPointerException before anything is sent.
                MessageCodecProvider messageCodecProvider = nonNullHolder.source;
                messageCodecProvider.getClass();
                // When the host is not registered, only the missing-instance error is reported and
                // no message is sent.
                if (!messageCodecProvider.instanceManager.containsInstance(javaScriptChannelHost)) {
                    PigeonErrors.report(new PlatformError("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", ""));
                    return;
                }
                new BasicMessageChannel(messageCodecProvider.messenger, "com.abandoft.pigeon.webview_all_android.JavaScriptChannel.postMessage", messageCodecProvider.getCodec()).send(ListFactory.asList(javaScriptChannelHost, (String) first, (String) second, (Boolean) third), new MessageReplyAdapter(22, resultHolder));
                return;
            case 5:
                // Writes the bytes in second over the SPP socket in first and answers the
                // MethodChannel.Result in third.
                kind = 2;
                MainActivity mainActivity = (MainActivity) target;
                BluetoothSocket bluetoothSocket = (BluetoothSocket) first;
                byte[] data = (byte[]) second;
                MethodChannel.Result result = (MethodChannel.Result) third;
                try {
                    // The write proceeds only if first is still the activity's current sppSocket
                    // and is connected; a replaced or closed socket reaches the IOException below
                    // and is answered as an error.
                    if (mainActivity.sppSocket == bluetoothSocket && bluetoothSocket.isConnected()) {
                        OutputStream outputStream = bluetoothSocket.getOutputStream();
                        // Holding writeLock across all chunks and the flush keeps a whole payload
                        // contiguous against other writers that lock the same object.
                        synchronized (mainActivity.writeLock) {
                            // Write in chunks of at most 512 bytes.
                            int offset = 0;
                            while (offset < data.length) {
                                // For 1300 bytes the loop writes 512, 512, then 276; an empty
                                // array writes nothing and only flushes.
                                int min = Math.min(512, data.length - offset);
                                outputStream.write(data, offset, min);
                                offset += min;
                            }
                            outputStream.flush();
                        }
                        // Success and failure are both posted to mainHandler rather than answered
                        // on this thread.
                        mainActivity.mainHandler.post(new SuccessReply(result, kind));
                        return;
                    }
                    throw new IOException("SPP socket is no longer connected");
                } catch (Exception e) {
                    mainActivity.mainHandler.post(new ErrorReply(result, e, kind));
                    return;
                }
            // Connects the socket in target and signals a waiter: success stores TRUE in first,
            // failure stores the exception in second.
            case 6:
                // countDown in finally runs on both paths, after the reference is set, so a thread
                // released from the latch can read first or second.
                try {
                    ((BluetoothSocket) target).connect();
                    ((AtomicReference) first).set(Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    ((AtomicReference) second).set(e);
                    return;
                } finally {
                    ((CountDownLatch) third).countDown();
                }
            // Reached for any tag not matched by a case; invokes the named method with second as
            // arguments and third receiving the result.
            default:
                ((MethodChannel) target).invokeMethod((String) first, second, (InvokeMethodResult) third);
                return;
            case 7:
                ((ReplyErrorSink) target).reply.error((String) first, (String) second, third);
                return;
            // Retries a BLE scan: the in-progress flag is cleared, then startScan is called with
            // the filters, settings and callback from first to third.
            case 8:
                BleScanner bleScanner = (BleScanner) target;
                Log.d("UniversalBlePlugin", "Retrying scan after delay");
                bleScanner.scanInProgress = false;
                bleScanner.startScan((List) first, (ScanSettings) second, (ScanCallback) third);
                return;
            // Reports the device to Flutter with the ids from first and second, the flag false and
            // the device's current name.
            case 9:
                BleDeviceHandler bleDeviceHandler = (BleDeviceHandler) target;
                String idText = (String) first;
                String extraText = (String) second;
                BluetoothDevice device = (BluetoothDevice) third;
                BleFlutterApi bleFlutterApi = bleDeviceHandler.flutterApi;
                // Null check on the id; a null id throws NullPointerException before the report.
                idText.getClass();
                bleFlutterApi.reportDevice(idText, extraText, false, device.getName(), new ReplyResult(18));
                return;
            // Forwards a characteristic value change from the GATT connection to Dart as device
            // address, characteristic UUID string, bytes and a timestamp.
            case 10:
                GattHandler gattHandler = (GattHandler) target;
                BluetoothGattCharacteristic bluetoothGattCharacteristic = (BluetoothGattCharacteristic) second;
                byte[] value = (byte[]) third;
                PeripheralFlutterApi peripheralFlutterApi = gattHandler.peripheralApi;
                // Without a peripheral API the change is dropped silently.
                if (peripheralFlutterApi != null) {
                    String deviceId = ((BluetoothGatt) first).getDevice().getAddress();
                    deviceId.getClass();
                    String characteristicId = bluetoothGattCharacteristic.getUuid().toString();
                    characteristicId.getClass();
                    // Milliseconds taken when this runnable executes, not when the value arrived.
                    Long timestamp = System.currentTimeMillis();
                    ReplyHandler replyHandler = new ReplyHandler(3);
                    String suffix = peripheralFlutterApi.channelSuffix;
                    // A suffix such as abc yields onValueChanged.abc; an empty suffix leaves the
                    // base channel name.
                    String channelName = "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onValueChanged"
                            .concat(suffix.length() > 0 ? ".".concat(suffix) : "");
                    new BasicMessageChannel(peripheralFlutterApi.messenger, channelName, PeripheralFlutterApi.CODEC.getValue()).send(ListFactory.asList(new Serializable[]{deviceId, characteristicId, value, timestamp}), new PigeonChannelReply(replyHandler, channelName, 0));
                    return;
                }
                return;
            // The shared AtomicBoolean lets onConnected run at most once: whichever runnable flips
            // it from false to true proceeds and later ones return.
            case 11:
                WearableConnector wearableConnector = (WearableConnector) target;
                if (!((AtomicBoolean) first).compareAndSet(false, true)) {
                    return;
                }
                wearableConnector.onConnected((String) second, (IWearableInterface) third);
                return;
            // Every node in first is added before the service-connected listener is registered; a
            // RemoteException from registering is passed to handleFailure with the string in
            // third.
            case 12:
                WearableConnector nodeConnector = (WearableConnector) target;
                IWearableInterface iWearableInterface = (IWearableInterface) second;
                ArrayList arrayList = (ArrayList) first;
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    nodeConnector.addNode(iWearableInterface, (WearableNode) arrayList.get(index));
                }
                try {
                    iWearableInterface.registerServiceConnectedListener(nodeConnector.listener);
                    return;
                } catch (RemoteException unused) {
                    nodeConnector.handleFailure((String) third);
                    return;
                }
            // Tags 13 to 16 share one pattern: null-check the WebView callback arguments, confirm
            // the client is in the instance manager, then send a WebViewClient message listing the
            // client and the three arguments, or report a missing-instance error.
            case 13:
                ForwardingWebViewClient formClient = (ForwardingWebViewClient) target;
                WebViewClientFlutterApi formApi = formClient.flutterApi;
                ReplyHandler formReply = new ReplyHandler(22);
                ((WebView) first).getClass();
                ((Message) second).getClass();
                ((Message) third).getClass();
                MessageCodecProvider formProvider = formApi.provider;
                formProvider.getClass();
                if (formProvider.instanceManager.containsInstance(formClient)) {
                    new BasicMessageChannel(formProvider.messenger, "com.abandoft.pigeon.webview_all_android.WebViewClient.onFormResubmission", formProvider.getCodec()).send(ListFactory.asList(formClient, (WebView) first, (Message) second, (Message) third), new WebViewNavigationHandler(29, formReply));
                    return;
                } else {
                    PigeonErrors.report(new PlatformError("missing-instance-error", "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.", ""));
                    return;
                }
            // Forwards an HTTP error response for a request.
            case 14:
                ForwardingWebViewClient httpClient = (ForwardingWebViewClient) target;
                WebViewClientFlutterApi httpApi = httpClient.flutterApi;
                ReplyHandler httpReply = new ReplyHandler(23);
                ((WebView) first).getClass();
                ((WebResourceRequest) second).getClass();
                ((WebResourceResponse) third).getClass();
                MessageCodecProvider httpProvider = httpApi.provider;
                httpProvider.getClass();
                if (httpProvider.instanceManager.containsInstance(httpClient)) {
                    new BasicMessageChannel(httpProvider.messenger, "com.abandoft.pigeon.webview_all_android.WebViewClient.onReceivedHttpError", httpProvider.getCodec()).send(ListFactory.asList(httpClient, (WebView) first, (WebResourceRequest) second, (WebResourceResponse) third), new WebViewNavigationHandler(17, httpReply));
                    return;
                } else {
                    PigeonErrors.report(new PlatformError("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.", ""));
                    return;
                }
            // Forwards an SSL error together with its handler.
            case 15:
                ForwardingWebViewClient sslClient = (ForwardingWebViewClient) target;
                WebViewClientFlutterApi sslApi = sslClient.flutterApi;
                ErrorReplyHandler sslReply = new ErrorReplyHandler(0);
                ((WebView) first).getClass();
                ((SslErrorHandler) second).getClass();
                ((SslError) third).getClass();
                MessageCodecProvider sslProvider = sslApi.provider;
                sslProvider.getClass();
                if (sslProvider.instanceManager.containsInstance(sslClient)) {
                    new BasicMessageChannel(sslProvider.messenger, "com.abandoft.pigeon.webview_all_android.WebViewClient.onReceivedSslError", sslProvider.getCodec()).send(ListFactory.asList(sslClient, (WebView) first, (SslErrorHandler) second, (SslError) third), new WebViewNavigationHandler(26, sslReply));
                    return;
                } else {
                    PigeonErrors.report(new PlatformError("missing-instance-error", "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.", ""));
                    return;
                }
            // Forwards a request error; the error is read into a local first but is null-checked
            // like the other arguments.
            case 16:
                ForwardingWebViewClient requestClient = (ForwardingWebViewClient) target;
                WebViewClientFlutterApi requestApi = requestClient.flutterApi;
                WebResourceError webResourceError = (WebResourceError) third;
                ErrorReplyHandler requestReply = new ErrorReplyHandler(1);
                ((WebView) first).getClass();
                ((WebResourceRequest) second).getClass();
                webResourceError.getClass();
                MessageCodecProvider requestProvider = requestApi.provider;
                requestProvider.getClass();
                if (requestProvider.instanceManager.containsInstance(requestClient)) {
                    new BasicMessageChannel(requestProvider.messenger, "com.abandoft.pigeon.webview_all_android.WebViewClient.onReceivedRequestError", requestProvider.getCodec()).send(ListFactory.asList(requestClient, (WebView) first, (WebResourceRequest) second, webResourceError), new WebViewNavigationHandler(18, requestReply));
                    return;
                } else {
                    PigeonErrors.report(new PlatformError("missing-instance-error", "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.", ""));
                    return;
                }
        }
    }
}
