package unnamed;

/**
 * A state source's status; DEFAULT is the status of a source that reports none.
 */
public final class SourceStatus {
    public static final SourceStatus DEFAULT = new SourceStatus("DEFAULT");

    public final String name;

    public SourceStatus(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
