package unnamed;

/**
 * Arithmetic on rotation degrees.
 */
public abstract class MathUtil {
    /**
     * Brings a rotation in degrees into [0, 360).
     */
    public static int normalize(int degrees) {
        return (degrees % 360 + 360) % 360;
    }
}
