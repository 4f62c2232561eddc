package unnamed;

/**
 * A request sent to an activity whose result is still to come.
 */
public interface PendingRequest {
}
