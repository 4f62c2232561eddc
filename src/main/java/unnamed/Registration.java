package unnamed;

/** Where the location engine sends what the tracking session produces. */
public interface Registration {
    void invoke(Object value);
}
