package unnamed;

/**
 * Follows the use of a camera's streams; reset forgets what was counted.
 */
public interface UsageListener {
    void onUsageUpdate(UsageEvent usage);

    void reset();
}
