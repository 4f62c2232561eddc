package unnamed;

/**
 * The future that is already complete with no value.
 */
public final class ResolvedFuture {
    public static final TaskSource NULL_RESULT = new TaskSource(0, null);

    private ResolvedFuture() {
    }
}
