/*
 * One object type serves many unrelated callbacks. Each instance carries an int kind and an
 * untyped target, and each interface method casts target to the type it needs; where a method
 * switches, kind picks the branch. A kind paired with the wrong target type fails with
 * ClassCastException at call time. The main flows are camera image arrival, camera shutdown
 * through deinit futures, decoding channel replies into success or ChannelError, routing Pigeon
 * constructor messages, and a document-tree method channel. onShutdown, onFrameworkResponse,
 * requestUnbuffered and apply ignore kind.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import io.flutter.embedding.android.KeyboardManager;
import io.flutter.embedding.engine.mutatorsstack.FlutterMutatorView;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewGestureTracker;
import io.flutter.plugins.camerax.PigeonApiAnalyzer;
import io.flutter.plugins.camerax.PigeonApiCamera;
import io.flutter.plugins.camerax.PigeonApiCameraIntegerRange;
import io.flutter.plugins.camerax.PigeonApiCameraSize;
import io.flutter.plugins.camerax.PigeonApiDisplayOrientedMeteringPointFactory;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * Shared callback object; {@code kind} selects what each method does with {@code target}.
 */
public final class ChannelDispatcher
        implements ValueFunction,
        BasicMessageChannel.Reply,
        ImageAvailableListener,
        AsyncMapper,
        DispatchTarget,
        PlatformViewGestureTracker.UnbufferedRequester,
        KeyEventChannel.EventResponseHandler,
        ShutdownTarget,
        MethodChannel.MethodCallHandler,
        BasicMessageChannel.MessageHandler {
    /**
     * Picks the branch in every switching method and never changes, so an instance keeps one
     * behaviour for its lifetime.
     */
    public final int kind;
    /**
     * Untyped payload whose real type is fixed by the kind and the interface method that reads it.
     */
    public final Object target;

    /**
     * Nothing is checked here; a mismatched kind and target surfaces only when a method casts
     * target.
     */
    public ChannelDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 5 unboxes the input as a Long for a LongMapper. Every other kind passes the input to a
     * ValueCallback and casts the result to Void, so any non-null result throws
     * ClassCastException.
     */
    @Override
    public Object transform(Object object) {
        switch (kind) {
            case 5:
                return ((LongMapper) target).map((Long) object);
            default:
                return (Void) ((ValueCallback) target).call(object);
        }
    }

    @Override
    public void onImageAvailable(ImageReaderSource reader) {
        // Kind 4 treats target as a CaptureNode and sends it the image or an error. Every other
        // kind counts the image on a FrameCollector.
        switch (kind) {
            case 4: {
                CaptureNode node = (CaptureNode) this.target;

                try {
                    ImageFrame image = reader.acquireLatestImage();
                    CaptureRequestInfo request = (CaptureRequestInfo) node.currentRequest;
                    DebugLog.debug("CaptureNode", "OnImageAvailableListener: mCurrentRequest ID = " + (request != null ? Integer.valueOf(request.requestId) : null) + ", image.isNull = " + (image == null));
                    // A null image is reported as error code 2 against the current request. With
                    // no current request, the event is dropped without any callback.
                    if (image != null) {
                        node.onImage(image);
                    } else {
                        CaptureRequestInfo current = (CaptureRequestInfo) node.currentRequest;
                        if (current != null) {
                            int requestId = current.requestId;
                            node.onError(new RequestError(requestId, new CaptureFailure(2, "Failed to acquire latest image", null)));
                        }
                    }
                } catch (IllegalStateException e) {
                    CaptureRequestInfo current = (CaptureRequestInfo) node.currentRequest;
                    if (current != null) {
                        int requestId = current.requestId;
                        node.onError(new RequestError(requestId, new CaptureFailure(2, "Failed to acquire latest image", e)));
                    }
                }
                return;
            }
            default: {
                FrameCollector collector = (FrameCollector) this.target;

                // Only the counter update holds the collector lock; handleImage runs after the
                // lock is released.
                synchronized (collector.lock) {
                    collector.imageCount++;
                }

                collector.handleImage(reader);
                return;
            }
        }
    }

    /**
     * Returns a label naming the operation. How the completer gets completed depends on kind.
     */
    @Override
    public Object dispatch(FutureCompleter completer) {
        switch (kind) {
            // The completer completes when the job completes, through a LambdaAdapter of kind 2.
            case 0: {
                final JobHandle job = (JobHandle) target;
                job.invokeOnCompletion(new LambdaAdapter(2, completer));
                return "Job.asListenableFuture";
            }
            // Stores the completer under the registry lock. This method never completes it, so the
            // future stays pending until deinitCompleter is completed.
            case 2: {
                final CameraRegistry registry = (CameraRegistry) target;

                synchronized (registry.lock) {
                    registry.deinitCompleter = completer;
                }

                return "CameraRepository-deinit";
            }
            case 3: {
                // Shutdown order is: stop the coordinator, stop the orientation watcher, release
                // every camera, then complete the completer once deinit finishes.
                final CameraRuntime runtime = (CameraRuntime) target;

                runtime.coordinator.shutdown();
                // Checking isInitialized first means a watcher that was never created is not
                // created here through getValue just to be disabled.
                boolean watcherCreated = runtime.orientationWatcher.isInitialized();
                if (watcherCreated) {
                    OrientationWatcher watcher = (OrientationWatcher) runtime.orientationWatcher.getValue();

                    // Disabling the listener, clearing the callbacks and resetting lastRotation to
                    // -1 all happen under one lock, so code holding the same lock never sees a
                    // half-reset watcher.
                    synchronized (watcher.lock) {
                        watcher.listener.disable();
                        watcher.callbacks.clear();
                        watcher.lastRotation = -1;
                    }
                }

                CameraRegistry registry = runtime.cameraRegistry;
                PendingFuture deinitFuture;

                // The whole release phase runs under the registry lock. With no cameras, the
                // existing deinit future is reused, or an already resolved null-result future if
                // none exists.
                synchronized (registry.lock) {
                    boolean empty = registry.cameras.isEmpty();
                    deinitFuture = registry.deinitFuture;
                    if (empty) {
                        if (deinitFuture == null) {
                            deinitFuture = ResolvedFuture.NULL_RESULT;
                        }
                    } else {
                        // The deinit future is created only once and kept on the registry. Its
                        // completer is captured by a kind-2 dispatcher into
                        // registry.deinitCompleter.
                        if (deinitFuture == null) {
                            deinitFuture = AsyncUtil.getFuture(new ChannelDispatcher(2, registry));
                            registry.deinitFuture = deinitFuture;
                        }

                        // Cameras are copied into releasingCameras before release starts. Each
                        // release listener runs on DirectExecutor, so it runs on whichever thread
                        // completes that release.
                        registry.releasingCameras.addAll(registry.cameras.values());
                        for (ManagedCamera camera : (Collection<ManagedCamera>) registry.cameras.values()) {
                            camera.release().addListener(new CallbackWrapper(9, registry, camera), DirectExecutor.getInstance());
                        }
                        // Clearing the map makes a repeat shutdown take the empty branch. Example:
                        // with two cameras, the first call releases both and empties the map; a
                        // second call finds the map empty and returns the same deinit future.
                        registry.cameras.clear();
                    }
                }

                // The completer is completed on the runtime executor, only after the deinit future
                // finishes.
                deinitFuture.addListener(new CallbackWrapper(11, runtime, completer), runtime.executor);
                return "CameraX shutdownInternal";
            }
            // Only stores the completer in the AtomicReference; it is completed wherever that
            // reference is later read.
            case 6:
                ((AtomicReference) target).set(completer);
                return "mReleasedFuture";
        }

        // Any kind other than 0, 2, 3 and 6 lands here, and target must be a ValueStore. The fetch
        // is posted to the main-thread executor. The label is the store's string form plus uptime
        // in milliseconds, for example "store [fetch@52000]".
        final ValueStore store = (ValueStore) target;
        AsyncUtil.mainThreadExecutor().execute(new PairTask(11, store, completer));
        return store + " [fetch@" + SystemClock.uptimeMillis() + "]";
    }

    /**
     * Completes the target with Unit; kind is ignored.
     */
    @Override
    public void onShutdown() {
        ((ExposureControllerRef) target).complete(Unit.INSTANCE);
    }

    /**
     * Passes the framework's handled flag straight to the keyboard callback; kind is ignored.
     */
    @Override
    public void onFrameworkResponse(boolean isEventHandled) {
        ((KeyboardManager.Responder.OnKeyEventHandledCallback) target).onKeyEventHandled(isEventHandled);
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Kinds 19, 21, 22 and 23 select four Pigeon default constructors. Any other kind,
        // including 20, goes to the metering point factory constructor.
        switch (kind) {
            case 19: {
                PigeonApiAnalyzer.Companion.pigeonDefaultConstructor((PigeonApiAnalyzer) target, message, reply);
                return;
            }
            case 21: {
                PigeonApiCamera.Companion.pigeonDefaultConstructor((PigeonApiCamera) target, message, reply);
                return;
            }
            case 22: {
                PigeonApiCameraIntegerRange.Companion.pigeonDefaultConstructor((PigeonApiCameraIntegerRange) target, message, reply);
                return;
            }
            case 23: {
                PigeonApiCameraSize.Companion.pigeonDefaultConstructor((PigeonApiCameraSize) target, message, reply);
                return;
            }
            default: {
                PigeonApiDisplayOrientedMeteringPointFactory.Companion
                        .pigeonDefaultConstructor((PigeonApiDisplayOrientedMeteringPointFactory) target, message, reply);
            }
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Kind 15 handles the document methods on a LocalResourceManager. Every other kind hands
        // the whole call to NotificationsHandler.
        switch (kind) {
            case 15: {
                LocalResourceManager manager = (LocalResourceManager) target;
                String method = call.method;
                // A null method name, or any name other than stage, list and choose, ends in
                // notImplemented.
                if (method != null) {
                    switch (method) {
                        case "stage": {
                            // The entry is looked up by the call's "id" argument. An unknown id
                            // answers READ_FAILED without touching the executor.
                            DocumentEntry entry = (DocumentEntry) manager.cache.get(call.argument("id"));
                            if (entry == null) {
                                result.error("READ_FAILED", null, null);
                                return;
                            }
                            ValueTask stageTask = new ValueTask(4, manager, entry);
                            // Staging runs on the manager's executor, and DispatchTask kind 18 delivers
                            // the answer to result.
                            manager.executor.execute(new DispatchTask(stageTask, manager, result, 18));
                            return;
                        }
                        case "list":
                            // list answers result directly through the manager, without going
                            // through the executor.
                            manager.replyWithTree(result);
                            return;
                        case "choose": {
                            // Only one directory picker may be open at a time.
                            if (manager.pendingResult != null) {
                                result.error("BUSY", null, null);
                                return;
                            }
                            // Asks the system for a document tree with read access whose grant can
                            // be persisted.
                            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                            // pendingResult is set before the launch so the BUSY check above
                            // treats the picker as open.
                            manager.pendingResult = result;
                            try {
                                manager.activity.startActivityForResult(intent, 23061);
                                return;
                            } catch (Exception e) {
                                // On a launch failure pendingResult is cleared; otherwise every
                                // later choose would be refused as BUSY.
                                manager.pendingResult = null;
                                result.error("READ_FAILED", null, null);
                                return;
                            }
                        }
                    }
                }
                result.notImplemented();
                return;
            }
            default: {
                NotificationsHandler.onMethodCall((NotificationsHandler) target, call, result);
            }
        }
    }

    @Override
    public void reply(Object reply) {
        // Kind 11 forwards to the key event channel. Every other kind decodes a Pigeon reply the
        // same way and differs only in the callback type and the channel named in the connection
        // error.
        switch (kind) {
            case 1: {
                final ReplyCallback completer = (ReplyCallback) target;

                // A List with more than one element is an error triple of code, message and
                // details. A shorter List is success with Unit. Anything else, including null, is
                // a channel-error failure. Example: ["bad","oops",null] fails with
                // ChannelError("bad","oops",null), while an empty list succeeds.
                if (reply instanceof List) {

                    if (((List) reply).size() > 1) {
                        Object element = ((List) reply).get(0);
                        // getClass throws NullPointerException for a null code, and again below
                        // for a null message; details may be null.
                        element.getClass();
                        String code = (String) element;
                        element = ((List) reply).get(1);
                        element.getClass();
                        String message = (String) element;
                        Object details = ((List) reply).get(2);
                        // createFailure wraps the exception as a Kotlin Result failure, so the
                        // callback receives it as a value instead of a thrown error.
                        completer.invoke(kotlin.ResultKt.createFailure(new ChannelError(code, message, (String) details)));
                    } else {
                        completer.invoke(Unit.INSTANCE);
                    }
                } else {
                    completer.invoke(kotlin.ResultKt.createFailure(new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.PigeonInternalInstanceManager.removeStrongReference'.",
                            "")));
                }
                return;
            }
            case 11: {
                // Hands the raw reply to KeyEventChannel's reply handling, with target as the
                // event response handler.
                KeyEventChannel.handleReply((KeyEventChannel.EventResponseHandler) target, reply);
                return;
            }
            case 20: {
                // Same decoding as kind 1, but the callback is a CompletionCallback.
                final CompletionCallback completer = (CompletionCallback) target;
                if (reply instanceof List) {
                    if (((List) reply).size() > 1) {
                        Object element = ((List) reply).get(0);
                        element.getClass();

                        final String code = (String) element;
                        element = ((List) reply).get(1);
                        element.getClass();
                        final String message = (String) element;
                        final String details = (String) ((List) reply).get(2);
                        completer.invoke(kotlin.ResultKt.createFailure(new ChannelError(code, message, details)));
                    } else {
                        completer.invoke(Unit.INSTANCE);
                    }
                } else {
                    completer.invoke(kotlin.ResultKt.createFailure(new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.AndroidMessage.pigeon_newInstance'.",
                            "")));
                }
                return;
            }
            case 24: {
                CompletionCallback completer = (CompletionCallback) target;
                if (reply instanceof List) {
                    if (((List) reply).size() > 1) {
                        Object element = ((List) reply).get(0);
                        element.getClass();

                        String code = (String) element;
                        element = ((List) reply).get(1);
                        element.getClass();
                        String message = (String) element;
                        String details = (String) ((List) reply).get(2);
                        completer.invoke(kotlin.ResultKt.createFailure(new ChannelError(code, message, details)));
                    } else {
                        completer.invoke(Unit.INSTANCE);
                    }
                } else {
                    completer.invoke(kotlin.ResultKt.createFailure(new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.Certificate.pigeon_newInstance'.",
                            "")));
                }
                return;
            }
            case 25: {
                CompletionCallback completer = (CompletionCallback) target;
                if (reply instanceof List) {
                    if (((List) reply).size() > 1) {
                        Object element = ((List) reply).get(0);
                        element.getClass();
                        String code = (String) element;
                        element = ((List) reply).get(1);
                        element.getClass();
                        String message = (String) element;
                        String details = (String) ((List) reply).get(2);
                        completer.invoke(kotlin.ResultKt.createFailure(new ChannelError(code, message, details)));
                    } else {
                        completer.invoke(Unit.INSTANCE);
                    }
                } else {
                    completer.invoke(kotlin.ResultKt.createFailure(new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.ClientCertRequest.pigeon_newInstance'.",
                            "")));
                }
                return;
            }
            case 26: {
                final CompletionCallback completer = (CompletionCallback) target;
                if (reply instanceof List) {
                    if (((List) reply).size() > 1) {
                        Object element = ((List) reply).get(0);
                        element.getClass();
                        String code = (String) element;
                        element = ((List) reply).get(1);
                        element.getClass();

                        final String message = (String) element;
                        final String details = (String) ((List) reply).get(2);
                        completer.invoke(kotlin.ResultKt.createFailure(new ChannelError(code, message, details)));
                    } else {
                        completer.invoke(Unit.INSTANCE);
                    }
                } else {
                    completer.invoke(kotlin.ResultKt.createFailure(new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.ConsoleMessage.pigeon_newInstance'.",
                            "")));
                }
                return;
            }
            case 27: {
                final CompletionCallback completer = (CompletionCallback) target;
                if (reply instanceof List) {
                    if (((List) reply).size() > 1) {
                        Object element = ((List) reply).get(0);
                        element.getClass();
                        String code = (String) element;
                        element = ((List) reply).get(1);
                        element.getClass();
                        String message = (String) element;
                        String details = (String) ((List) reply).get(2);
                        completer.invoke(kotlin.ResultKt.createFailure(new ChannelError(code, message, details)));
                    } else {
                        completer.invoke(Unit.INSTANCE);
                    }
                } else {
                    completer.invoke(kotlin.ResultKt.createFailure(new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.CookieManager.pigeon_newInstance'.",
                            "")));
                }
                return;
            }
            default: {
                final CompletionCallback completer = (CompletionCallback) target;
                if (reply instanceof List) {
                    if (((List) reply).size() > 1) {
                        Object element = ((List) reply).get(0);
                        element.getClass();
                        String code = (String) element;
                        element = ((List) reply).get(1);
                        element.getClass();
                        String message = (String) element;
                        String details = (String) ((List) reply).get(2);
                        completer.invoke(kotlin.ResultKt.createFailure(new ChannelError(code, message, details)));
                    } else {
                        completer.invoke(Unit.INSTANCE);
                    }
                } else {
                    completer.invoke(kotlin.ResultKt.createFailure(new ChannelError("channel-error",
                                    "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.CustomViewCallback.pigeon_newInstance'.",
                                    "")));
                }
                return;
            }
        }
    }

    /**
     * Forwards to the mutator view; kind is ignored.
     */
    @Override
    public void requestUnbuffered(MotionEvent currentEvent) {
        ((FlutterMutatorView) target).requestUnbuffered(currentEvent);
    }

    /**
     * Invokes the LambdaAdapter target and casts its result to PendingFuture; kind is ignored.
     */
    @Override
    public PendingFuture apply(Object arg) {
        return (PendingFuture) ((LambdaAdapter) target).invoke(arg);
    }
}
