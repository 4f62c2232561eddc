package unnamed;

/**
 * A change in how a camera's streams are used.
 */
public interface UsageEvent {
}
