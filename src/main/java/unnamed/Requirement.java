package unnamed;

/**
 * Whether something is required.
 */
public enum Requirement {
    OPTIONAL
}
