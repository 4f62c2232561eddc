/*
 * Maps long keys to objects using two parallel arrays kept sorted by key, so every lookup is a
 * binary search over the first size slots. A removed entry can stay in place as the
 * MapMarkers.DELETED value with needsCompaction set. get hides such entries, put may reuse their
 * slot, and size, keyAt and valueAt squeeze them out before counting or indexing. Array lengths
 * follow the steps (2^i - 12) / 8.
 */
package unnamed;

import java.util.Arrays;

public final class LongObjectMap implements Cloneable {
    /**
     * Sorted ascending in slots 0 to size-1; slots past size are spare capacity.
     */
    public long[] keys;
    /**
     * Number of used slots, counting DELETED slots until a compaction runs.
     */
    public int size = 0;
    public Object[] values;
    public boolean needsCompaction = false;

    /**
     * Picks the first value of 2^i - 12 that is not below 80 (4, 20, 52, then 116), so both arrays
     * start with 116 / 8 = 14 slots.
     */
    public LongObjectMap() {
        int max = 32;
        int idealCapacity = 80;
        for (int i = 4; i < max; i++) {
            int cap = (1 << i) - 12;
            if (80 <= cap) {
                idealCapacity = cap;
                break;
            }
        }
        this.keys = new long[idealCapacity / 8];
        this.values = new Object[idealCapacity / 8];
    }

    /**
     * Missing keys and DELETED slots both read as null, so a stored null cannot be told apart from
     * an absent key.
     */
    public final Object get(long j) {
        int h = Checks.binarySearch(this.keys, this.size, j);
        if (h < 0) {
            return null;
        }
        Object obj = this.values[h];
        if (obj == MapMarkers.DELETED) {
            return null;
        }
        return obj;
    }

    /**
     * The index is checked against size(), which compacts first, so it counts live entries only.
     * If the out-of-range report returns, 0 is returned.
     */
    public final long keyAt(int index) {
        if (index < 0 || index >= this.size()) {
            ClientFlagRouter.indexOutOfBounds(Messages.concat(index, "Expected index to be within 0..size()-1, but was "));
            return 0L;
        }
        if (this.needsCompaction) {
            int length = this.size;
            long[] jArr = this.keys;
            Object[] objArr = this.values;
            int i3 = 0;
            for (int i4 = 0; i4 < length; i4++) {
                Object obj = objArr[i4];
                if (obj != MapMarkers.DELETED) {
                    if (i4 != i3) {
                        jArr[i3] = jArr[i4];
                        objArr[i3] = obj;
                        objArr[i4] = null;
                    }
                    i3++;
                }
            }
            this.needsCompaction = false;
            this.size = i3;
        }
        return this.keys[index];
    }

    /**
     * A negative search result is the bitwise complement of the insertion index. An existing key
     * is overwritten in place. A new key whose insertion slot holds DELETED takes that slot
     * without shifting, because it sorts between the same neighbours.
     */
    public final void put(long j, Object obj) {
        Object deleted = MapMarkers.DELETED;
        int h = Checks.binarySearch(this.keys, this.size, j);
        if (h >= 0) {
            this.values[h] = obj;
            return;
        }
        int i = ~h;
        if (i >= this.size || this.values[i] != deleted) {
            // When full, compacting may free enough slots to avoid growing; the insertion index is
            // searched again because entries have moved.
            if (this.needsCompaction && this.size >= this.keys.length) {
                int length = this.size;
                long[] jArr = this.keys;
                Object[] objArr = this.values;
                int i3 = 0;
                for (int i4 = 0; i4 < length; i4++) {
                    Object obj2 = objArr[i4];
                    if (obj2 != deleted) {
                        if (i4 != i3) {
                            jArr[i3] = jArr[i4];
                            objArr[i3] = obj2;
                            objArr[i4] = null;
                        }
                        i3++;
                    }
                }
                this.needsCompaction = false;
                this.size = i3;
                i = ~Checks.binarySearch(this.keys, i3, j);
            }
            if (this.size >= this.keys.length) {
                // Growth example: a full map of 14 gives (14 + 1) * 8 = 120, and the first 2^i -
                // 12 of at least 120 is 244, so the arrays grow to 30 slots.
                int capacity2 = (this.size + 1) * 8;
                int max = 32;
                int idealCapacity = capacity2;
                for (int i5 = 4; i5 < max; i5++) {
                    int cap = (1 << i5) - 12;
                    if (capacity2 <= cap) {
                        idealCapacity = cap;
                        break;
                    }
                }
                this.keys = Arrays.copyOf(this.keys, idealCapacity / 8);
                this.values = Arrays.copyOf(this.values, idealCapacity / 8);
            }
            // Entries from i to size-1 move one place right to open slot i; a count of zero means
            // the key is appended at the end.
            int i6 = this.size - i;
            if (i6 != 0) {
                long[] jArr2 = this.keys;
                jArr2.getClass();
                System.arraycopy(jArr2, i, jArr2, i + 1, i6);
                Object[] objArr2 = this.values;
                ArrayUtil.copyInto(i + 1, i, this.size, objArr2, objArr2);
            }
            this.keys[i] = j;
            this.values[i] = obj;
            this.size++;
            return;
        }
        this.keys[i] = j;
        this.values[i] = obj;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Both arrays are cloned so the copy's structure changes independently, but the stored
        // values are shared because array clone is shallow.
        LongObjectMap copy = (LongObjectMap) super.clone();
        copy.keys = this.keys.clone();
        copy.values = this.values.clone();
        return copy;
    }

    public final int size() {
        if (this.needsCompaction) {
            int index = this.size;
            long[] longs = this.keys;
            Object[] objects = this.values;
            int i = 0;
            for (int i4 = 0; i4 < index; i4++) {
                Object obj = objects[i4];
                if (obj != MapMarkers.DELETED) {
                    if (i4 != i) {
                        longs[i] = longs[i4];
                        objects[i] = obj;
                        objects[i4] = null;
                    }
                    i++;
                }
            }
            this.needsCompaction = false;
            this.size = i;
        }
        return this.size;
    }

    public final Object valueAt(int index) {
        if (index < 0 || index >= this.size()) {
            ClientFlagRouter.indexOutOfBounds(Messages.concat(index, "Expected index to be within 0..size()-1, but was "));
            return null;
        }
        if (this.needsCompaction) {
            int len = this.size;
            long[] keys = this.keys;
            Object[] values = this.values;
            int i2 = 0;
            for (int i3 = 0; i3 < len; i3++) {
                Object value = values[i3];
                if (value != MapMarkers.DELETED) {
                    if (i3 != i2) {
                        keys[i2] = keys[i3];
                        values[i2] = value;
                        values[i3] = null;
                    }
                    i2++;
                }
            }
            this.needsCompaction = false;
            this.size = i2;
        }
        return this.values[index];
    }

    public final String toString() {
        // size() compacts, so this.size below is the live count and keyAt/valueAt see no markers.
        if (this.size() <= 0) {
            return "{}";
        }
        // 28 characters per entry is only the builder's starting capacity.
        StringBuilder builder = new StringBuilder(this.size * 28);
        builder.append('{');
        int size = this.size;
        for (int i3 = 0; i3 < size; i3++) {
            if (i3 > 0) {
                builder.append(", ");
            }
            builder.append(this.keyAt(i3));
            builder.append('=');
            Object value = this.valueAt(i3);
            // A map holding itself prints a placeholder instead of recursing into its own toString
            // without end.
            if (value != this) {
                builder.append(value);
            } else {
                builder.append("(this Map)");
            }
        }
        builder.append('}');
        return builder.toString();
    }
}
