package unnamed;

/**
 * Dynamic range specs; DEFAULT is standard dynamic range.
 */
public abstract class DynamicRanges {
    public static final DynamicRangeSpec DEFAULT = new DynamicRangeSpec(DynamicRange.STANDARD);
}
