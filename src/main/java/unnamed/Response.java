package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * One element of an {@link Operator} context: a context holding only itself under its key.
 */
public abstract class Response implements Operator, CoroutineContext.Element {
    @Override
    public abstract Request getKey();

    @Override
    @SuppressWarnings("unchecked")
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return getKey() == key ? (E) this : null;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // Each element of context replaces the one under the same key; DispatchFunction kind 1
        // does the merge.
        return context == EmptyOperator.INSTANCE ? this : (CoroutineContext) context.fold((Object) this, new DispatchFunction(1));
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return getKey() == key ? EmptyOperator.INSTANCE : this;
    }

    @Override
    public final Operator andThen(Operator operator) {
        return (Operator) plus(operator);
    }

    @Override
    public final Response createRequest(Request request) {
        return (Response) get(request);
    }

    @Override
    public final Operator createNext(Request request) {
        return (Operator) minusKey(request);
    }

    @Override
    public final Object apply(Object obj, Combiner combiner) {
        return fold(obj, combiner);
    }
}
