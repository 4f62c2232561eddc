package unnamed;

/**
 * Told when a context config changes state.
 */
public interface StateListener {
}
