package unnamed;

/**
 * Told once when its owner shuts down.
 */
public interface ShutdownTarget {
    void onShutdown();
}
