package unnamed;

/**
 * The shared message-schema cache; c is its single instance.
 */
public final class xw0 {
    public static final xw0 c = new xw0();

    private xw0() {
    }
}
