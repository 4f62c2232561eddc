package unnamed;

import android.media.MediaFormat;
import android.util.Size;

/**
 * The values a video encoder is configured with; made by {@link EncoderConfigBuilder}.
 */
public final class VideoEncoderConfig implements EncoderConfig {
    // A profile of -1 leaves the choice to the codec.
    public final String mimeType;
    public final int profile;
    public final TrackInfo inputTimebase;
    public final Size resolution;
    public final int colorFormat;
    public final DataSpace dataSpace;
    public final int frameRate;
    public final int captureFrameRate;
    public final int iFrameInterval;
    public final int bitrate;

    public VideoEncoderConfig(EncoderConfigBuilder builder) {
        this.mimeType = builder.mimeType;
        this.profile = builder.profile;
        this.inputTimebase = builder.inputTimebase;
        this.resolution = builder.resolution;
        this.colorFormat = builder.colorFormat;
        this.dataSpace = builder.dataSpace;
        this.frameRate = builder.frameRate;
        this.captureFrameRate = builder.captureFrameRate;
        this.iFrameInterval = builder.iFrameInterval;
        this.bitrate = builder.bitrate;
    }

    @Override
    public TrackInfo getConfig() {
        return inputTimebase;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    /**
     * The capture rate is written only when it differs from the frame rate (slow motion or time
     * lapse), the color keys only for a specified data space.
     */
    @Override
    public MediaFormat getMediaFormat() {
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, resolution.getWidth(), resolution.getHeight());
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        if (captureFrameRate != frameRate) {
            format.setInteger(MediaFormat.KEY_CAPTURE_RATE, captureFrameRate);
        }
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        if (profile != -1) {
            format.setInteger(MediaFormat.KEY_PROFILE, profile);
        }
        if (!DataSpace.UNSPECIFIED.equals(dataSpace)) {
            format.setInteger(MediaFormat.KEY_COLOR_STANDARD, dataSpace.standard);
            format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, dataSpace.transfer);
            format.setInteger(MediaFormat.KEY_COLOR_RANGE, dataSpace.range);
        }
        return format;
    }
}
