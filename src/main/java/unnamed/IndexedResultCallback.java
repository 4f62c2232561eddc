package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * A callback tagged with a kind. Kind 11 answers a Bluetooth permission request: onResult hands
 * the outcome to the MethodChannel result in target. stop() does nothing here; LocationService
 * calls it on its tracker, which is a ServiceCallback.
 */
public class IndexedResultCallback {
    public final int kind;
    public final Object target;

    public IndexedResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onResult(Object value) {
        ((MethodChannel.Result) target).success(value);
    }

    public void stop() {
    }
}
