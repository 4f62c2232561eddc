package unnamed;

/**
 * Describes the fields of a message type, for hashing and writing it.
 */
public interface MessageSchema {
}
