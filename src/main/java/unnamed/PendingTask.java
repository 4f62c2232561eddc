package unnamed;

/**
 * The future behind a {@link Result2}.
 */
public interface PendingTask extends Task {
}
