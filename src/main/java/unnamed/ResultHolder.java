package unnamed;

import java.io.Serializable;

import kotlin.Result;

public final class ResultHolder {
    public final Object value;

    public static final void resumeWithException(Exception exception,
                                                 Transformer continuation) {
        CoroutineResults.checkFunctionArity(1, continuation);
        continuation.transform(
                kotlin.ResultKt.createFailure(exception)
        );
    }

    /**
     * The continuation must take exactly one argument. It receives value wrapped as a successful
     * Result.
     */
    public static final void resumeWith(
            Serializable value,
            Object continuation) {
        CoroutineResults.checkFunctionArity(1, continuation);
        ((Transformer) continuation).transform(
                value
        );
    }

    public final Object successValue;
    public final Throwable exception;

    /**
     * value is a Result in its unboxed form (a Result.Failure, or the value itself). On failure successValue is null and exception holds the cause; on
     * success exception is null.
     */
    public ResultHolder(Object value) {
        this.value = value;
        this.successValue = value instanceof Result.Failure ? null : value;
        this.exception = (value instanceof Result.Failure ? ((Result.Failure) value).exception : null);
        this.failed = value instanceof Result.Failure;
    }

    public final boolean failed;
}
