package unnamed;

/**
 * A result a contract can give at once, without starting the activity.
 */
public interface ContractResult {
}
