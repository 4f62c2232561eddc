package unnamed;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.util.Size;

/**
 * Makes a video encoder config from the device's encoder profile, scaling its bitrate to the
 * requested size and frame rate. The dynamic range was already settled with the profile level.
 */
public final class ProfileConfigSupplier implements ConfigSupplier {
    public final String mimeType;
    public final TrackInfo inputTimebase;
    public final EncoderProfile profile;
    public final Size resolution;
    public final ProfileLevel profileLevel;
    public final Range frameRateRange;

    public ProfileConfigSupplier(String mimeType, TrackInfo inputTimebase, EncoderProfile profile, Size resolution,
            ProfileLevel profileLevel, ItemQuery dynamicRange, Range frameRateRange) {
        this.mimeType = mimeType;
        this.inputTimebase = inputTimebase;
        this.profile = profile;
        this.resolution = resolution;
        this.profileLevel = profileLevel;
        this.frameRateRange = frameRateRange;
    }

    /**
     * The profile's frame rate, clamped into the requested range; its bitrate scaled by the
     * frame-rate and pixel-count ratios.
     */
    @Override
    public Object get() {
        int frameRate = (Integer) frameRateRange.clamp(profile.frameRate);
        double scale = ((double) frameRate / profile.frameRate)
                * ((double) resolution.getWidth() * resolution.getHeight() / ((double) profile.width * profile.height));
        EncoderConfigBuilder builder = new EncoderConfigBuilder();
        builder.mimeType = mimeType;
        builder.profile = profileLevel.profile;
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
