/*
 * Reads a whole file into one byte array through kotlin.io.
 */
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;

/** Whole-file read of kotlin.io. */
public abstract class FileContents {
    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }
}
