package unnamed;

/**
 * An encoder input fed through a surface.
 */
public interface SurfaceInput extends EncoderInputSource {
}
