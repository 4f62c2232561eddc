package unnamed;

/**
 * Handles the back button.
 */
public interface BackPressedCallback {
}
