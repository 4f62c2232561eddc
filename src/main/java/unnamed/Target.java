package unnamed;

/**
 * A device's primary or fallback target; any target can take an observer.
 */
public interface Target extends FallbackTarget {
}
