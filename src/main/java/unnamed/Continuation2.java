package unnamed;

/**
 * A two-argument function, usable wherever a context fold takes its operation.
 */
public interface Continuation2 extends Combiner {
}
