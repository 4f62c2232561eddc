package unnamed;

/**
 * A session that can be asked for child sessions.
 */
public interface ChildSession {
}
