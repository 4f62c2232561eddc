package unnamed;

import android.media.MediaFormat;

/**
 * Chooses the video mime type and codec profile for a recording.
 */
public abstract class EncoderMimeResolver {
    /**
     * The device's default profile gives mime type and profile for standard dynamic range. For
     * another dynamic range its mime type is kept without its (SDR) profile; without a profile,
     * H.264 without a profile. The capabilities do not narrow the choice.
     */
    public static EncoderMimeInfo resolve(Object capabilities, DynamicRange dynamicRange, EncoderProfileInfo profileInfo) {
        EncoderProfile profile = profileInfo != null ? profileInfo.profile : null;
        if (profile == null) {
            return new EncoderMimeInfo(MediaFormat.MIMETYPE_VIDEO_AVC, null);
        }
        if (Checks.areEqual(dynamicRange, DynamicRange.STANDARD)) {
            return new EncoderMimeInfo(profile.mimeType, new ProfileLevel(profile.profile));
        }
        return new EncoderMimeInfo(profile.mimeType, null);
    }
}
