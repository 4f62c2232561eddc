package unnamed;

/**
 * Cancels a scheduled timeout that has not run yet.
 */
public interface TimeoutHandle {
    void dispose();
}
