package unnamed;

import android.media.MediaFormat;

/**
 * A configuration for an encoder.
 */
public interface EncoderConfig {
    /**
     * Returns the TrackInfo held by this configuration.
     */
    TrackInfo getConfig();

    /**
     * Returns the mime type of the encoder output.
     */
    String getMimeType();

    /**
     * Returns the [MediaFormat] of the resulting encoded data.
     */
    MediaFormat getMediaFormat();
}
