package unnamed;

/**
 * Owner of a suspending iteration; a null first two arguments resume it from state.
 */
public interface IteratingTask {
    Object iterate(Object source, Object consumer, CoroutineState state);
}
