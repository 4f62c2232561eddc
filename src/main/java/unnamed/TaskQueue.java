package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Thread-safe first-in first-out queue of tasks.
 */
public final class TaskQueue {
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public void addLast(Runnable task) {
        this.tasks.add(task);
    }

    /** The oldest task, removed, or null when the queue is empty. */
    public Object removeFirst() {
        return this.tasks.poll();
    }

    public int size() {
        return this.tasks.size();
    }
}
