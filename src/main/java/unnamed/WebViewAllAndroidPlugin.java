/*
 * Flutter plugin entry point. On engine attach it builds one shared MessageCodecProvider holding
 * the messenger, an instance manager, the context and an asset source. It then registers a
 * platform view factory and the message handlers of each host API, and finally creates the web
 * view and download managers. Activity callbacks swap the provider's context between the activity
 * and the application context. On engine detach it fails or completes the managers' pending work,
 * sets to null every channel handler it registered, and stops the instance manager.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.webkit.WebView;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.WeakHashMap;

public class WebViewAllAndroidPlugin implements FlutterPlugin, ActivityAware {
    /**
     * Kept so the detach-from-activity callbacks can fall back to the application context.
     */
    public FlutterPlugin.FlutterPluginBinding pluginBinding;
    /**
     * Shared by every proxy API, the view factory and both managers. It is null before
     * onAttachedToEngine and again after onDetachedFromEngine.
     */
    public MessageCodecProvider host;

    /**
     * Both managers are null until onAttachedToEngine and are set back to null on detach; the null
     * checks in onDetachedFromEngine test exactly this.
     */
    public WebViewManager webViewManager;
    public DownloadManager downloadManager;

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        // Without an engine attachment there is no provider yet, so the activity is not recorded.
        if (this.host != null) {
            this.host.context = binding.getActivity();
        }
    }

    @Override
    public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.pluginBinding = binding;
        BinaryMessenger binaryMessenger = binding.getBinaryMessenger();
        Context context = binding.getApplicationContext();
        // The platform AssetManager comes from the application context and is combined with
        // Flutter's asset lookup in one FlutterAssetSource handed to the provider.
        AssetManager assetManager = binding.getApplicationContext().getAssets();
        FlutterPlugin.FlutterAssets flutterAssets = binding.getFlutterAssets();
        FlutterAssetSource assetSource = new FlutterAssetSource(assetManager, flutterAssets);
        MessageCodecProvider host = new MessageCodecProvider();
        host.messenger = binaryMessenger;
        // The instance manager is given a callback that wraps an InstanceManagerApi on the same
        // messenger.
        InstanceManagerApi instanceManagerApi = new InstanceManagerApi(binaryMessenger);
        host.instanceManager = new InstanceManager(new IndexedCallback(3, instanceManagerApi));
        // Starts as the application context; onAttachedToActivity later replaces it with the
        // activity.
        host.context = context;
        host.assetSource = assetSource;
        // Assigned to the field before the factory registration below, which reads
        // this.host.instanceManager.
        this.host = host;

        // The view factory gets the same instance manager the host APIs use, so both work on one
        // set of instances.
        binding.getPlatformViewRegistry().registerViewFactory(
            "com.abandoft.webview_all_android/webview",
            new WebViewFactory(this.host.instanceManager)
        );

        // Register the message handlers of every host API on the messenger
        BinaryMessenger messenger = host.messenger;
        // APIs with a setUp helper register all their channels in one call. Each helper is called
        // again with a null API on detach.
        InstanceManagerChannels.setUp(messenger, host.instanceManager);
        CookieManagerSetup.setUp(messenger, new CookieManagerProxyApi(host));
        WebViewChannels.setUp(messenger, new WebViewProxyApi(host));
        WebSettingsHostChannels.setUp(messenger, new WebSettingsProxyApi(host));
        // APIs without a helper are wired by hand: one BasicMessageChannel per method name, each
        // with a handler wrapping the API object. Channels of one API share one codec taken from
        // host.getCodec().
        JavaScriptChannelProxyApi javaScriptChannelApi = new JavaScriptChannelProxyApi(host);
        MessageCodec javaScriptChannelCodec = host.getCodec();
        new BasicMessageChannel<>(messenger,
                "com.abandoft.pigeon.webview_all_android.JavaScriptChannel.pigeon_defaultConstructor",
                javaScriptChannelCodec).setMessageHandler(new SelectingMessageHandler(7, javaScriptChannelApi));
        WebViewClientProxyApi webViewClientApi = new WebViewClientProxyApi(host);
        MessageCodec webViewClientCodec = host.getCodec();
        new BasicMessageChannel<>(messenger,
                "com.abandoft.pigeon.webview_all_android.WebViewClient.pigeon_defaultConstructor",
                webViewClientCodec).setMessageHandler(new BranchMessageHandler(2, webViewClientApi));
        // This second WebViewClient channel reuses the codec and API instance of the constructor
        // channel just above.
        new BasicMessageChannel<>(messenger,
                "com.abandoft.pigeon.webview_all_android.WebViewClient.setSynchronousReturnValueForShouldOverrideUrlLoading",
                webViewClientCodec).setMessageHandler(new SwitchMessageHandler(1, webViewClientApi));
        DownloadListenerCreator downloadListenerApi = new DownloadListenerCreator(host);
        MessageCodec downloadListenerCodec = host.getCodec();
        new BasicMessageChannel<>(messenger,
                "com.abandoft.pigeon.webview_all_android.DownloadListener.pigeon_defaultConstructor",
                downloadListenerCodec).setMessageHandler(new SelectingMessageHandler(0, downloadListenerApi));
        WebChromeClientChannels.setUp(messenger, new WebChromeClientProxyApi(host));
        FlutterAssetManagerChannels.setUp(messenger, new FlutterAssetManagerProxyApi(host));
        WebStorageChannels.setUp(messenger, new WebStorageProxyApi(host));
        // Some APIs here, such as this one, are built without the provider, unlike the setUp-based
        // APIs that all receive host.
        PermissionRequestProxyApi permissionRequestApi = new PermissionRequestProxyApi();
        MessageCodec permissionRequestCodec = host.getCodec();
        new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.PermissionRequest.grant",
                permissionRequestCodec).setMessageHandler(new IndexedMessageHandler(23, permissionRequestApi));
        new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.PermissionRequest.deny",
                permissionRequestCodec).setMessageHandler(new IndexedMessageHandler(24, permissionRequestApi));
        CustomViewCallbackProxyApi customViewCallbackApi = new CustomViewCallbackProxyApi();
        MessageCodec customViewCallbackCodec = host.getCodec();
        new BasicMessageChannel<>(messenger,
                "com.abandoft.pigeon.webview_all_android.CustomViewCallback.onCustomViewHidden",
                customViewCallbackCodec).setMessageHandler(new IndexedMessageHandler(14, customViewCallbackApi));
        ViewChannels.setUp(messenger, new ViewProxyApi(host));
        GeolocationPermissionsCallbackProxyApi geolocationCallbackApi = new GeolocationPermissionsCallbackProxyApi();
        MessageCodec geolocationCallbackCodec = host.getCodec();
        new BasicMessageChannel<>(messenger,
                "com.abandoft.pigeon.webview_all_android.GeolocationPermissionsCallback.invoke",
                geolocationCallbackCodec).setMessageHandler(new IndexedMessageHandler(18, geolocationCallbackApi));
        HttpAuthHandlerChannels.setUp(messenger, new HttpAuthHandlerProxyApi(host));
        AndroidMessageProxyApi androidMessageApi = new AndroidMessageProxyApi();
        MessageCodec androidMessageCodec = host.getCodec();
        new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.AndroidMessage.sendToTarget",
                androidMessageCodec).setMessageHandler(new IndexedMessageHandler(3, androidMessageApi));
        ClientCertRequestChannels.setUp(messenger, new ClientCertRequestProxyApi(host));
        SslErrorHandlerProxyApi sslErrorHandlerApi = new SslErrorHandlerProxyApi();
        MessageCodec sslErrorHandlerCodec = host.getCodec();
        new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.SslErrorHandler.cancel",
                sslErrorHandlerCodec).setMessageHandler(new WebViewCallHandler(4, sslErrorHandlerApi));
        new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.SslErrorHandler.proceed",
                sslErrorHandlerCodec).setMessageHandler(new WebViewCallHandler(5, sslErrorHandlerApi));
        SslErrorProxyApi sslErrorApi = new SslErrorProxyApi(host);
        MessageCodec sslErrorCodec = host.getCodec();
        new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.SslError.getPrimaryError",
                sslErrorCodec).setMessageHandler(new WebViewCallHandler(3, sslErrorApi));
        new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.SslError.hasError",
                sslErrorCodec).setMessageHandler(new SelectingMessageHandler(17, sslErrorApi));
        SslCertificateDNameChannels.setUp(messenger, new SslCertificateDNameProxyApi(host));
        SslCertificateChannels.setUp(messenger, new SslCertificateProxyApi(host));
        CertificateProxyApi certificateApi = new CertificateProxyApi();
        MessageCodec certificateCodec = host.getCodec();
        new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.Certificate.getEncoded",
                certificateCodec).setMessageHandler(new IndexedMessageHandler(4, certificateApi));
        WebSettingsCompatChannels.setUp(messenger, new WebSettingsCompatProxyApi(host));
        WebViewFeatureProxyApi webViewFeatureApi = new WebViewFeatureProxyApi();
        MessageCodec webViewFeatureCodec = host.getCodec();
        new BasicMessageChannel<>(messenger,
                "com.abandoft.pigeon.webview_all_android.WebViewFeature.isFeatureSupported",
                webViewFeatureCodec).setMessageHandler(new SwitchMessageHandler(2, webViewFeatureApi));

        // The managers are created only after every channel handler is registered, and each gets
        // the provider and the engine's messenger.
        this.webViewManager = new WebViewManager(this.host, binding.getBinaryMessenger());
        this.downloadManager = new DownloadManager(this.host, binding.getBinaryMessenger());
    }

    @Override
    public final void onDetachedFromActivity() {
        // Falls back to the application context while no activity is attached. This needs
        // pluginBinding and host set by onAttachedToEngine.
        this.host.context = this.pluginBinding.getApplicationContext();
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        // A configuration change also drops the activity; onReattachedToActivityForConfigChanges
        // restores it.
        this.host.context = this.pluginBinding.getApplicationContext();
    }

    @Override
    public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Teardown runs in a fixed order: the web view manager, then the download manager, then
        // the channel handlers and the instance manager. Each step is skipped if its field is
        // already null.
        WebViewManager manager = this.webViewManager;
        if (manager != null) {
            WeakHashMap webViewOwners = WebViewManager.webViewOwners;
            manager.delegate.listener = null;
            // Pending archive tasks are copied into a list before each is failed with
            // "archive_cancelled". The loop therefore stays valid even if fail() changes
            // manager.files.
            ArrayList pendingResults = new ArrayList<>(manager.files.values());
            for (Object pendingResult : pendingResults) {
                ((ArchiveTask) pendingResult).fail("archive_cancelled", "The Flutter engine was detached.");
            }
            manager.printJobs.clear();
            manager.navigationStates.clear();
            // Pending new-window requests are likewise copied first, then each is completed with
            // null.
            ArrayList pendingCallbacks = new ArrayList<>(manager.newWindowRequests.values());
            for (Object pendingCallback : pendingCallbacks) {
                ((NewWindowRequest) pendingCallback).complete(null);
            }
            // Forget only the web views that belong to this manager
            ArrayList ownedViews = new ArrayList<>(webViewOwners.keySet());
            // webViewOwners is a static map shared by all managers, so only entries whose owner is
            // this manager are removed. For example, with two engines attached, the other engine's
            // web views stay registered. The keys are copied first because the map is modified
            // while iterating.
            for (Object key : ownedViews) {
                WebView view = (WebView) key;
                if (webViewOwners.get(view) == manager) {
                    webViewOwners.remove(view);
                }
            }
            manager.newWindowDelegateEnabled.clear();
            // Clearing both method call handlers stops Dart calls from reaching the manager being
            // discarded.
            manager.channel.setMethodCallHandler(null);
            manager.resourceChannel.setMethodCallHandler(null);
            // Nulling the field makes a repeated detach skip this block.
            this.webViewManager = null;
        }
        if (this.downloadManager != null) {
            this.downloadManager.channel.setMethodCallHandler(null);
            WeakHashMap tasks = this.downloadManager.tasks;
            // Every download task is cancelled before the map is cleared, so no task is dropped
            // while still running.
            for (DownloadTask task : (Collection<DownloadTask>) tasks.values()) {
                task.cancel();
            }
            tasks.clear();
            this.downloadManager = null;
        }
        if (this.host != null) {
            // Each hand-built channel is re-created with the same name and given a null handler.
            // BasicMessageChannel passes the null straight to the messenger, which removes the
            // handler for that name, so the fresh ChannelCodec(0) is never used to decode. The
            // names must match those in onAttachedToEngine exactly, or the old handler stays
            // registered.
            BinaryMessenger messenger = this.host.messenger;
            InstanceManagerChannels.setUp(messenger, null);
            CookieManagerSetup.setUp(messenger, null);
            WebViewChannels.setUp(messenger, null);
            WebSettingsHostChannels.setUp(messenger, null);
            ChannelCodec javaScriptChannelCodec = new ChannelCodec(0);
            new BasicMessageChannel<>(messenger,
                    "com.abandoft.pigeon.webview_all_android.JavaScriptChannel.pigeon_defaultConstructor",
                    javaScriptChannelCodec).setMessageHandler(null);
            ChannelCodec webViewClientCodec = new ChannelCodec(0);
            new BasicMessageChannel<>(messenger,
                    "com.abandoft.pigeon.webview_all_android.WebViewClient.pigeon_defaultConstructor",
                    webViewClientCodec).setMessageHandler(null);
            new BasicMessageChannel<>(messenger,
                    "com.abandoft.pigeon.webview_all_android.WebViewClient.setSynchronousReturnValueForShouldOverrideUrlLoading",
                    webViewClientCodec).setMessageHandler(null);
            ChannelCodec downloadListenerCodec = new ChannelCodec(0);
            new BasicMessageChannel<>(messenger,
                    "com.abandoft.pigeon.webview_all_android.DownloadListener.pigeon_defaultConstructor",
                    downloadListenerCodec).setMessageHandler(null);
            WebChromeClientChannels.setUp(messenger, null);
            FlutterAssetManagerChannels.setUp(messenger, null);
            WebStorageChannels.setUp(messenger, null);
            ChannelCodec permissionRequestCodec = new ChannelCodec(0);
            new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.PermissionRequest.grant",
                    permissionRequestCodec).setMessageHandler(null);
            new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.PermissionRequest.deny",
                    permissionRequestCodec).setMessageHandler(null);
            ChannelCodec customViewCallbackCodec = new ChannelCodec(0);
            new BasicMessageChannel<>(messenger,
                    "com.abandoft.pigeon.webview_all_android.CustomViewCallback.onCustomViewHidden",
                    customViewCallbackCodec).setMessageHandler(null);
            ViewChannels.setUp(messenger, null);
            ChannelCodec geolocationCallbackCodec = new ChannelCodec(0);
            new BasicMessageChannel<>(messenger,
                    "com.abandoft.pigeon.webview_all_android.GeolocationPermissionsCallback.invoke",
                    geolocationCallbackCodec).setMessageHandler(null);
            HttpAuthHandlerChannels.setUp(messenger, null);
            ChannelCodec androidMessageCodec = new ChannelCodec(0);
            new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.AndroidMessage.sendToTarget",
                    androidMessageCodec).setMessageHandler(null);
            ClientCertRequestChannels.setUp(messenger, null);
            ChannelCodec sslErrorHandlerCodec = new ChannelCodec(0);
            new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.SslErrorHandler.cancel",
                    sslErrorHandlerCodec).setMessageHandler(null);
            new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.SslErrorHandler.proceed",
                    sslErrorHandlerCodec).setMessageHandler(null);
            ChannelCodec sslErrorCodec = new ChannelCodec(0);
            new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.SslError.getPrimaryError",
                    sslErrorCodec).setMessageHandler(null);
            new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.SslError.hasError",
                    sslErrorCodec).setMessageHandler(null);
            SslCertificateDNameChannels.setUp(messenger, null);
            SslCertificateChannels.setUp(messenger, null);
            ChannelCodec certificateCodec = new ChannelCodec(0);
            new BasicMessageChannel<>(messenger, "com.abandoft.pigeon.webview_all_android.Certificate.getEncoded",
                    certificateCodec).setMessageHandler(null);
            WebSettingsCompatChannels.setUp(messenger, null);
            ChannelCodec webViewFeatureCodec = new ChannelCodec(0);
            new BasicMessageChannel<>(messenger,
                    "com.abandoft.pigeon.webview_all_android.WebViewFeature.isFeatureSupported",
                    webViewFeatureCodec).setMessageHandler(null);
            // The instance manager's scheduled release task is removed from its handler and the
            // manager is marked stopped before the provider is dropped.
            InstanceManager instanceManager = this.host.instanceManager;
            instanceManager.handler.removeCallbacks(instanceManager.releaseTask);
            instanceManager.stopped = true;
            // From here on, onAttachedToActivity does nothing until the next engine attach.
            this.host = null;
        }
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        // Restores the activity as the context after a configuration change.
        this.host.context = binding.getActivity();
    }
}
