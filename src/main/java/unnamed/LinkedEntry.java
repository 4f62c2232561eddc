package unnamed;

/**
 * A node of a doubly linked list.
 */
public class LinkedEntry {
    public LinkedEntry next;
    public LinkedEntry previous;
}
