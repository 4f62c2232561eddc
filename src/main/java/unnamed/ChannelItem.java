package unnamed;

/**
 * An element read from a channel during an iteration.
 */
public interface ChannelItem {
}
