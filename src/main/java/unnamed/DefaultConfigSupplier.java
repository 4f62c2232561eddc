package unnamed;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.util.Size;

/**
 * Builds a video encoder config from an encoder profile when no codec profile level was
 * resolved: the codec profile is left unset, and the profile's bitrate is scaled to the frame rate
 * and resolution actually used.
 */
public final class DefaultConfigSupplier implements ConfigSupplier {
    public final String mimeType;
    public final TrackInfo inputTimebase;
    public final EncoderProfile profile;
    public final Size resolution;
    public final DynamicRange dynamicRange;
    public final Range frameRateRange;

    public DefaultConfigSupplier(String mimeType, TrackInfo inputTimebase, EncoderProfile profile, Size resolution,
            DynamicRange dynamicRange, Range frameRateRange) {
        this.mimeType = mimeType;
        this.inputTimebase = inputTimebase;
        this.profile = profile;
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.frameRateRange = frameRateRange;
    }

    @Override
    public Object get() {
        return build(mimeType, inputTimebase, profile, resolution, -1, frameRateRange);
    }

    /**
     * The profile's frame rate clamped into the range, its bitrate scaled by the frame-rate and
     * pixel-count ratios; codecProfile -1 leaves the codec profile unset.
     */
    static Object build(String mimeType, TrackInfo inputTimebase, EncoderProfile profile, Size resolution,
            int codecProfile, Range frameRateRange) {
        int frameRate = (Integer) frameRateRange.clamp(profile.frameRate);
        double scale = (double) frameRate / profile.frameRate
                * ((double) resolution.getWidth() * resolution.getHeight())
                / ((double) profile.width * profile.height);
        EncoderConfigBuilder builder = new EncoderConfigBuilder();
        builder.mimeType = mimeType;
        builder.profile = codecProfile;
        builder.inputTimebase = inputTimebase;
        builder.resolution = resolution;
        builder.colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
        builder.frameRate = frameRate;
        builder.captureFrameRate = frameRate;
        builder.iFrameInterval = 1;
        builder.bitrate = (int) (profile.bitrate * scale);
        return builder.build();
    }
}
