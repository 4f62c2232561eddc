package unnamed;

import java.io.File;
import java.io.IOException;

/** A file copy that failed on the file, or on the other file when one is given, for the reason given. */
public class FileCopyException extends IOException {
    public final File file;
    public final File other;
    public final String reason;

    public FileCopyException(File file, File other, String reason) {
        super(file + (other != null ? " -> " + other : "") + (reason != null ? ": " + reason : ""));
        this.file = file;
        this.other = other;
        this.reason = reason;
    }
}
