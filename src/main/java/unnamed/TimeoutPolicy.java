/*
 * Contract for a timeout length and session creation; initialize runs once, when the interface's
 * static fields are initialized.
 */
package unnamed;

public interface TimeoutPolicy {

    static final TimeoutConfig DEFAULT_TIMEOUT =
            new TimeoutConfig(0, 6_000L);
    static final boolean initialized = initialize();

    long getTimeoutMillis();

    CameraSession createSession(SessionRequest request);

    private static boolean initialize() {
        new TimeoutConfig(1, 6_000L);
        return true;
    }
}
