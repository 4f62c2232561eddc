package unnamed;

/**
 * Builds capture requests for a {@link Source}.
 */
public interface RequestBuilder {
}
