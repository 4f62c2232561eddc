package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/** Accepts the wearable log archives: names ending in ".zip", in any case. */
public final class FileNameFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.toLowerCase(Locale.ROOT).endsWith(".zip");
    }
}
