package unnamed;

/**
 * Holds the object a kind of work is done for (a context, or a support provider).
 */
public final class ApiDispatcher {
    public final int kind;
    public final Object context;

    public ApiDispatcher(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }
}
