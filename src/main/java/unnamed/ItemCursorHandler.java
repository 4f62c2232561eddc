package unnamed;

/**
 * Handles the item a cursor points at (ValueTask kind 0).
 */
public interface ItemCursorHandler {
    void handle(ItemCursor cursor);
}
