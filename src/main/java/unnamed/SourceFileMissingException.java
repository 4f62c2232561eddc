package unnamed;

import java.io.File;

/** A file copy refused before writing: the source is missing or the destination could not be replaced. */
public class SourceFileMissingException extends FileCopyException {
    public SourceFileMissingException(File file, File other, String reason) {
        super(file, other, reason);
    }
}
