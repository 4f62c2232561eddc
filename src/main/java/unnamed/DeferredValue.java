package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A job that yields a value: read once completed, awaited, or selected on.
 */
public interface DeferredValue {
    Object getCompleted();

    RegistryCache getOnAwait();

    Object await(Continuation continuation);
}
