package unnamed;

/**
 * The result an activity gave back for a request.
 */
public interface RequestResult {
}
