package unnamed;

/**
 * Hears how a submitted request went.
 */
public interface SubmitListener {
}
