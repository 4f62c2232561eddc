/*
 * Compares in one of two modes chosen by kind, with reference holding what each mode measures
 * against. Kind 0 orders aspect ratios by closeness to an ideal ratio, closest first. Any other
 * kind orders batch stats by the earliest position any of their batches holds in the config's
 * batch order.
 */
package unnamed;

import android.util.Rational;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class CompoundComparator implements Comparator<Object> {
    /**
     * 0 selects the aspect-ratio mode; every other value selects the batch-order mode.
     */
    public final int kind;

    /**
     * An ideal Rational for kind 0, a GraphConfig otherwise.
     */
    public final Object reference;

    public CompoundComparator(int kind, Object reference) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public final int compare(Object obj0, Object obj1) {
        switch (kind) {
            case 0: {
                Rational firstRational = (Rational) obj0;
                Rational secondRational = (Rational) obj1;
                Rational idealAspectRatio = (Rational) reference;
                float ar0 = firstRational.floatValue();
                float arIdeal = idealAspectRatio.floatValue();
                // Closeness is the smaller ratio over the larger, so 1 means equal; ideal 4/3
                // against 16/9 gives 1.333/1.778 = 0.75.
                float f0 = ar0 > arIdeal ? arIdeal / ar0 : ar0 / arIdeal;
                float ar1 = secondRational.floatValue();
                float f1 = idealAspectRatio.floatValue();
                float f1a = ar1 > f1 ? f1 / ar1 : ar1 / f1;
                // Arguments are swapped so higher closeness sorts first: 4/3 (1.0) comes before
                // 16/9 (0.75).
                return Float.compare(f1a, f0);
            }
            default: {
                List<PhotoBatch> order = ((GraphConfig) reference).batchOrder;
                // Smallest position in the order among the batches of each side.
                Iterator iterator0 = ((BatchStatsImpl) obj0).batches.iterator();
                // A stats object with no batches has no minimum, so it throws.
                if (!iterator0.hasNext()) {
                    throw new NoSuchElementException();
                }
                // indexOf gives -1 for a batch missing from the order, which therefore ranks ahead
                // of every listed batch.
                Integer v0 = order.indexOf((PhotoBatch) iterator0.next());
                while (iterator0.hasNext()) {
                    Integer candidate = order.indexOf((PhotoBatch) iterator0.next());
                    if (v0.compareTo(candidate) > 0) {
                        v0 = candidate;
                    }
                }
                Iterator iterator1 = ((BatchStatsImpl) obj1).batches.iterator();
                if (!iterator1.hasNext()) {
                    throw new NoSuchElementException();
                }
                Integer v1 = order.indexOf((PhotoBatch) iterator1.next());
                while (iterator1.hasNext()) {
                    Integer candidate = order.indexOf((PhotoBatch) iterator1.next());
                    if (v1.compareTo(candidate) > 0) {
                        v1 = candidate;
                    }
                }
                return v0.compareTo(v1);
            }
        }
    }
}
