package unnamed;

/**
 * Supplies an encoder config built from the inputs it was made with.
 */
public interface ConfigSupplier {
    Object get();
}
