package unnamed;

/**
 * Dynamic range specs; DEFAULT is standard dynamic range.
 */
public final class DynamicRanges {
    public static final DynamicRangeSpec DEFAULT = new DynamicRangeSpec(ItemQuery.STANDARD);

    private DynamicRanges() {
    }
}
