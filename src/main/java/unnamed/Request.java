package unnamed;

/**
 * Key of an element of an {@link Operator} context.
 */
public interface Request extends kotlin.coroutines.CoroutineContext.Key<Response> {
}
