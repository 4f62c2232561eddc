package unnamed;

/**
 * A special effect run for a fragment transition; completing it tells its operation.
 */
public final class TransitionEffect {
    public final TransitionInfo info;

    public TransitionEffect(TransitionInfo info) {
        this.info = info;
    }
}
