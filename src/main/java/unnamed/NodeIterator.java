/*
 * Iterates linked entries from next up to and including end, following next links for direction 0
 * and previous links otherwise. As a RemovalObserver it moves its cursor and end bound when either
 * node is removed, so iteration can go on after the removal.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends RemovalObserver implements Iterator {
    public final int direction;
    public LinkedEntry end;
    public LinkedEntry next;

    public NodeIterator(LinkedEntry next, LinkedEntry end, int direction) {
        super();
        this.direction = direction;
        this.end = end;
        this.next = next;
    }

    // Direction 0 walks forwards, any other value backwards
    public final LinkedEntry nextNode(LinkedEntry node) {
        switch (direction) {
            case 0:
                return node.next;
            default:
                return node.previous;
        }
    }

    @Override
    public final boolean hasNext() {
        return next != null;
    }

    @Override
    public final Object next() {
        LinkedEntry p = next;
        // Iteration stops after end is returned, or after the first node when end is null.
        // Example: with A-B-C, next A and end B, it yields A then B.
        next = (p == end || end == null) ? null : (nextNode(p));
        return p;
    }

    @Override
    public final void onNodeRemoved(LinkedEntry node) {
        LinkedEntry end = this.end;
        // Removing the node that is both cursor and end stops iteration at once; the local end
        // becomes null, so the branch below is skipped.
        if (end == node && node == next) {
            next = null;
            this.end = null;
            end = null;
        }
        // Removing the end node moves the bound one step back toward the start: to its previous
        // node when walking forwards, to its next node when walking backwards.
        if (end == node) {
            switch (direction) {
                case 0:
                    end = end.previous;
                    break;
                default:
                    end = end.next;
                    break;
            }
            this.end = end;
        }
        LinkedEntry current = next;
        // If the cursor node is removed, it steps past it, checked against the updated end.
        if (current == node) {
            next = (current == end || end == null) ? null : nextNode(current);
        }
    }
}
