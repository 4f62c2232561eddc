package unnamed;

/**
 * Boxing of completed values that would otherwise read as an incomplete state.
 */
public abstract class JobStates {
    public static Object box(Object value) {
        return value instanceof IncompleteState ? new Box(value) : value;
    }

    public static Object unbox(Object state) {
        return state instanceof Box ? ((Box) state).value : state;
    }

    private static final class Box {
        final Object value;

        Box(Object value) {
            this.value = value;
        }
    }
}
