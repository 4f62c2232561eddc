package unnamed;

/**
 * State a suspended call keeps across its suspension.
 */
public interface SpilledState {
}
