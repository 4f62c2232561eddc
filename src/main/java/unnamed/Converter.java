package unnamed;

/**
 * Common super-type of the project's function objects. It declares nothing, so implementers name
 * their own single method (Transformer.transform).
 */
public interface Converter {
}
