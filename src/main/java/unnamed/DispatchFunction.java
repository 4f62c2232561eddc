/*
 * Combiner whose invoke picks one of many small two-argument operations by a kind fixed at
 * construction: string joining, operator folding, boolean and integer helpers, scope cancellation,
 * equality and pass-through.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

/* One shared two-argument function; the kind picks the operation it performs. */
public final class DispatchFunction implements Combiner {
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Response response = (Response) obj2;
                str.getClass();
                response.getClass();
                // Joins with ", " except for an empty accumulator, for example "" and r give "r",
                // and "a" and r give "a, r".
                return str.length() == 0 ? response.toString() : new StringBuilder(str).append(", ").append(response).toString();
            case 1:
                Operator operator = (Operator) obj;
                Response response2 = (Response) obj2;
                // Result defaults to the response itself, which is returned when createNext yields
                // EmptyOperator.
                Operator operator2 = response2;
                operator.getClass();
                operator2.getClass();
                Operator createNext2 = operator.createNext(response2.getKey());
                EmptyOperator emptyOperator = EmptyOperator.INSTANCE;
                if (createNext2 != emptyOperator) {
                    SessionFailure sessionFailure = SessionFailure.KEY;
                    ProcessorDispatcher processorDispatcher = (ProcessorDispatcher) createNext2.createRequest(sessionFailure);
                    // Without a dispatcher under SessionFailure.KEY, the result is a
                    // CombinedOperator of the response followed by the remainder.
                    if (processorDispatcher == null) {
                        operator2 = new CombinedOperator(response2, createNext2);
                    } else {
                        Operator createNext3 = createNext2.createNext(sessionFailure);
                        // With a dispatcher, it becomes the outer first element: (dispatcher,
                        // response) when nothing else remains, otherwise (dispatcher, (response,
                        // rest)).
                        if (createNext3 == emptyOperator) {
                            operator2 = new CombinedOperator(processorDispatcher, operator2);
                        } else {
                            operator2 = new CombinedOperator(processorDispatcher, new CombinedOperator(response2, createNext3));
                        }
                    }
                }
                return operator2;
            case 2:
                // Unboxing throws NullPointerException on a null first argument; obj2 is ignored.
                return Boolean.valueOf(((Boolean) obj).booleanValue());
            case 3:
                // Kinds 3 and 4 perform the same andThen call.
                return ((Operator) obj).andThen((Response) obj2);
            case 4:
                return ((Operator) obj).andThen((Response) obj2);
            case 5:
                ScopeHolder scopeHolder = (ScopeHolder) obj;
                Throwable th = (Throwable) obj2;
                scopeHolder.getClass();
                // A null cause becomes a CancellationException with a fixed message, so cancel
                // receives a non-null throwable.
                scopeHolder.scope.cancel(th == null ? new CancellationException("DataStore scope was cancelled before updateData could complete") : th);
                return Unit.INSTANCE;
            case 6:
                return Boolean.valueOf(Checks.areEqual(obj, obj2));
            case 7:
                // Adds one, for example 4 gives 5; Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
                return Integer.valueOf(((Integer) obj).intValue() + 1);
            case 8:
                return obj;
            case 9:
                if (obj != null) {
                    // Errors.flush runs only for a non-null first argument; the result is null
                    // either way.
                    Errors.flush();
                }
                return null;
            default:
                return (ValueHolder) obj;
        }
    }
}
