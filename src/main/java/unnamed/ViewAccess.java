package unnamed;

/**
 * The view property access used by transitions.
 */
public final class ViewAccess {
    public static final ClientFlagRouter IMPL = new ClientFlagRouter(0);

    private ViewAccess() {
    }
}
