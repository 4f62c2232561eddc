package unnamed;

/**
 * The dynamic range a surface is set up for.
 */
public final class DynamicRangeSpec {
    public final DynamicRange range;

    public DynamicRangeSpec(DynamicRange range) {
        this.range = range;
    }

    @Override
    public String toString() {
        return String.valueOf(range);
    }
}
