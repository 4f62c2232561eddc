package unnamed;

import android.graphics.ImageFormat;

/**
 * An int value used as a list key (equal when the values are); describe names an image format.
 */
public final class IndexKey {
    public final int value;

    public IndexKey(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IndexKey && ((IndexKey) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    /** The name of an ImageFormat constant, or the number for a format not named here. */
    public static String describe(int format) {
        switch (format) {
            case ImageFormat.JPEG:
                return "JPEG";
            case ImageFormat.YUV_420_888:
                return "YUV_420_888";
            case ImageFormat.PRIVATE:
                return "PRIVATE";
            case ImageFormat.RAW_SENSOR:
                return "RAW_SENSOR";
            case ImageFormat.RAW10:
                return "RAW10";
            case ImageFormat.JPEG_R:
                return "JPEG_R";
            default:
                return "UNKNOWN(" + format + ")";
        }
    }
}
