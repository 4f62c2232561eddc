package unnamed;

import java.io.Serializable;

/**
 * State a worker pool keeps about its threads.
 */
public interface PoolState extends Serializable {
}
