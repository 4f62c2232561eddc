package unnamed;

/**
 * Told how saving a file ended: the saved file's path, or an error code and message.
 */
public interface FileSaveCallback {
    void onSaved(String path);

    void onError(String code, String message);
}
