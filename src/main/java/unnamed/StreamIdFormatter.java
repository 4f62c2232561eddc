package unnamed;

/**
 * Text form of stream ids.
 */
public final class StreamIdFormatter {
    private StreamIdFormatter() {
    }

    public static String format(int streamId) {
        return "StreamId(value=" + streamId + ")";
    }
}
