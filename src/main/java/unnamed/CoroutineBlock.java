/*
 * Two-argument suspend lambda: when resumed without failure, it calls onAllReleased on target
 * (cast to ToggleCoordinator) and returns Unit; kind is only carried into each copy.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The block a coroutine runs, taking its scope; kind 15 tells a ToggleCoordinator (target) that
 * its last gate was released.
 */
public final class CoroutineBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object target;
    public final int kind;

    public CoroutineBlock(Object target, Continuation completion, int kind) {
        // Arity 2 matches Function2: the scope and the completion.
        super(2, completion);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object scope, Continuation completion) {
        // The scope argument is dropped; each copy shares target and kind and takes the new
        // completion.
        return new CoroutineBlock(target, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((CoroutineBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before target is touched.
        ResultKt.throwOnFailure(result);
        ((ToggleCoordinator) target).onAllReleased();
        return Unit.INSTANCE;
    }
}
