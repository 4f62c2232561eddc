package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callback; kind selects what invoke does with target.
 */
public final class LambdaAdapter {
    public final int kind;
    public final Object target;

    public LambdaAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object invoke(Object arg) {
        switch (kind) {
            case 2: {
                // Job completion: a null cause completes the completer, any other cause fails it.
                FutureCompleter completer = (FutureCompleter) target;
                Throwable cause = (Throwable) arg;
                if (cause == null) {
                    completer.set(Unit.INSTANCE);
                } else {
                    completer.setException(cause);
                }
                return Unit.INSTANCE;
            }
            default:
                return ((Function1) target).invoke(arg);
        }
    }
}
