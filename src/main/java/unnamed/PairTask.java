/*
 * Packs a numeric kind and two untyped operands into one Runnable, so that many different deferred
 * actions can be posted to executors and handlers through a single class. run switches on kind,
 * casts first and second to the types that kind expects and performs the action. These actions
 * deliver values to observers, answer Flutter method calls and event sinks, release camera and
 * surface objects, route MediaCodec errors and format changes by session state, finish image
 * processing requests and pick the newest wearable log file. Some kinds hand work on, for example
 * kind 2 posts a kind 3 PairTask to the callback executor, and any unlisted kind runs second on
 * first as an Executor.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Surface;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.lantevik.oronbox.MainActivity;

public final class PairTask implements Runnable {
    /**
     * Selects the branch in run; callers must pair each kind with operands of the matching types,
     * or the casts in run throw ClassCastException.
     */
    public final int kind;
    public final Object first, second;

    public PairTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 10 stores the listener in first and the store in second.
     */
    public PairTask(ValueStore store, ValueObserver listener) {
        kind = 10;
        this.first = listener;
        this.second = store;
    }

    // bluetooth
    public PairTask(MainActivity activity, DiscoveryCallback discoveryCallback, BluetoothAdapter adapter) {
        kind = 20;
        first = activity;
        second = adapter;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 delivers a value that is already at hand, with no lookup in a source.
            case 0:
                ((ValueObserver) this.first).onNewData((DataValue) this.second);
                break;
            case 10:
                ValueObserver listener = (ValueObserver) this.first;
                // Reads the source's current holder; nothing is delivered while no value has been
                // set yet.
                ValueHolder entry = (ValueHolder) ((ValueSource) ((ValueStore) this.second).source).current();
                if (entry != null) {
                    listener.onNewData(entry.value);
                }
                break;
            case 11:
                FutureCompleter callback = (FutureCompleter) this.second;
                // Kind 11 has the store in first and the completer in second, the reverse of kind
                // 10; an empty source completes the future with an exception instead of waiting
                // for a value.
                entry = (ValueHolder) ((ValueSource) ((ValueStore) this.first).source).current();
                if (entry == null) {
                    callback.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                } else {
                    callback.set(entry.value);
                }
                break;
            case 12:
                entry = (ValueHolder) this.second;
                // The map entry's key is the observer that gets the holder's value.
                Map.Entry mapEntry = (Map.Entry) this.first;
                ((ValueObserver) mapEntry.getKey()).onNewData(entry.value);
                break;

            case 7:
                ChannelErrorSink sink = (ChannelErrorSink) this.first;
                sink.target.success(this.second);
                break;
            // bluetooth
            case 20:
                MainActivity activity = (MainActivity) first;
                BluetoothAdapter adapter = (BluetoothAdapter) second;
                    // Discovery starts only while a Flutter listener is attached through scanSink;
                    // any Throwable from startDiscovery is caught and ignored, so run returns
                    // normally.
                    if (activity.scanSink != null) {
                        try {
                            adapter.startDiscovery();
                        } catch (Throwable failure) {
                            }
                    }
                break;
            // wearable log
            case 19:
                Handler handler = ((MainActivity) first).mainHandler;
                MethodChannel.Result result = (MethodChannel.Result) second;
                try {
                    // Lists the files that FileNameFilter accepts in the wearablelog folder under
                    // Downloads; listFiles returns null when that folder is missing or unreadable,
                    // which leads to the IOException below.
                    File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wearablelog").listFiles(new FileNameFilter());
                    File file = null;
                    if (files != null) {
                        if (files.length != 0) {
                            // newest file wins; equal timestamps are ordered by name
                            file = files[0];
                            int lastIndex = files.length - 1;
                            if (1 <= lastIndex) {
                                for (int index = 1; ; index++) {
                                    File candidate = files[index];
                                    // Example: a current file modified at 100 and a candidate at
                                    // 200 give compareTo -1, so the candidate replaces it; if both
                                    // are at 100, names x and y compare below zero and y wins.
                                    int compareTo = Long.valueOf(file.lastModified()).compareTo(candidate.lastModified());
                                    if (compareTo == 0) {
                                        String name = file.getName();
                                        if (name != null) {
                                            String candidateName = candidate.getName();
                                            if (candidateName != null) {
                                                compareTo = name.compareTo(candidateName);
                                            } else {
                                                compareTo = 1;
                                            }
                                        } else {
                                            String otherName = candidate.getName();
                                            // A current file with a null name loses to a named
                                            // candidate, and two null names count as equal, so the
                                            // current file is kept.
                                            compareTo = otherName == null ? 0 : -1;
                                        }
                                    }
                                    if (compareTo < 0) {
                                        file = candidate;
                                    }
                                    if (index == lastIndex) {
                                        break;
                                    }
                                }
                            }
                        }
                        if (file != null) {
                            // The file is read on this worker thread, and only the reply is posted
                            // to the main handler, because Flutter results are answered on the
                            // main thread.
                            byte[] bytes = FileContents.readBytes(file);
                            handler.post(new DispatchTask(result, file, bytes, 19));
                            return;
                        }
                    }
                    // Reached when there is no listing or no matching file; the catch below
                    // reports it like any other failure.
                    throw new IOException("No wearable log ZIP was found");
                } catch (Exception error) {
                    // Read errors and the missing-file case both reach the Flutter caller as an
                    // error, posted to the main handler.
                    handler.post(new ErrorReply(result, error, 0));
                }
                break;
            // Kind 22 releases the Surface first, then the SurfaceTexture.
            case 22:
                ((Surface) this.first).release();
                ((SurfaceTexture) this.second).release();
                break;
            case 21:
                ((CameraCallback) this.second).handle((CameraHandle) this.first);
                break;
            case 6:
                ((FileSaveCallback) this.first).onError("Error while saving file", ((Exception) this.second).getMessage());
                break;
            case 5:
                ((FileSaveCallback) this.first).onSaved(((Uri) this.second).getPath());
                break;

            // CodecError
            case 1:
                CodecWrapper wrapper = (CodecWrapper) this.first;
                Throwable exception = (MediaCodec.CodecException) this.second;
                CodecSession session = wrapper.session;
                // Errors are forwarded with code 1 and the codec exception's message only in state
                // ordinals 1 to 6; ordinals 0, 7 and 8 drop the error, and any other ordinal fails
                // with the state's name.
                switch (PigeonErrors.ordinal(session.state)) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        session.notifyError(1, exception.getMessage(), exception);
                        break;
                    case 0:
                    case 7:
                    case 8:
                        return;
                    default:
                        Errors.fail("Unknown state: ".concat(PigeonErrors.name(session.state)));
                        break;
                }
                break;
            case 2:
                CodecWrapper formatWrapper = (CodecWrapper) this.first;
                MediaFormat format = (MediaFormat) this.second;
                CodecSession formatSession = formatWrapper.session;
                // A format change that arrives after the codec was reset is only logged and goes
                // no further.
                if (formatWrapper.codecReset) {
                    DebugLog.warn(formatSession.tag, "Receives onOutputFormatChanged after codec is reset.");
                } else {
                    switch (PigeonErrors.ordinal(formatSession.state)) {
                        case 0:
                        case 7:
                        case 8:
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            CodecCallback codecCallback;
                            Executor callbackExecutor;
                            // Callback and executor are read together under the session lock, so
                            // they form a matching pair; the executor call itself happens outside
                            // the lock.
                            synchronized (formatWrapper.session.lock) {
                                CodecSession lockedSession = formatWrapper.session;
                                codecCallback = lockedSession.callback;
                                callbackExecutor = lockedSession.callbackExecutor;
                            }
                            try {
                                // Moves to the client's executor, where kind 3 posts the format to
                                // the callback; if the executor rejects the task, only a log line
                                // results.
                                callbackExecutor.execute(new PairTask(3, codecCallback, format));
                            } catch (RejectedExecutionException e) {
                                DebugLog.error(formatWrapper.session.tag, "Unable to post to the supplied executor.", e);
                            }
                            break;
                        default:
                            Errors.fail("Unknown state: ".concat(PigeonErrors.name(formatWrapper.session.state)));
                            break;
                    }
                }
                break;
            case 3:
                ((CodecCallback) this.first).post(new CallbackAction(7, (MediaFormat) this.second));
                break;
            case 4:
                ((CodecCallback) this.first).deliver((CodecOutput) this.second);
                break;

            case 16:
                // Kinds 16 to 18 drop their payload when no Flutter listener is attached to the
                // sink.
                EventChannel.EventSink eventSink = ((MainActivity) this.first).eventSink;
                if (eventSink != null) {
                    eventSink.success((Map) this.second);
                    break;
                }
                break;
            case 17:
                EventChannel.EventSink dataSink = ((MainActivity) this.first).dataSink;
                if (dataSink != null) {
                    dataSink.success((byte[]) this.second);
                    break;
                }
                break;
            case 18:
                // A read failure reaches the data stream listener as a READ_FAILED error event
                // carrying the exception's message.
                Throwable readError = (IOException) this.second;
                EventChannel.EventSink errorSink = ((MainActivity) this.first).dataSink;
                if (errorSink != null) {
                    errorSink.error("READ_FAILED", readError.getMessage(), null);
                    break;
                }
                break;

            case 8:
                PendingCapture pendingCapture = (PendingCapture) this.first;
                PendingCapture nextCapture = (PendingCapture) this.second;
                // The first capture is always released; the second only when it is present.
                pendingCapture.release();
                if (nextCapture != null) {
                    nextCapture.release();
                    break;
                }
                break;
            case 9:
                ListHolder listHolder = (ListHolder) this.first;
                ResultBox resultBox = (ResultBox) this.second;
                HashSet cameras = new HashSet<>();
                // Copies the holder's items into a set; a null holder leaves the set empty.
                if (listHolder != null) {
                    cameras.addAll(listHolder.items);
                }
                // only checks that the holder is present
                ((ResultHolder) resultBox.holder).getClass();
                break;
            case 23:
                MethodChannel.Result reply = ((ReplyErrorSink) this.first).reply;
                try {
                    // success may run out of memory for very large values, and the caller then
                    // gets an out_of_memory error instead of the error escaping run.
                    reply.success(this.second);
                } catch (OutOfMemoryError e) {
                    reply.error("out_of_memory", "Selected files are too large to load into memory.", null);
                }
                break;
            case 13:
                LocalResourceManager manager = (LocalResourceManager) this.first;
                result = (MethodChannel.Result) second;
                // Kind 13 resets the manager's cache to OutputConfig.DEFAULT before reporting
                // READ_FAILED with no message.
                manager.cache = OutputConfig.DEFAULT;
                result.error("READ_FAILED", null, null);
                break;
            case 14:
                result = (MethodChannel.Result) this.first;
                result.success(this.second);
                break;
            case 15:
                result = (MethodChannel.Result) this.first;
                ChannelInfo channelInfo = (ChannelInfo) this.second;
                // Replies with a one-entry map that holds the channel's name under the key
                // "channel".
                result.success(Collections.singletonMap("channel", channelInfo.name));
                break;

            case 24:
                ((ResultConsumer) first).accept((ResultValue) second);
                break;
            case 25:
                ProcessingRequest request = (ProcessingRequest) first;
                Bitmap bitmap = (Bitmap) second;
                DebugLog.debug("ProcessingRequest", "onPostviewBitmapAvailable: request ID = " + request.requestId);

                RequestState requestState = request.state;
                // Each processing callback checks that it runs on the main thread before it
                // touches the request state.
                CaptureChecks.checkMainThread();
                // A postview bitmap that arrives for a request already finished is ignored.
                if (!requestState.done) {
                    Pipeline pipeline = requestState.pipeline;
                    pipeline.executor.execute(new ResultRunnable(7, pipeline, bitmap));
                }
                break;
            case 26:
                ProcessingRequest imageRequest = (ProcessingRequest) this.first;
                ImageProxy image = (ImageProxy) this.second;
                DebugLog.debug("ProcessingRequest", "onFinalResult(ImageProxy): request ID = " + imageRequest.requestId);

                // update the state of the request.
                RequestState state = imageRequest.state;
                CaptureChecks.checkMainThread();
                // An image for a request already finished is closed here, so it is not left open;
                // otherwise completion is marked before the hand-off, so any later callback sees
                // done.
                if (state.done) {
                    image.close();
                } else {
                    // Requires the capture future to have completed first, which enforces
                    // onImageCaptured before onFinalResult.
                    CaptureChecks.checkState("onImageCaptured() must be called before onFinalResult()", state.future.isDone());
                    state.markComplete();

                    Pipeline pipeline = state.pipeline;
                    pipeline.executor.execute(new ImageCloseTask(5, pipeline, image));
                }
                break;
            case 27:
                ProcessingRequest fileRequest = (ProcessingRequest) this.first;
                OutputFileResults results = (OutputFileResults) this.second;
                DebugLog.debug("ProcessingRequest", "onFinalResult(OutputFileResults): request ID = " + fileRequest.requestId);

                // update the state of the request.
                RequestState fileState = fileRequest.state;
                CaptureChecks.checkMainThread();
                // Same ordering as kind 26, but there is no image to close when the request has
                // already finished.
                if (!fileState.done) {
                    CaptureChecks.checkState("onImageCaptured() must be called before onFinalResult()", fileState.future.isDone());
                    fileState.markComplete();

                    Pipeline pipeline = fileState.pipeline;
                    pipeline.executor.execute(new ResultRunnable(8, pipeline, results));
                }
                break;
            case 28:
                ProcessingRequest failedRequest = (ProcessingRequest) this.first;
                ProcessingError failure = (ProcessingError) this.second;
                DebugLog.warnCause("ProcessingRequest", "onProcessFailure: request ID = " + failedRequest.requestId, failure);

                // update the state of the request.
                RequestState failedState = failedRequest.state;
                CaptureChecks.checkMainThread();
                // A failure marks the request complete just as a result does, so only the first of
                // result or failure is passed to the pipeline.
                if (!failedState.done) {
                    CaptureChecks.checkState("onImageCaptured() must be called before onFinalResult()", failedState.future.isDone());
                    failedState.markComplete();

                    CaptureChecks.checkMainThread();
                    Pipeline pipeline = failedState.pipeline;
                    pipeline.executor.execute(new ResultRunnable(6, pipeline, failure));
                }
                break;

            default:
                ((Executor) this.first).execute((Runnable) this.second);
                break;
        }
    }
}
