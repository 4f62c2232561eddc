package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future whose completion can be observed: the listener runs on the given executor once the
 * result is in.
 */
public interface Task extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}
