package unnamed;

import android.net.Uri;

/** A local resource file found in the chosen tree: its document URI and display name. */
public final class DocumentEntry {
    public final Uri uri;
    public final String name;

    public DocumentEntry(Uri uri, String name) {
        this.uri = uri;
        this.name = name;
    }
}
