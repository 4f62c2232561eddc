/*
 * Adapts a TaskSource, created by TaskFactory from a value, to ListenableTask. Completion
 * listeners run on the given executor and receive this adapter, while cancel listeners are
 * ignored.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskAdapter implements ListenableTask {
    @Override
    public final PendingTask getTask() {
        return task;
    }

    @Override
    public final void addOnCompleteListener(Executor executor, CompletionListener listener) {
        Runnable runnable = () -> listener.onComplete(this);
        task.addListener(runnable, executor);
    }

    @Override
    public final void addOnCanceledListener(CompletionListener listener) {
    }

    public TaskAdapter(Object value) {
        this.task = TaskFactory.create(value);
    }

    public final TaskSource task;

    /**
     * Shared instance built from a null value.
     */
    public static final TaskAdapter EMPTY = new TaskAdapter(null);
}
