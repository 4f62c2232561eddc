// Stand-in for CameraX's quirk marker androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk; CameraX is not served.
package androidx.camera.video.internal.compat.quirk;

/** Marks a device whose encoder needs an explicit data space when none is given. */
public class MediaCodecDefaultDataSpaceQuirk {
}
