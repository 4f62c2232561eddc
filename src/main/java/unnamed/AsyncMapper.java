package unnamed;

/**
 * Starts an asynchronous operation that completes the given completer, and returns a label
 * naming the operation.
 */
public interface AsyncMapper {
    Object dispatch(FutureCompleter completer);
}
