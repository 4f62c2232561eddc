package unnamed;

import android.media.MediaFormat;

/**
 * The color standard, transfer and range an encoder writes into its output; 0 in all three leaves
 * the choice to the codec.
 */
public final class DataSpace {
    public static final DataSpace UNSPECIFIED = new DataSpace(0, 0, 0);
    // BT.709 with SDR transfer and limited range: what a device with the data-space quirk gets.
    public static final DataSpace DEFAULT_SPACE = new DataSpace(MediaFormat.COLOR_STANDARD_BT709,
            MediaFormat.COLOR_TRANSFER_SDR_VIDEO, MediaFormat.COLOR_RANGE_LIMITED);

    public final int standard;
    public final int transfer;
    public final int range;

    public DataSpace(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DataSpace)) {
            return false;
        }
        DataSpace other = (DataSpace) o;
        return standard == other.standard && transfer == other.transfer && range == other.range;
    }

    @Override
    public int hashCode() {
        return (standard * 31 + transfer) * 31 + range;
    }
}
