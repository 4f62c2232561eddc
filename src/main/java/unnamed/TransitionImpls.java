package unnamed;

/**
 * The transition support fragments use.
 */
public final class TransitionImpls {
    public static final TransitionImpl DEFAULT_IMPL = new TransitionImpl();

    private TransitionImpls() {
    }
}
