/*
 * Base runtime exception that carries an ErrorCode beside its message for callers to inspect.
 */
package unnamed;

public abstract class TypedRuntimeException extends RuntimeException {
   public final ErrorCode errorCode;

   public TypedRuntimeException(ErrorCode errorCode, String message) {
      super(message);
      this.errorCode = errorCode;
   }
}
