package unnamed;

/**
 * A mutable reference shared between a method and the callbacks it creates.
 */
public final class Holder {
    public Object value;
}
