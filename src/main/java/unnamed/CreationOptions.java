package unnamed;

/**
 * Extra inputs a provider may use when it makes an adapter.
 */
public interface CreationOptions {
}
