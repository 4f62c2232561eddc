/*
 * Progress listener that ignores visibility, focus and progress callbacks, for callers that need a
 * listener but no reaction.
 */
package unnamed;

public final class NoOpProgressListener extends ProgressListener {
    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onFocusChanged(boolean focused) {
    }

    @Override
    public final void onProgress(int progress) {
    }

    public NoOpProgressListener(Object defaultObject) {
        super(defaultObject);
    }
}
