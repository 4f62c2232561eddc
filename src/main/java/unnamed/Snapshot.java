/*
 * Freezes a builder's options into a read-only config whose lookups check its own options first
 * and then the builder's base, if any.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A fixed config made from a builder: its inserted options, falling back to the builder's base.
 */
public final class Snapshot implements OptionConfig {
    private final OptionConfig base;
    private final Map<OptionKey, Object> options;

    public Snapshot(SnapshotBuilder builder) {
        this.base = builder.base;
        // Copied, so options inserted into the builder afterwards leave this snapshot unchanged;
        // the copy keeps insertion order.
        this.options = new LinkedHashMap<>(builder.options);
    }

    @Override
    public boolean containsOption(OptionKey key) {
        return options.containsKey(key) || (base != null && base.containsOption(key));
    }

    @Override
    public Object retrieveOption(OptionKey key) {
        if (options.containsKey(key)) {
            return options.get(key);
        }
        if (base == null) {
            throw new IllegalArgumentException("Option does not exist: " + key.id);
        }
        return base.retrieveOption(key);
    }

    @Override
    public Object getOption(OptionKey key, Object defaultValue) {
        // containsOption is checked first, so a missing key yields defaultValue instead of the
        // exception retrieveOption throws.
        return containsOption(key) ? retrieveOption(key) : defaultValue;
    }
}
