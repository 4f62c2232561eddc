/*
 * Holds one shared Scope in a volatile static field and registers a result callback when the class
 * loads; getAll returns the scope once it is set.
 */
package unnamed;

public abstract class AllScopeHolder {
    public static volatile Scope all;

    static {
        TaskFactory.addCallback(ExecutorHolder.INSTANCE.executor, new ResultHandler(2), DirectExecutor.getInstance());
    }

    public static final Scope getAll() {
        Scope scope = all;
        if (scope != null) {
            return scope;
        }
        // Reached only while all is still null.
        Checks.throwUninitialized("all");
        throw null;
    }
}
