package unnamed;

/**
 * Owner of a suspending execution, entered and resumed with its saved state.
 */
public interface SuspendingTask {
    Object execute(SuspendingContinuation continuation);
}
