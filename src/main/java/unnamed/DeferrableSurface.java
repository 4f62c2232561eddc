package unnamed;

/**
 * A surface that is provided later than the output that uses it is set up.
 */
public interface DeferrableSurface {
}
