package unnamed;

/**
 * The view property access used by transitions.
 */
public abstract class ViewAccess {
    public static final ClientFlagRouter IMPL = new ClientFlagRouter(0);
}
