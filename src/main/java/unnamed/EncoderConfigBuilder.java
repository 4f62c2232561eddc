/*
 * Mutable holder whose build() hands the whole builder to VideoEncoderConfig. Fields left unset
 * keep their Java defaults, except profile, which starts at -1, and dataSpace, which starts
 * UNSPECIFIED.
 */
package unnamed;

import android.util.Size;

/**
 * Collects the values of a video encoder configuration.
 */
public final class EncoderConfigBuilder {
    public String mimeType;
    public int profile = -1;
    public TrackInfo inputTimebase;
    public Size resolution;
    public int colorFormat;
    public DataSpace dataSpace = DataSpace.UNSPECIFIED;
    public int frameRate;
    public int captureFrameRate;
    public int iFrameInterval;
    public int bitrate;

    public VideoEncoderConfig build() {
        return new VideoEncoderConfig(this);
    }
}
