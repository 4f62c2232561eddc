/*
 * Implements a coroutine context as a linked chain: each node holds one element and the context to
 * its left. Lookups, folds and removals walk from the newest element leftward, and the Operator
 * methods forward to these context operations.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A context of two or more elements: element added on top of the context left.
 */
public final class CombinedOperator implements Operator {
    public final Response element;
    public final Operator left;

    public CombinedOperator(Response element, Operator left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        // The newer element wins: it is checked first, and left is searched only when it does not
        // match the key.
        E found = this.element.get(key);
        return found != null ? found : this.left.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // Left is folded first, so the operation sees the elements from oldest to newest.
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // Adding the empty context returns this unchanged; otherwise DispatchFunction kind 1 folds
        // each of the other context's elements onto this one.
        return context == EmptyOperator.INSTANCE ? this : (CoroutineContext) context.fold((Object) this, new DispatchFunction(1));
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // The key matches this node, so dropping this node leaves just the left context.
        if (this.element.get(key) != null) {
            return this.left;
        }
        CoroutineContext newLeft = this.left.minusKey(key);
        // An unchanged left means the key was absent, so the same object is returned and callers
        // can compare the result by identity.
        if (newLeft == this.left) {
            return this;
        }
        // If the left side becomes empty, the element alone is the context instead of a
        // one-element node.
        return newLeft == EmptyOperator.INSTANCE ? this.element : new CombinedOperator(this.element, (Operator) newLeft);
    }

    @Override
    public Operator andThen(Operator operator) {
        return (Operator) plus(operator);
    }

    @Override
    public Response createRequest(Request request) {
        return (Response) get(request);
    }

    @Override
    public Operator createNext(Request request) {
        return (Operator) minusKey(request);
    }

    @Override
    public Object apply(Object obj, Combiner combiner) {
        return fold(obj, combiner);
    }

    @Override
    public String toString() {
        // DispatchFunction kind 0 joins the elements with ", ".
        return "[" + fold("", new DispatchFunction(0)) + "]";
    }
}
