package unnamed;

import java.io.IOException;

/** Failures of an app-served resource stream, thrown as IOException so the reader sees the stream fail. */
public abstract class ResourceLog {
    public static void log(String message) throws IOException {
        throw new IOException(message);
    }
}
