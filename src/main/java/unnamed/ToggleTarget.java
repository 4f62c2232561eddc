package unnamed;

/**
 * What a one-shot gate releases when it is first turned off.
 */
public interface ToggleTarget {
    void release(Object value);
}
