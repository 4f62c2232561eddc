package unnamed;

/**
 * A unit of database work. Tasks with the same non-null key run on the same worker thread.
 */
public final class DatabaseTask implements Runnable {
    private final Object key;
    private final Runnable work;

    public DatabaseTask(Object key, Runnable work) {
        this.key = key;
        this.work = work;
    }

    public Object key() {
        return key;
    }

    @Override
    public void run() {
        work.run();
    }
}
