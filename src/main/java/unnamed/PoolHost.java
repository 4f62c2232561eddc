package unnamed;

/**
 * Owner of a worker pool; enabled says whether the pool may take work.
 */
public final class PoolHost {
    public boolean enabled;
}
