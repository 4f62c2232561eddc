package unnamed;

/**
 * The configuration of one output stream of a camera session, with its stream use case.
 */
public final class StreamConfig {
    public UseCase useCase;

    /**
     * A stream use case, as the camera lists it in SCALER_AVAILABLE_STREAM_USE_CASES (a long).
     */
    public static final class UseCase {
        public final long value;

        public UseCase(long value) {
            this.value = value;
        }
    }
}
