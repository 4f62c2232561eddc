package unnamed;

/**
 * A state source's status; DEFAULT is the status of a source that reports none.
 */
public final class Status2 {
    public static final Status2 DEFAULT = new Status2("DEFAULT");

    public final String name;

    public Status2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
