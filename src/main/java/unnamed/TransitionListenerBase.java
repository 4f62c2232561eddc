package unnamed;

/**
 * Told when a transition starts and when it ends.
 */
public abstract class TransitionListenerBase {
    public abstract void onTransitionStart(TransitionNode transition);

    public abstract void onTransitionEnd(TransitionNode transition);
}
