package unnamed;

/**
 * Whatever owns a registered callback or a parsed record.
 */
public interface Owner {
}
