package unnamed;

/**
 * Handles the item a cursor points at (DispatchTask2 kind 0).
 */
public interface ItemCursorHandler {
    void handle(ItemCursor cursor);
}
