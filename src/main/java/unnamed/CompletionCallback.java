package unnamed;

/**
 * Receives the outcome of an asynchronous call: the value itself on success, a
 * {@code kotlin.Result.Failure} on failure. Pigeon reply decoders call invoke; GATT operations
 * resume their waiting caller with the same outcome.
 */
public interface CompletionCallback {
    void invoke(Object result);

    default void resume(Object result) {
        invoke(result);
    }
}
