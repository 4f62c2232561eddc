package unnamed;

/**
 * The events of a lifecycle; ON_ANY matches every one.
 */
public enum LifecycleEventType {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}
