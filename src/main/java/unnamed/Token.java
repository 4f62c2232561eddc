package unnamed;

/**
 * One child of a pending update, in a chain: child completes when that child finishes, next is
 * the following child or null.
 */
public final class Token {
    public final Task child;
    public Token next;

    public Token(Task child) {
        this.child = child;
    }
}
