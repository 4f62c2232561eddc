package unnamed;

import java.util.List;

/**
 * The encoder profiles of one camera quality: default duration, file format, and the audio and
 * video profiles in the platform's order.
 */
public final class EncoderProfileSet {
    public final int defaultDurationSeconds;
    public final int recommendedFileFormat;
    public final List<AudioProfileInfo> audioProfiles;
    public final List<VideoProfileInfo> videoProfiles;

    private EncoderProfileSet(int defaultDurationSeconds, int recommendedFileFormat,
            List<AudioProfileInfo> audioProfiles, List<VideoProfileInfo> videoProfiles) {
        this.defaultDurationSeconds = defaultDurationSeconds;
        this.recommendedFileFormat = recommendedFileFormat;
        this.audioProfiles = audioProfiles;
        this.videoProfiles = videoProfiles;
    }

    public static EncoderProfileSet of(int defaultDurationSeconds, int recommendedFileFormat,
            List<AudioProfileInfo> audioProfiles, List<VideoProfileInfo> videoProfiles) {
        return new EncoderProfileSet(defaultDurationSeconds, recommendedFileFormat, audioProfiles, videoProfiles);
    }
}
