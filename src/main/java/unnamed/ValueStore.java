package unnamed;

/**
 * An observable value: observers and fetches read the latest value from its source.
 */
public class ValueStore {
    public final ValueSource source;

    public ValueStore(ValueSource source) {
        this.source = source;
    }
}
