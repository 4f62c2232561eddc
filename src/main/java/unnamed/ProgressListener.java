package unnamed;

/**
 * A listener carrying the object its events are meant for: the view-state hooks react to nothing
 * unless a subclass says so, and a script-execution result is handed to the target callback.
 */
public class ProgressListener {
    public final Object target;

    public ProgressListener(Object target) {
        this.target = target;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onFocusChanged(boolean focused) {
    }

    public void onProgress(int progress) {
    }
}
