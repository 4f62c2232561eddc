package unnamed;

/** Told how the location service's foreground start went: null on success, else the failure. */
public interface LocationListener {
    void onResult(Exception error);
}
