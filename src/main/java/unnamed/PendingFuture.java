package unnamed;

/**
 * A future handed out before its value is known; completed by the completer that made it.
 */
public interface PendingFuture extends Task {
}
