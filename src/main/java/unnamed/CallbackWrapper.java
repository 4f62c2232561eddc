package unnamed;

import java.util.HashSet;

/**
 * Runnable whose work depends on kind; first and second are cast to the types that kind expects.
 */
public final class CallbackWrapper implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackWrapper(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                // One camera finished releasing. The last one completes the registry's deinit.
                CameraRegistry registry = (CameraRegistry) first;
                synchronized (registry.lock) {
                    registry.releasingCameras.remove(second);
                    if (registry.releasingCameras.isEmpty()) {
                        if (registry.deinitCompleter != null) {
                            registry.deinitCompleter.set(null);
                        }
                        registry.deinitCompleter = null;
                        registry.deinitFuture = null;
                    }
                }
                return;
            }
            case 11:
                // Deinit finished: the shutdown's cause completes.
                ((FutureCompleter) second).set(null);
                return;
            case 15: {
                // Runs a task on its worker, then reports the worker idle.
                DatabaseThread thread = (DatabaseThread) first;
                try {
                    ((DatabaseTask) second).run();
                } finally {
                    thread.onIdle.run();
                }
                return;
            }
            case 16: {
                // A worker became idle: it moves back to the idle set and takes the next task.
                DatabaseWorkerPool pool = (DatabaseWorkerPool) first;
                DatabaseThread thread = (DatabaseThread) second;
                synchronized (pool) {
                    ((HashSet) pool.busyThreads).remove(thread);
                    ((HashSet) pool.idleThreads).add(thread);
                    if (!pool.closed) {
                        pool.dispatch(thread);
                    }
                }
                return;
            }
        }
    }
}
