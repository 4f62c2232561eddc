package unnamed;

/**
 * A transition to run for one fragment operation; isPop tells whether it runs for a pop.
 */
public final class TransitionInfo {
    public final EffectOperation operation;
    public final boolean isPop;

    public TransitionInfo(EffectOperation operation, boolean isPop) {
        this.operation = operation;
        this.isPop = isPop;
    }
}
