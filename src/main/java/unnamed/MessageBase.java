/*
 * Base for messages that hash against a schema and write themselves to a writer.
 */
package unnamed;

public abstract class MessageBase {

    protected int memoizedHashCode;

    public abstract int computeHashCode(MessageSchema schema);
    public abstract void writeTo(MessageWriter writer);
}
