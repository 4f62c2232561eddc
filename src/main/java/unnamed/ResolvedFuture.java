package unnamed;

/**
 * The future that is already complete with no value.
 */
public abstract class ResolvedFuture {
    public static final TaskSource NULL_RESULT = new TaskSource(0, null);
}
