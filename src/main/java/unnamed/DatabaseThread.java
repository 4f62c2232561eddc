package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One worker of the database pool: a handler thread, and the callback it runs each time it
 * becomes idle again.
 */
public final class DatabaseThread {
    public final String name;
    public final int priority;
    public HandlerThread thread;
    public Handler handler;
    public Runnable onIdle;

    public DatabaseThread(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    /** Starts the thread; onIdle runs after each task it finishes. */
    public synchronized void initialize(Runnable onIdle) {
        this.onIdle = onIdle;
        thread = new HandlerThread(name, priority);
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
