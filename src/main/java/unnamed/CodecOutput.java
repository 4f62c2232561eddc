package unnamed;

/**
 * One piece of encoded data that a codec hands to its callback.
 */
public interface CodecOutput {
}
