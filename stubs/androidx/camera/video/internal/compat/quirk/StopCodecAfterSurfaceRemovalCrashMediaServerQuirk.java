// Stand-in for CameraX's quirk marker androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk; CameraX is not served.
package androidx.camera.video.internal.compat.quirk;

/** Marks a device whose media server crashes if a surface-input codec is stopped after its surface is gone. */
public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
