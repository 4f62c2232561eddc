package unnamed;

/**
 * Holds the future that yields the scope shared by all; whoever creates that scope completes it.
 */
public final class ExecutorHolder {
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();

    public final ResolvableResult executor = new ResolvableResult();

    private ExecutorHolder() {
    }
}
