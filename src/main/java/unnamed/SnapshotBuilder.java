package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a config snapshot: the options of a base config (if any) with the options inserted here
 * on top, plus the snapshot's item, tag and label lists and its timestamp.
 */
public final class SnapshotBuilder {
    public final OptionConfig base;
    public final Map<OptionKey, Object> options = new LinkedHashMap<>();
    public final List items = new ArrayList();
    public final List tags = new ArrayList();
    public final List labels = new ArrayList();
    public long timestamp;

    public SnapshotBuilder() {
        this(null);
    }

    private SnapshotBuilder(OptionConfig base) {
        this.base = base;
    }

    /** A builder starting from every option of config. */
    public static SnapshotBuilder from(OptionConfig config) {
        return new SnapshotBuilder(config);
    }

    public void insertOption(OptionKey key, Object value) {
        options.put(key, value);
    }
}
