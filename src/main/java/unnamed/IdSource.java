package unnamed;

/**
 * Hands out a fresh options snapshot per update; count is how many were handed out, from the
 * starting value.
 */
public final class IdSource {
    public int count;

    public IdSource(int start) {
        this.count = start;
    }

    public Snapshot next() {
        count++;
        return new Snapshot(new SnapshotBuilder());
    }
}
