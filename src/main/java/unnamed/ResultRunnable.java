package unnamed;

import android.graphics.Bitmap;

/**
 * Hands one outcome of an image capture to its pipeline, on the pipeline's executor: kind 7 the
 * postview bitmap, kind 8 the saved-file results, kind 6 the processing failure.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public ResultRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        Pipeline pipeline = (Pipeline) target;
        switch (kind) {
            case 7:
                pipeline.onPostviewBitmapAvailable((Bitmap) value);
                return;
            case 8:
                pipeline.onFinalResult((OutputFileResults) value);
                return;
            default:
                pipeline.onProcessFailure((ProcessingError) value);
                return;
        }
    }
}
