/*
 * Adds nothing to ContinuationBase beyond passing its parent to that constructor.
 */
package unnamed;

public final class SharedFlowWrapper extends ContinuationBase
{
    public SharedFlowWrapper(final ContinuationParent continuationParent) {
        super(continuationParent);
    }
}
