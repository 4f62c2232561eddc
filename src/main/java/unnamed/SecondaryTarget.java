package unnamed;

/**
 * A device's secondary target; only passed through here.
 */
public interface SecondaryTarget {
}
