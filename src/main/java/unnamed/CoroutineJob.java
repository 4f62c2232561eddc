package unnamed;

/**
 * A job, as named by the exception that cancelled it.
 */
public interface CoroutineJob {
}
