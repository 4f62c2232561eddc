package unnamed;

/**
 * A track of a muxed file: its id and format.
 */
public final class TrackEntry {
    public final int id;
    public final FormatInfo format;

    public TrackEntry(int id, FormatInfo format) {
        this.id = id;
        this.format = format;
    }
}
