package unnamed;

/**
 * Points at the item currently in use, such as the active camera of a session.
 */
public interface ItemCursor {
}
