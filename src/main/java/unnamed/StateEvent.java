package unnamed;

/**
 * An event a state source handles.
 */
public interface StateEvent {
}
