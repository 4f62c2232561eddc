package unnamed;

/**
 * Threads that run queued database tasks.
 */
public interface WorkerPool {
    void start();

    void enqueue(DatabaseTask task);

    void close();
}
