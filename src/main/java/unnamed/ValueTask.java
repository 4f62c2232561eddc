/*
 * Runs one of several small actions chosen by kind, casting target and argument to the types that
 * action needs. The actions are: handing a cursor to a handler, unregistering camera availability
 * callbacks, staging a copy of a document in the cache, reporting expired ids over a method
 * channel, adding an MP4 track, checking stream use-case support, supplying a camera executor, and
 * resuming GATT operation continuations. Any kind not matched by cases 0 to 11 takes the
 * descriptor-write branch. Every Throwable leaves run unchanged through sneakyThrow.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaFormat;
import android.os.Build;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.Unit;

import org.lantevik.oronbox.MainActivity;

public final class ValueTask implements ValueSupplier {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ValueTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object run() {
        try {
            // If target and argument do not have the types the kind expects, the cast throws
            // ClassCastException, which is rethrown unchanged.
            switch (this.kind) {
                case 0: {
                    ((ItemCursorHandler) this.target).handle((ItemCursor) this.argument);
                    return Unit.INSTANCE;
                }
                // Kinds 1 and 3 unregister from a CameraManager passed directly, each with a
                // different callback type; kind 2 reaches the manager through a CameraTracker.
                case 1: {
                    ((CameraManager) this.target).unregisterAvailabilityCallback((CameraAvailabilityWatcher) this.argument);
                    return Unit.INSTANCE;
                }
                case 2: {
                    ((CameraTracker) this.target).cameraManager.unregisterAvailabilityCallback((CameraAvailabilityCallback) this.argument);
                    return Unit.INSTANCE;
                }
                case 3: {
                    ((CameraManager) this.target).unregisterAvailabilityCallback((CameraAvailabilityCallback) this.argument);
                    return Unit.INSTANCE;
                }
                case 4: {
                    // Copies the document into a new folder under the cache's staging directory
                    // and returns the copy's absolute path, or fails with IOException.
                    final LocalResourceManager localResourceManager = (LocalResourceManager) this.target;
                    final DocumentEntry documentEntry = (DocumentEntry) this.argument;
                    // Staging lives under the activity's cache directory.
                    final File cacheDir = localResourceManager.activity.getCacheDir();
                    final File stagingDir = new File(cacheDir, "box-local-staging");
                    // An existing directory is reused and mkdirs runs only when it is missing; if
                    // both fail, an error is reported and null is returned.
                    if (stagingDir.isDirectory() || stagingDir.mkdirs()) {
                        // Staging sessions older than one day are removed
                        final long cutoff = System.currentTimeMillis() - 86400000L;
                        final File[] listFiles = stagingDir.listFiles();
                        // listFiles returns null on an I/O error or when the path is not a
                        // directory, and cleanup is then skipped.
                        if (listFiles != null) {
                            final ArrayList list = new ArrayList();
                            for (final File child : listFiles) {
                                if (child.lastModified() < cutoff) {
                                    list.add(child);
                                }
                            }
                            final Iterator iterator = list.iterator();
                            while (iterator.hasNext()) {
                                FileUtils.deleteRecursively((File) iterator.next());
                            }
                        }
                        // A random UUID names each session folder, so two stagings of the same
                        // file name land in separate folders; if mkdir fails, an error is reported
                        // and null is returned.
                        final String string = UUID.randomUUID().toString();
                        final File sessionDir = new File(stagingDir, string);
                        if (sessionDir.mkdir()) {
                            // getName keeps only the last path component of the document name, so
                            // a/b/report.pdf is staged as report.pdf.
                            final File stagedFile = new File(sessionDir, new File(documentEntry.name).getName());
                            try {
                                final File parent = stagedFile.getCanonicalFile().getParentFile();
                                // The canonical parent must equal the canonical session folder; a
                                // name such as .. resolves outside it and fails with Invalid file
                                // name.
                                if (parent == null || !parent.equals(sessionDir.getCanonicalFile())) {
                                    throw new IOException("Invalid file name");
                                }
                                long total = 0L;
                                final InputStream openInputStream = localResourceManager.resolver.openInputStream(documentEntry.uri);
                                if (openInputStream != null) {
                                    try {
                                        final FileOutputStream fileOutputStream = new FileOutputStream(stagedFile);
                                        try {
                                            // Copies in 64 KiB chunks; read returns -1 at end of
                                            // stream, which ends the loop, while a 0-byte read
                                            // just continues.
                                            final byte[] array = new byte[65536];
                                            for (int count = openInputStream.read(array); count >= 0; count = openInputStream.read(array)) {
                                                total += count;
                                                // The limit is checked before the chunk is written,
                                                // so anything over 33554432 bytes (32 MiB) fails
                                                // without writing the chunk that crosses it; for
                                                // example, 32 MiB plus one byte fails on the last
                                                // chunk.
                                                if (total > 33554432L) {
                                                    throw new IOException("File is too large");
                                                }
                                                fileOutputStream.write(array, 0, count);
                                            }
                                        } catch (Throwable copyError) {
                                            // On a copy error the output stream is closed through
                                            // closeFinally with that error, and the error is
                                            // rethrown; on success the plain close below runs
                                            // instead.
                                            ClientFlagRouter.closeFinally(fileOutputStream, copyError);
                                            throw copyError;
                                        }
                                        fileOutputStream.close();
                                    } catch (Throwable readError) {
                                        ClientFlagRouter.closeFinally(openInputStream, readError);
                                        throw readError;
                                    }
                                    openInputStream.close();
                                }
                                // A null stream and a stream that yields no bytes both end here,
                                // since total stays 0.
                                if (total <= 0L) {
                                    throw new IOException("Empty resource");
                                }
                                return stagedFile.getAbsolutePath();
                            } catch (Exception e) {
                                // Any Exception raised after the session folder exists, including
                                // the three IOExceptions above, deletes the whole session folder
                                // so no partial copy is left, then is rethrown.
                                FileUtils.deleteRecursively(sessionDir);
                                throw e;
                            }
                        } else {
                            CallbackRouter.reportError("Cannot create staging session");
                        }
                        return null;
                    }
                    CallbackRouter.reportError("Cannot create staging directory");
                    return null;
                }
                case 5: {
                    final MainActivity mainActivity = (MainActivity) this.target;
                    final MethodChannel methodChannel = (MethodChannel) this.argument;
                    final Set trackedIds = mainActivity.trackedIds;
                    final List ids = CollectionConversions.toList(trackedIds);
                    // The tracked ids, the tracked items and the pending expiry are all reset
                    // before expired is sent with a one-entry map of the form {ids: list}.
                    trackedIds.clear();
                    mainActivity.trackedItems.clear();
                    mainActivity.pendingExpiry = null;
                    final Map singletonMap = Collections.singletonMap("ids", ids);
                    methodChannel.invokeMethod("expired", singletonMap);
                    return Unit.INSTANCE;
                }
                case 6: {
                    final MuxerTask muxerTask = (MuxerTask) this.target;
                    final MediaFormat mediaFormat = (MediaFormat) this.argument;
                    final MuxerState muxerState = (MuxerState) muxerTask.state;
                    final Mp4Writer writer = (Mp4Writer) muxerState.writer;
                    // checkState receives !released and runs before anything in the writer
                    // changes.
                    CoroutineResults.checkState(!muxerState.released);
                    int m;
                    try {
                        // Lets the checked MuxerException be caught below
                        if (false) {
                            throw (MuxerException) null;
                        }
                        // -3.4028235E38f, the negative of Float.MAX_VALUE, is the default passed
                        // to getFloat; only a capture-rate that differs from it is written as
                        // metadata.
                        final float captureRate = MediaFormatReader.getFloat(mediaFormat, "capture-rate", -3.4028235E38f);
                        if (captureRate != -3.4028235E38f) {
                            final int bits = Float.floatToIntBits(captureRate);
                            // The float's raw bits are stored big-endian; for example 30.0f has
                            // bits 0x41F00000 and becomes 41 F0 00 00.
                            final byte[] array2 = { (byte) (bits >> 24), (byte) (bits >> 16), (byte) (bits >> 8), (byte) bits };
                            writer.addMetadata(new MetadataEntry("com.android.capture.fps", array2, 23));
                        }
                        final FormatInfo formatInfo = MediaFormatReader.toFormatInfo(mediaFormat);
                        final TrackList trackList = writer.trackList;
                        // Each call takes the current nextTrackId and increments it, so track ids
                        // rise by one per added format. The new entry joins trackList, which is
                        // re-sorted with IndexComparator(1), and also writer.tracks.
                        m = writer.nextTrackId;
                        writer.nextTrackId = m + 1;
                        final TrackEntry trackEntry = new TrackEntry(m, formatInfo);
                        final ArrayList entries = trackList.entries;
                        entries.add(trackEntry);
                        Collections.sort(entries, new IndexComparator(1));
                        writer.tracks.add(trackEntry);
                    } catch (MuxerException e) {
                        // A MuxerException is reported and yields null in place of a track id;
                        // otherwise the id is returned boxed as an Integer.
                        ErrorReporter.report(e);
                        return null;
                    }
                    return m;
                }
                case 7: {
                    final StreamUseCaseChecker checker = (StreamUseCaseChecker) this.target;
                    final List list2 = (List) this.argument;
                    final CameraProperties properties = checker.cameraProperties;
                    // SCALER_AVAILABLE_STREAM_USE_CASES exists from API 33, so older releases
                    // always answer false.
                    if (Build.VERSION.SDK_INT >= 33) {
                        final CameraCharacteristics.Key availableStreamUseCases = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
                        final long[] array3 = (long[]) ((CameraMetadataSource) properties).getCharacteristic(availableStreamUseCases);
                        // A missing or empty list of supported use cases also answers false.
                        if (array3 != null && array3.length != 0) {
                            final HashSet set = new HashSet();
                            for (int length = array3.length, n6 = 0; n6 < length; ++n6) {
                                set.add(array3[n6]);
                            }
                            final Iterator iterator2 = list2.iterator();
                            while (iterator2.hasNext()) {
                                // Answers true only when every requested config's use case is
                                // among the supported values, so an empty request list yields true
                                // whenever support data exists.
                                if (!set.contains(((StreamConfig) iterator2.next()).useCase.value)) {
                                    return false;
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                case 8: {
                    final CameraComponent component = (CameraComponent) this.target;
                    final ResourceRegistry registry = (ResourceRegistry) this.argument;
                    Executor executor = ((CameraConfig) component.config).executor;
                    // With no configured executor, a one-thread pool with a named thread factory
                    // is built and its ShutdownTask is registered as a THREAD resource; a
                    // configured executor is returned without registering anything.
                    if (executor == null) {
                        final NamedThreadSpec spec = ThreadFactories.named(ThreadFactories.DEFAULT, "CXCP-Camera-E");
                        executor = Executors.newFixedThreadPool(1, new PriorityThreadFactory(-3, spec));
                        final ShutdownTask shutdownTask = new ShutdownTask(5, executor);
                        registry.register(ResourceType.THREAD, shutdownTask);
                    }
                    return executor;
                }
                case 9: {
                    final CompletionCallback callback = (CompletionCallback) this.target;
                    // A failure to deliver is logged and swallowed, so run still returns Unit.
                    try {
                        callback.resume(this.argument);
                    } catch (Exception e) {
                        GattLog.warn("MTU completion delivery failed: " + e);
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    final WriteOperation operation = (WriteOperation) this.target;
                    final GattFailure failure = (GattFailure) this.argument;
                    try {
                        // The GattFailure is wrapped as a failed Result, so the waiting completion
                        // resumes with that failure; kind 11 and the default branch follow the
                        // same pattern.
                        operation.completion.resume(kotlin.ResultKt.createFailure(failure));
                    } catch (Exception e) {
                        GattLog.warn("Write completion delivery failed: " + e);
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    final DescriptorReadOperation operation = (DescriptorReadOperation) this.target;
                    final GattFailure failure = (GattFailure) this.argument;
                    try {
                        operation.completion.resume(kotlin.ResultKt.createFailure(failure));
                    } catch (Exception e) {
                        GattLog.warn("Read descriptor completion delivery failed: " + e);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    final DescriptorWriteOperation operation = (DescriptorWriteOperation) this.target;
                    final GattFailure failure = (GattFailure) this.argument;
                    try {
                        operation.completion.resume(kotlin.ResultKt.createFailure(failure));
                    } catch (Exception e) {
                        GattLog.warn("Write descriptor completion delivery failed: " + e);
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable from the branches, including the checked IOException from staging,
            // passes through unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), since the
        // method never returns.
        throw (T) thrown;
    }
}
