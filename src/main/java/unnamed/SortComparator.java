/*
 * Supplies five orderings selected by kind: pairs by their first string with nulls first, files
 * newest first, sizes by pixel area, and photo batches by the highest rank that any item's capture
 * kind or image format has in a fixed order table. Each case casts both arguments to its expected
 * type, so passing the wrong element type for a kind throws ClassCastException.
 */
package unnamed;

import android.util.Size;

import java.io.File;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SortComparator implements Comparator {
	public final int kind;

	public SortComparator(int kind) {
		this.kind = kind;
	}

	@Override
	public final int compare(Object a, Object b) {
		switch (this.kind) {
			case 0: {
				ObjectPair leftPair = (ObjectPair) a;
				ObjectPair rightPair = (ObjectPair) b;
				String left = (String) leftPair.first;
				String right = (String) rightPair.first;
				if (left == null) {
					// Null sorts before any string, and two nulls compare equal.
					return (right == null) ? 0 : -1;
				}
				return (right == null) ? 1 : left.compareTo(right);
			}
			case 1: {
				// most recently modified file first
				File a2 = (File) a;
				File b2 = (File) b;
				// The arguments are swapped, so a later lastModified sorts first.
				return Long.valueOf(b2.lastModified()).compareTo(a2.lastModified());
			}
			case 2: {
				// by pixel area
				Size sizeA = (Size) a;
				// Multiplying as long avoids int overflow, since 50000 x 50000 = 2,500,000,000
				// exceeds Integer.MAX_VALUE.
				Long areaA = Long.valueOf((long) sizeA.getWidth() * sizeA.getHeight());
				Size s2 = (Size) b;
				return areaA.compareTo(Long.valueOf((long) s2.getWidth() * s2.getHeight()));
			}
			case 3: {
				// by the highest position of any item's capture kind in OrderTables.CAPTURE_KIND_ORDER
				PhotoBatch p2 = (PhotoBatch) b;
				Iterator it = ((PhotoBatch) a).items.iterator();
				// An empty batch has no maximum and throws NoSuchElementException, so every
				// compared batch needs at least one item.
				if (!it.hasNext()) {
					throw new NoSuchElementException();
				}
				Object maxA = it.next();
				CaptureKind key1A = ((BatchItem) maxA).captureKind;
				// indexOf returns -1 for a kind missing from the table, so such items rank below
				// every listed kind; for example, items at positions 2 and 5 give the batch key 5.
				Integer maxIdxA = Integer.valueOf(OrderTables.CAPTURE_KIND_ORDER.indexOf(key1A));
				while (it.hasNext()) {
					Object nextA = it.next();
					CaptureKind key2A = ((BatchItem) nextA).captureKind;
					Integer nextIdxA = Integer.valueOf(OrderTables.CAPTURE_KIND_ORDER.indexOf(key2A));
					if (maxIdxA.compareTo(nextIdxA) < 0) {
						maxIdxA = nextIdxA;
					}
				}
				int intA = maxIdxA.intValue();

				// The same maximum is computed for the second batch, and batches whose keys tie
				// compare as equal.
				Iterator it2 = p2.items.iterator();
				if (!it2.hasNext()) {
					throw new NoSuchElementException();
				}
				Object maxB = it2.next();
				CaptureKind key1B = ((BatchItem) maxB).captureKind;
				Integer maxIdxB = Integer.valueOf(OrderTables.CAPTURE_KIND_ORDER.indexOf(key1B));
				while (it2.hasNext()) {
					Object nextB = it2.next();
					CaptureKind key2B = ((BatchItem) nextB).captureKind;
					Integer nextIdxB = Integer.valueOf(OrderTables.CAPTURE_KIND_ORDER.indexOf(key2B));
					if (maxIdxB.compareTo(nextIdxB) < 0) {
						maxIdxB = nextIdxB;
					}
				}
				int intB = maxIdxB.intValue();

				return Integer.valueOf(intA).compareTo(intB);
			}
			default: {
				// by the highest position of any item's image format in OrderTables.FORMAT_ORDER
				PhotoBatch p3 = (PhotoBatch) b;
				Iterator it3 = ((PhotoBatch) a).items.iterator();
				if (!it3.hasNext()) {
					throw new NoSuchElementException();
				}
				int format1A = ((BatchItem) it3.next()).format;
				// Formats are wrapped in IndexKey before lookup, and a format with no match again
				// yields -1.
				Integer maxKey1 = Integer.valueOf(OrderTables.FORMAT_ORDER.indexOf(new IndexKey(format1A)));
				while (it3.hasNext()) {
					int format2A = ((BatchItem) it3.next()).format;
					Integer key1 = Integer.valueOf(OrderTables.FORMAT_ORDER.indexOf(new IndexKey(format2A)));
					if (maxKey1.compareTo(key1) < 0) {
						maxKey1 = key1;
					}
				}
				int a1 = maxKey1.intValue();

				Iterator it4 = p3.items.iterator();
				if (!it4.hasNext()) {
					throw new NoSuchElementException();
				}
				int format1B = ((BatchItem) it4.next()).format;
				Integer maxKey2 = Integer.valueOf(OrderTables.FORMAT_ORDER.indexOf(new IndexKey(format1B)));
				while (it4.hasNext()) {
					int format2B = ((BatchItem) it4.next()).format;
					Integer key2 = Integer.valueOf(OrderTables.FORMAT_ORDER.indexOf(new IndexKey(format2B)));
					if (maxKey2.compareTo(key2) < 0) {
						maxKey2 = key2;
					}
				}
				int a2 = maxKey2.intValue();

				return Integer.valueOf(a1).compareTo(a2);
			}
		}
	}
}
