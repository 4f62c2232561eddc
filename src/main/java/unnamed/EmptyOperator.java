/*
 * Stateless identity element for both coroutine contexts and operator chains. Combining it with
 * anything yields the other side. Lookups find nothing, and folds or applies return their input
 * unchanged.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * The context with no elements.
 */
public final class EmptyOperator implements Operator {
    public static final EmptyOperator INSTANCE = new EmptyOperator();

    /**
     * The private constructor keeps INSTANCE as the only object of this class.
     */
    private EmptyOperator() {
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return null;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return initial;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // Adding a context to the empty one yields that context itself, so EMPTY + ctx is ctx.
        return context;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return this;
    }

    @Override
    public Operator andThen(Operator operator) {
        return operator;
    }

    @Override
    public Response createRequest(Request request) {
        // No request produces a response here, so callers get null.
        return null;
    }

    @Override
    public Operator createNext(Request request) {
        return this;
    }

    @Override
    public Object apply(Object obj, Combiner combiner) {
        return obj;
    }
}
