package unnamed;

/** Message text helpers. */
public final class Messages {
    /** prefix followed by the number. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String join(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    /** The camera state number as text; the states have no names here. */
    public static String stateName(int state) {
        return String.valueOf(state);
    }
}
