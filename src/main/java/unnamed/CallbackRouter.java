package unnamed;

import java.io.IOException;

/** Failures of resource reads and staging, thrown as IOException so the caller replies an error. */
public final class CallbackRouter {
    public static void fail(String message) throws IOException {
        throw new IOException(message);
    }

    public static void report(String message) throws IOException {
        throw new IOException(message);
    }

    public static void reportError(String message) throws IOException {
        throw new IOException(message);
    }
}
