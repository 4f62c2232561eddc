package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.Executor;

/**
 * An image-capture pipeline: its outcomes are handed to it on executor. The postview bitmap is
 * kept, and the captured image, the saved-file results or the processing failure complete result.
 */
public final class Pipeline {
    public final Executor executor;
    public final ResolvableResult result = new ResolvableResult();
    public volatile Bitmap postview;

    public Pipeline(Executor executor) {
        this.executor = executor;
    }

    public void onPostviewBitmapAvailable(Bitmap bitmap) {
        postview = bitmap;
    }

    public void onFinalResult(ImageProxy image) {
        result.set(image);
    }

    public void onFinalResult(OutputFileResults results) {
        result.set(results);
    }

    public void onProcessFailure(ProcessingError error) {
        result.setException(error);
    }
}
