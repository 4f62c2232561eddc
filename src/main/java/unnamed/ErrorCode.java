package unnamed;

/**
 * The code of a typed runtime error.
 */
public interface ErrorCode {
}
