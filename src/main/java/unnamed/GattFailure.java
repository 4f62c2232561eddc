package unnamed;

/**
 * A GATT operation that the stack refused or answered with a non-success status.
 */
public final class GattFailure extends Exception {
    public GattFailure(String message) {
        super(message);
    }
}
