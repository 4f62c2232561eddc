package unnamed;

import androidx.core.content.FileProvider;

/** androidx.core's FileProvider: serves files below the roots of its paths resource as content URIs. */
public class FileUriProvider extends FileProvider {
}
