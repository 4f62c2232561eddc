package unnamed;

/**
 * Runs on the pipeline's executor; kind 5 hands a captured image to the pipeline as its final
 * result (only an image that comes after the request is done gets closed, by the caller).
 */
public final class ImageCloseTask implements Runnable {
    public final int kind;
    public final Pipeline pipeline;
    public final ImageProxy image;

    public ImageCloseTask(int kind, Pipeline pipeline, ImageProxy image) {
        this.kind = kind;
        this.pipeline = pipeline;
        this.image = image;
    }

    @Override
    public void run() {
        pipeline.onFinalResult(image);
    }
}
