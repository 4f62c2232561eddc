/*
 * Extends Kotlin's CoroutineContext with methods that take Operator, Request and Combiner values.
 */
package unnamed;

public interface Operator extends kotlin.coroutines.CoroutineContext {
    Operator andThen(Operator operator);

    Response createRequest(Request request);

    Operator createNext(Request request);

    Object apply(Object obj, Combiner combiner);
}
