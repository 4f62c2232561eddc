package unnamed;

/**
 * A camera source: its id, clock, characteristics and request builder. It is also looked up by key
 * among device capabilities, so it is one.
 */
public interface Source extends DeviceCapabilities {
    String getId();

    String getKey();

    int toLocalTime(int value);

    Characteristics getCharacteristics();

    RequestBuilder getRequestBuilder();

    boolean isClosed();

    boolean isReady();
}
