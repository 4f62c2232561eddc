package unnamed;

/**
 * Something that can be undone once it is no longer wanted.
 */
public interface Disposable {
    void dispose();
}
