package unnamed;

/**
 * A function of arity arguments whose value is computed when it runs.
 */
public abstract class LazyValueBase {
    public final int arity;

    public LazyValueBase(int arity) {
        this.arity = arity;
    }
}
