package unnamed;

import java.io.File;

import kotlin.io.FilesKt;

/** File helpers of kotlin.io. */
public abstract class FileUtils {
    /** The name after the last dot, or "" when there is none. */
    public static String getExtension(File file) {
        return FilesKt.getExtension(file);
    }

    /** Deletes the file or the whole tree; false if anything could not be deleted. */
    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }

    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }

    public static void writeBytes(File file, byte[] bytes) {
        FilesKt.writeBytes(file, bytes);
    }
}
