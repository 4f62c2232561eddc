package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A scope that coroutines are launched in; its context is the one they run with.
 */
public interface CoroutineScopeHolder {
    CoroutineContext getCoroutineContext();
}
