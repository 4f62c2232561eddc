package unnamed;

/**
 * A capture waiting to run; release() frees what it holds.
 */
public interface PendingCapture {
    void release();
}
