package unnamed;

/**
 * Owner of a suspending await, entered and resumed with its saved state.
 */
public interface SuspendingSource {
    Object await(boolean flag, AwaitContinuation continuation);
}
