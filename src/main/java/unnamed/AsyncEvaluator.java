/*
 * Exposes two evaluation entry points: a plain evaluate and a suspending evaluate that takes a
 * Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface AsyncEvaluator {
    Object evaluate(Object state);
    Object evaluateSuspend(Object consumer, Continuation continuation);
}
