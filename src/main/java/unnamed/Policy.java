package unnamed;

/**
 * How a stream may be shared; DEFAULT fits any policy.
 */
public enum Policy {
    DEFAULT,
    PREVIEW,
    STILL_CAPTURE,
    VIDEO_RECORD
}
