package unnamed;

/**
 * Text form of stream ids.
 */
public abstract class StreamIdFormatter {
    public static String format(int streamId) {
        return "StreamId(value=" + streamId + ")";
    }
}
