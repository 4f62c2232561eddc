package unnamed;

/**
 * The transition support fragments use.
 */
public abstract class TransitionImpls {
    public static final TransitionImpl DEFAULT_IMPL = new TransitionImpl();
}
