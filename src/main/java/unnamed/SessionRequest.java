package unnamed;

/**
 * What a session is requested for.
 */
public interface SessionRequest {
}
