package unnamed;

/**
 * Where an encoder takes its input from.
 */
public interface EncoderInputSource {
}
