package unnamed;

/**
 * Holds one result holder.
 */
public final class ResultBox {
    public final Object holder;

    public ResultBox(Object holder) {
        this.holder = holder;
    }
}
