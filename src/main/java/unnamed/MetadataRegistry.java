package unnamed;

import java.util.HashMap;

/**
 * The type indicator of each metadata key written into MP4 files.
 */
public abstract class MetadataRegistry {
    public static final HashMap<String, Integer> TYPES = new HashMap<>();

    static {
        TYPES.put("com.android.capture.fps", 23);
    }
}
