package unnamed;

/** Work that computes one value when run. */
public interface ValueSupplier {
    Object run();
}
