package unnamed;

/**
 * Kinds of resource a {@link ResourceRegistry} shuts down.
 */
public enum ResourceType {
    THREAD
}
