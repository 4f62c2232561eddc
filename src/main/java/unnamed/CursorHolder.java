package unnamed;

/**
 * A read position (pos) in bytes, which may not pass limit.
 */
public final class CursorHolder {
    public byte[] bytes;
    public int pos;
    public int limit;

    /** Moves the position n bytes on. */
    public void skip(int n) {
        int position = pos + n;
        CoroutineResults.check(position >= 0 && position <= limit);
        pos = position;
    }
}
