package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The continuation a frame completes into.
 */
public interface ContinuationParent extends Continuation {
}
