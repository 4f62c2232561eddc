package unnamed;

/**
 * Text form of camera frame numbers.
 */
public abstract class FrameNumbers {
    public static String format(long frameNumber) {
        return "FrameNumber(value=" + frameNumber + ")";
    }
}
