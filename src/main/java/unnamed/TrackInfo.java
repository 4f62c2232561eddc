package unnamed;

/**
 * The time base of a track's input timestamps, as an encoder configuration carries it.
 */
public interface TrackInfo {
}
