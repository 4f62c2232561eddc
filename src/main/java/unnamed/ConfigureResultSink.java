package unnamed;

/**
 * Completer handed to a video-encoder configurator; the configured encoder goes to set.
 */
public interface ConfigureResultSink extends FutureCompleter {
}
