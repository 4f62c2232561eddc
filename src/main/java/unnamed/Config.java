package unnamed;

/**
 * The configuration a state source is asked about.
 */
public interface Config {
}
