package unnamed;

/**
 * Writes message fields to their encoded form.
 */
public interface MessageWriter {
}
