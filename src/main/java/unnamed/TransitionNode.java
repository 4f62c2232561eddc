package unnamed;

/**
 * A transition that can be played and that tells its listeners when it starts and ends.
 */
public interface TransitionNode {
    void play();

    void removeListener(TransitionListenerBase listener);
}
