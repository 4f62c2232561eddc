package unnamed;

/**
 * Schedules the work of a context config.
 */
public interface TaskScheduler {
}
