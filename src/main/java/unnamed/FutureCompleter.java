package unnamed;

/**
 * The completing side of a future: the first call of set or setException decides its result.
 */
public interface FutureCompleter {
    boolean set(Object value);

    boolean setException(Throwable error);
}
