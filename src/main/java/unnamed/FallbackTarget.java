package unnamed;

/**
 * A device target that takes an observer.
 */
public interface FallbackTarget {
    void attach(TargetObserver observer);
}
