/*
 * Copies Android platform records into the program's own types and wraps a few platform lookups.
 * buildEncoderProfiles walks every audio and video entry of an EncoderProfiles and rebuilds each
 * one as a plain value object. The other helpers read package info for the current app, read a
 * Parcelable from a Bundle, and map a camera's recommended ten-bit dynamic range profile through a
 * lookup table. Every method is static and keeps no state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.media.EncoderProfiles;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class DeviceCapabilityUtils {
    /**
     * Rebuilds the set in two passes, audio profiles and then video profiles, keeping the
     * platform's list order. An empty platform list yields an empty list, not null.
     */
    public static EncoderProfileSet buildEncoderProfiles(EncoderProfiles encoderProfiles) {
        final int defaultDurationSeconds = encoderProfiles.getDefaultDurationSeconds();
        final int recommendedFileFormat = encoderProfiles.getRecommendedFileFormat();
        final List<EncoderProfiles.AudioProfile> audioProfiles = encoderProfiles.getAudioProfiles();
        final ArrayList<AudioProfileInfo> list = new ArrayList<AudioProfileInfo>();
        for (final EncoderProfiles.AudioProfile audioProfile : audioProfiles) {
            final int codec = audioProfile.getCodec();
            final String mediaType = audioProfile.getMediaType();
            final int bitrate = audioProfile.getBitrate();
            final int sampleRate = audioProfile.getSampleRate();
            final int channels = audioProfile.getChannels();
            final int profile = audioProfile.getProfile();
            list.add(new AudioProfileInfo(codec, mediaType, bitrate, sampleRate, channels, profile));
        }
        final List<EncoderProfiles.VideoProfile> videoProfiles = encoderProfiles.getVideoProfiles();
        final ArrayList<VideoProfileInfo> list2 = new ArrayList<VideoProfileInfo>();
        for (final EncoderProfiles.VideoProfile videoProfile : videoProfiles) {
            final int codec2 = videoProfile.getCodec();
            final String mediaType2 = videoProfile.getMediaType();
            final int bitrate2 = videoProfile.getBitrate();
            final int frameRate = videoProfile.getFrameRate();
            final int width = videoProfile.getWidth();
            final int height = videoProfile.getHeight();
            final int profile2 = videoProfile.getProfile();
            final int bitDepth = videoProfile.getBitDepth();
            final int chromaSubsampling = videoProfile.getChromaSubsampling();
            final int hdrFormat = videoProfile.getHdrFormat();
            list2.add(new VideoProfileInfo(codec2, mediaType2, bitrate2, frameRate, width, height, profile2, bitDepth, chromaSubsampling, hdrFormat));
        }
        return EncoderProfileSet.of(defaultDurationSeconds, recommendedFileFormat, list, list2);
    }

    /**
     * Looks up the calling app by its own package name with no extra info flags, and throws
     * NameNotFoundException if the package manager cannot resolve it.
     */
    public static PackageInfo getAppPackageInfo(final PackageManager packageManager, final Context context) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }

    /**
     * Uses the typed getParcelable overload with Parcelable as the required class, so any stored
     * Parcelable is returned as a plain Object.
     */
    public static Object getParcelableValue(final Bundle bundle, final String key) {
        return bundle.getParcelable(key, android.os.Parcelable.class);
    }

    public static DynamicRange getTenBitDynamicRangeProfile(final CameraInfoSource cameraInfoSource) {
        // These getClass calls have no effect on the result; on null they throw
        // NullPointerException before any lookup is made.
        cameraInfoSource.getClass();
        final CameraCharacteristics.Key<Long> key = CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE;
        key.getClass();
        // The source is cast to CharacteristicsReader, so a CameraInfoSource that does not
        // implement it throws ClassCastException here.
        final Long n = (Long) ((CharacteristicsReader) cameraInfoSource).get(key);
        // A missing characteristic gives null. A value with no table entry also gives null,
        // because the map lookup returns null.
        if (n != null) {
            return DynamicRangeProfileTable.profilesByKey.get(n);
        }
        return null;
    }
}
