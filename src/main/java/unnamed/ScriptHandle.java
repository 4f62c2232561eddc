package unnamed;

/** A user script registered with a WebView; remove() unregisters it. */
public interface ScriptHandle {
    void remove();
}
