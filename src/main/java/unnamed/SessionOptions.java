package unnamed;

/**
 * Options a child session is created with.
 */
public interface SessionOptions {
}
