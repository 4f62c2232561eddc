package unnamed;

/**
 * What a stream asks of its resolution.
 */
public interface ResolutionRequest {
}
