package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The continuation wrapped by its context's interceptor, so resuming it goes through the
 * interceptor.
 */
public abstract class ContinuationIntrinsics {
    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
