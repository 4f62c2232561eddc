package unnamed;

/**
 * Adds items to a menu and handles their selection.
 */
public interface MenuProvider {
}
