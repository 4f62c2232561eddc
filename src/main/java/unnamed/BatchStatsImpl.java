package unnamed;

import java.util.Collection;

/**
 * The photo batches a stats entry covers.
 */
public final class BatchStatsImpl {
    public final Collection batches;

    public BatchStatsImpl(Collection batches) {
        this.batches = batches;
    }
}
