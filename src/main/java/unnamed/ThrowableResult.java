/*
 * Pairs a throwable with a handled flag stored as a volatile int, 1 for handled and 0 for not. The
 * field's offset is looked up once when the class loads, so other code can change the flag
 * atomically through Unsafe.
 */
package unnamed;

public class ThrowableResult {
    public final Throwable exception;
    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    private volatile int _handled$volatile;
    public static final long HANDLED_OFFSET;

    public ThrowableResult(Throwable exception, boolean handled) {
        this.exception = exception;
        this._handled$volatile = handled ? 1 : 0;
    }

    public final String toString() {
        return getClass().getSimpleName() + '[' + this.exception + ']';
    }

    // Offset of the handled flag, for atomic updates through Unsafe
    static {
        try {
            // If the lookup fails, the failure is rethrown as is and the class fails to
            // initialise.
            HANDLED_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(ThrowableResult.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to the caller-inferred type lets a checked exception escape without a throws
     * clause. The RuntimeException return type exists only so callers can write "throw
     * sneakyThrow(e)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        //noinspection unchecked
        throw (T) t;
    }
}
