package unnamed;

/**
 * Configures a video encoder and completes the sink with it; returns a label for the operation.
 */
public interface VideoEncoderConfigurator {
    Object configureVideoEncoder(ConfigureResultSink configureResultSink);
}
