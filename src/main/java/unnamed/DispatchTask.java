/*
 * Defers about thirty unrelated jobs behind one Runnable. Each instance holds an int kind and
 * three untyped slots, and run() switches on kind, casts the slots to the types that branch
 * expects and does its work: delivering results to listeners, wiring audio callbacks, stopping or
 * resetting a media encoder, configuring a video encoder session, replying to Flutter
 * MethodChannel results and sending BasicMessageChannel callbacks for BLE and WebView events. The
 * typed constructors fix both the kind and the slot order. The generic constructor relies on its
 * caller to match them. Kinds 0 to 27 have their own branch, and every other value runs the
 * default WebView requestLoading branch.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import com.xiaomi.xms.wearable.IWearableInterface;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchTask implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * Payload slots whose type depends on kind; run() casts them without checks, so a slot of the
     * wrong type fails with ClassCastException only when the task runs, not when it is built.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds a kind 8 task: run() applies dynamicRange to the session's handler and then completes
     * resultFuture.
     */
    public DispatchTask(Session session, DynamicRange dynamicRange, ResultFuture resultFuture) {
        this.kind = 8;
        this.first = session;
        this.second = dynamicRange;
        this.third = resultFuture;
    }

    /**
     * Used for kinds 3 and 4, which map the record through RequestMapper.map and submit it to the
     * dispatcher; the listener must be a SubmitListener for kind 3 and a QueryListener for kind 4,
     * or the cast in run() fails.
     */
    public DispatchTask(RequestDispatcher dispatcher, RequestMapper mapper, SourceRecord record, Object listener, int kind) {
        this.kind = kind;
        this.first = dispatcher;
        this.second = record;
        this.third = listener;
    }

    /**
     * Builds a kind 10 task, the Transport counterpart of kind 8.
     */
    public DispatchTask(Transport transport, DynamicRange dynamicRange, ResultFuture resultFuture) {
        this.kind = 10;
        this.first = transport;
        this.second = dynamicRange;
        this.third = resultFuture;
    }

    @Override
    public final void run() {
        // obj and i are shared by all branches: obj holds the match found in case 5, and i is that
        // search's index. Because only case 5 advances i, case 17 always passes 0 as the
        // TimeoutTask's last argument.
        Object obj = null;
        int i = 0;
        switch (this.kind) {
            case 0:
                ResultListener resultListener = (ResultListener) this.second;
                Throwable error = (Throwable) this.first;
                List list = (List) this.third;
                // A non-null error takes priority: onFailure is called and the list is ignored
                // even if it is non-null.
                if (error != null) {
                    resultListener.onFailure(error);
                    return;
                } else {
                    resultListener.onSuccess(list);
                    return;
                }
            case 1:
                AudioSource audioSource = (AudioSource) this.first;
                Executor executor = (Executor) this.second;
                MultiCallback recordingCallback = (MultiCallback) this.third;
                // The callback is stored only when the state index is 0. Indices 1 and 2 log a
                // warning, and any other index returns silently; in both cases the previous
                // executor and callback stay in place.
                int stateIndex = PigeonErrors.stateIndex(audioSource.state);
                if (stateIndex != 0) {
                    if (stateIndex == 1 || stateIndex == 2) {
                        ClientFlagRouter.warn("The audio recording callback must be registered before the audio source is started.");
                        return;
                    }
                    return;
                }
                audioSource.callbackExecutor = executor;
                audioSource.callback = recordingCallback;
                return;
            case 2:
                AudioStreamHolder streamHolder = (AudioStreamHolder) this.first;
                AudioStreamCallback streamCallback = (AudioStreamCallback) this.second;
                TaskExecutor callbackExecutor = (TaskExecutor) this.third;
                RecordingStream stream = streamHolder.audioStream;
                // The stream must not have started and must not be released before any of its
                // fields are changed.
                StateChecks.checkState("AudioStream can not be started when setCallback.", !stream.started.get());
                stream.checkNotReleased();
                stream.streamCallback = streamCallback;
                stream.callbackExecutor = callbackExecutor;
                // On API 29 and above, the platform recording callback is re-registered. Any
                // existing adapter is unregistered first so it is not registered twice. The same
                // adapter, created once and cached on the stream, is then registered with the new
                // executor. Below API 29 only the two fields change.
                if (Build.VERSION.SDK_INT >= 29) {
                    RecordingCallbackAdapter existingCallback = stream.recordingCallback;
                    if (existingCallback != null) {
                        AudioRecordHelper.unregisterCallback(stream.audioRecord, existingCallback);
                    }
                    RecordingCallbackAdapter registeredCallback = stream.recordingCallback;
                    if (registeredCallback == null) {
                        registeredCallback = new RecordingCallbackAdapter(stream);
                        stream.recordingCallback = registeredCallback;
                    }
                    AudioRecordHelper.registerCallback(stream.audioRecord, callbackExecutor, registeredCallback);
                    return;
                }
                return;
            case 3:
                RequestDispatcher dispatcher = (RequestDispatcher) this.first;
                dispatcher.submit(RequestMapper.map((SourceRecord) this.second), (SubmitListener) this.third);
                return;
            case 4:
                RequestDispatcher dispatcher2 = (RequestDispatcher) this.first;
                dispatcher2.submitQuery(RequestMapper.map((SourceRecord) this.second), (QueryListener) this.third);
                return;
            case 5:
                TargetObserver observer = (TargetObserver) this.second;
                String key = (String) this.third;
                try {
                    // Linear search for the first Source whose key equals the given key; obj stays
                    // null when nothing matches or the list is empty.
                    ArrayList arrayList = (ArrayList) this.first;
                    int size = arrayList.size();
                    while (i < size) {
                        Object next = arrayList.get(i);
                        i++;
                        if (Checks.areEqual(((Source) next).getKey(), key)) {
                            obj = next;
                            break;
                        }
                    }
                    // With no match, or no fallback target on the match, the observer is never
                    // attached.
                    DeviceCapabilities deviceCapabilities = (Source) obj;
                    if (deviceCapabilities != null) {
                        FallbackTarget fallbackTarget = deviceCapabilities.getFallbackTarget();
                        if (fallbackTarget != null) {
                            fallbackTarget.attach(observer);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (IllegalArgumentException unused) {
                    return;
                }
            case 6:
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                TransitionEffect effect = (TransitionEffect) this.third;
                // getClass() serves as a null check, so a null viewGroup throws
                // NullPointerException before endViewTransition is reached.
                viewGroup.getClass();
                viewGroup.endViewTransition(view);
                ((EffectOperation) effect.info.operation).completeEffect(effect);
                return;
            case 7:
                EffectOperation operation = (EffectOperation) this.first;
                EffectOperation operation2 = (EffectOperation) this.second;
                TransitionInfo transitionInfo = (TransitionInfo) this.third;
                FragmentPage fragment = operation.fragment;
                FragmentPage fragment2 = operation2.fragment;
                boolean isPop = transitionInfo.isPop;
                // A pop transition queries the second operation's fragment; otherwise the first
                // operation's fragment is queried.
                if (isPop) {
                    fragment2.getEnterTransitionCallback();
                    return;
                } else {
                    fragment.getEnterTransitionCallback();
                    return;
                }
            case 8:
                Session session = (Session) this.first;
                DynamicRange dynamicRange = (DynamicRange) this.second;
                ResultFuture resultFuture = (ResultFuture) this.third;
                try {
                    // Success completes the future with null. A RuntimeException from apply()
                    // becomes the future's exception, while any other Throwable escapes run() and
                    // leaves the future unset.
                    session.handler.apply(dynamicRange);
                    resultFuture.set(null);
                    return;
                } catch (RuntimeException e) {
                    resultFuture.setException(e);
                    return;
                }
            case 9:
                Session session2 = (Session) this.first;
                Runnable runnable = (Runnable) this.second;
                Runnable runnable2 = (Runnable) this.third;
                // Exactly one of the two runnables runs, chosen by session.active at the moment
                // the task executes, not when it was built.
                if (session2.active) {
                    runnable.run();
                    return;
                } else {
                    runnable2.run();
                    return;
                }
            case 10:
                Transport transport = (Transport) this.first;
                DynamicRange dynamicRange2 = (DynamicRange) this.second;
                ResultFuture resultFuture2 = (ResultFuture) this.third;
                try {
                    // Same completion rules as kind 8, using the Transport's handler.
                    transport.handler.apply(dynamicRange2);
                    resultFuture2.set(null);
                    return;
                } catch (RuntimeException e2) {
                    resultFuture2.setException(e2);
                    return;
                }
            case 11:
                Transport transport2 = (Transport) this.first;
                Runnable runnable3 = (Runnable) this.second;
                Runnable runnable4 = (Runnable) this.third;
                // Chooses between the two runnables on transport.enabled, read at run time.
                if (transport2.enabled) {
                    runnable3.run();
                    return;
                } else {
                    runnable4.run();
                    return;
                }
            case 12:
                ApiDispatcher apiDispatcher = (ApiDispatcher) this.first;
                PeripheralCodec peripheralCodec = (PeripheralCodec) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    // A null config is turned into a RuntimeException, so the catch below handles
                    // a missing provider and a load error the same way.
                    FontConfig fontConfig = TaskFactory.loadFontConfig((Context) apiDispatcher.context);
                    if (fontConfig != null) {
                        FontLoader fontLoader = (FontLoader) fontConfig.loader;
                        // The executor is assigned under the loader's lock before load() starts.
                        // The callback is built with the same pool.
                        synchronized (fontLoader.lock) {
                            fontLoader.executor = threadPoolExecutor;
                        }
                        fontConfig.loader.load(new LoaderCallback(peripheralCodec, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th2) {
                    // On any failure the codec is notified and the passed-in pool is shut down
                    // here, so it cannot be reused after this path.
                    peripheralCodec.onFailed(th2);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 13:
                // Kind 13 keeps the cause in first and the callback in second, which is the order
                // the four-argument constructor stores them.
                EncoderCallback encoderCallback = (EncoderCallback) this.second;
                String message = (String) this.third;
                Throwable cause = (Throwable) this.first;
                encoderCallback.onEncodeError(new EncodeException(message, cause));
                return;
            case 14:
                MediaEncoder encoder = (MediaEncoder) this.first;
                ArrayList pendingBuffers = (ArrayList) this.second;
                Runnable onDone = (Runnable) this.third;
                // In state 8 the codec is left untouched, but onDone and the state handling below
                // still run.
                if (encoder.state != 8) {
                    if (!pendingBuffers.isEmpty()) {
                        DebugLog.logDebug(encoder.tag, "encoded data and input buffers are returned");
                    }
                    // For a surface input whose source has not ended, and only when the crash
                    // quirk is absent, the codec is stopped or flushed depending on stopOnRelease
                    // and marked as reset. Every other case simply stops it.
                    if ((encoder.input instanceof SurfaceInput) && !encoder.sourceEnded
                            && DeviceQuirks.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        if (encoder.stopOnRelease) {
                            DebugLog.logDebug(encoder.tag, "mMediaCodec.stop()");
                            encoder.mediaCodec.stop();
                        } else {
                            DebugLog.logDebug(encoder.tag, "mMediaCodec.flush()");
                            encoder.mediaCodec.flush();
                        }
                        encoder.codecReset = true;
                    } else {
                        DebugLog.logDebug(encoder.tag, "mMediaCodec.stop()");
                        encoder.mediaCodec.stop();
                    }
                }
                // onDone runs after the codec has been stopped or flushed and before any state
                // transition.
                onDone.run();
                // The state captured before the reset decides what follows. State 7 finishes the
                // release and stops there. States 5 and 6 restart after setState(1), and 6 also
                // pauses. For example, state 6 gives resetCodec() if needed, setState(1),
                // restart(), pause(). Other states end in state 1.
                int state = encoder.state;
                if (state == 7) {
                    encoder.finishRelease();
                    return;
                }
                // Skips resetCodec() when the surface branch above already set codecReset.
                if (!encoder.codecReset) {
                    encoder.resetCodec();
                }
                encoder.setState(1);
                if (state == 5 || state == 6) {
                    encoder.restart();
                    if (state == 6) {
                        encoder.pause();
                        return;
                    }
                    return;
                }
                return;
            case 15:
                ObservableState observableState = (ObservableState) this.first;
                StateObserver stateObserver = (StateObserver) this.second;
                Executor executor2 = (Executor) this.third;
                Map observers = observableState.observers;
                // These getClass() calls are null checks, so neither a null observer nor a null
                // executor is put in the map.
                stateObserver.getClass();
                executor2.getClass();
                // The observer is registered first, and then the value read afterwards is posted
                // to it, so a newly added observer receives the current state without waiting for
                // a change.
                observers.put(stateObserver, executor2);
                StateValue stateValue = observableState.value;
                executor2.execute(new PairTask(0, stateObserver, stateValue));
                return;
            case 16:
                EncoderCallbackHolder callbackHolder = (EncoderCallbackHolder) this.first;
                Executor executor3 = (Executor) this.second;
                EncoderCallback encoderCallback2 = (EncoderCallback) this.third;
                MediaEncoder encoder2 = callbackHolder.encoder;
                // Posts the callback only when the encoder is not in state 8. A
                // RejectedExecutionException from the executor is logged and not rethrown.
                if (encoder2.state != 8) {
                    try {
                        Objects.requireNonNull(encoderCallback2);
                        executor3.execute(new EncoderCallbackTask(encoderCallback2, 0));
                        return;
                    } catch (RejectedExecutionException e4) {
                        DebugLog.logError(encoder2.tag, "Unable to post to the supplied executor.", e4);
                        return;
                    }
                }
                return;
            case 17:
                LocalResourceManager localResourceManager = (LocalResourceManager) this.first;
                Activity activity = localResourceManager.activity;
                Uri uri = (Uri) this.second;
                MethodChannel.Result result = (MethodChannel.Result) this.third;
                try {
                    // listDocuments runs on the calling thread. Its two results, the list and the
                    // map, are posted to the UI thread in a TimeoutTask. Any Exception posts
                    // PairTask 13 to the UI thread instead, so both outcomes reach the result on
                    // the UI thread.
                    ObjectPair listDocuments = localResourceManager.listDocuments(uri);
                    List list2 = (List) listDocuments.first;
                    Map map3 = (Map) listDocuments.second;
                    activity.runOnUiThread(new TimeoutTask(localResourceManager, uri, result, map3, list2, i));
                    return;
                } catch (Exception unused2) {
                    activity.runOnUiThread(new PairTask(13, localResourceManager, result));
                    return;
                }
            case 18:
                ValueSupplier resultProducer = (ValueSupplier) this.first;
                LocalResourceManager localResourceManager2 = (LocalResourceManager) this.second;
                MethodChannel.Result result2 = (MethodChannel.Result) this.third;
                try {
                    // Any Exception from run() becomes the failure reply instead of escaping
                    // the task.
                    Object run = resultProducer.run();
                    // The produced value, which may be null, is handed to the result on the UI
                    // thread.
                    localResourceManager2.activity.runOnUiThread(new PairTask(14, result2, run));
                    return;
                } catch (Exception unused3) {
                    // The caught exception itself is not forwarded; only the result is passed to
                    // the posted reply.
                    localResourceManager2.activity.runOnUiThread(new SuccessReply(result2, 1));
                    return;
                }
            case 19:
                MethodChannel.Result result3 = (MethodChannel.Result) this.first;
                // Replies directly on the current thread with a two-entry map. For example, a File
                // named "a.txt" with a 3-byte array gives name "a.txt" and bytes holding those 3
                // bytes.
                ObjectPair[] objectPairArr = new ObjectPair[2];
                File file = (File) this.second;
                byte[] bArr = (byte[]) this.third;
                objectPairArr[0] = new ObjectPair("name", file.getName());
                objectPairArr[1] = new ObjectPair("bytes", bArr);
                result3.success(MapUtils.mapOf(objectPairArr));
                return;
            case 20:
                MethodChannel.Result result4 = (MethodChannel.Result) this.first;
                ObjectPair[] objectPairArr2 = new ObjectPair[2];
                Holder holder = (Holder) this.second;
                byte[] bArr2 = (byte[]) this.third;
                // Same reply shape as kind 19, but the name comes from holder.value instead of a
                // file.
                objectPairArr2[0] = new ObjectPair("name", holder.value);
                objectPairArr2[1] = new ObjectPair("bytes", bArr2);
                result4.success(MapUtils.mapOf(objectPairArr2));
                return;
            case 21:
                RecorderRef recorderRef = (RecorderRef) this.first;
                SurfaceRequestInfo surfaceRequest = (SurfaceRequestInfo) this.second;
                TrackInfo trackInfo = (TrackInfo) this.third;
                // Leaving this block logs that the request is ignored.
                ignore: {
                    // A request whose service future is already done goes straight to the ignore
                    // log below.
                    if (!surfaceRequest.serviceState.future.isDone()) {
                        EncoderSession currentSession = recorderRef.owner.encoderSession;
                        int sessionStateIndex = PigeonErrors.stateIndex(currentSession.state);
                        configure: {
                            // State indices 0, 2 and 4 go on to configure a new session. Indices 1
                            // and 3 also do, unless the current session already holds this same
                            // request and no persistent recording is in progress; that case jumps
                            // to the ignore log. Any other index reports an illegal state and
                            // returns without logging.
                            if (sessionStateIndex != 0) {
                                if (sessionStateIndex != 1) {
                                    if (sessionStateIndex == 2) {
                                        break configure;
                                    }
                                    if (sessionStateIndex != 3) {
                                        if (sessionStateIndex == 4) {
                                            break configure;
                                        }
                                        Failures.illegalState("State ", Messages.stateName(currentSession.state), " is not handled");
                                        return;
                                    }
                                }
                                if (currentSession.surfaceRequest == surfaceRequest
                                        && !recorderRef.owner.isPersistentRecordingInProgress()) {
                                    break ignore;
                                }
                            }
                        }
                        // A new session is built from the recorder's flag router, task executor
                        // and executor. Below, it replaces the recorder's current session whether
                        // or not configuring succeeds.
                        RecorderCore recorder = recorderRef.owner;
                        ClientFlagRouter clientFlagRouter = recorder.flagRouter;
                        TaskExecutor taskExecutor = recorder.taskExecutor;
                        Executor executor4 = recorder.executor;
                        EncoderSession encoderSession = new EncoderSession(clientFlagRouter, taskExecutor, executor4);
                        // The mime type and optional profile level are resolved from the
                        // recorder's capabilities, the request's dynamic range and the profile of
                        // the current media spec.
                        EncoderProfileInfo profileInfo = (EncoderProfileInfo) RecorderCore.getValue(recorderRef.owner.mediaSpecSource);
                        DynamicRange dynamicRange3 = surfaceRequest.dynamicRange;
                        EncoderMimeInfo mimeInfo = EncoderMimeResolver.resolve(recorderRef.owner.capabilities, dynamicRange3, profileInfo);
                        EncoderProfile profile = profileInfo.profile;
                        Size resolution = surfaceRequest.resolution;
                        Range range = surfaceRequest.frameRateRange;
                        // These null checks run before either supplier is constructed.
                        trackInfo.getClass();
                        profile.getClass();
                        resolution.getClass();
                        range.getClass();
                        ProfileLevel profileLevel = mimeInfo.profileLevel;
                        // A resolved profile level selects the supplier that carries it; without
                        // one, the default supplier builds the config.
                        ConfigSupplier supplier = profileLevel != null ? new ProfileConfigSupplier(mimeInfo.mimeType, trackInfo, profile, resolution, profileLevel, dynamicRange3, range) : new DefaultConfigSupplier(mimeInfo.mimeType, trackInfo, profile, resolution, dynamicRange3, range);
                        VideoEncoderConfig config = (VideoEncoderConfig) supplier.get();
                        boolean dataSpaceFixEnabled = recorderRef.owner.defaultDataSpaceFixEnabled;
                        // The config is rebuilt only when its data space is UNSPECIFIED, the
                        // recorder's fix flag is on and the device quirk is listed. Every field is
                        // copied into the builder, then dataSpace alone is overwritten with
                        // DEFAULT_SPACE.
                        if (Checks.areEqual(config.dataSpace, DataSpace.UNSPECIFIED) && dataSpaceFixEnabled
                                && DeviceQuirks.quirks.get(MediaCodecDefaultDataSpaceQuirk.class) != null) {
                            DataSpace dataSpace = DataSpace.DEFAULT_SPACE;
                            EncoderConfigBuilder builder = new EncoderConfigBuilder();
                            builder.mimeType = config.mimeType;
                            builder.profile = config.profile;
                            builder.inputTimebase = config.inputTimebase;
                            builder.resolution = config.resolution;
                            builder.colorFormat = config.colorFormat;
                            builder.dataSpace = config.dataSpace;
                            builder.frameRate = config.frameRate;
                            builder.captureFrameRate = config.captureFrameRate;
                            builder.iFrameInterval = config.iFrameInterval;
                            builder.bitrate = config.bitrate;
                            builder.dataSpace = dataSpace;
                            config = builder.build();
                        }
                        // The recorder keeps this config even if configure() on the new session is
                        // refused below.
                        recorderRef.owner.encoderConfig = config;
                        Task task;
                        // A session whose state index is not 0 gets a task that carries an
                        // IllegalStateException, and no futures are created for it.
                        if (PigeonErrors.stateIndex(encoderSession.state) != 0) {
                            IllegalStateException illegalStateException = new IllegalStateException("configure() shouldn't be called in " + Messages.stateName(encoderSession.state));
                            task = new TaskSource(1, illegalStateException);
                        } else {
                            encoderSession.state = 2;
                            encoderSession.surfaceRequest = surfaceRequest;
                            DebugLog.logDebug("VideoEncoderSession", "Create VideoEncoderSession: " + encoderSession);
                            // Each completer receives a cancellation result and its
                            // SafeResultFuture before it is stored on the session. If storing or
                            // tagging throws, that future is failed with the exception instead of
                            // letting it escape.
                            ResultFuture releasedCompleter = new ResultFuture();
                            releasedCompleter.cancellationFuture = new ResolvableResult();
                            SafeResultFuture releasedFuture = new SafeResultFuture(releasedCompleter);
                            releasedCompleter.future = releasedFuture;
                            releasedCompleter.tag = PigeonErrors.class;
                            try {
                                encoderSession.releasedCompleter = releasedCompleter;
                                releasedCompleter.tag = "ReleasedFuture " + encoderSession;
                            } catch (Exception e6) {
                                releasedFuture.fail(e6);
                            }
                            encoderSession.releasedFuture = releasedFuture;
                            ResultFuture readyCompleter = new ResultFuture();
                            readyCompleter.cancellationFuture = new ResolvableResult();
                            SafeResultFuture readyFuture = new SafeResultFuture(readyCompleter);
                            readyCompleter.future = readyFuture;
                            readyCompleter.tag = PigeonErrors.class;
                            try {
                                encoderSession.readyToReleaseCompleter = readyCompleter;
                                readyCompleter.tag = "ReadyToReleaseFuture " + encoderSession;
                            } catch (Exception e7) {
                                readyFuture.fail(e7);
                            }
                            encoderSession.readyToReleaseFuture = readyFuture;
                            // Configuration runs inside a kind 5 WearableDispatchTask.
                            // FutureCallbackTask 28 observes its outcome on the session's
                            // executor, and callers receive the future only through
                            // TaskFactory.nonCancellable.
                            SafeResultFuture configuredFuture = AdapterFactory.getFuture(new WearableDispatchTask(encoderSession, surfaceRequest, config, 5));
                            TaskFactory.addCallback(configuredFuture, new FutureCallbackTask(28, encoderSession), encoderSession.executor);
                            task = TaskFactory.nonCancellable(configuredFuture);
                        }
                        RecorderCore recorder2 = recorderRef.owner;
                        // The swap happens before the callback is added, so MultiCallback 5,
                        // running on the recorder's task executor, sees the new session as
                        // current.
                        recorder2.encoderSession = encoderSession;
                        TaskFactory.addCallback(task, new MultiCallback(5, recorderRef, encoderSession), recorder2.taskExecutor);
                        return;
                    }
                }
                DebugLog.logWarning("Recorder",
                        "Ignore the SurfaceRequest " + surfaceRequest + " isServiced: " + surfaceRequest.serviceState.future.isDone()
                        + " VideoEncoderSession: " + recorderRef.owner.encoderSession
                        + " has been configured with a persistent in-progress recording.");
                return;
            case 22:
                ((BleController) this.first).handleEntry((EntryTarget) this.second, (Map.Entry) this.third);
                return;
            case 23:
                BleDeviceHandler bleDeviceHandler = (BleDeviceHandler) this.first;
                BluetoothGattService bluetoothGattService = (BluetoothGattService) this.second;
                String errorMessage = (String) this.third;
                BleFlutterApi bleFlutterApi = bleDeviceHandler.flutterApi;
                // The service UUID string and the error message are sent as a two-element list, in
                // that order.
                String uuid = bluetoothGattService.getUuid().toString();
                uuid.getClass();
                ReplyResult replyResult = new ReplyResult(28);
                bleFlutterApi.getClass();
                String suffix = bleFlutterApi.channelSuffix;
                String channelName = "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.onServiceAdded"
                        .concat(suffix.length() > 0 ? ".".concat(suffix) : "");
                BinaryMessenger messenger = bleFlutterApi.messenger;
                MessageCodec codec = PeripheralCodec.codec();
                new BasicMessageChannel(messenger, channelName, codec).send(ListUtils.listOf(new String[]{uuid, errorMessage}), new PigeonChannelReply(replyResult, channelName, 5));
                return;
            case 24:
                GattHandler gattHandler = (GattHandler) this.first;
                BluetoothGatt bluetoothGatt = (BluetoothGatt) this.second;
                String deviceId = (String) this.third;
                // Acts only when this gatt was still pending; if it was already removed, it is
                // neither closed nor reported again here.
                if (!gattHandler.pendingGatts.remove(bluetoothGatt)) {
                    return;
                }
                BleLogger.log("No STATE_DISCONNECTED for " + deviceId + ", closing gatt");
                bluetoothGatt.close();
                // isHandled is queried even when no peripheral API exists. Flutter hears of the
                // disconnect only when an API is present and the device is not already marked
                // handled.
                boolean handled = gattHandler.disconnectHandler.isHandled(deviceId);
                PeripheralFlutterApi peripheralFlutterApi = gattHandler.peripheralApi;
                if (peripheralFlutterApi == null || handled) {
                    return;
                }
                peripheralFlutterApi.onConnectionChanged(deviceId, false, null, null, null, new ReplyHandler(1));
                return;
            case 25:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                SurfaceLink surfaceLink = (SurfaceLink) this.second;
                SurfaceUpdate surfaceUpdate = (SurfaceUpdate) this.third;
                // Must run on the main thread. The cancel flag is set before the update is removed
                // from the parent's listeners and from the link's pending updates.
                StateChecks.checkState("Surface update cancellation should only occur on main thread.", StateChecks.isMainThread());
                atomicBoolean.set(true);
                surfaceLink.parent.listeners.remove(surfaceUpdate);
                surfaceLink.pendingUpdates.remove(surfaceUpdate);
                return;
            case 26:
                ((WearableConnector) this.first).invoke((IWearableInterface) this.second, (WearableNode) this.third);
                return;
            case 27:
                ForwardingWebViewClient webViewClient = (ForwardingWebViewClient) this.first;
                WebView webView = (WebView) this.second;
                ClientCertRequest clientCertRequest = (ClientCertRequest) this.third;
                WebViewClientFlutterApi webViewClientFlutterApi = webViewClient.flutterApi;
                ReplyHandler replyHandler = new ReplyHandler(19);
                // Null checks on the view and request before the instance manager is consulted.
                webView.getClass();
                clientCertRequest.getClass();
                MessageCodecProvider registrar = webViewClientFlutterApi.provider;
                registrar.getClass();
                // The message is sent only for a client registered in the instance manager;
                // otherwise a missing-instance PlatformError goes to PigeonErrors.failure and
                // nothing is sent.
                if (registrar.instanceManager.containsInstance(webViewClient)) {
                    BinaryMessenger binaryMessenger = registrar.messenger;
                    MessageCodec codec2 = registrar.getCodec();
                    BasicMessageChannel basicMessageChannel = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebViewClient.onReceivedClientCertRequest", codec2);
                    basicMessageChannel.send(ListUtils.listOf(webViewClient, webView, clientCertRequest), new WebViewNavigationHandler(28, replyHandler));
                    return;
                }
                PigeonErrors.failure(new PlatformError("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", ""));
                return;
            default:
                // Any kind without its own case, including 28, arrives here and sends the
                // requestLoading callback under the same registration rule as kind 27.
                ForwardingWebViewClient webViewClient2 = (ForwardingWebViewClient) this.first;
                WebView webView2 = (WebView) this.second;
                WebResourceRequest webResourceRequest = (WebResourceRequest) this.third;
                WebViewClientFlutterApi webViewClientFlutterApi2 = webViewClient2.flutterApi;
                ReplyHandler replyHandler2 = new ReplyHandler(29);
                webView2.getClass();
                webResourceRequest.getClass();
                MessageCodecProvider registrar2 = webViewClientFlutterApi2.provider;
                registrar2.getClass();
                if (registrar2.instanceManager.containsInstance(webViewClient2)) {
                    BinaryMessenger binaryMessenger2 = registrar2.messenger;
                    MessageCodec codec3 = registrar2.getCodec();
                    BasicMessageChannel basicMessageChannel2 = new BasicMessageChannel(binaryMessenger2, "com.abandoft.pigeon.webview_all_android.WebViewClient.requestLoading", codec3);
                    basicMessageChannel2.send(ListUtils.listOf(webViewClient2, webView2, webResourceRequest), new WebViewNavigationHandler(20, replyHandler2));
                    return;
                }
                PigeonErrors.failure(new PlatformError("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", ""));
                return;
        }
    }

    public DispatchTask(EncoderCallback encoderCallback, int code, String message, Throwable cause) {
        // Stores the cause in first and the callback in second, the slot order case 13 reads.
        this.kind = 13;
        this.second = encoderCallback;
        this.third = message;
        this.first = cause;
    }

    /**
     * Callers must place the objects in the slot order that case kind reads.
     */
    public DispatchTask(Object first, Object second, Object third, int kind) {
        // The kind is not validated; an unknown value silently runs the default branch when the
        // task executes.
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
