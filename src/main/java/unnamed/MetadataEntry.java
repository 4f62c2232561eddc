package unnamed;

/**
 * One metadata item of an MP4 file: key, raw value bytes and the type indicator of the value
 * (23 a big-endian float32).
 */
public final class MetadataEntry {
    public final String key;
    public final byte[] value;
    public final int typeIndicator;

    public MetadataEntry(String key, byte[] value, int typeIndicator) {
        this.key = key;
        this.value = value;
        this.typeIndicator = typeIndicator;
    }
}
