package unnamed;

/**
 * What a camera stream is used for. PREVIEW must stay first: callers test ordinal 0 for it.
 */
public enum CaptureKind {
    PREVIEW,
    IMAGE_CAPTURE,
    VIDEO_CAPTURE,
    IMAGE_ANALYSIS,
    METERING_REPEATING,
    STREAM_SHARING
}
