package unnamed;

/**
 * Where an activity request is made from.
 */
public interface ActivityRequestContext {
}
