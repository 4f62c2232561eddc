/*
 * Packs three unrelated callbacks into one class whose behaviour depends on kind and on three
 * untyped slots, first, second and third, cast to different types for each role. As a wearable
 * operation it sends a message, requests a node or queries a data item. As a video encoder
 * configurator it builds the encoder and hands its input surface to a surface request. As a
 * method-call handler, kind 0 serves a WebView utility channel covering profiles, print jobs,
 * navigation snapshots, new windows and per-view actions, and every other kind serves
 * resource-handler configuration. Callers must pair each kind with slot objects of matching types,
 * or the casts throw ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.Surface;
import android.webkit.WebView;

import com.xiaomi.xms.wearable.IWearableInterface;
import com.xiaomi.xms.wearable.message.MessageApi;
import com.xiaomi.xms.wearable.node.DataItem;
import com.xiaomi.xms.wearable.node.NodeApi;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public final class WearableDispatchTask implements MethodChannel.MethodCallHandler, WearableOperation, VideoEncoderConfigurator {
    /**
     * Chooses the branch in dispatchWearable and onMethodCall; configureVideoEncoder ignores it.
     */
    public final int kind;

    /**
     * The three slots hold whatever the current role expects, for example the encoder session,
     * surface request and encoder config when configuring video.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public WearableDispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void dispatchWearable(IWearableInterface wearableService) throws RemoteException {
        // Kind 1 sends a message, kind 2 requests a node, and every other value, including 0,
        // queries a data item. A kind 0 task built for the method channel would therefore try a
        // data-item query if it were dispatched here.
        switch (this.kind) {
            case 1:
                MessageApi.sendMessage((String) this.first, (byte[]) this.second, (WearableCallback) this.third, wearableService);
                break;
            case 2:
                NodeApi.requestNode((NodeApi) this.first, (String) this.second, (WearableCallback) this.third, wearableService);
                break;
            default:
                NodeApi.queryDataItem((String) this.first, (DataItem) this.second, (WearableCallback) this.third, wearableService);
                break;
        }
    }

    @Override
    public final Object configureVideoEncoder(ConfigureResultSink configureResultSink) {
        final EncoderSession session = (EncoderSession) this.first;
        final SurfaceRequestInfo surfaceRequest = (SurfaceRequestInfo) this.second;
        final EncoderConfig encoderConfig = (EncoderConfig) this.third;
        final MediaEncoder encoder;
        try {
            // The encoder is stored on the session before any check, so a later failure still
            // leaves session.encoder set to it.
            encoder = session.encoder = new MediaEncoder(session.encoderExecutor, encoderConfig, surfaceRequest.mode);
        } catch (InvalidEncoderConfigException ex) {
            DebugLog.error("VideoEncoderSession", "Unable to initialize video encoder.", ex);
            configureResultSink.setException(ex);
            return "ConfigureVideoEncoderFuture " + session;
        }
        final EncoderInputSource input = encoder.input;
        // Only a surface-backed input can feed a surface request, so any other input fails the
        // sink with an AssertionError and the session state stays as it was.
        if (!(input instanceof SurfaceEncoderInput)) {
            configureResultSink.setException(new AssertionError("The EncoderInput of video isn't a SurfaceInput."));
        } else {
            final SurfaceEncoderInput surfaceInput = (SurfaceEncoderInput) input;
            Surface surface;
            // The persistent input surface is created lazily and reused afterwards.
            synchronized (surfaceInput.lock) {
                surface = surfaceInput.surface;
                if (surface == null) {
                    // A persistent input surface can outlive a codec, so it is created once per
                    // input and later calls reuse the stored one.
                    surface = MediaCodec.createPersistentInputSurface();
                    surfaceInput.surface = surface;
                }
            }
            // The session records which surface it handed out, and state moves to 4 only after the
            // surface is provided. The sink is completed last, with the encoder.
            session.activeSurface = surface;
            DebugLog.debug("VideoEncoderSession", "provide surface: " + surface);
            surfaceRequest.provideSurface(surface, session.executor, new SessionCallback(4, session));
            session.state = 4;
            configureResultSink.set(session.encoder);
        }
        return "ConfigureVideoEncoderFuture " + session;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (this.kind) {
            // Serves the WebView utility channel. Slot one holds shared per-plugin maps, slot two
            // holds the instance manager and context, and slot three holds the messenger for
            // network bridges.
            case 0: {
                final WebViewUtils webViewUtils = (WebViewUtils) this.first;
                final MessageCodecProvider messageCodecProvider = (MessageCodecProvider) this.second;
                final BinaryMessenger binaryMessenger = (BinaryMessenger) this.third;
                final HashMap printJobs = webViewUtils.printJobs;
                final HashMap newWindowRequests = webViewUtils.newWindowRequests;
                final WeakHashMap newWindowDelegateEnabled = webViewUtils.newWindowDelegateEnabled;
                final HashMap navigationStates = webViewUtils.navigationStates;
                // Values in this map are profile names in use by open views; deletion checks it to
                // refuse busy profiles.
                final WeakHashMap activeProfiles = ProfileRegistry.activeProfiles;
                // The three profile calls share one try block, so any RuntimeException in them,
                // including the unsupported exception thrown by a failed gate check, is reported
                // as profile_management_failed.
                if (call.method.equals("profileManagementCapabilities") || call.method.equals("listProfiles") || call.method.equals("requestProfileDeletion")) {
                    try {
                        final boolean supported = FeatureFlags.isEnabled("MULTI_PROFILE");
                        // The capabilities reply always succeeds and reports listing and deletion
                        // only as the MULTI_PROFILE flag allows.
                        if (call.method.equals("profileManagementCapabilities")) {
                            final HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("listing", supported);
                            hashMap.put("deletion", supported);
                            hashMap.put("limitation", "Only plugin-owned named profiles are managed. Android cannot delete profiles loaded during this process, even after their views close; restart before deleting. Disk deletion is asynchronous.");
                            result.success(hashMap);
                        }
                        else if (!supported) {
                            // Without support, listing yields null rather than an empty list,
                            // while a deletion request gets an unsupported status.
                            result.success(call.method.equals("listProfiles") ? null : ProfileRegistry.createStatus("unsupported", "MULTI_PROFILE is unavailable in this System WebView."));
                        }
                        else {
                            final ProfileGate profileGate = FeatureFlags.profileGate;
                            // The gate is checked again before each store call in the branches
                            // below, so a gate that becomes unavailable midway throws instead of
                            // touching the store.
                            if (!profileGate.isAvailable()) {
                                throw FeatureFlags.unsupportedException();
                            }
                            // The profile store wrapper is created on first use and kept in a
                            // static field for later calls.
                            ProfileStoreHolder holder = ProfileStoreHolder.instance;
                            if (holder == null) {
                                holder = new ProfileStoreHolder(WebkitGlue.factory.getProfileStore());
                                ProfileStoreHolder.instance = holder;
                            }
                            final ProfileStoreBoundaryInterface store = (ProfileStoreBoundaryInterface) holder.store;
                            if (call.method.equals("listProfiles")) {
                                final ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                if (!profileGate.isAvailable()) {
                                    throw FeatureFlags.unsupportedException();
                                }
                                // Only profiles carrying the plugin prefix and a valid name are reported.
                                for (final String profileName : store.getAllProfileNames()) {
                                    // The prefix is 12 characters long, so for example
                                    // webview_all_work is listed as work. Names outside 1 to 64
                                    // letters, digits, underscores or hyphens, and profiles
                                    // without the prefix, are skipped.
                                    if (profileName.startsWith("webview_all_") && profileName.substring(12).matches("[A-Za-z0-9_-]{1,64}")) {
                                        final HashMap<String, String> hashMap2 = new HashMap<>();
                                        hashMap2.put("name", profileName.substring(12));
                                        list.add(hashMap2);
                                    }
                                }
                                result.success(list);
                            }
                            else {
                                final String name = (String) call.argument("name");
                                // A missing name or one failing the same pattern used for listing
                                // is answered as failed before any store call.
                                if (name != null && name.matches("[A-Za-z0-9_-]{1,64}")) {
                                    // Deletion is refused as busy while any open view still maps
                                    // to this name.
                                    if (activeProfiles.containsValue(name)) {
                                        result.success(ProfileRegistry.createStatus("busy", "Close all views in this profile before requesting deletion."));
                                    }
                                    else {
                                        if (!profileGate.isAvailable()) {
                                            throw FeatureFlags.unsupportedException();
                                        }
                                        // Stored profile names carry the prefix, so the given name
                                        // is prefixed before the lookup, and again before the
                                        // delete call.
                                        if (!store.getAllProfileNames().contains("webview_all_".concat(name))) {
                                            result.success(ProfileRegistry.createStatus("notFound", "The named profile does not exist."));
                                        }
                                        else {
                                            try {
                                                final String profileName = "webview_all_".concat(name);
                                                if (!profileGate.isAvailable()) {
                                                    throw FeatureFlags.unsupportedException();
                                                }
                                                // A true result only means the platform accepted the
                                                // request; file removal finishes later, hence the
                                                // pending status. False is reported as notFound.
                                                if (store.deleteProfile(profileName)) {
                                                    result.success(ProfileRegistry.createStatus("pending", "Android accepted deletion; remaining files are removed asynchronously."));
                                                }
                                                else {
                                                    result.success(ProfileRegistry.createStatus("notFound", "The named profile does not exist."));
                                                }
                                            }
                                            catch (IllegalStateException ex) {
                                                result.success(ProfileRegistry.createStatus("requiresRestart", "Android has loaded this profile in the current process. Restart the app and request deletion before reopening the profile."));
                                            }
                                        }
                                    }
                                }
                                else {
                                    result.success(ProfileRegistry.createStatus("failed", "Invalid named profile; no data was deleted."));
                                }
                            }
                        }
                    }
                    catch (RuntimeException ex2) {
                        result.error("profile_management_failed", ex2.toString(), null);
                    }
                }
                else if (call.method.equals("printJobState") || call.method.equals("cancelPrintJob") || call.method.equals("releasePrintJob")) {
                    final String jobId = (String) call.argument("jobId");
                    // The job may be null for an unknown or released id; each branch below handles
                    // that.
                    final PrintJob printJob = (PrintJob) printJobs.get(jobId);
                    try {
                        if (call.method.equals("releasePrintJob")) {
                            // Releasing removes the handle and succeeds even when the id was
                            // unknown. Releasing frees one of the 32 job slots that printPage
                            // checks.
                            printJobs.remove(jobId);
                            result.success(null);
                        }
                        else if (call.method.equals("printJobState")) {
                            // printState receives the job as looked up, so an unknown id passes
                            // null.
                            result.success(WebViewUtils.printState(printJob));
                        }
                        else {
                            // Cancel is attempted only on a known job that is not completed,
                            // cancelled or failed. The reply is whether cancel was attempted, so
                            // an unknown or finished job answers false.
                            final boolean active = printJob != null && !printJob.isCompleted() && !printJob.isCancelled() && !printJob.isFailed();
                            if (active) {
                                printJob.cancel();
                            }
                            result.success(active);
                        }
                    }
                    catch (RuntimeException ex3) {
                        result.error("print_failed", ex3.toString(), null);
                    }
                }
                else if (call.method.equals("releaseNavigationState")) {
                    // Releasing an unknown or missing state id is a no-op that still succeeds, and
                    // it frees one of the 16 snapshot slots.
                    navigationStates.remove((String) call.argument("stateId"));
                    result.success(null);
                }
                else if (call.method.equals("supportsProcessFailures")) {
                    // The reply is true only on API level 26 or later.
                    if (Build.VERSION.SDK_INT < 26) {
                        result.success(false);
                    }
                    else {
                        result.success(true);
                    }
                }
                else if (call.method.equals("supportsNamedProfiles")) {
                    result.success(FeatureFlags.isEnabled("MULTI_PROFILE"));
                }
                else if (call.method.equals("supportsCompleteDataClearing")) {
                    result.success(FeatureFlags.isEnabled("DELETE_BROWSING_DATA"));
                }
                else if (call.method.equals("attachNewWindow") || call.method.equals("rejectNewWindow")) {
                    // An unknown request id answers false for both attach and reject, without an
                    // error.
                    final NewWindowRequest newWindowRequest = (NewWindowRequest) newWindowRequests.get((String) call.argument("requestId"));
                    if (newWindowRequest == null) {
                        result.success(false);
                    }
                    else if (call.method.equals("rejectNewWindow")) {
                        // Rejecting completes the request with no view.
                        newWindowRequest.complete(null);
                        result.success(true);
                    }
                    else {
                        final Number childWebViewId = (Number) call.argument("childWebViewId");
                        final Object child = (childWebViewId == null) ? null : messageCodecProvider.instanceManager.getInstance(childWebViewId.longValue());
                        final WebView view = (child instanceof WebView) ? ((WebView) child) : null;
                        // The child must be a fresh view that is neither the opener nor already used.
                        if (view == null || view == newWindowRequest.view.get() || (view instanceof TrackingWebView && ((TrackingWebView) view).isClosed()) || Boolean.TRUE.equals(WebViewUtils.restoredViews.get(view)) || view.copyBackForwardList().getSize() != 0) {
                            // A refused child also completes the request with no view, so the
                            // opener is not left waiting; the caller gets invalid_child.
                            newWindowRequest.complete(null);
                            result.error("invalid_child", "A fresh WebView in the opener's session is required.", null);
                        }
                        else {
                            // Marking the child stops it from being attached again or restored
                            // from a snapshot later, since both checks consult this map.
                            WebViewUtils.restoredViews.put(view, Boolean.TRUE);
                            result.success(newWindowRequest.complete(view));
                        }
                    }
                }
                else {
                    // Only these view-bound methods go past this point; any other method name is
                    // answered as not implemented.
                    if (!call.method.equals("takeScreenshot") && !call.method.equals("setContentRules") && !call.method.equals("configureNetworkBridge") && !call.method.equals("createArchive") && !call.method.equals("printPage") && !call.method.equals("clearNavigationHistory") && !call.method.equals("saveNavigationState") && !call.method.equals("restoreNavigationState") && !call.method.equals("setNewWindowDelegateEnabled") && !call.method.equals("observeWindowClose")) {
                        result.notImplemented();
                        return;
                    }
                    final Number webViewId = (Number) call.argument("webViewId");
                    final Object instance = (webViewId == null) ? null : messageCodecProvider.instanceManager.getInstance(webViewId.longValue());
                    // A missing or non-WebView id and a closed tracking view both give
                    // invalid_view, before any method-specific work.
                    if (!(instance instanceof WebView) || (instance instanceof TrackingWebView && ((TrackingWebView) instance).isClosed())) {
                        result.error("invalid_view", "The WebView is closed or unavailable.", null);
                    }
                    else {
                        final WebView webView = (WebView) instance;
                        if (call.method.equals("setContentRules") || call.method.equals("configureNetworkBridge")) {
                            try {
                                // configureNetworkBridge receives the whole argument map, while
                                // setContentRules receives only its rules argument; failures of
                                // either are reported as network_configuration.
                                result.success(call.method.equals("setContentRules") ? DebugLog.applyContentRules(webView, call.argument("rules")) : WebViewResourceHandler.register(webView, binaryMessenger, (Map) call.arguments));
                            }
                            catch (RuntimeException ex4) {
                                result.error("network_configuration", ex4.toString(), null);
                            }
                        }
                        else if (call.method.equals("createArchive")) {
                            // Any format other than mhtml, including a missing one, succeeds with
                            // null and creates no file.
                            if (!"mhtml".equals(call.argument("format"))) {
                                result.success(null);
                                return;
                            }
                            ArchiveTask archiveTask = null;
                            try {
                                // The archive is written to a temporary file in the app cache
                                // directory named from the given prefix and suffix.
                                final File temp = File.createTempFile("webview-all-archive-", ".mhtml", messageCodecProvider.context.getCacheDir());
                                // Once the task exists it owns the reply, so later failures go
                                // through it; only a failure before that, such as temp file
                                // creation, errors the result directly.
                                archiveTask = new ArchiveTask(webViewUtils, webView, temp, result);
                                webView.saveWebArchive(temp.getAbsolutePath(), false, new ResultCallback(0, archiveTask));
                            }
                            catch (IOException | RuntimeException ex5) {
                                if (archiveTask != null) {
                                    archiveTask.fail("archive_failed", ex5.toString());
                                }
                                else {
                                    result.error("archive_failed", ex5.toString(), null);
                                }
                            }
                        }
                        else if (call.method.equals("printPage")) {
                            final String jobName = (String) call.argument("jobName");
                            // Printing needs an Activity context, a name that is not blank and at
                            // most 256 characters, and fewer than 32 stored job handles.
                            if (!(messageCodecProvider.context instanceof Activity) || jobName == null || jobName.trim().isEmpty() || jobName.length() > 256 || printJobs.size() >= 32) {
                                result.error("print_unavailable", "Printing requires an attached Activity, a valid name and an available job slot. Dispose old job handles.", null);
                                return;
                            }
                            try {
                                final PrintManager printManager = (PrintManager) messageCodecProvider.context.getSystemService(Context.PRINT_SERVICE);
                                // A missing print service succeeds with null rather than an error.
                                if (printManager == null) {
                                    result.success(null);
                                    return;
                                }
                                final PrintJob print = printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), null);
                                // The job is stored under a random UUID, and the caller uses that
                                // id for later state, cancel and release calls.
                                final String jobId = UUID.randomUUID().toString();
                                printJobs.put(jobId, print);
                                final HashMap<String, Object> hashMap3 = new HashMap<>();
                                hashMap3.put("jobId", jobId);
                                hashMap3.put("state", WebViewUtils.printState(print));
                                hashMap3.put("canQuery", true);
                                hashMap3.put("canCancel", true);
                                result.success(hashMap3);
                            }
                            catch (RuntimeException ex6) {
                                result.error("print_failed", ex6.toString(), null);
                            }
                        }
                        else if (call.method.equals("clearNavigationHistory")) {
                            webView.clearHistory();
                            result.success(true);
                        }
                        else if (call.method.equals("saveNavigationState")) {
                            // At most 16 snapshots are kept; the seventeenth save fails until one
                            // is released.
                            if (navigationStates.size() >= 16) {
                                result.error("snapshot_limit", "Dispose unused navigation snapshots before saving another.", null);
                            }
                            else {
                                final Bundle bundle = new Bundle();
                                // A null return from saveState means nothing was saved, so the
                                // caller gets null and no slot is used.
                                if (webView.saveState(bundle) == null) {
                                    result.success(null);
                                }
                                else {
                                    final String stateId = UUID.randomUUID().toString();
                                    navigationStates.put(stateId, new NavigationSnapshot(webView, bundle));
                                    result.success(stateId);
                                }
                            }
                        }
                        else if (call.method.equals("restoreNavigationState")) {
                            final NavigationSnapshot navigationSnapshot = (NavigationSnapshot) navigationStates.get((String) call.argument("stateId"));
                            // A snapshot is only usable on a view with the same key and the same
                            // incognito mode as the view it was taken from; otherwise the reply is
                            // false, not an error.
                            if (navigationSnapshot == null || !navigationSnapshot.viewKey.equals(WebViewUtils.viewKey(webView)) || navigationSnapshot.incognito != (webView instanceof TrackingWebView && ((TrackingWebView) webView).incognito)) {
                                result.success(false);
                            }
                            else if (WebViewUtils.restoredViews.containsKey(webView) || webView.copyBackForwardList().getSize() > 0) {
                                result.error("restore_requires_new_view", "Android restoreState requires a fresh WebView that has not started navigation. Create a related session in the same profile before restoring. The current page was retained.", null);
                            }
                            else {
                                // Restore works on a copy of the stored bundle, so the saved
                                // snapshot stays in the map and is not changed by the restore.
                                final boolean restored = webView.restoreState(new Bundle(navigationSnapshot.snapshotState)) != null;
                                if (restored) {
                                    // A successful restore marks the view, so a second restore
                                    // into the same view is refused.
                                    WebViewUtils.restoredViews.put(webView, Boolean.TRUE);
                                }
                                result.success(restored);
                            }
                        }
                        else if (call.method.equals("setNewWindowDelegateEnabled") || call.method.equals("observeWindowClose")) {
                            if (call.method.equals("setNewWindowDelegateEnabled")) {
                                // Anything other than Boolean true, including a missing argument,
                                // stores false.
                                newWindowDelegateEnabled.put(webView, Boolean.TRUE.equals(call.argument("enabled")));
                                if (!Boolean.TRUE.equals(newWindowDelegateEnabled.get(webView))) {
                                    // Pending new-window requests from this view are rejected once the delegate is off.
                                    final ArrayList<Object> pending = new ArrayList<Object>(newWindowRequests.values());
                                    for (final Object value : pending) {
                                        final NewWindowRequest newWindowRequest2 = (NewWindowRequest) value;
                                        // Only requests opened by this view are rejected; other
                                        // views' requests stay pending.
                                        if (newWindowRequest2.view.get() == webView) {
                                            newWindowRequest2.complete(null);
                                        }
                                    }
                                }
                            }
                            // observeWindowClose succeeds here without further work on this path.
                            result.success(null);
                        }
                        else {
                            // This last branch handles takeScreenshot, the only listed method not
                            // matched above.
                            Bitmap bitmap = null;
                            try {
                                final int width = webView.getWidth();
                                final int height = webView.getHeight();
                                // The product is computed in long so large sizes cannot overflow
                                // int. The cap is 16777216 pixels: 4096 by 4096 passes, while 4097
                                // by 4096 is rejected.
                                if (width <= 0 || height <= 0 || (long) width * height > 16777216L) {
                                    result.error("capture_size", "The viewport is empty or exceeds the capture size limit.", null);
                                    return;
                                }
                                // At four bytes per ARGB_8888 pixel, the largest allowed bitmap
                                // takes 64 MiB.
                                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                webView.draw(new Canvas(bitmap));
                                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                // The PNG must encode and stay within 67108864 bytes (64 MiB); a
                                // failed encode and an oversized result give the same error.
                                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream) && byteArrayOutputStream.size() <= 67108864) {
                                    result.success(byteArrayOutputStream.toByteArray());
                                }
                                else {
                                    result.error("capture_failed", "The native snapshot could not be encoded within the size limit.", null);
                                }
                            }
                            catch (Exception ex7) {
                                result.error("capture_failed", ex7.toString(), null);
                            }
                            finally {
                                // The bitmap is recycled on every path once it exists, including
                                // after an error reply.
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Every other kind serves resource-handler configuration. Slot one holds the per-view
            // handler registry, slot two the instance manager and slot three the messenger.
            default: {
                final ResourceHandlerRegistry registry = (ResourceHandlerRegistry) this.first;
                final MessageCodecProvider messageCodecProvider = (MessageCodecProvider) this.second;
                final BinaryMessenger binaryMessenger = (BinaryMessenger) this.third;
                if (call.method.equals("configure")) {
                    final Object arguments = call.arguments;
                    // Arguments that are not a map fall through to notImplemented rather than an
                    // error.
                    if (arguments instanceof Map) {
                        final Map map = (Map) arguments;
                        final Object value = map.get("webViewId");
                        Object instance;
                        if (value instanceof Number) {
                            instance = messageCodecProvider.instanceManager.getInstance(((Number) value).longValue());
                        }
                        else {
                            instance = null;
                        }
                        if (instance instanceof TrackingWebView) {
                            final TrackingWebView trackingWebView = (TrackingWebView) instance;
                            // A configuration is rejected unless the view is an open tracking view
                            // and channel, host and enabled are a string, a string and a Boolean.
                            if (!trackingWebView.isClosed() && map.get("channel") instanceof String && map.get("host") instanceof String && map.get("enabled") instanceof Boolean) {
                                final Object value2 = map.get("requestTimeoutMillis");
                                long n;
                                // A missing timeout defaults to 30000 ms. Any non-integer value,
                                // such as 5000.0 as a Double, becomes 0 and so fails the range
                                // check.
                                if (value2 == null) {
                                    n = 30000L;
                                }
                                else if (value2 instanceof Integer || value2 instanceof Long) {
                                    n = ((Number) value2).longValue();
                                }
                                else {
                                    n = 0L;
                                }
                                // The allowed range is 1 to 300000 ms, so the narrowing int cast
                                // below cannot overflow.
                                if (n >= 1L && n <= 300000L) {
                                    WebViewResourceHandler resourceHandler = (WebViewResourceHandler) registry.handlers.get(trackingWebView);
                                    // Each view gets one handler, registered and set as its custom
                                    // handler on first configure; later calls attach the same
                                    // handler again with the new settings.
                                    if (resourceHandler == null) {
                                        resourceHandler = new WebViewResourceHandler();
                                        registry.handlers.put(trackingWebView, resourceHandler);
                                        trackingWebView.customHandler = resourceHandler;
                                    }
                                    resourceHandler.attach(binaryMessenger, (String) map.get("channel"), (String) map.get("host"), (Boolean) map.get("enabled"), (int) n);
                                    result.success(null);
                                    return;
                                }
                                result.error("invalid_resource_configuration", "Invalid resource request timeout.", null);
                                return;
                            }
                        }
                        result.error("invalid_resource_configuration", "Unknown WebView or resource configuration.", null);
                        return;
                    }
                }
                // Any method other than configure, or configure with non-map arguments, is
                // answered as not implemented.
                result.notImplemented();
                return;
            }
        }
    }
}
