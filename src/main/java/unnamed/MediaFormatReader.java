package unnamed;

import android.media.MediaFormat;

/**
 * Reads values out of a MediaFormat.
 */
public abstract class MediaFormatReader {
    /**
     * Returns the key's value, int or float, as a float; the default when the format lacks it.
     */
    public static float getFloat(MediaFormat format, String key, float defaultValue) {
        if (!format.containsKey(key)) {
            return defaultValue;
        }
        return format.getNumber(key).floatValue();
    }

    public static FormatInfo toFormatInfo(MediaFormat format) {
        return new FormatInfo(format.getString(MediaFormat.KEY_MIME),
                format.getInteger(MediaFormat.KEY_WIDTH, -1),
                format.getInteger(MediaFormat.KEY_HEIGHT, -1),
                format.getInteger(MediaFormat.KEY_SAMPLE_RATE, -1),
                format.getInteger(MediaFormat.KEY_CHANNEL_COUNT, -1));
    }
}
