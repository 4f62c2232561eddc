package unnamed;

/**
 * Source of the task queue a worker pool draws from.
 */
public interface QueueProvider {
}
