package unnamed;

/**
 * A record kept by a source, which knows the request it stands for.
 */
public interface SourceRecord {
    Object toRequest();
}
