package unnamed;

import java.util.List;

/**
 * Settings of a camera graph; batchOrder is the order its photo batches rank in.
 */
public final class GraphConfig {
    public final List batchOrder;

    public GraphConfig(List batchOrder) {
        this.batchOrder = batchOrder;
    }
}
