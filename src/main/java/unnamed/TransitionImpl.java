package unnamed;

/**
 * Runs fragment transitions through one transition framework.
 */
public class TransitionImpl {
}
