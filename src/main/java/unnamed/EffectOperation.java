package unnamed;

/**
 * A fragment operation whose special effects report back as each one completes; the controller
 * that runs the operation decides what follows.
 */
public abstract class EffectOperation {
    public final FragmentPage fragment;

    protected EffectOperation(FragmentPage fragment) {
        this.fragment = fragment;
    }

    public abstract void completeEffect(TransitionEffect effect);
}
