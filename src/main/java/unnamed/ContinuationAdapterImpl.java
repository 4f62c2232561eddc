/*
 * Concrete ContinuationBase that only passes its parent to the base constructor.
 */
package unnamed;

public final class ContinuationAdapterImpl extends ContinuationBase {

    public ContinuationAdapterImpl(ContinuationParent fragment) {
        super(fragment);
    }
}
