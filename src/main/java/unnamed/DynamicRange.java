/*
 * Immutable value type pairing an encoding code with a bit depth. Two ranges are equal exactly
 * when both fields match, so equal ranges always hash alike.
 */
package unnamed;

/**
 * A dynamic range: its encoding and bit depth. STANDARD is 8-bit SDR.
 */
public final class DynamicRange {
    public static final DynamicRange STANDARD = new DynamicRange(1, 8);

    public final int encoding;
    public final int bitDepth;

    public DynamicRange(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DynamicRange && ((DynamicRange) other).encoding == encoding
                && ((DynamicRange) other).bitDepth == bitDepth;
    }

    @Override
    public int hashCode() {
        // For example, STANDARD (1, 8) hashes to 31 * 1 + 8 = 39.
        return 31 * encoding + bitDepth;
    }

    @Override
    public String toString() {
        return "DynamicRange{encoding=" + encoding + ", bitDepth=" + bitDepth + "}";
    }
}
