package unnamed;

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
            ProfileLevel profileLevel, DynamicRange dynamicRange, Range frameRateRange) {
        this.mimeType = mimeType;
        this.inputTimebase = inputTimebase;
        this.profile = profile;
        this.resolution = resolution;
        this.profileLevel = profileLevel;
        this.frameRateRange = frameRateRange;
    }

    @Override
    public Object get() {
        return DefaultConfigSupplier.build(mimeType, inputTimebase, profile, resolution, profileLevel.profile, frameRateRange);
    }
}
