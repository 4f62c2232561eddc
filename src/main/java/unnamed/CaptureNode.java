package unnamed;

import java.util.function.Consumer;

/**
 * The capture step that receives a request's image from the image reader: images and failures go
 * to their sinks; currentRequest is the request being served.
 */
public final class CaptureNode {
    public volatile Object currentRequest;
    public final Consumer<ImageFrame> imageSink;
    public final Consumer<RequestError> errorSink;

    public CaptureNode(Consumer<ImageFrame> imageSink, Consumer<RequestError> errorSink) {
        this.imageSink = imageSink;
        this.errorSink = errorSink;
    }

    public void onImage(ImageFrame image) {
        imageSink.accept(image);
    }

    public void onError(RequestError error) {
        errorSink.accept(error);
    }
}
