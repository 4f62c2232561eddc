/*
 * Runs database tasks on a fixed set of named HandlerThreads. enqueue appends a task to a FIFO
 * queue and offers work to every idle thread; dispatch asks takeTaskFor for the first eligible
 * task, moves the thread from idle to busy, binds the task's key to that thread and posts the task
 * to its handler. Tasks sharing a key stay on the thread that first took that key. Every pool
 * method is synchronized on the pool, and each thread's handler fields are changed under that
 * thread's own monitor.
 */
package unnamed;

import android.os.HandlerThread;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public final class DatabaseWorkerPool implements WorkerPool {
    public Object busyThreads;
    public boolean closed;
    public final Serializable idleThreads;
    public final Object keyToThread;
    public final Object queue;
    public final int threadCount;
    public int threadPriority;

    public DatabaseWorkerPool(int threadCount, int threadPriority) {
        this.queue = new LinkedList();
        this.idleThreads = new HashSet();
        this.busyThreads = new HashSet();
        this.keyToThread = new HashMap();
        this.threadCount = threadCount;
        this.threadPriority = threadPriority;
    }

    @Override // unnamed.WorkerPool
    public final synchronized void close() {
        // Threads in both the idle and the busy set are quit.
        this.closed = true;
        Iterator it = ((HashSet) this.idleThreads).iterator();
        while (it.hasNext()) {
            DatabaseThread databaseThread = (DatabaseThread) it.next();
            // Nested lock: the pool monitor is already held, and each thread's fields are cleared
            // under the thread's own monitor.
            synchronized (databaseThread) {
                HandlerThread handlerThread = databaseThread.thread;
                if (handlerThread != null) {
                    handlerThread.quit();
                    // With thread nulled, a second close() skips this entry because the null check
                    // fails.
                    databaseThread.thread = null;
                    databaseThread.handler = null;
                }
            }
        }
        Iterator it2 = ((HashSet) this.busyThreads).iterator();
        while (it2.hasNext()) {
            DatabaseThread databaseThread2 = (DatabaseThread) it2.next();
            synchronized (databaseThread2) {
                HandlerThread handlerThread2 = databaseThread2.thread;
                if (handlerThread2 != null) {
                    handlerThread2.quit();
                    databaseThread2.thread = null;
                    databaseThread2.handler = null;
                }
            }
        }
    }

    @Override // unnamed.WorkerPool
    public final synchronized void enqueue(DatabaseTask databaseTask) {
        ((LinkedList) this.queue).add(databaseTask);
        // Iterates a copy because dispatch removes threads from idleThreads; walking the live set
        // while it changes would throw ConcurrentModificationException. With one task and two idle
        // threads, the first dispatch takes the task and the second finds nothing.
        Iterator it = new HashSet((HashSet) this.idleThreads).iterator();
        while (it.hasNext()) {
            DatabaseThread databaseThread = (DatabaseThread) it.next();
            dispatch(databaseThread);
        }
    }

    /* Takes the first queued task that is unbound or bound to the given thread. */
    public final synchronized DatabaseTask takeTaskFor(DatabaseThread databaseThread) {
        Object boundThread;
        DatabaseTask databaseTask;
        // Scans from the head, so the oldest eligible task wins.
        Iterator listIterator = ((LinkedList) this.queue).listIterator();
        do {
            boundThread = null;
            if (!listIterator.hasNext()) {
                return null;
            }
            databaseTask = (DatabaseTask) listIterator.next();
            Object key = databaseTask.key();
            if (key != null) {
                boundThread = ((HashMap) this.keyToThread).get(key);
            }
        } while (boundThread != null && boundThread != databaseThread);
        // Removes through the iterator so the queue is not modified behind the scan.
        listIterator.remove();
        return databaseTask;
    }

    public final synchronized void dispatch(DatabaseThread databaseThread) {
        DatabaseTask task = takeTaskFor(databaseThread);
        if (task != null) {
            ((HashSet) this.busyThreads).add(databaseThread);
            ((HashSet) this.idleThreads).remove(databaseThread);
            Object key = task.key();
            if (key != null) {
                ((HashMap) this.keyToThread).put(key, databaseThread);
            }
            // Requires the thread's handler to be set; close() sets it to null.
            databaseThread.handler.post(new CallbackWrapper(15, databaseThread, task));
        }
    }

    @Override // unnamed.WorkerPool
    public final synchronized void start() {
        // Creates threadCount threads named by index, for example 3 gives Sqflite0, Sqflite1 and
        // Sqflite2, and puts each in the idle set.
        for (int i2 = 0; i2 < this.threadCount; i2++) {
            DatabaseThread databaseThread = new DatabaseThread("Sqflite" + i2, this.threadPriority);
            databaseThread.initialize(new CallbackWrapper(16, this, databaseThread));
            ((HashSet) this.idleThreads).add(databaseThread);
        }
    }

    /**
     * Stores the host, queue provider and pool state in the same fields and sets the host's
     * enabled flag; the collection methods above cast these fields, so they rely on the values set
     * by the first constructor.
     */
    public DatabaseWorkerPool(PoolHost poolHost, QueueProvider queueProvider, PoolState poolState, boolean enabled, int threadCount) {
        this.keyToThread = poolHost;
        this.closed = false;
        this.threadPriority = 0;
        this.busyThreads = null;
        this.queue = queueProvider;
        this.idleThreads = poolState;
        poolHost.enabled = enabled;
        this.threadCount = threadCount;
    }
}
