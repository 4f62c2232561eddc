package unnamed;

/**
 * The future behind a {@link ListenableTask}.
 */
public interface PendingTask extends Task {
}
