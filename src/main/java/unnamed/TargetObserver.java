package unnamed;

/**
 * Observer that a device target keeps once attached; it is only passed through here.
 */
public interface TargetObserver {
}
