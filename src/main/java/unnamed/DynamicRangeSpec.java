package unnamed;

/**
 * The dynamic range a surface is set up for.
 */
public final class DynamicRangeSpec {
    public final ItemQuery range;

    public DynamicRangeSpec(ItemQuery range) {
        this.range = range;
    }

    @Override
    public String toString() {
        return String.valueOf(range);
    }
}
