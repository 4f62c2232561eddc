/*
 * Records a failed extension request by its session context and frame number, with no platform
 * failure behind it. It always reports no captured image, reason 0 and null for any key. Equality,
 * hashing and the text form are built from those values.
 */
package unnamed;

public final class ExtensionRequestFailure implements FailureInfo {
    public final CaptureSessionContext requestMetadata;
    public final long frameNumber;

    @Override
    public boolean wasImageCaptured() {
        return false;
    }

    @Override
    public int getReason() {
        return 0;
    }

    public ExtensionRequestFailure(CaptureSessionContext requestMetadata, long frameNumber) {
        this.requestMetadata = requestMetadata;
        this.frameNumber = frameNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The capture flag and reason are fixed for every instance, so only the context and the
        // frame number can make two instances differ.
        if (o instanceof ExtensionRequestFailure) {
            ExtensionRequestFailure other = (ExtensionRequestFailure) o;
            if (Equality.areEqual(requestMetadata, other.requestMetadata)) {
                return frameNumber == other.frameNumber;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes every reported property, including the fixed capture flag and reason.
        int result = requestMetadata.hashCode() * 31;
        // Boolean.hashCode(false) is 1237, so a context hash of 0 and frame 0 give 1237 * 31 =
        // 38347, then 38347 * 31 = 1188757; adding Integer.hashCode(0), which is 0, returns
        // 1188757.
        result = (Boolean.hashCode(false) + result) * 31;
        result = (Long.hashCode(frameNumber) + result) * 31;
        return Integer.hashCode(0) + result;
    }

    @Override
    public Object get(CaptureKey key) {
        return null;
    }

    @Override
    public String toString() {
        return "ExtensionRequestFailure(requestMetadata=" + requestMetadata + ", wasImageCaptured=false, frameNumber="
                + FrameNumbers.format(frameNumber) + ", reason=0)";
    }
}
