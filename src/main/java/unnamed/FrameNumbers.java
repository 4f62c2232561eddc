package unnamed;

/**
 * Text form of camera frame numbers.
 */
public final class FrameNumbers {
    private FrameNumbers() {
    }

    public static String format(long frameNumber) {
        return "FrameNumber(value=" + frameNumber + ")";
    }
}
