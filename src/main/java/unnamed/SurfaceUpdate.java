package unnamed;

/**
 * A pending update of a surface, queued on a {@link SurfaceLink} until delivered or cancelled.
 */
public interface SurfaceUpdate {
}
