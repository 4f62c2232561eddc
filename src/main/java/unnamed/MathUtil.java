package unnamed;

/**
 * Arithmetic on rotation degrees.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /**
     * Brings a rotation in degrees into [0, 360).
     */
    public static int normalize(int degrees) {
        return (degrees % 360 + 360) % 360;
    }
}
