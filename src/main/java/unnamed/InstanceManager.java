package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Pairs the WebView plugin's Android objects with the identifiers Dart knows them by. Dart-created
 * instances are registered under the identifier Dart chose; host-created ones get identifiers from
 * 65536 up. Every instance is held strongly until Dart releases it, and weakly after; when the
 * collector takes it, the release callback tells Dart its identifier is gone.
 */
public final class InstanceManager {
    public static final long MIN_HOST_CREATED_IDENTIFIER = 65536;
    public static final long CLEAR_FINALIZED_WEAK_REFERENCES_INTERVAL = 3000;

    public final WeakHashMap<Object, Long> identifiers = new WeakHashMap<>();
    public final HashMap<Long, WeakReference<Object>> weakInstances = new HashMap<>();
    public final HashMap<Long, Object> strongInstances = new HashMap<>();
    /** Weak references waiting in the queue, with the identifier each one stood for. */
    public final HashMap<WeakReference<Object>, Long> pendingRemovals = new HashMap<>();
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable releaseTask = this::releaseAllFinalizedInstances;
    public final IndexedCallback onWeakRelease;
    public long nextIdentifier = MIN_HOST_CREATED_IDENTIFIER;
    public boolean stopped;

    public InstanceManager(IndexedCallback onWeakRelease) {
        this.onWeakRelease = onWeakRelease;
        handler.postDelayed(releaseTask, CLEAR_FINALIZED_WEAK_REFERENCES_INTERVAL);
    }

    /** Adds an instance Dart created, under Dart's identifier. */
    public void register(Object instance, long identifier) {
        checkNotClosed();
        if (identifier < 0) {
            throw new IllegalArgumentException("Identifier must be >= 0: " + identifier);
        }
        if (weakInstances.containsKey(identifier)) {
            throw new IllegalArgumentException("Identifier has already been added: " + identifier);
        }
        add(instance, identifier);
    }

    /** Adds an instance created on this side and returns its new identifier. */
    public long addHostCreatedInstance(Object instance) {
        checkNotClosed();
        if (containsInstance(instance)) {
            throw new IllegalArgumentException("Instance of " + instance.getClass() + " has already been added.");
        }
        long identifier = nextIdentifier++;
        add(instance, identifier);
        return identifier;
    }

    public Object getInstance(long identifier) {
        WeakReference<Object> reference = weakInstances.get(identifier);
        return reference == null ? null : reference.get();
    }

    public Long getIdentifier(Object instance) {
        Long identifier = identifiers.get(instance);
        // Asking for an identifier means Dart will hold the instance again.
        if (identifier != null) {
            strongInstances.put(identifier, instance);
        }
        return identifier;
    }

    /** False once stopped, so late callbacks report a missing instance instead of sending. */
    public boolean containsInstance(Object instance) {
        return !stopped && identifiers.containsKey(instance);
    }

    public void checkNotClosed() {
        if (stopped) {
            throw new IllegalStateException("The instance manager was used after it was stopped.");
        }
    }

    private void add(Object instance, long identifier) {
        WeakReference<Object> reference = new WeakReference<>(instance, referenceQueue);
        identifiers.put(instance, identifier);
        weakInstances.put(identifier, reference);
        pendingRemovals.put(reference, identifier);
        strongInstances.put(identifier, instance);
    }

    private void releaseAllFinalizedInstances() {
        if (stopped) {
            return;
        }
        WeakReference<Object> reference;
        while ((reference = (WeakReference<Object>) referenceQueue.poll()) != null) {
            Long identifier = pendingRemovals.remove(reference);
            if (identifier != null) {
                weakInstances.remove(identifier);
                strongInstances.remove(identifier);
                onWeakRelease.accept(identifier);
            }
        }
        handler.postDelayed(releaseTask, CLEAR_FINALIZED_WEAK_REFERENCES_INTERVAL);
    }
}
