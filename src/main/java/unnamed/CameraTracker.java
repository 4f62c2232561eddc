package unnamed;

import android.hardware.camera2.CameraManager;

/**
 * Holds the camera manager whose availability is watched.
 */
public final class CameraTracker {
    public CameraManager cameraManager;
}
