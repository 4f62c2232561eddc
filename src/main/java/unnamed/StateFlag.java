package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Atomic boolean flag that one caller at a time can move from false to true. */
public final class StateFlag extends AtomicBoolean {
    public StateFlag(boolean initial) {
        super(initial);
    }

    /** True only for the caller that switched the flag from false to true. */
    public boolean tryAcquire() {
        return compareAndSet(false, true);
    }
}
