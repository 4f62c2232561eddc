package unnamed;

import java.io.Serializable;

import kotlin.Result;

public final class ResultHolder {
    public final Object value;

    public static final void resumeWithException(Exception exception,
                                                 Transformer continuation) {
        CoroutineResults.checkFunctionArity(1, continuation);
        continuation.transform(
                Result.box_impl(Result.constructor_impl(
                        new Result.Failure(exception)
                ))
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
                Result.box_impl(Result.constructor_impl(value))
        );
    }

    public final Object successValue;
    public final Throwable exception;

    /**
     * value is a boxed Result. On failure successValue is null and exception holds the cause; on
     * success exception is null.
     */
    public ResultHolder(Object value) {
        this.value = value;
        this.successValue = Result.isFailure_impl(value) ? null : value;
        this.exception = Result.exceptionOrNull_impl(value);
        Result.isSuccess_impl(value);
        this.failed = Result.isFailure_impl(value);
    }

    public final boolean failed;
}
